/*
 * Parameters for listing objects. The one-argument and two-argument constructors chain into the
 * six-argument one, filling in nulls. For example, ListObjectRequest("b", "p/") becomes this("b",
 * "p/", null, null, null, null).
 */
package com.velvevan.oss.model;

/**
 * 列举对象请求
 */
public class ListObjectRequest {
    /** 桶名 */
    private String bucketName;
    /** 对象key前缀 */
    private String prefix;
    /** 起始key（不含） */
    private String marker;
    /** 分组字符 */
    private String delimiter;
    /** 最多返回的对象数 */
    private Integer maxKeys;
    /** 编码方式 */
    private String encodingType;

    public ListObjectRequest(String bucketName) {
        this(bucketName, null);
    }

    public ListObjectRequest(String bucketName, String prefix) {
        this(bucketName, prefix, null, null, null, null);
    }

    public ListObjectRequest(String bucketName, String prefix, String marker, String delimiter, Integer maxKeys, String encodingType) {
        this.bucketName = bucketName;
        this.prefix = prefix;
        this.marker = marker;
        this.delimiter = delimiter;
        this.maxKeys = maxKeys;
        this.encodingType = encodingType;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Unlike the other request classes, bucketName can be changed after construction, so one
     * instance can be pointed at another bucket.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        // Setting marker lets the same instance be reused to request a following page with the
        // other filters unchanged.
        this.marker = marker;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public Integer getMaxKeys() {
        return maxKeys;
    }

    public void setMaxKeys(Integer maxKeys) {
        // The value is an Integer, so null is allowed; no upper or lower bound is checked.
        this.maxKeys = maxKeys;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }
}
