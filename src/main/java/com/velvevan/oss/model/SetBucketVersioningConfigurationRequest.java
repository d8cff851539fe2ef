/*
 * Pairs a bucket name with the BucketVersioningConfiguration to apply to it. The name-only
 * constructor leaves the configuration null until setBucketVersioningConfiguration supplies it.
 * The two-argument constructor sets both fields at once.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.model.entity.BucketVersioningConfiguration;

public class SetBucketVersioningConfigurationRequest {
    private String bucketName;

    /**
     * Held by reference, and the getter returns that same instance, so later changes to the
     * configuration object are seen through this request.
     */
    private BucketVersioningConfiguration bucketVersioningConfiguration;
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 获取存储空间名称
     */
    public String getBucketName() {
        return bucketName;
    }
    /**
     * 设置配置信息
     */
    public void setBucketVersioningConfiguration(BucketVersioningConfiguration bucketVersioningConfiguration) {
        this.bucketVersioningConfiguration = bucketVersioningConfiguration;
    }

    /**
     *获取配置信息
     * @return 配置信息
     */
    public BucketVersioningConfiguration getBucketVersioningConfiguration(){
        return bucketVersioningConfiguration;
    }

    /**
     * 设置桶版本控制请求
     * @param bucketName 桶名
     */
    public SetBucketVersioningConfigurationRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 设置桶版本控制请求
     * @param bucketName 桶名
     * @param bucketVersioningConfiguration 配置信息
     */
    public SetBucketVersioningConfigurationRequest(String bucketName, BucketVersioningConfiguration bucketVersioningConfiguration) {
        // Produces the same state as the name-only constructor followed by the setter.
        this.bucketName = bucketName;
        this.bucketVersioningConfiguration = bucketVersioningConfiguration;
    }

}
