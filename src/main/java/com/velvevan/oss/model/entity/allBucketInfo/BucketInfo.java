/*
 * Flattens a parsed Bucket into a read-only detail record: name, canned ACL, external and internal
 * endpoints, location, storage class and creation date. BucketInfoListWithPage creates one of
 * these for each bucket in a page.
 */
package com.velvevan.oss.model.entity.allBucketInfo;

import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.parser.model.Bucket;

import java.util.Date;

/**
 * 桶的详细信息
 */
public class BucketInfo {
    /** 桶名 */
    private String bucketName;
    /** 访问权限 */
    private CannedAccessControlList acl;
    /** 外网访问域名 */
    private String extranetEndpoint;
    /** 内网访问域名 */
    private String intranetEndpoint;
    /** 区域 */
    private String location;
    /** 存储类型 */
    private String storageClass;
    /** 创建时间 */
    private Date creationDate;

    /**
     * Every value is read once here, so this object keeps what the bean held at that moment. A
     * null argument throws NullPointerException before any field is set, and null values in the
     * bean are copied through as null.
     */
    public BucketInfo(Bucket bucket) {
        this.bucketName = bucket.getBucketName();
        this.acl = bucket.getCannedAccessControlList();
        this.extranetEndpoint = bucket.getExtranetEndpoint();
        this.intranetEndpoint = bucket.getIntranetEndpoint();
        this.location = bucket.getLocation();
        this.storageClass = bucket.getStorageClass();
        this.creationDate = bucket.getCreationDate();
    }

    public String getBucketName() {
        return bucketName;
    }

    public CannedAccessControlList getAcl() {
        return acl;
    }

    public String getExtranetEndpoint() {
        return extranetEndpoint;
    }

    public String getIntranetEndpoint() {
        return intranetEndpoint;
    }

    public String getLocation() {
        return location;
    }

    public String getStorageClass() {
        return storageClass;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
