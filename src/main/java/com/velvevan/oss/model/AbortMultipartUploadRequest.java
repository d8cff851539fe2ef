package com.velvevan.oss.model;

/**
 * 取消分块上传任务请求
 */
public class AbortMultipartUploadRequest extends AbstractMultipartUpload {
    /**
     * 取消分块上传任务请求构造函数
     * @param bucketName 桶名
     * @param key 键
     * @param uploadId 任务id
     */
    public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
        // Passes all three values straight to the parent; nothing is checked here.
        super(bucketName, key, uploadId);
    }
}
