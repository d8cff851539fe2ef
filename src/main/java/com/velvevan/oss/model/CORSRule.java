/*
 * Describes one cross-origin rule for a bucket. Only the id is required, through the constructor.
 * Every list and maxAgeSeconds stay null until their setter runs, and the lists are stored by
 * reference rather than copied.
 */
package com.velvevan.oss.model;

import java.util.List;

/**
 * 桶跨域规则
 */
public class CORSRule {
    /** 规则ID */
    private String id;
    /** 允许的方法 */
    private List<AllowedMethod> allowedMethods;
    /** 允许的来源 */
    private List<String> allowedOrigins;
    /** 允许的请求头 */
    private List<String> allowedHeaders;
    /** 暴露的响应头 */
    private List<String> exposedHeaders;
    /** 预检结果缓存秒数 */
    private Integer maxAgeSeconds;

    /**
     * The id cannot be changed after construction, while every other field can.
     */
    public CORSRule(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<AllowedMethod> getAllowedMethods() {
        return allowedMethods;
    }

    /**
     * Allowed methods are limited to the AllowedMethod constants, while origins and headers are
     * free strings.
     */
    public void setAllowedMethods(List<AllowedMethod> allowedMethods) {
        this.allowedMethods = allowedMethods;
    }

    public List<String> getAllowedOrigins() {
        return allowedOrigins;
    }

    public void setAllowedOrigins(List<String> allowedOrigins) {
        this.allowedOrigins = allowedOrigins;
    }

    public List<String> getAllowedHeaders() {
        return allowedHeaders;
    }

    public void setAllowedHeaders(List<String> allowedHeaders) {
        this.allowedHeaders = allowedHeaders;
    }

    public List<String> getExposedHeaders() {
        return exposedHeaders;
    }

    public void setExposedHeaders(List<String> exposedHeaders) {
        this.exposedHeaders = exposedHeaders;
    }

    public Integer getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    /**
     * Being an Integer, null is possible and means the value was never set, which is distinct from
     * 0.
     */
    public void setMaxAgeSeconds(Integer maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    /**
     * 跨域允许的HTTP方法
     */
    public enum AllowedMethod {
        /**
         * Only these five HTTP methods can be expressed in a rule.
         */
        GET, PUT, POST, DELETE, HEAD
    }
}
