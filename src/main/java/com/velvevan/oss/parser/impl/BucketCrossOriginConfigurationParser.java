package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.cors.CORSConfigurationBean;

import java.io.IOException;

import okhttp3.Response;

/**
 * 桶跨域规则解析器
 */
public class BucketCrossOriginConfigurationParser implements ResponseParser<BucketCrossOriginConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketCrossOriginConfiguration parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return new BucketCrossOriginConfiguration(XMLParser.convertToJavaBean(response.body().string(), CORSConfigurationBean.class));
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
