/*
 * Unmarshals a successful bucket-listing body into BucketListBean and hands the whole bean to
 * BucketInfoListWithPage for its paging fields. A failing status is raised as OSSException before
 * any XML is parsed.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.entity.allBucketInfo.BucketInfoListWithPage;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.BucketListBean;

import okhttp3.Response;

/**
 * 桶详情分页列表解析器
 */
public class BucketInfoListParser implements ResponseParser<BucketInfoListWithPage> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketInfoListWithPage parse(Response response) {
        return new BucketInfoListWithPage(XMLParser.convertToJavaBean(errorParser.successBody(response), BucketListBean.class));
    }
}
