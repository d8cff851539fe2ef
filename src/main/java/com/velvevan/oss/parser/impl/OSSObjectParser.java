/*
 * Builds an OSSObject from a GET response. Metadata comes from ObjectMetadataParser, which throws
 * on non-2xx, and the content is the body's byte stream, left open.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.OSSObject;
import com.velvevan.oss.parser.ResponseParser;

import okhttp3.Response;

/**
 * 对象解析器：元数据同ObjectMetadataParser，内容为未关闭的响应体流，由读取者关闭
 */
public class OSSObjectParser implements ResponseParser<OSSObject> {

    @Override
    public OSSObject parse(Response response) {
        OSSObject ossObject = new OSSObject();
        ossObject.setObjectMetadata(new ObjectMetadataParser().parse(response));
        // Reached only for 2xx responses. The stream holds the connection until the caller closes
        // it.
        ossObject.setObjectContent(response.body().byteStream());
        return ossObject;
    }
}
