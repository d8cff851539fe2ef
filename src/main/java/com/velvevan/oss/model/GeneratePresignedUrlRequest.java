package com.velvevan.oss.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成签名URL请求
 */
public class GeneratePresignedUrlRequest {

    /**
     * 桶名称
     */
    private String bucketName;
    /**
     * 对象名称
     */
    private String key;
    /**
     * 过期时间
     */
    private Long expiration;

    /**
     * 版本号
     */
    private String versionId;

    /**
     * 请求头
     */
    private Map<String, String> requestHeaderMap = new HashMap<>();

    /**
     * 获取过期时间
     * @return 过期时间
     */
    public Long getExpiration() {
        // Boxed Long, so it may be null when set to null through the constructor or setter.
        return expiration;
    }

    /**
     * 设置过期时间
     * @param expiration 过期时间
     */
    public void setExpiration(Long expiration) {
        this.expiration = expiration;
    }

    /**
     * 覆盖的响应头
     */
    private ResponseHeaderOverrides responseHeaders = new ResponseHeaderOverrides();


    /**
     * 构造函数
     * @param bucketName 桶名
     * @param key 对象名称
     * @param expiration 过期时间
     */
    public GeneratePresignedUrlRequest(String bucketName, String key, Long expiration) {
        // versionId stays null and both header holders start empty.
        this.bucketName = bucketName;
        this.key = key;
        this.expiration = expiration;
    }

    /**
     * 获取bucket的名字
     * @return BucketName
     */
    public String getBucketName() {
        return bucketName;
    }

    /**
     * 设置bucket的名字
     * @param bucketName bucket的名字
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 获取对象的key
     * @return key name of the object
     */
    public String getKey() {
        return key;
    }

    /**
     * 设置对象的key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the versionId that identifies the version of the object
     * @param versionId The versionId that identifies the version of the object
     */
    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    /**
     * Gets the versionId that identifies the version of the object
     * @return the versionId that identifies the version of the object
     */
    public String getVersionId() {
        return versionId;
    }

    /**
     * 获取原始响应头
     * @return 原始响应头
     */
    public ResponseHeaderOverrides getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * 设置原始响应头，用于设置response的content-type，content-encoding，
     * cache-control，content-disposition等头域的值。
     * @param responseHeaders 原始响应头
     */
    public void setResponseHeaders(ResponseHeaderOverrides responseHeaders) {
        // Replaces the whole override object instead of merging with the existing one.
        this.responseHeaders = responseHeaders;
    }

    /**
     * Returns the live map. Entries added through it count just like those from addRequestHeader.
     */
    public Map<String, String> getRequestHeaderMap() {
        return requestHeaderMap;
    }

    /**
     * The map is a HashMap, so adding a name again replaces its earlier value, and header order is
     * not kept.
     */
    public void addRequestHeader(String name, String value) {
        this.requestHeaderMap.put(name, value);
    }

}
