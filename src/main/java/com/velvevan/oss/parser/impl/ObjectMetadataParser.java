/*
 * Builds ObjectMetadata from the headers of a successful HEAD or GET without touching the body,
 * and gathers user-metadata headers into a map. Non-2xx responses are thrown as the OSSException
 * from ErrorParser.parseError, which also closes the response.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.ObjectMetadata;
import com.velvevan.oss.parser.ResponseParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

/**
 * 对象元数据解析器，读取响应头；用户元数据名去掉x-oss-meta-前缀并转小写
 */
public class ObjectMetadataParser implements ResponseParser<ObjectMetadata> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public ObjectMetadata parse(Response response) {
        if (response.isSuccessful()) {
            String length = response.header("Content-Length");
            // Headers.getDate returns null when Last-Modified is missing or unparsable. A
            // non-numeric Content-Length throws NumberFormatException from Long.valueOf.
            ObjectMetadata metadata = new ObjectMetadata(response.headers().getDate("Last-Modified"),
                    length == null ? null : Long.valueOf(length), response.header("Content-Type"),
                    response.header("Content-Encoding"), response.header("Content-Language"),
                    response.header("Content-Disposition"), response.header("Cache-Control"),
                    response.header("ETag"), response.header("Accept-Ranges"), response.header("x-oss-object-type"));
            Map<String, String> userMetadata = new HashMap<>();
            for (String name : response.headers().names()) {
                // The prefix test ignores case, so "X-OSS-Meta-Owner: alice" is stored under key
                // "owner" with value "alice".
                String lowerName = name.toLowerCase(Locale.ROOT);
                if (lowerName.startsWith("x-oss-meta-")) {
                    // When a header name repeats, header(name) returns its last value.
                    userMetadata.put(lowerName.substring("x-oss-meta-".length()), response.header(name));
                }
            }
            metadata.setUserMetadata(userMetadata);
            return metadata;
        }
        throw errorParser.parseError(response);
    }
}
