package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.CopyObjectResult;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * 复制对象结果解析器
 */
public class CopyObjectParser implements ResponseParser<CopyObjectResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CopyObjectResult parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), CopyObjectResult.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
