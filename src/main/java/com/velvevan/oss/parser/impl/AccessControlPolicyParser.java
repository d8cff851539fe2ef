package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.AccessControlPolicyBean;

import java.io.IOException;

import okhttp3.Response;

/**
 * 访问权限解析器
 */
public class AccessControlPolicyParser implements ResponseParser<CannedAccessControlList> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CannedAccessControlList parse(Response response) {
        if (response.isSuccessful()) {
            try {
                return XMLParser.convertToJavaBean(response.body().string(), AccessControlPolicyBean.class).getCannedAccessControlList();
            } catch (IOException e) {
                throw new OSSException(e.getMessage(), e);
            }
        }
        throw errorParser.parseError(response);
    }
}
