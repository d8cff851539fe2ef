/*
 * Turns a successful bucket-domain response into a GetBucketDomainResult holding the listed domain
 * names. Non-2xx responses are thrown as OSSException by ErrorParser before any XML is read.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.GetBucketDomainResult;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.BucketDomainBean;

import okhttp3.Response;

/**
 * 桶自定义域名解析器
 */
public class BucketDomainParser implements ResponseParser<GetBucketDomainResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public GetBucketDomainResult parse(Response response) {
        // getDomains never returns null, so a body with no Domain element yields an empty list.
        return new GetBucketDomainResult(XMLParser.convertToJavaBean(errorParser.successBody(response), BucketDomainBean.class).getDomains());
    }
}
