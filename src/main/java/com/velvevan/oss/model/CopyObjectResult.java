/*
 * Result of a copy. ETag and LastModified are unmarshalled from the CopyObjectResult XML.
 * bucketName and key are XmlTransient, so unmarshalling leaves them null until withBucketName and
 * withKey fill them in. Both of those return this, so they can be chained.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.parser.adapter.DateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 复制对象的结果
 */
@XmlRootElement(name = "CopyObjectResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class CopyObjectResult {
    @XmlElement(name = "ETag")
    private String ETag;
    /**
     * DateAdapter converts between the element text and a Date.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlElement(name = "LastModified")
    private Date LastModified;
    /** 目标桶名 */
    @XmlTransient
    private String bucketName;
    /** 目标对象key */
    @XmlTransient
    private String key;

    /**
     * A fluent setter: it mutates this instance and returns it, so calls can be chained after
     * unmarshalling.
     */
    public CopyObjectResult withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public CopyObjectResult withKey(String key) {
        this.key = key;
        return this;
    }

    public String getETag() {
        return ETag;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }
}
