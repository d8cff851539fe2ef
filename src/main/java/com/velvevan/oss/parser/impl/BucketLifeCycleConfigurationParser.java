/*
 * Returns the bucket lifecycle rules by unmarshalling a 2xx body straight into
 * BucketLifecycleConfiguration. Other statuses become an OSSException thrown from
 * ErrorParser.successBody, and malformed XML becomes one thrown from XMLParser.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;

import okhttp3.Response;

/**
 * 桶生命周期规则解析器
 */
public class BucketLifeCycleConfigurationParser implements ResponseParser<BucketLifecycleConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketLifecycleConfiguration parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), BucketLifecycleConfiguration.class);
    }
}
