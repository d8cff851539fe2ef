package com.velvevan.oss.model;

/**
 * Holds only the bucket and key needed to start a multipart upload.
 */
public class InitiateMultipartUploadRequest extends AbstractObject {
    /**
     * 初始化分块上传的Request
     * @param bucketName 桶名
     * @param key 对象key
     */
    public InitiateMultipartUploadRequest(String bucketName, String key) {
        super(bucketName, key);
    }
}
