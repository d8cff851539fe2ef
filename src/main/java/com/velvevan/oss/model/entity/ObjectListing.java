/*
 * Unmarshalled by JAXB from a ListBucketResult document, binding each capitalized field to the
 * element of the same name. The list getters never return null: missing Contents or CommonPrefixes
 * elements become empty lists. Common prefixes are also flattened from their wrapper beans to
 * plain strings.
 */
package com.velvevan.oss.model.entity;

import com.velvevan.oss.parser.model.CommonPrefixe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 列举对象的结果
 */
@XmlRootElement(name = "ListBucketResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ObjectListing {
    @XmlElement(name = "Name")
    private String Name;
    @XmlElement(name = "Prefix")
    private String Prefix;
    @XmlElement(name = "Marker")
    private String Marker;
    @XmlElement(name = "MaxKeys")
    private Integer MaxKeys;
    @XmlElement(name = "Delimiter")
    private String Delimiter;
    @XmlElement(name = "IsTruncated")
    private boolean IsTruncated;
    /** 下一页的起始key */
    @XmlElement(name = "NextMarker")
    private String NextMarker;
    @XmlElement(name = "Contents")
    private List<OSSObjectSummary> Contents;
    @XmlElement(name = "CommonPrefixes")
    private List<CommonPrefixe> CommonPrefixes;

    public String getBucketName() {
        return Name;
    }

    public String getPrefix() {
        return Prefix;
    }

    public String getMarker() {
        return Marker;
    }

    public Integer getMaxKeys() {
        return MaxKeys;
    }

    public String getDelimiter() {
        return Delimiter;
    }

    public boolean isTruncated() {
        return IsTruncated;
    }

    public String getNextMarker() {
        return NextMarker;
    }

    /**
     * When Contents was absent, a new ArrayList is returned on each call, so adding to it is
     * allowed but the additions are never kept. When Contents was present, the live JAXB list is
     * returned and changes to it do stick.
     */
    public List<OSSObjectSummary> getObjectSummaries() {
        return Contents == null ? new ArrayList<>() : Contents;
    }

    /**
     * 公共前缀
     * @return 各 CommonPrefixes 的 Prefix
     */
    public List<String> getCommonPrefixes() {
        // Builds a new list on every call, in element order. For example, CommonPrefixes holding
        // "a/" then "b/" give ["a/", "b/"], and edits to the result do not affect this object.
        List<String> prefixes = new ArrayList<>();
        if (CommonPrefixes != null) {
            CommonPrefixes.forEach(c -> prefixes.add(c.getPrefix()));
        }
        return prefixes;
    }
}
