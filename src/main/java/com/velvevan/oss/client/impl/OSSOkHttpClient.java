/*
 * Sends one OSSRequest through the shared OkHttp client from SingleOkHttpEnum. execute first adds
 * a Date header when none is present and copies contentMD5 into a header. It then builds the URL
 * with its query string, copies the headers, forces identity encoding, adds the SignUtil
 * signature, and attaches a body for PUT and POST only. The typed doExcute passes the open
 * Response to a parser. The untyped one closes the Response and turns a non-2xx status into an
 * OSSException through ErrorParser.
 */
package com.velvevan.oss.client.impl;

import com.velvevan.oss.client.OSSHttpClient;
import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.HttpMethod;
import com.velvevan.oss.model.OSSRequest;
import com.velvevan.oss.model.SingleOkHttpEnum;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.impl.ErrorParser;
import com.velvevan.oss.util.SignUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 基于OkHttp发送签名请求
 */
public class OSSOkHttpClient implements OSSHttpClient {
    /**
     * One ErrorParser is reused for every call made through this client.
     */
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public <T> T doExcute(OSSRequest ossRequest, ResponseParser<T> responseParser) {
        // The parser receives the Response still open, and this method does not close it.
        return responseParser.parse(execute(ossRequest));
    }

    @Override
    public void doExcute(OSSRequest ossRequest) {
        // try-with-resources closes the response on every path. parseError runs inside the block,
        // before the close, so it can still read the error body.
        try (Response response = execute(ossRequest)) {
            if (!response.isSuccessful()) {
                throw errorParser.parseError(response);
            }
        }
    }

    private Response execute(OSSRequest ossRequest) {
        Map<String, String> headers = ossRequest.getHeaders();
        // Date and Content-MD5 are written into the request's own header map before
        // SignUtil.getSign receives the request. A caller-supplied Date is kept. Because the map
        // is mutated in place, sending the same OSSRequest again reuses the first Date.
        if (!headers.containsKey("Date")) {
            // A new SimpleDateFormat is built on each call because instances are not thread-safe.
            // Locale.US keeps the day and month names in English whatever the default locale.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            headers.put("Date", format.format(new Date()));
        }
        if (ossRequest.getContentMD5() != null) {
            headers.put("Content-MD5", ossRequest.getContentMD5());
        }
        Request.Builder builder = new Request.Builder().url(buildUrlWithParamter(ossRequest));
        // Request.Builder.header replaces any earlier value with the same name. So the
        // Accept-Encoding and Authorization values set afterwards override entries with the same
        // name in the map.
        headers.forEach(builder::header);
        // 禁止OkHttp自动解压，按存储的原样返回字节
        builder.header("Accept-Encoding", "identity");
        builder.header("Authorization", SignUtil.getSign(ossRequest));
        builder.method(ossRequest.getMethod().name(), body(ossRequest));
        try {
            return SingleOkHttpEnum.OKHTTP.getOkHttpClient().newCall(builder.build()).execute();
        } catch (IOException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * PUT和POST发送contentLength个字节，未设置长度时发送整个流，没有内容时发送空请求体；其他方法不带请求体
     */
    private static RequestBody body(OSSRequest ossRequest) {
        // GET, DELETE and HEAD get no body. OkHttp rejects a null body for PUT and POST, so those
        // methods receive an empty body when there is no content.
        if (ossRequest.getMethod() != HttpMethod.PUT && ossRequest.getMethod() != HttpMethod.POST) {
            return null;
        }
        InputStream content = ossRequest.getContent();
        if (content == null) {
            return RequestBody.create(null, new byte[0]);
        }
        Long length = ossRequest.getContentLength();
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                // -1 tells OkHttp the length is unknown, so the whole stream is sent with chunked
                // transfer.
                return length == null ? -1 : length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The caller's InputStream is closed after writing, so one OSSRequest's content is
                // consumed by a single send.
                try (Source source = Okio.source(content)) {
                    if (length == null) {
                        sink.writeAll(source);
                    } else {
                        // write(source, length) copies exactly length bytes. With length 5 and an
                        // 8-byte stream, only the first 5 bytes are sent. A stream shorter than
                        // length ends in an EOFException.
                        sink.write(source, length);
                    }
                }
            }
        };
    }

    /**
     * 拼接请求地址与参数："name=value"，值为null时只有"name"，值按原样拼接
     * @param ossRequest 请求
     * @return 完整地址
     */
    public static String buildUrlWithParamter(OSSRequest ossRequest) {
        // A null or empty parameter map returns the bare URL, with no "?" appended.
        if (ossRequest.getParameters() == null || ossRequest.getParameters().isEmpty()) {
            return ossRequest.getUrl();
        }
        // For parameters {"uploads": null} the result is url + "?uploads". For {"partNumber": "1",
        // "uploadId": "u"} it is url + "?partNumber=1&uploadId=u". The order follows the map's
        // iteration, which a HashMap does not fix.
        StringJoiner query = new StringJoiner("&", ossRequest.getUrl() + "?", "");
        ossRequest.getParameters().forEach((name, value) -> query.add(value == null ? name : name + "=" + value));
        return query.toString();
    }
}
