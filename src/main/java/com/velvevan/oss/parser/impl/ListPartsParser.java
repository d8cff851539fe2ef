/*
 * Unmarshals a successful list-parts body and returns the JAXB bean ListPartsResultBean itself.
 * Other statuses are thrown as OSSException.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;

import okhttp3.Response;

/**
 * 已上传分块列表解析器
 */
public class ListPartsParser implements ResponseParser<ListPartsResultBean> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public ListPartsResultBean parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), ListPartsResultBean.class);
    }
}
