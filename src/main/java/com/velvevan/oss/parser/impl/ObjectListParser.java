/*
 * Unmarshals a successful object-listing body directly into ObjectListing. Error statuses are
 * thrown first by ErrorParser.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.ObjectListing;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 对象列表解析器
 */
public class ObjectListParser implements ResponseParser<ObjectListing> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public ObjectListing parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), ObjectListing.class);
    }
}
