/*
 * Copies the name and creation date out of a parsed Bucket at construction, keeping a snapshot
 * that later reassignment of the bean's fields does not reach. A null bucket throws
 * NullPointerException.
 */
package com.velvevan.oss.model.entity;

import com.velvevan.oss.parser.model.Bucket;

import java.util.Date;

/**
 * 桶的名称与创建时间
 */
public class SimpleBucketInfo {
    /** 桶名 */
    private String bucketName;
    /** 创建时间 */
    private Date creationDate;

    public SimpleBucketInfo(Bucket bucket) {
        this.bucketName = bucket.getBucketName();
        this.creationDate = bucket.getCreationDate();
    }

    public String getBucketName() {
        return bucketName;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
