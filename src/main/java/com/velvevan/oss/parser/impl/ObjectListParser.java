package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.entity.ObjectListing;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;

import okhttp3.Response;

/**
 * 对象列表解析器
 */
public class ObjectListParser implements ResponseParser<ObjectListing> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public ObjectListing parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), ObjectListing.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
