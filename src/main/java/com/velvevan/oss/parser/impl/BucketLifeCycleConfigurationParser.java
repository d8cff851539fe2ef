package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;

import java.io.IOException;

import okhttp3.Response;

/**
 * 桶生命周期规则解析器
 */
public class BucketLifeCycleConfigurationParser implements ResponseParser<BucketLifecycleConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketLifecycleConfiguration parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), BucketLifecycleConfiguration.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
