/*
 * Binds one listed object from XML by field access. Subclasses such as OSSVersionSummary inherit
 * these bindings and add their own elements.
 */
package com.velvevan.oss.model.entity;

import com.velvevan.oss.parser.adapter.DateAdapter;
import com.velvevan.oss.parser.model.User;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 列举结果中的一个对象
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OSSObjectSummary {
    @XmlElement(name = "Key")
    private String Key;
    /**
     * Parsed through DateAdapter, which rejects a timestamp that lacks milliseconds or the
     * trailing Z.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlElement(name = "LastModified")
    private Date LastModified;
    @XmlElement(name = "ETag")
    private String ETag;
    /**
     * A missing Size element leaves 0, which cannot be told apart from an empty object.
     */
    @XmlElement(name = "Size")
    private long Size;
    @XmlElement(name = "StorageClass")
    private String StorageClass;
    /**
     * Typed as the parser's User bean, not com.velvevan.oss.model.User, which is built from it.
     */
    @XmlElement(name = "Owner")
    private User Owner;

    public String getKey() {
        return Key;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public String getETag() {
        return ETag;
    }

    public long getSize() {
        return Size;
    }

    public String getStorageClass() {
        return StorageClass;
    }

    public User getOwner() {
        return Owner;
    }
}
