/*
 * Collects optional response-header override values and turns them into parameters named
 * response-*. Each setter stores a raw value, and getHeaders encodes only the values that are
 * non-null. A fresh HashMap is built on every call, so edits to the returned map never reach this
 * object, and its iteration order is not fixed.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.util.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 覆盖的响应头
 */
public class ResponseHeaderOverrides {
    private String contentType;
    private String contentLanguage;
    private String expires;
    private String cacheControl;
    private String contentDisposition;
    private String contentEncoding;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentLanguage(String contentLanguage) {
        this.contentLanguage = contentLanguage;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    /**
     * 已设置的 response-* 参数（值已编码），每次返回新的Map
     * @return 参数名到值
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        put(headers, "response-content-type", contentType);
        put(headers, "response-content-language", contentLanguage);
        put(headers, "response-expires", expires);
        put(headers, "response-cache-control", cacheControl);
        put(headers, "response-content-disposition", contentDisposition);
        put(headers, "response-content-encoding", contentEncoding);
        return headers;
    }

    /**
     * Skips null, so an unset override adds no entry, while an empty string is still added.
     * Example: calling only setContentType("text/plain") yields one entry, keyed
     * response-content-type, whose value is EncodeUtils.urlEncode("text/plain", false).
     */
    private static void put(Map<String, String> headers, String name, String value) {
        if (value != null) {
            headers.put(name, EncodeUtils.urlEncode(value, false));
        }
    }
}
