/*
 * Binds one Bucket entry of a bucket-list response. Its creation date is converted through
 * DateAdapter, and its optional ACL is reduced to a canned value by getCannedAccessControlList.
 */
package com.velvevan.oss.parser.model;

import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.parser.adapter.DateAdapter;
import com.velvevan.oss.parser.model.acl.AccessControlList;
import com.velvevan.oss.parser.model.acl.Grant;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binding goes through the fields, so accessor names such as getBucketName do not need to match
 * the Name element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Bucket {
    @XmlElement(name = "Name")
    private String Name;
    /**
     * DateAdapter turns the CreationDate text into a Date while the entry is bound.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlElement(name = "CreationDate")
    private Date CreationDate;
    @XmlElement(name = "StorageClass")
    private String storageClass;
    @XmlElement(name = "AccessControlList")
    private AccessControlList accessControlList;
    /**
     * Location and the two endpoints are plain strings taken from their elements with no checking.
     */
    @XmlElement(name = "Location")
    private String location;
    @XmlElement(name = "ExtranetEndpoint")
    private String extranetEndpoint;
    @XmlElement(name = "IntranetEndpoint")
    private String intranetEndpoint;
    /**
     * These four constants repeat the ones in AccessControlPolicyBean, so the two classes map the
     * same grants to the same canned value only while the constants stay equal.
     */
    private static final String ALL_USERS_GRANTEE_URI = "http://acs.amazonaws.com/groups/global/AllUsers";
    private static final String WRITE_PERMISSION = "WRITE";
    private static final String READ_PERMISSION = "READ";
    private static final String INHERIT_PERMISSION = "DEFAULT";

    public String getBucketName() {
        return Name;
    }

    public void setBucketName(String bucketName) {
        this.Name = bucketName;
    }

    public Date getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.CreationDate = creationDate;
    }

    public void setStorageClass(String storageClass) {
        this.storageClass = storageClass;
    }

    public String getStorageClass() {
        return storageClass;
    }

    public AccessControlList getAccessControlList() {
        return accessControlList;
    }

    public void setAccessControlList(AccessControlList accessControlList) {
        this.accessControlList = accessControlList;
    }

    public String getExtranetEndpoint() {
        return extranetEndpoint;
    }

    public void setExtranetEndpoint(String extranetEndpoint) {
        this.extranetEndpoint = extranetEndpoint;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntranetEndpoint() {
        return intranetEndpoint;
    }

    public void setIntranetEndpoint(String intranetEndpoint) {
        this.intranetEndpoint = intranetEndpoint;
    }

    /**
     * Uses the same reduction as the policy bean: start at Private and consider only all-users
     * grants, in order. DEFAULT gives Inherit, WRITE gives PublicReadWrite, and READ gives
     * PublicRead only while the value is still Private, so DEFAULT followed by READ stays Inherit.
     */
    public CannedAccessControlList getCannedAccessControlList() {
        CannedAccessControlList acl = CannedAccessControlList.Private;

        // An entry without an AccessControlList element keeps Private.
        if (getAccessControlList() == null) {
            return acl;
        }
        for (Grant grant : getAccessControlList().getGrant()) {
            if (ALL_USERS_GRANTEE_URI.equals(grant.getGrantee().getURI())) {
                if (INHERIT_PERMISSION.equals(grant.getPermission())) {
                    acl = CannedAccessControlList.Inherit;
                } else if (READ_PERMISSION.equals(grant.getPermission()) && CannedAccessControlList.Private.equals(acl)) {
                    acl = CannedAccessControlList.PublicRead;
                } else if (WRITE_PERMISSION.equals(grant.getPermission())) {
                    acl = CannedAccessControlList.PublicReadWrite;
                }
            }
        }

        return acl;
    }
}
