/*
 * Bundles what a set-bucket-policy call needs: the bucket name, the policy text and an optional
 * flag confirming removal of the caller's own bucket access. The no-argument constructor leaves
 * every field null for the setters to fill.
 */
package com.velvevan.oss.model;

public class SetBucketPolicyRequest {
    private String bucketName;
    /**
     * Stored as given, with no parsing or validation here.
     */
    private String policyText;
    /**
     * Being a boxed Boolean, this has three states: unset (null), true or false. Neither
     * constructor sets it.
     */
    private Boolean confirmRemoveSelfBucketAccess;

    /**
     * 获取是否确认移除自身对桶的访问权限
     * @return 是否确认移除自身对桶的访问权限
     */
    public Boolean getConfirmRemoveSelfBucketAccess() {
        return confirmRemoveSelfBucketAccess;
    }

    /**
     * 设置是否确认移除自身对桶的访问权限
     * @param confirmRemoveSelfBucketAccess 是否确认移除自身对桶的访问权限
     */
    public void setConfirmRemoveSelfBucketAccess(Boolean confirmRemoveSelfBucketAccess) {
        this.confirmRemoveSelfBucketAccess = confirmRemoveSelfBucketAccess;
    }

    /**
     * 设置桶策略请求
     * @param bucketName 桶名称
     * @param policyText 桶政策
     */
    public SetBucketPolicyRequest(String bucketName, String policyText) {
        this.bucketName = bucketName;
        this.policyText = policyText;
    }

    /**
     * 构造函数
     */
    public SetBucketPolicyRequest() {
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 获取存储空间名称
     */
    public String getBucketName(){
        return bucketName;
    }

    /**
     * 设置桶政策
     */
    public void setPolicyText(String policyText) {
        this.policyText = policyText;
    }

    /**
     * 获取桶政策
     * @return 桶政策
     */
    public String getPolicyText(){
        return policyText;
    }
}
