/*
 * Wraps a bucket policy as raw text. The no-argument constructor leaves the text null, and nothing
 * can change it afterwards.
 */
package com.velvevan.oss.model.entity;

/**
 * 桶策略，未设置时策略文本为null
 */
public class BucketPolicy {
    /** 策略文本 */
    private String policyText;

    public BucketPolicy() {
    }

    public BucketPolicy(String policyText) {
        this.policyText = policyText;
    }

    public String getPolicyText() {
        return policyText;
    }
}
