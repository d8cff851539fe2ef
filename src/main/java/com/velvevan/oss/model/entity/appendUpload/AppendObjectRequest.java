/*
 * Serves both as the input to an append upload, with a file or a stream as its source, and as the
 * result, where AppendObjectParser fills only position.
 */
package com.velvevan.oss.model.entity.appendUpload;

import com.velvevan.oss.model.AbstractObject;

import java.io.File;
import java.io.InputStream;

/**
 * 追加上传请求；作为结果时 position 为下次追加的位置
 */
public class AppendObjectRequest extends AbstractObject {
    /** 待追加的文件 */
    private File file;
    /** 待追加的数据流 */
    private InputStream inputStream;
    /** 追加位置，为null时取对象当前长度 */
    private Long position;

    public AppendObjectRequest(String bucketName, String key, File file) {
        super(bucketName, key);
        this.file = file;
    }

    /**
     * The parser calls this constructor with a cast null, because a bare null would match both
     * constructors and not compile.
     */
    public AppendObjectRequest(String bucketName, String key, InputStream inputStream) {
        super(bucketName, key);
        this.inputStream = inputStream;
    }

    public File getFile() {
        return file;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
