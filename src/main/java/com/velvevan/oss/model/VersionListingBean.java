/*
 * Unmarshalled by JAXB from a ListVersionsResult document, with each capitalized field bound by
 * field access to the element of the same name. Version and DeleteMarker elements land in two
 * separate lists, both typed as OSSVersionSummary. As a result, unmarshalling does not set the
 * delete-marker flag on any entry, and the two lists share no ordering.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.parser.model.CommonPrefixe;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 多版本列举结果，列表缺省时为空
 */
@XmlRootElement(name = "ListVersionsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class VersionListingBean {
    @XmlElement(name = "Name")
    private String Name;
    @XmlElement(name = "Prefix")
    private String Prefix;
    @XmlElement(name = "KeyMarker")
    private String KeyMarker;
    @XmlElement(name = "VersionIdMarker")
    private String VersionIdMarker;
    @XmlElement(name = "NextKeyMarker")
    private String NextKeyMarker;
    @XmlElement(name = "NextVersionIdMarker")
    private String NextVersionIdMarker;
    /**
     * An absent MaxKeys element leaves null, while an absent IsTruncated element leaves the
     * primitive false.
     */
    @XmlElement(name = "MaxKeys")
    private Integer MaxKeys;
    @XmlElement(name = "Delimiter")
    private String Delimiter;
    @XmlElement(name = "EncodingType")
    private String EncodingType;
    @XmlElement(name = "IsTruncated")
    private boolean IsTruncated;
    /**
     * Each repeated Version element adds one entry; with none, the field stays null.
     */
    @XmlElement(name = "Version")
    private List<OSSVersionSummary> Version;
    @XmlElement(name = "DeleteMarker")
    private List<OSSVersionSummary> DeleteMarker;
    @XmlElement(name = "CommonPrefixes")
    private List<CommonPrefixe> CommonPrefixes;

    public String getBucketName() {
        return Name;
    }

    public String getPrefix() {
        return Prefix;
    }

    public String getKeyMarker() {
        return KeyMarker;
    }

    public String getVersionIdMarker() {
        return VersionIdMarker;
    }

    public String getNextKeyMarker() {
        return NextKeyMarker;
    }

    public String getNextVersionIdMarker() {
        return NextVersionIdMarker;
    }

    public Integer getMaxKeys() {
        return MaxKeys;
    }

    public String getDelimiter() {
        return Delimiter;
    }

    public String getEncodingType() {
        return EncodingType;
    }

    public boolean isTruncated() {
        return IsTruncated;
    }

    /**
     * When the element was absent this falls back to Collections.emptyList(), which is immutable,
     * so adding to the result throws UnsupportedOperationException. When the element was present
     * it returns the live JAXB list, where adding succeeds. The two getters below behave the same
     * way.
     */
    public List<OSSVersionSummary> getVersionSummaries() {
        return Version == null ? Collections.emptyList() : Version;
    }

    public List<OSSVersionSummary> getDeleteVersionSummaries() {
        return DeleteMarker == null ? Collections.emptyList() : DeleteMarker;
    }

    public List<CommonPrefixe> getCommonPrefixes() {
        return CommonPrefixes == null ? Collections.emptyList() : CommonPrefixes;
    }
}
