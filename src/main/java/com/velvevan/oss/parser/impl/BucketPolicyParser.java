/*
 * Returns the 2xx body verbatim, wrapped in BucketPolicy without parsing. Any other status is
 * thrown as OSSException.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.BucketPolicy;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 桶策略解析器，响应体即策略文本
 */
public class BucketPolicyParser implements ResponseParser<BucketPolicy> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketPolicy parse(Response response) {
        return new BucketPolicy(errorParser.successBody(response));
    }
}
