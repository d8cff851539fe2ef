/*
 * A mutable holder for a downloaded object: bucket, key, metadata and an open content stream, all
 * filled through setters. The stream is handed over as it is, and this holder never reads or
 * closes it. The caller that receives the object therefore owns the stream and has to close it.
 */
package com.velvevan.oss.model.entity;

import com.velvevan.oss.model.ObjectMetadata;

import java.io.InputStream;

/**
 * 下载的对象，内容流由调用者读取并关闭
 */
public class OSSObject {
    /** 桶名 */
    private String bucketName;
    /** 对象key */
    private String key;
    /** 对象元数据 */
    private ObjectMetadata objectMetadata;
    /** 对象内容 */
    private InputStream objectContent;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }

    public void setObjectContent(InputStream objectContent) {
        this.objectContent = objectContent;
    }
}
