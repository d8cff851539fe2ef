/*
 * JAXB binds the CompleteMultipartUploadResult XML root to this class through field access. Each
 * field is filled from the element named in its annotation, and the class has no setters.
 */
package com.velvevan.oss.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 完成分块上传的结果
 */
@XmlRootElement(name = "CompleteMultipartUploadResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUploadResult {
    @XmlElement(name = "Location")
    private String Location;
    @XmlElement(name = "Bucket")
    private String Bucket;
    @XmlElement(name = "Key")
    private String Key;
    @XmlElement(name = "ETag")
    private String ETag;

    public String getLocation() {
        return Location;
    }

    /**
     * The getter is named getBucketName, but it returns the field filled from the "Bucket"
     * element.
     */
    public String getBucketName() {
        return Bucket;
    }

    public String getKey() {
        return Key;
    }

    public String getETag() {
        return ETag;
    }
}
