/*
 * Identifies one multipart task through the inherited bucket, key and uploadId. encodingType,
 * maxParts and partNumberMarker are optional paging and encoding values that start null.
 */
package com.velvevan.oss.model;

/**
 * 列举已上传分块请求
 */
public class ListPartsRequest extends AbstractMultipartUpload {
    /** 编码方式 */
    private String encodingType;
    /** 最多返回的分块数 */
    private Integer maxParts;
    /** 起始分块编号（不含） */
    private Integer partNumberMarker;

    public ListPartsRequest(String bucketName, String key, String uploadId) {
        super(bucketName, key, uploadId);
    }

    public String getEncodingType() {
        return encodingType;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public Integer getMaxParts() {
        return maxParts;
    }

    public void setMaxParts(Integer maxParts) {
        this.maxParts = maxParts;
    }

    public Integer getPartNumberMarker() {
        return partNumberMarker;
    }

    /**
     * The value is an Integer, so null is allowed, which is distinct from 0. Nothing checks that
     * it is positive.
     */
    public void setPartNumberMarker(Integer partNumberMarker) {
        this.partNumberMarker = partNumberMarker;
    }
}
