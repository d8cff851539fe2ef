/*
 * One encryption rule: an algorithm plus an optional KMS key ID. It is immutable once constructed.
 */
package com.velvevan.oss.model;

/**
 * 桶的服务端加密规则
 */
public class GetBucketEncryptionResult {
    /** 加密算法 */
    private String sseAlgorithm;
    /** KMS主密钥ID */
    private String kmsMasterKeyID;

    public GetBucketEncryptionResult(String sseAlgorithm, String kmsMasterKeyID) {
        this.sseAlgorithm = sseAlgorithm;
        this.kmsMasterKeyID = kmsMasterKeyID;
    }

    /**
     * The getter names use upper-case SSE and KMS, which differ from the field names.
     */
    public String getSSEAlgorithm() {
        return sseAlgorithm;
    }

    public String getKMSMasterKeyID() {
        return kmsMasterKeyID;
    }
}
