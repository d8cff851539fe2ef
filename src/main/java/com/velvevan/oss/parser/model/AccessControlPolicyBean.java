/*
 * Binds an AccessControlPolicy document that holds an owner and a grant list, and reduces those
 * grants to a single canned ACL value.
 */
package com.velvevan.oss.parser.model;

import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.parser.model.acl.AccessControlList;
import com.velvevan.oss.parser.model.acl.Grant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AccessControlPolicy")
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessControlPolicyBean {

    /**
     * With field access, JAXB fills these fields directly by element name and does not go through
     * the accessors.
     */
    @XmlElement(name = "Owner")
    private User Owner;
    @XmlElement(name = "AccessControlList")
    private AccessControlList AccessControlList;
    private static final String ALL_USERS_GRANTEE_URI = "http://acs.amazonaws.com/groups/global/AllUsers";
    private static final String WRITE_PERMISSION = "WRITE";
    private static final String READ_PERMISSION = "READ";
    private static final String INHERIT_PERMISSION = "DEFAULT";

    public User getOwner() {
        return Owner;
    }

    public void setOwner(User owner) {
        Owner = owner;
    }

    public AccessControlList getAccessControlList() {
        return AccessControlList;
    }

    public void setAccessControlList(AccessControlList accessControlList) {
        AccessControlList = accessControlList;
    }

    /**
     * Starts at Private and walks the grants in document order, looking only at those whose
     * grantee URI is the all-users group. DEFAULT sets Inherit and WRITE sets PublicReadWrite
     * whatever came before, while READ raises the value only from Private. So READ then WRITE
     * gives PublicReadWrite, WRITE then READ stays PublicReadWrite, and a later DEFAULT overrides
     * either.
     */
    public CannedAccessControlList getCannedAccessControlList() {
        CannedAccessControlList acl = CannedAccessControlList.Private;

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
