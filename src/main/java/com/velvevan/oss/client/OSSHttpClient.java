package com.velvevan.oss.client;

import com.velvevan.oss.model.OSSRequest;
import com.velvevan.oss.parser.ResponseParser;

/**
 * 发送请求的HTTP客户端
 */
public interface OSSHttpClient {

    /**
     * 发送请求并用解析器解析响应
     * @param ossRequest 请求
     * @param responseParser 响应解析器
     * @return 解析结果
     */
    <T> T doExcute(OSSRequest ossRequest, ResponseParser<T> responseParser);

    /**
     * 发送请求，失败时抛出OSSException
     * @param ossRequest 请求
     */
    void doExcute(OSSRequest ossRequest);
}
