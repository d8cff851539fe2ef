/*
 * Names one object, and optionally one of its versions, for a delete request as a Key and
 * VersionId pair.
 */
package com.velvevan.oss.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Inside this package the simple name Object resolves to this class, so code here has to write
 * java.lang.Object in full.
 */
@XmlRootElement(name = "Object")
@XmlAccessorType(XmlAccessType.FIELD)
public class Object {
    @XmlElement(name = "Key")
    private String key;
    @XmlElement(name = "VersionId")
    private String VersionId;

    public Object(String key, String versionId) {
        this.key = key;
        this.VersionId = versionId;
    }

    public Object() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVersionId() {
        return VersionId;
    }

    public void setVersionId(String versionId) {
        VersionId = versionId;
    }
}
