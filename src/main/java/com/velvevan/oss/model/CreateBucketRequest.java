package com.velvevan.oss.model;

/**
 * Request for creating a bucket. The ACL defaults to Private and the region stays null unless it
 * is set.
 */
public class CreateBucketRequest {
    private String bucketName;
    private CannedAccessControlList cannedAccessControlList;
    private String locationConstraint;

    /**
     * 获取待创建桶的区域
     *
     * @return 获取待创建桶的区域
     */
    public String getLocationConstraint() {
        return locationConstraint;
    }

    /**
     * 设置待创建桶的区域
     * 建议不要指定，使用默认
     *
     * @param locationConstraint 待创建桶的区域
     */
    public void setLocationConstraint(String locationConstraint) {
        // Null means no region is given for the new bucket.
        this.locationConstraint = locationConstraint;
    }

    /**
     * 获取桶名
     * @return 桶名
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * 设置桶名
     * @param bucketName 桶名
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 获取创建请求中的 cannedAccessControlList 对象
     * @return 创建请求中的 cannedAccessControlList 对象
     */
    public CannedAccessControlList getCannedAccessControlList() {
        return cannedAccessControlList;
    }

    /**
     * 设置创建请求中的 cannedAccessControlList 对象
     * @param cannedAccessControlList 创建请求中的 cannedAccessControlList 对象
     */
    public void setCannedAccessControlList(CannedAccessControlList cannedAccessControlList) {
        this.cannedAccessControlList = cannedAccessControlList;
    }

    /**
     * 创建桶Request
     * @param bucketName 桶名
     */
    public CreateBucketRequest(String bucketName) {
        // With no ACL given, the bucket is requested as CannedAccessControlList.Private.
        this(bucketName, CannedAccessControlList.Private);
    }

    /**
     * 创建桶Request
     * @param bucketName 桶名
     * @param cannedAccessControlList 创建请求中的 cannedAccessControlList 对象
     */
    public CreateBucketRequest(String bucketName,
                                       CannedAccessControlList cannedAccessControlList) {
        // Neither value is checked for null here.
        this.bucketName = bucketName;
        this.cannedAccessControlList = cannedAccessControlList;
    }
}
