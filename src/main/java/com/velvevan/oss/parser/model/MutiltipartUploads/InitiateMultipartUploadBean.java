/*
 * Read-only JAXB mapping of the InitiateMultipartUploadResult document. Field access lets JAXB
 * fill the three private fields without setters, and each getter returns null when the body leaves
 * its element out.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 初始化分块上传的结果
 */
@XmlRootElement(name = "InitiateMultipartUploadResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class InitiateMultipartUploadBean {
    @XmlElement(name = "Bucket")
    private String Bucket;
    @XmlElement(name = "Key")
    private String Key;
    @XmlElement(name = "UploadId")
    private String UploadId;

    public String getBucket() {
        return Bucket;
    }

    public String getKey() {
        return Key;
    }

    public String getUploadId() {
        return UploadId;
    }
}
