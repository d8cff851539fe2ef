/*
 * A single-method contract for turning an OkHttp response into a typed result.
 */
package com.velvevan.oss.parser;

import okhttp3.Response;

/**
 * 响应解析器
 */
public interface ResponseParser<T> {
    T parse(Response response);
}
