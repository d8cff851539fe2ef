package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.CompleteMultipartUploadResult;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * 完成分块上传结果解析器
 */
public class CompleteMultipartUploadResultParser implements ResponseParser<CompleteMultipartUploadResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CompleteMultipartUploadResult parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), CompleteMultipartUploadResult.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
