package com.velvevan.oss.model;

import com.velvevan.oss.parser.adapter.DateAdapter;
import com.velvevan.oss.parser.model.User;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 对象的一个版本或删除标记
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OSSVersionSummary {
    @XmlElement(name = "Key")
    private String Key;
    @XmlElement(name = "VersionId")
    private String VersionId;
    @XmlElement(name = "IsLatest")
    private boolean IsLatest;
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlElement(name = "LastModified")
    private Date LastModified;
    @XmlElement(name = "ETag")
    private String ETag;
    @XmlElement(name = "Size")
    private long Size;
    @XmlElement(name = "StorageClass")
    private String StorageClass;
    @XmlElement(name = "Owner")
    private User Owner;
    /** 是否为删除标记 */
    @XmlTransient
    private boolean deleteMarker;

    public String getKey() {
        return Key;
    }

    public String getVersionId() {
        return VersionId;
    }

    public boolean isLatest() {
        return IsLatest;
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

    public boolean isDeleteMarker() {
        return deleteMarker;
    }

    public void setDeleteMarker(boolean deleteMarker) {
        this.deleteMarker = deleteMarker;
    }
}
