/*
 * Turns an append response into an AppendObjectRequest that holds only the next append position,
 * taken from a response header. On failure, it throws the exception that errorParser.parseError
 * builds.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.appendUpload.AppendObjectRequest;
import com.velvevan.oss.parser.ResponseParser;

import java.io.InputStream;

import okhttp3.Response;

/**
 * 追加上传结果解析器，结果中只有下一次追加的位置
 */
public class AppendObjectParser implements ResponseParser<AppendObjectRequest> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public AppendObjectRequest parse(Response response) {
        if (response.isSuccessful()) {
            // The body is not needed, so it is closed before the header is read. A missing header
            // makes Long.valueOf throw NumberFormatException.
            response.close();
            AppendObjectRequest result = new AppendObjectRequest(null, null, (InputStream) null);
            result.setPosition(Long.valueOf(response.header("x-oss-next-append-position")));
            return result;
        }
        throw errorParser.parseError(response);
    }
}
