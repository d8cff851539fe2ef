/*
 * Holds the mutable state of one call: the target (endpoint, bucket, key), HTTP method,
 * credentials, headers, query parameters and optional body. OSSOkHttpClient reads all of these and
 * also writes Date and Content-MD5 into the headers map. So the map returned by getHeaders is
 * shared and changed during sending.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.util.EncodeUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 发往服务端的一次请求
 */
public class OSSRequest {
    /**
     * 桶名
     */
    private String bucketName;
    /**
     * 对象key
     */
    private String key;
    /**
     * 访问密钥
     */
    private Credentials credentials;
    /**
     * 请求方法
     */
    private HttpMethod method;
    /**
     * 服务地址
     */
    private String endpoint;
    /**
     * 请求头
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * 请求参数，值为null时只发送参数名
     */
    private Map<String, String> parameters = new HashMap<>();
    /**
     * 请求体
     */
    private InputStream content;
    /**
     * 请求体长度，为null时发送整个请求体
     */
    private Long contentLength;
    /**
     * 请求体的MD5（Base64）
     */
    private String contentMD5;

    /**
     * headers and parameters start as empty HashMaps. content, contentLength and contentMD5 start
     * null.
     */
    public OSSRequest(String bucketName, String key, Credentials credentials, HttpMethod method, String endpoint) {
        this.bucketName = bucketName;
        this.key = key;
        this.credentials = credentials;
        this.method = method;
        this.endpoint = endpoint;
    }

    /**
     * 获取不带参数的请求地址：endpoint/bucket/key
     * @return 请求地址
     */
    public String getUrl() {
        // A null bucket gives endpoint + "/" even if a key is set. A null key gives endpoint + "/"
        // + bucket with no trailing slash. Otherwise only the key passes through
        // EncodeUtils.urlEncode, while endpoint and bucket name are used as given. For example,
        // endpoint E, bucket "b" and key "k" give E/b/ followed by the encoded "k".
        if (bucketName == null) {
            return endpoint + "/";
        }
        if (key == null) {
            return endpoint + "/" + bucketName;
        }
        return endpoint + "/" + bucketName + "/" + EncodeUtils.urlEncode(key, true);
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * This replaces the map object itself, so headers added later, such as Date, go into the new
     * map.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * A null map is accepted. OSSOkHttpClient.buildUrlWithParamter then returns the bare URL.
     */
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public Long getContentLength() {
        return contentLength;
    }

    /**
     * The setter takes a primitive long, so once set, contentLength can't be reset to null.
     * Sending the whole stream requires never calling this setter.
     */
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentMD5() {
        return contentMD5;
    }

    /**
     * When non-null, OSSOkHttpClient copies this value into the Content-MD5 header before signing.
     */
    public void setContentMD5(String contentMD5) {
        this.contentMD5 = contentMD5;
    }
}
