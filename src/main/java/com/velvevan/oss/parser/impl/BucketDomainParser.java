package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.GetBucketDomainResult;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.BucketDomainBean;

import java.io.IOException;

import okhttp3.Response;

/**
 * 桶自定义域名解析器
 */
public class BucketDomainParser implements ResponseParser<GetBucketDomainResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public GetBucketDomainResult parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return new GetBucketDomainResult(XMLParser.convertToJavaBean(response.body().string(), BucketDomainBean.class).getDomains());
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
