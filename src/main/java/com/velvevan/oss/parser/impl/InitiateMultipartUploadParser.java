/*
 * Unmarshals the initiate-upload body into InitiateMultipartUploadBean, which exposes the bucket,
 * key and upload ID. That bean is then passed to the InitiateMultipartUploadResult constructor;
 * error statuses are thrown first by ErrorParser.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.InitiateMultipartUploadResult;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.MutiltipartUploads.InitiateMultipartUploadBean;

import okhttp3.Response;

/**
 * 初始化分块上传结果解析器
 */
public class InitiateMultipartUploadParser implements ResponseParser<InitiateMultipartUploadResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public InitiateMultipartUploadResult parse(Response response) {
        return new InitiateMultipartUploadResult(XMLParser.convertToJavaBean(errorParser.successBody(response), InitiateMultipartUploadBean.class));
    }
}
