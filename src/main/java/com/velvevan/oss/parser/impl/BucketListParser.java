/*
 * Converts a successful bucket-listing body into SimpleBucketInfo entries, one per Bucket element,
 * in document order; error statuses throw first.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.SimpleBucketInfo;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.Bucket;
import com.velvevan.oss.parser.model.BucketListBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 桶列表解析器，没有桶时为空列表
 */
public class BucketListParser implements ResponseParser<List<SimpleBucketInfo>> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public List<SimpleBucketInfo> parse(Response response) {
        List<SimpleBucketInfo> buckets = new ArrayList<>();
        // getBucket is null when the listing has no Bucket elements. The check below turns that
        // case into an empty list, so callers never receive null.
        List<Bucket> beanBuckets = XMLParser.convertToJavaBean(errorParser.successBody(response), BucketListBean.class).getBucket();
        if (beanBuckets != null) {
            beanBuckets.forEach(bucket -> buckets.add(new SimpleBucketInfo(bucket)));
        }
        return buckets;
    }
}
