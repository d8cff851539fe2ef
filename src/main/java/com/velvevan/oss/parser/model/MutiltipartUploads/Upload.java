/*
 * JAXB binding for one Upload entry of a multipart uploads listing: key, upload ID, storage class,
 * Initiator and Owner (both bound to User), and an Initiated date converted by DateAdapter.
 * Instances are filled when ListMultipartUploadsResultBean is unmarshalled, and each field is null
 * when its element is absent.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import com.velvevan.oss.parser.adapter.DateAdapter;
import com.velvevan.oss.parser.model.User;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "Upload")
@XmlAccessorType(XmlAccessType.FIELD)
public class Upload {
    @XmlElement(name="Key")
    private String Key;
    @XmlElement(name="UploadId")
    private String UploadId;
    /**
     * Initiator and Owner are separate User objects; neither is shared with or derived from the
     * other, even when both hold the same values.
     */
    @XmlElement(name="Initiator")
    private User Initiator;
    @XmlElement(name="Owner")
    private User Owner;
    @XmlElement(name="StorageClass")
    private String StorageClass;
    /**
     * DateAdapter converts between the element text and a Date in both directions; the format
     * lives in the adapter, so parsing changes belong there.
     */
    @XmlElement(name="Initiated")
    @XmlJavaTypeAdapter(DateAdapter.class)
    private Date Initiated;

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

    public User getInitiator() {
        return Initiator;
    }

    public void setInitiator(User initiator) {
        Initiator = initiator;
    }

    public User getOwner() {
        return Owner;
    }

    public void setOwner(User owner) {
        Owner = owner;
    }

    public String getStorageClass() {
        return StorageClass;
    }

    public void setStorageClass(String storageClass) {
        StorageClass = storageClass;
    }

    public Date getInitiated() {
        return Initiated;
    }

    public void setInitiated(Date initiated) {
        Initiated = initiated;
    }
}
