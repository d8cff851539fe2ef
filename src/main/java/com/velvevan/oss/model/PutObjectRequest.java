package com.velvevan.oss.model;

import java.io.File;
import java.io.InputStream;

/**
 * Upload request whose content is either a File or an InputStream. Each constructor sets only one,
 * and the other stays null.
 */
public class PutObjectRequest extends AbstractObject {
    private File file;
    /**
     * InputStream
     */
    private InputStream inputStream;

    /**
     * PutObjectRequest
     * @param bucketName 桶名
     * @param key 对象Key
     * @param file 待上传的File
     */
    public PutObjectRequest(String bucketName, String key, File file) {
        // No metadata is set by this constructor.
        super(bucketName, key);
        this.file = file;
    }

    /**
     * PutObjectRequest
     * @param bucketName 桶名
     * @param key 对象Key
     * @param inputStream 待上传的InputStream
     * @param objectMetadata 请求头
     */
    public PutObjectRequest(String bucketName, String key, InputStream inputStream, ObjectMetadata objectMetadata) {
        super(bucketName, key);
        this.inputStream = inputStream;
        // Hands the metadata to the inherited setter. The stream is stored without being read.
        setObjectMetadata(objectMetadata);
    }

    /**
     * 获取待上传内容file
     * @return 待上传内容file
     */
    public File getFile() {
        return file;
    }

    /**
     * 获取待上传内容inputStream
     * @return 待上传内容inputStream
     */
    public InputStream getInputStream() {
        return inputStream;
    }
}
