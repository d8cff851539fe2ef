package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;

import java.io.IOException;

import okhttp3.Response;

/**
 * 已上传分块列表解析器
 */
public class ListPartsParser implements ResponseParser<ListPartsResultBean> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public ListPartsResultBean parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), ListPartsResultBean.class);
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
