/*
 * Unmarshals the in-progress uploads listing into ListMultipartUploadsResultBean and wraps it in
 * MultipartUploadListing. Error statuses are thrown before any parsing.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.MultipartUploadListing;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListMultipartUploadsResultBean;

import okhttp3.Response;

/**
 * 进行中的分块上传列表解析器
 */
public class ListMultipartUploadsParser implements ResponseParser<MultipartUploadListing> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public MultipartUploadListing parse(Response response) {
        return new MultipartUploadListing(XMLParser.convertToJavaBean(errorParser.successBody(response), ListMultipartUploadsResultBean.class));
    }
}
