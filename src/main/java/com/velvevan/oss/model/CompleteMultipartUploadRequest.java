/*
 * Adds the PartETag list to the bucket, key and uploadId it inherits, so a completion request
 * names both the task and the parts that make up the object.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.model.entity.PartETag;

import java.util.List;

/**
 * 完成分块上传请求
 */
public class CompleteMultipartUploadRequest extends AbstractMultipartUpload {
    /** 各分块的编号与ETag */
    private List<PartETag> partETags;

    public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId, List<PartETag> partETags) {
        super(bucketName, key, uploadId);
        this.partETags = partETags;
    }

    /**
     * Returns the same list given to the constructor. It is not copied, so later changes by the
     * caller show through.
     */
    public List<PartETag> getPartETags() {
        return partETags;
    }
}
