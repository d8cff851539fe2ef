/*
 * Holds one encryption rule's SSEAlgorithm and KMSMasterKeyID as raw strings, bound by JAXB
 * through the fields. BucketEncryptionParser copies both into each result, and KMSMasterKeyID is
 * null when the rule omits it.
 */
package com.velvevan.oss.parser.model.encryption;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 默认加密规则：算法与KMS主密钥ID
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ServerSideEncryptionByDefault {
    @XmlElement(name = "SSEAlgorithm")
    private String SSEAlgorithm;
    @XmlElement(name = "KMSMasterKeyID")
    private String KMSMasterKeyID;

    public String getSSEAlgorithm() {
        return SSEAlgorithm;
    }

    public void setSSEAlgorithm(String sseAlgorithm) {
        SSEAlgorithm = sseAlgorithm;
    }

    public String getKMSMasterKeyID() {
        return KMSMasterKeyID;
    }

    public void setKMSMasterKeyID(String kmsMasterKeyID) {
        KMSMasterKeyID = kmsMasterKeyID;
    }
}
