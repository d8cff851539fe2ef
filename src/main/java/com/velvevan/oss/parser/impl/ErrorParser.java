/*
 * Turns failed HTTP responses into OSSException and supplies the success check that every parser
 * calls first. successBody reads the body only for 2xx statuses and otherwise delegates to
 * parseError. parseError always closes the response, then reads the Code and Message from the
 * error XML.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;

import java.io.IOException;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Response;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 错误响应解析器
 */
public class ErrorParser {

    /**
     * 读取错误响应&lt;Error&gt;中的Code和Message；没有响应体（如HEAD）时错误码为HTTP状态码
     * @param response 响应
     * @return 异常
     */
    public OSSException parseError(Response response) {
        String status = String.valueOf(response.code());
        // try-with-resources closes the response on every path, including parse failures.
        try (Response closed = response) {
            // A missing or empty body, as with HEAD responses, falls back to the HTTP reason
            // phrase and the status code.
            String body = closed.body() == null ? "" : closed.body().string();
            if (body.isEmpty()) {
                return new OSSException(closed.message(), status);
            }
            Element error = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement();
            return new OSSException(childText(error, "Message"), childText(error, "Code"));
        } catch (Exception e) {
            return new OSSException(e.getMessage(), status);
        }
    }

    /**
     * 读取2xx响应的响应体；其他响应抛出parseError解析出的异常
     * @param response 响应
     * @return 响应体
     */
    public String successBody(Response response) {
        if (!response.isSuccessful()) {
            throw parseError(response);
        }
        try {
            // string() reads the whole body into memory and closes it.
            return response.body().string();
        } catch (IOException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * Takes the first descendant with the given tag at any depth and returns null when there is
     * none, so a missing Code gives a null error code.
     */
    private static String childText(Element element, String name) {
        NodeList nodes = element.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
