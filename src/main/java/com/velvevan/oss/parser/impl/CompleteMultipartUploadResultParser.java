/*
 * Unmarshals the body of a successful complete-upload response directly into
 * CompleteMultipartUploadResult. Error statuses are thrown by ErrorParser before parsing.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.CompleteMultipartUploadResult;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 完成分块上传结果解析器
 */
public class CompleteMultipartUploadResultParser implements ResponseParser<CompleteMultipartUploadResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CompleteMultipartUploadResult parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), CompleteMultipartUploadResult.class);
    }
}
