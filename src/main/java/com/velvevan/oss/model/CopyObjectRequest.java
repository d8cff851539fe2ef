/*
 * Describes one copy from a source bucket/key to a destination bucket/key. The four locations are
 * fixed at construction. New metadata, metadataDirective and the target ACL are optional and stay
 * null unless set.
 */
package com.velvevan.oss.model;

/**
 * 复制对象请求
 */
public class CopyObjectRequest {
    /** 源桶名 */
    private String sourceBucketName;
    /** 源对象key */
    private String sourceKey;
    /** 目标桶名 */
    private String destinationBucketName;
    /** 目标对象key */
    private String destinationKey;
    /** 新的元数据 */
    private ObjectMetadata newObjectMetadata;
    /** 元数据指令：COPY 或 REPLACE */
    private String metadataDirective;
    /** 目标对象的访问权限 */
    private CannedAccessControlList cannedAccessControlList;

    /**
     * Source and destination may be the same bucket. Nothing here compares or checks the four
     * values.
     */
    public CopyObjectRequest(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey) {
        this.sourceBucketName = sourceBucketName;
        this.sourceKey = sourceKey;
        this.destinationBucketName = destinationBucketName;
        this.destinationKey = destinationKey;
    }

    public String getSourceBucketName() {
        return sourceBucketName;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public String getDestinationBucketName() {
        return destinationBucketName;
    }

    public String getDestinationKey() {
        return destinationKey;
    }

    public ObjectMetadata getNewObjectMetadata() {
        return newObjectMetadata;
    }

    /**
     * Setting metadata here does not change metadataDirective. The two fields are independent, and
     * nothing in this class ties them together.
     */
    public void setNewObjectMetadata(ObjectMetadata newObjectMetadata) {
        this.newObjectMetadata = newObjectMetadata;
    }

    public String getMetadataDirective() {
        return metadataDirective;
    }

    /**
     * Any string is accepted; nothing in this class validates it.
     */
    public void setMetadataDirective(String metadataDirective) {
        this.metadataDirective = metadataDirective;
    }

    public CannedAccessControlList getCannedAccessControlList() {
        return cannedAccessControlList;
    }

    /**
     * Unlike AbstractObject, no default applies here: the ACL stays null unless this setter is
     * called.
     */
    public void setCannedAccessControlList(CannedAccessControlList cannedAccessControlList) {
        this.cannedAccessControlList = cannedAccessControlList;
    }
}
