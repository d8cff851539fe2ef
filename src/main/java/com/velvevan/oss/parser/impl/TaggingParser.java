/*
 * Unmarshals a tagging response into SetTaggingRequest, the same JAXB class used to send tags, so
 * reads and writes share one Tagging/TagSet/Tag layout. Error statuses throw first.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.ObjectTagging.SetTaggingRequest;

import okhttp3.Response;

/**
 * 标签解析器
 */
public class TaggingParser implements ResponseParser<SetTaggingRequest> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public SetTaggingRequest parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), SetTaggingRequest.class);
    }
}
