/*
 * Unmarshals a successful versioning response directly into BucketVersioningConfiguration, with no
 * further conversion. Non-2xx responses are thrown as OSSException instead.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 桶多版本状态解析器
 */
public class BucketVersioningConfigurationParser implements ResponseParser<BucketVersioningConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketVersioningConfiguration parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), BucketVersioningConfiguration.class);
    }
}
