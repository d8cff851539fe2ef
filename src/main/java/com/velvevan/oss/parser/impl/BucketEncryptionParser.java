/*
 * Reads the bucket's server-side encryption configuration and returns one
 * GetBucketEncryptionResult per Rule element, each carrying that rule's algorithm and KMS master
 * key ID. Error statuses are thrown by ErrorParser.successBody before parsing.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.GetBucketEncryptionResult;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.encryption.ServerSideEncryptionConfiguration;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Response;

/**
 * 桶服务端加密规则解析器，每条规则一个结果
 */
public class BucketEncryptionParser implements ResponseParser<List<GetBucketEncryptionResult>> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public List<GetBucketEncryptionResult> parse(Response response) {
        // getRules substitutes an empty list when no Rule element exists, so the result is an
        // empty list rather than null. KMSMasterKeyID is null for a rule that omits it.
        return XMLParser.convertToJavaBean(errorParser.successBody(response), ServerSideEncryptionConfiguration.class).getRules().stream()
                .map(rule -> new GetBucketEncryptionResult(rule.getSSEAlgorithm(), rule.getKMSMasterKeyID()))
                .collect(Collectors.toList());
    }
}
