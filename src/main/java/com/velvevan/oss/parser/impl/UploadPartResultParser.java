/*
 * Returns the uploaded part's ETag from the response header with every double quote removed, so
 * "\"abc\"" becomes abc. Non-2xx responses throw via ErrorParser.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.UploadPartResult;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 上传分块结果解析器，ETag取自响应头并去掉引号
 */
public class UploadPartResultParser implements ResponseParser<UploadPartResult> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public UploadPartResult parse(Response response) {
        if (response.isSuccessful()) {
            // The body is unused, so the response is closed at once; its headers stay readable.
            response.close();
            return new UploadPartResult(response.header("ETag").replace("\"", ""));
        }
        throw errorParser.parseError(response);
    }
}
