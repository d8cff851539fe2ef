/*
 * Parameters for listing a bucket's unfinished multipart tasks. Only bucketName is required. Every
 * filter and paging value starts null and is set one by one through its setter.
 */
package com.velvevan.oss.model;

/**
 * 列举分块上传任务请求
 */
public class ListMultipartUploadsRequest {
    /** 桶名 */
    private String bucketName;
    /** 对象key前缀 */
    private String prefix;
    /** 分组字符 */
    private String delimiter;
    /** 起始key */
    private String keyMarker;
    /** 起始任务id */
    private String uploadIdMarker;
    /** 编码方式 */
    private String encodingType;
    /** 最多返回的任务数 */
    private Integer maxUploads;

    public ListMultipartUploadsRequest(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getKeyMarker() {
        return keyMarker;
    }

    /**
     * keyMarker and uploadIdMarker are separate values. Paging past a given task can supply both
     * of them, and nothing here requires that they are set together.
     */
    public void setKeyMarker(String keyMarker) {
        this.keyMarker = keyMarker;
    }

    public String getUploadIdMarker() {
        return uploadIdMarker;
    }

    public void setUploadIdMarker(String uploadIdMarker) {
        this.uploadIdMarker = uploadIdMarker;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public Integer getMaxUploads() {
        return maxUploads;
    }

    /**
     * The value is an Integer, so null is allowed and means no limit was set here. No range check
     * is made.
     */
    public void setMaxUploads(Integer maxUploads) {
        this.maxUploads = maxUploads;
    }
}
