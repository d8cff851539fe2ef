/*
 * Holds a grantee's URI element, bound by JAXB through the field; null when absent.
 */
package com.velvevan.oss.parser.model.acl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 被授权者
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Grantee {
    @XmlElement(name = "URI")
    private String URI;

    public String getURI() {
        return URI;
    }
}
