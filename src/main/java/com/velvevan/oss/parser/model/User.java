/*
 * Binds an owner element into its ID and DisplayName values. Binding goes through the fields, so
 * the accessor names getId and setId do not need to match the ID element.
 */
package com.velvevan.oss.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class User {

    @XmlElement(name = "ID")
    private String ID;
    @XmlElement(name = "DisplayName")
    private String DisplayName;

    public User() {

    }

    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

}
