/*
 * Carries an object's HTTP-style metadata: last-modified time, length, content headers, ETag,
 * range support, object type and user metadata. The full constructor fills the whole header set,
 * while the short one fills only the core five fields. Both constructors and setEtag strip double
 * quotes from the ETag, so getEtag returns the bare value.
 */
package com.velvevan.oss.model;

import java.util.Date;
import java.util.Map;

public class ObjectMetadata {
    /**
     * 最后一次修改时间
     */
    private Date lastModified;
    /**
     * 响应内容的长度（以字节为单位）
     */
    private Long contentLength;
    /**
     * 获取对象内容的MIME
     */
    private String contentType;
    /**
     * 解码方式
     */
    private String contentEncoding;
    private String contentLanguage;
    private String contentDisposition;
    private String cacheControl;
    private String etag;
    private String acceptRanges;
    private String objectType;
    /**
     * Neither constructor sets this map, so it stays null unless setUserMetadata is called.
     */
    private Map<String, String> userMetadata;

    /**
     * String fields are wrapped in single quotes, while lastModified and contentLength print bare,
     * and userMetadata is left out of the output.
     */
    @Override
    public String toString() {
        return "ObjectMetadata{" +
                "lastModified=" + lastModified +
                ", contentLength=" + contentLength +
                ", contentType='" + contentType + '\'' +
                ", contentEncoding='" + contentEncoding + '\'' +
                ", contentLanguage='" + contentLanguage + '\'' +
                ", contentDisposition='" + contentDisposition + '\'' +
                ", cacheControl='" + cacheControl + '\'' +
                ", etag='" + etag + '\'' +
                ", acceptRanges='" + acceptRanges + '\'' +
                ", objectType='" + objectType + '\'' +
                '}';
    }

    /**
     * 构造函数
     */
    public ObjectMetadata(Date lastModified, Long contentLength, String contentType, String contentEncoding, String contentLanguage, String contentDisposition, String cacheControl, String etag, String acceptRanges, String objectType) {
        this.lastModified = lastModified;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.contentLanguage = contentLanguage;
        this.contentDisposition = contentDisposition;
        this.cacheControl = cacheControl;
        this.contentEncoding = contentEncoding;
        // Every double quote in the string is removed, e.g. "\"abc123\"" becomes abc123. etag must
        // be non-null here because replaceAll is called on it directly.
        this.etag = etag.replaceAll("\"", "");
        this.acceptRanges = acceptRanges;
        this.objectType = objectType;
    }

    /**
     * 构造函数
     */
    public ObjectMetadata(Date lastModified, Long contentLength, String contentType, String contentEncoding, String etag) {
        this.lastModified = lastModified;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.contentEncoding = contentEncoding;
        // The short form leaves contentLanguage, contentDisposition, cacheControl, acceptRanges
        // and objectType null.
        this.etag = etag.replaceAll("\"", "");
    }

    /**
     * Creates empty metadata with every field null, for callers to fill through setters, e.g.
     * before handing it to PutObjectRequest.
     */
    public ObjectMetadata() {
    }

    public Long getContentLength() {
        return contentLength;
    }

    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        // Applies the same quote stripping as the constructors, so values set later match those
        // set at construction. Passing null throws.
        this.etag = etag.replaceAll("\"", "");
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getContentLanguage() {
        return contentLanguage;
    }

    public void setContentLanguage(String contentLanguage) {
        this.contentLanguage = contentLanguage;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public String getCacheControl() {
        return cacheControl;
    }

    public void setCacheControl(String cacheControl) {
        this.cacheControl = cacheControl;
    }
    /**
     * Returns the stored map itself, so changes made through the returned reference show up in
     * this metadata.
     */
    public Map<String, String> getUserMetadata() {
        return userMetadata;
    }
    public void setUserMetadata(Map<String, String> userMetadata) {
        this.userMetadata = userMetadata;
    }

    public String getAcceptRanges() {
        return acceptRanges;
    }

    public void setAcceptRanges(String acceptRanges) {
        this.acceptRanges = acceptRanges;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectType(){
        return objectType;
    }
}
