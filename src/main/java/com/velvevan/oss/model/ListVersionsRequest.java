/*
 * Parameters for listing object versions. Six values are fixed by the constructor and have no
 * setters. encodingType is the only value that can be set after construction.
 */
package com.velvevan.oss.model;

/**
 * 列举对象版本请求
 */
public class ListVersionsRequest {
    /** 桶名 */
    private String bucketName;
    /** 对象key前缀 */
    private String prefix;
    /** 起始key */
    private String keyMarker;
    /** 起始版本id */
    private String versionIdMarker;
    /** 分组字符 */
    private String delimiter;
    /** 最多返回的版本数 */
    private Integer maxResults;
    /** 编码方式 */
    private String encodingType;

    /**
     * Every argument may be null; the constructor stores them without checks.
     */
    public ListVersionsRequest(String bucketName, String prefix, String keyMarker, String versionIdMarker, String delimiter, Integer maxResults) {
        this.bucketName = bucketName;
        this.prefix = prefix;
        this.keyMarker = keyMarker;
        this.versionIdMarker = versionIdMarker;
        this.delimiter = delimiter;
        this.maxResults = maxResults;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getKeyMarker() {
        return keyMarker;
    }

    public String getVersionIdMarker() {
        return versionIdMarker;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }
}
