/*
 * Extends the XML-bound object summary with a version ID and a latest flag, both read from the
 * response XML. It also adds a delete-marker flag that unmarshalling never fills, so that flag
 * stays false until setDeleteMarker is called after parsing.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.model.entity.OSSObjectSummary;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 对象的一个版本或删除标记
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OSSVersionSummary extends OSSObjectSummary {
    @XmlElement(name = "VersionId")
    private String VersionId;
    @XmlElement(name = "IsLatest")
    private boolean IsLatest;
    /** 是否为删除标记 */
    @XmlTransient
    private boolean deleteMarker;

    public String getVersionId() {
        return VersionId;
    }

    public boolean isLatest() {
        return IsLatest;
    }

    public boolean isDeleteMarker() {
        return deleteMarker;
    }

    public void setDeleteMarker(boolean deleteMarker) {
        this.deleteMarker = deleteMarker;
    }
}
