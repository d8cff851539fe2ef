/*
 * Extracts the bucket region as the text of the response's root element, using the JDK DOM parser
 * instead of JAXB. Error statuses are thrown by ErrorParser before the body is parsed.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.parser.ResponseParser;

import java.io.IOException;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Response;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 桶区域解析器，取&lt;LocationConstraint&gt;的文本
 */
public class BucketLocationParser implements ResponseParser<String> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public String parse(Response response) {
        String body = errorParser.successBody(response);
        try {
            // getTextContent joins all text under the root element, so an empty element yields an
            // empty string.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement().getTextContent();
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }
}
