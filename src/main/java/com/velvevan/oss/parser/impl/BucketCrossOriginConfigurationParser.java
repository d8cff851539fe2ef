/*
 * Unmarshals the body obtained from errorParser.successBody into a CORSConfigurationBean via
 * XMLParser. It then wraps that bean in a BucketCrossOriginConfiguration, whose constructor takes
 * the whole bean.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.cors.CORSConfigurationBean;

import okhttp3.Response;

/**
 * 桶跨域规则解析器
 */
public class BucketCrossOriginConfigurationParser implements ResponseParser<BucketCrossOriginConfiguration> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketCrossOriginConfiguration parse(Response response) {
        return new BucketCrossOriginConfiguration(XMLParser.convertToJavaBean(errorParser.successBody(response), CORSConfigurationBean.class));
    }
}
