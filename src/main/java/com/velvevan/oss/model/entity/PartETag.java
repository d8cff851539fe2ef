/*
 * An immutable pair of a part number and that part's ETag, fixed at construction; the class has no
 * setters.
 */
package com.velvevan.oss.model.entity;

/**
 * 分块编号及其ETag
 */
public class PartETag {
    /** 分块编号 */
    private int partNumber;
    /** 分块ETag */
    private String eTag;

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String geteTag() {
        return eTag;
    }
}
