/*
 * Shares one OkHttpClient across callers: the single enum constant builds it once with default
 * settings, and getOkHttpClient always returns that instance.
 */
package com.velvevan.oss.model;

import okhttp3.OkHttpClient;

/**
 * OkHttp 枚举
 */
public enum SingleOkHttpEnum {
    /**
     * OkHttp单例
     */
    OKHTTP;
    private OkHttpClient okHttpClient = null;

    private SingleOkHttpEnum() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 获取okHttpClient单例
     * @return okHttpClient
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
