/*
 * Unmarshals the body given by errorParser.successBody into an AccessControlPolicyBean via
 * XMLParser and returns only its canned ACL. Every other part of the policy is dropped.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.AccessControlPolicyBean;

import okhttp3.Response;

/**
 * 访问权限解析器
 */
public class AccessControlPolicyParser implements ResponseParser<CannedAccessControlList> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public CannedAccessControlList parse(Response response) {
        return XMLParser.convertToJavaBean(errorParser.successBody(response), AccessControlPolicyBean.class).getCannedAccessControlList();
    }
}
