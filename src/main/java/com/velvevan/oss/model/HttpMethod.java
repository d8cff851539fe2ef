package com.velvevan.oss.model;

/**
 * HTTP请求方法
 */
/**
 * 枚举，只支持一些方法。
 */
public enum HttpMethod {
    /**
     * HTTP GET 请求
     */
    GET,
    /**
     * HTTP POST 请求
     */
    POST,
    /**
     * HTTP PUT 请求
     */
    PUT,
    /**
     * HTTP DELETE 请求
     */
    DELETE,
    /**
     * HTTP HEAD 请求
     */
    HEAD,
    /**
     * HTTP PATCH 请求
     */
    PATCH
}
