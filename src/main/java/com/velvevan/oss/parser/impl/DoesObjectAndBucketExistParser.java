/*
 * Answers an existence check from the status code alone: 2xx gives true and 404 gives false. Any
 * other status is thrown as the OSSException built by ErrorParser.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 存在性解析器：2xx为true，404为false，其他状态抛出错误
 */
public class DoesObjectAndBucketExistParser implements ResponseParser<Boolean> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public Boolean parse(Response response) {
        if (response.isSuccessful() || response.code() == 404) {
            // Closed here because the body is never read; the status code stays readable
            // afterwards.
            response.close();
            return response.isSuccessful();
        }
        throw errorParser.parseError(response);
    }
}
