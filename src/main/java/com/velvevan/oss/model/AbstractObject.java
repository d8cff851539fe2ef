/*
 * Common base for object requests. Bucket and key are fixed at construction, while metadata and
 * access level stay mutable. objectMetadata starts as null and acl starts as
 * CannedAccessControlList.Private, so a request that never calls setAcl carries Private.
 */
package com.velvevan.oss.model;

/**
 * 对象请求的公共部分，权限默认为私有
 */
public abstract class AbstractObject {
    /** 桶名 */
    private String bucketName;
    /** 对象key */
    private String key;
    /** 对象元数据 */
    private ObjectMetadata objectMetadata;
    /** 访问权限 */
    private CannedAccessControlList acl = CannedAccessControlList.Private;

    public AbstractObject(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) {
        this.objectMetadata = objectMetadata;
    }

    public CannedAccessControlList getAcl() {
        return acl;
    }

    /**
     * Any value replaces the Private default, including null.
     */
    public void setAcl(CannedAccessControlList acl) {
        this.acl = acl;
    }
}
