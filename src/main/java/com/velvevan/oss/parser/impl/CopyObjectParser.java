/*
 * Unmarshals a successful copy response body directly into CopyObjectResult. Other statuses are
 * thrown as OSSException.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.CopyObjectResult;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 复制对象结果解析器
 */
public class CopyObjectParser implements ResponseParser<CopyObjectResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CopyObjectResult parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), CopyObjectResult.class);
    }
}
