/*
 * Unmarshals the replication configuration and copies it into a BucketReplication model, turning
 * the status-like strings into Status constants.
 */
package com.velvevan.oss.parser.impl;

import com.velvevan.oss.model.BucketReplication;
import com.velvevan.oss.model.BucketReplication.Status;
import com.velvevan.oss.parser.ResponseParser;
import com.velvevan.oss.parser.model.bucketReplication.BucketReplicationBean;

import okhttp3.Response;

/**
 * 桶跨区域复制规则解析器
 */
public class BucketReplicationParser implements ResponseParser<BucketReplication> {
    private final ErrorParser errorParser = new ErrorParser();

    @Override
    public BucketReplication parse(Response response) {
        BucketReplicationBean bean = XMLParser.convertToJavaBean(errorParser.successBody(response), BucketReplicationBean.class);
        // Status.valueOf needs the element text to equal a constant name exactly, including case.
        // Any other text throws IllegalArgumentException.
        BucketReplication replication = new BucketReplication(bean.getDestination().getBucket(),
                bean.getDestination().getRegion(), Status.valueOf(bean.getStatus()));
        // Prefix is copied as is and stays null when the element is absent.
        replication.setPrefix(bean.getPrefix());
        replication.setReplicaHistory(Status.valueOf(bean.getReplicaHistory()));
        replication.setAllowDeletion(Status.valueOf(bean.getAllowDeletion()));
        return replication;
    }
}
