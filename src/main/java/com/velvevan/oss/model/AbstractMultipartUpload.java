/*
 * Holds the bucket, key and uploadId that identify an existing multipart task.
 * CompleteMultipartUploadRequest and ListPartsRequest pass these three values through super. All
 * three are set once in the constructor and have no setters.
 */
package com.velvevan.oss.model;

/**
 * 分块上传任务的公共部分
 */
public abstract class AbstractMultipartUpload {
    /** 桶名 */
    private String bucketName;
    /** 对象key */
    private String key;
    /** 任务id */
    private String uploadId;

    public AbstractMultipartUpload(String bucketName, String key, String uploadId) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }
}
