/*
 * JAXB binding for a ListMultipartUploadsResult response: scalar paging fields sit beside two
 * repeated lists, with Upload elements in Uploads and CommonPrefixes elements in CommonPrefixes.
 * Fields are bound directly, so each element name comes from its annotation and accessor names do
 * not affect the XML. Absent elements leave their fields null, lists included, since none is
 * initialized here.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ListMultipartUploadsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListMultipartUploadsResultBean {
    @XmlElement(name = "Bucket")
    private String Bucket;
    @XmlElement(name = "Prefix")
    private String Prefix;
    @XmlElement(name = "NextKeyMarker")
    private String NextKeyMarker;
    @XmlElement(name = "NextUploadIdMarker")
    private String NextUploadIdMarker;
    /**
     * An Integer, so a missing MaxUploads yields null rather than 0; unboxing that into an int
     * would throw.
     */
    @XmlElement(name = "MaxUploads")
    private Integer MaxUploads;
    @XmlElement(name = "Delimiter")
    private String Delimiter;
    /**
     * A Boolean wrapper: an absent IsTruncated gives null, so if (getTruncated()) throws
     * NullPointerException rather than acting as false.
     */
    @XmlElement(name = "IsTruncated")
    private Boolean IsTruncated;
    /**
     * The field is plural but the element is the singular Upload, repeated once per entry;
     * renaming the field leaves the XML unchanged.
     */
    @XmlElement(name = "Upload")
    private List<Upload> Uploads;
    @XmlElement(name = "CommonPrefixes")
    private List<CommonPrefixes> CommonPrefixes;

    public List<CommonPrefixes> getCommonPrefixes() {
        return CommonPrefixes;
    }

    public void setCommonPrefixes(List<CommonPrefixes> commonPrefixes) {
        CommonPrefixes = commonPrefixes;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        this.Bucket = bucket;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getNextKeyMarker() {
        return NextKeyMarker;
    }

    public void setNextKeyMarker(String nextKeyMarker) {
        NextKeyMarker = nextKeyMarker;
    }

    public String getNextUploadIdMarker() {
        return NextUploadIdMarker;
    }

    public void setNextUploadIdMarker(String nextUploadIdMarker) {
        NextUploadIdMarker = nextUploadIdMarker;
    }

    public Integer getMaxUploads() {
        return MaxUploads;
    }

    public void setMaxUploads(Integer maxUploads) {
        MaxUploads = maxUploads;
    }

    public String getDelimiter() {
        return Delimiter;
    }

    public void setDelimiter(String delimiter) {
        Delimiter = delimiter;
    }

    /**
     * This accessor drops the Is prefix, but binding uses the IsTruncated field, so the name can
     * change freely.
     */
    public Boolean getTruncated() {
        return IsTruncated;
    }

    public void setTruncated(Boolean truncated) {
        IsTruncated = truncated;
    }

    public List<Upload> getUploads() {
        return Uploads;
    }

    public void setUploads(List<Upload> uploads) {
        Uploads = uploads;
    }
}
