/*
 * Carries the ETag returned for an uploaded part. The constructor does not take partNumber, so it
 * reads 0 until setPartNumber is called.
 */
package com.velvevan.oss.model;

/**
 * 上传分块的结果
 */
public class UploadPartResult {
    /** 分块ETag */
    private String eTag;
    /** 分块编号 */
    private int partNumber;

    public UploadPartResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }
}
