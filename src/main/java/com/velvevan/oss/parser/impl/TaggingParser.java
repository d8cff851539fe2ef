package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.ObjectTagging.SetTaggingRequest;

import java.io.IOException;

import okhttp3.Response;

/**
 * 标签解析器
 */
public class TaggingParser implements ResponseParser<SetTaggingRequest> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public SetTaggingRequest parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), SetTaggingRequest.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
