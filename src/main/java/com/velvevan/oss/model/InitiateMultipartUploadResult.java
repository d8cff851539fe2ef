/*
 * Wraps the bucket, key and upload ID returned when a multipart upload is started, given either
 * directly or as a parsed InitiateMultipartUploadBean. The bean constructor only unpacks those
 * three fields and delegates to the other constructor.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.parser.model.MutiltipartUploads.InitiateMultipartUploadBean;

public class InitiateMultipartUploadResult extends AbstractMultipartUpload {
    /**
     * 初始化结果
     * @param initiateMultipartUploadBean 初始化结果
     */
    public InitiateMultipartUploadResult(InitiateMultipartUploadBean initiateMultipartUploadBean) {
        this(initiateMultipartUploadBean.getBucket(), initiateMultipartUploadBean.getKey(),
                initiateMultipartUploadBean.getUploadId());
    }

    /**
     * 初始化结果
     * @param bucketName 桶名
     * @param key 对象key
     * @param uploadId 任务id
     */
    public InitiateMultipartUploadResult(String bucketName, String key, String uploadId) {
        super(bucketName, key, uploadId);
    }
}
