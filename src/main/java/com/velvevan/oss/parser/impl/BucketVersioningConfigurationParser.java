package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * 桶多版本状态解析器
 */
public class BucketVersioningConfigurationParser implements ResponseParser<BucketVersioningConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketVersioningConfiguration parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), BucketVersioningConfiguration.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
