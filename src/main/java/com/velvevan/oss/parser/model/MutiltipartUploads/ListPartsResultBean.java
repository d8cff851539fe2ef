/*
 * JAXB binding for a ListPartsResult response about one upload: identifying strings, part-number
 * paging values, an Owner bound to User, and repeated Part elements gathered into Parts. It reuses
 * the same Part class as the completion request, so Size and LastModified are read here when the
 * response carries them. Binding goes through fields, so missing elements leave nulls, lists
 * included.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import com.velvevan.oss.parser.model.User;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ListPartsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListPartsResultBean {
    @XmlElement(name = "Bucket")
    private String Bucket;
    @XmlElement(name = "Key")
    private String Key;
    @XmlElement(name = "UploadId")
    private String UploadId;
    @XmlElement(name = "StorageClass")
    private String StorageClass;
    /**
     * PartNumberMarker and NextPartNumberMarker are nullable Integers: absent elements give null,
     * and unboxing either one to an int would throw.
     */
    @XmlElement(name = "PartNumberMarker")
    private Integer PartNumberMarker;
    @XmlElement(name = "NextPartNumberMarker")
    private Integer NextPartNumberMarker;
    @XmlElement(name = "MaxParts")
    private Integer MaxParts;
    /**
     * Exposed as getTruncated. Test it against Boolean.TRUE rather than unboxing, since a missing
     * element leaves null.
     */
    @XmlElement(name = "IsTruncated")
    private Boolean IsTruncated;
    /**
     * Reuses the shared User binding, so its child elements are whatever User maps.
     */
    @XmlElement(name = "Owner")
    private User Owner;
    /**
     * Singular Part elements collect into the plural Parts field; neither accessor nor field names
     * change the XML.
     */
    @XmlElement(name = "Part")
    private List<Part> Parts;

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        this.Bucket = bucket;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getUploadId() {
        return UploadId;
    }

    public void setUploadId(String uploadId) {
        UploadId = uploadId;
    }

    public String getStorageClass() {
        return StorageClass;
    }

    public void setStorageClass(String storageClass) {
        StorageClass = storageClass;
    }

    public Integer getPartNumberMarker() {
        return PartNumberMarker;
    }

    public void setPartNumberMarker(Integer partNumberMarker) {
        PartNumberMarker = partNumberMarker;
    }

    public Integer getNextPartNumberMarker() {
        return NextPartNumberMarker;
    }

    public void setNextPartNumberMarker(Integer nextPartNumberMarker) {
        NextPartNumberMarker = nextPartNumberMarker;
    }

    public Integer getMaxParts() {
        return MaxParts;
    }

    public void setMaxParts(Integer maxParts) {
        MaxParts = maxParts;
    }

    public Boolean getTruncated() {
        return IsTruncated;
    }

    public void setTruncated(Boolean truncated) {
        IsTruncated = truncated;
    }

    public User getOwner() {
        return Owner;
    }

    public void setOwner(User owner) {
        Owner = owner;
    }

    public List<Part> getParts() {
        return Parts;
    }

    public void setParts(List<Part> parts) {
        Parts = parts;
    }
}
