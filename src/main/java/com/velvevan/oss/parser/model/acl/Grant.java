/*
 * Pairs a nested Grantee with its Permission text, both bound by JAXB through the fields. Either
 * is null when its element is missing.
 */
package com.velvevan.oss.parser.model.acl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 授权：被授权者与权限
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Grant {
    @XmlElement(name = "Grantee")
    private Grantee Grantee;
    @XmlElement(name = "Permission")
    private String Permission;

    public Grantee getGrantee() {
        return Grantee;
    }

    public String getPermission() {
        return Permission;
    }
}
