/*
 * Holds a bucket default-encryption rule as two plain strings, an algorithm and a KMS master key
 * ID. Both stay null until set, and nothing here checks their values.
 */
package com.velvevan.oss.model;

/**
 * 桶默认加密规则请求
 */
public class ServerSideEncryptionByDefaultRequest {
    /** 加密算法 */
    private String sseAlgorithm;
    /** KMS主密钥ID */
    private String kmsMasterKeyID;

    public String getSSEAlgorithm() {
        return sseAlgorithm;
    }

    public void setSSEAlgorithm(String sseAlgorithm) {
        this.sseAlgorithm = sseAlgorithm;
    }

    public String getKMSMasterKeyID() {
        return kmsMasterKeyID;
    }

    public void setKMSMasterKeyID(String kmsMasterKeyID) {
        this.kmsMasterKeyID = kmsMasterKeyID;
    }
}
