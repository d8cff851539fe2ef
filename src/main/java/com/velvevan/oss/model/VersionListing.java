/*
 * A plain mutable result of a versioned listing. Every field is set one at a time through its
 * setter and returned unchanged by its getter, and the lists are not copied. Unlike
 * VersionListingBean, it keeps versions and delete markers in one summary list, told apart by each
 * entry's isDeleteMarker flag, and keeps common prefixes as plain strings.
 */
package com.velvevan.oss.model;

import java.util.List;

/**
 * 多版本列举结果，版本与删除标记按最后修改时间从新到旧
 */
public class VersionListing {
    /** 桶名 */
    private String bucketName;
    /** 对象key前缀 */
    private String prefix;
    /**
     * The four marker strings are stored as given. Nothing here pairs or checks them, so a key
     * marker may be set without its version ID marker.
     */
    private String keyMarker;
    private String versionIdMarker;
    private String nextKeyMarker;
    private String nextVersionIdMarker;
    /**
     * Integer rather than int, so an absent value stays null instead of 0.
     */
    private Integer maxKeys;
    private String delimiter;
    private String encodingType;
    /**
     * Defaults to false until setTruncated is called.
     */
    private boolean truncated;
    /** 版本与删除标记 */
    private List<OSSVersionSummary> versionSummaries;
    /** 前缀集合 */
    private List<String> commonPrefixes;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getKeyMarker() {
        return keyMarker;
    }

    public void setKeyMarker(String keyMarker) {
        this.keyMarker = keyMarker;
    }

    public String getVersionIdMarker() {
        return versionIdMarker;
    }

    public void setVersionIdMarker(String versionIdMarker) {
        this.versionIdMarker = versionIdMarker;
    }

    public String getNextKeyMarker() {
        return nextKeyMarker;
    }

    public void setNextKeyMarker(String nextKeyMarker) {
        this.nextKeyMarker = nextKeyMarker;
    }

    public String getNextVersionIdMarker() {
        return nextVersionIdMarker;
    }

    public void setNextVersionIdMarker(String nextVersionIdMarker) {
        this.nextVersionIdMarker = nextVersionIdMarker;
    }

    public Integer getMaxKeys() {
        return maxKeys;
    }

    public void setMaxKeys(Integer maxKeys) {
        this.maxKeys = maxKeys;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Returns null if setVersionSummaries was never called, so callers need a null check here,
     * unlike the bean getters that fall back to an empty list.
     */
    public List<OSSVersionSummary> getVersionSummaries() {
        return versionSummaries;
    }

    public void setVersionSummaries(List<OSSVersionSummary> versionSummaries) {
        this.versionSummaries = versionSummaries;
    }

    public List<String> getCommonPrefixes() {
        return commonPrefixes;
    }

    public void setCommonPrefixes(List<String> commonPrefixes) {
        this.commonPrefixes = commonPrefixes;
    }
}
