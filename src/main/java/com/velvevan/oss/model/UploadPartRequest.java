/*
 * Describes one part of a multipart upload, taken either from a file region or from a stream. It
 * sits on top of the bucket, key and upload ID kept by the base class.
 */
package com.velvevan.oss.model;

import java.io.File;
import java.io.InputStream;

/**
 * 上传分块请求，默认把整个文件作为第1块
 */
public class UploadPartRequest extends AbstractMultipartUpload {
    /** 待上传文件 */
    private File file;
    /** 分块编号 */
    private int partNumber = 1;
    /** 分块在文件中的起始位置 */
    private long offset;
    /** 分块大小 */
    private long partSize;
    /** 待上传数据流（无文件时使用） */
    private InputStream inputStream;
    /** 分块的Content-MD5 */
    private String md5Digest;

    /**
     * The defaults cover the whole file as part 1 at offset 0. partSize comes from File.length(),
     * which is 0 for a missing file, and a null file also gives 0. To send a slice, set
     * partNumber, offset and partSize together; for example, the second 5 MiB part uses 2, 5242880
     * and 5242880.
     */
    public UploadPartRequest(String bucketName, String key, String uploadId, File file) {
        super(bucketName, key, uploadId);
        this.file = file;
        this.partSize = file == null ? 0 : file.length();
    }

    public File getFile() {
        return file;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getPartSize() {
        return partSize;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public String getMd5Digest() {
        return md5Digest;
    }

    public void setMd5Digest(String md5Digest) {
        this.md5Digest = md5Digest;
    }
}
