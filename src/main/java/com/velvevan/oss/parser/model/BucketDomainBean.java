/*
 * JAXB mapping of a BucketDomain document: every repeated Domain element is collected into one
 * list. Access is field-based, so JAXB binds the field and ignores the accessors.
 */
package com.velvevan.oss.parser.model;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 桶的自定义域名
 */
@XmlRootElement(name = "BucketDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class BucketDomainBean {
    @XmlElement(name = "Domain")
    private List<String> Domain;

    public List<String> getDomains() {
        // Absent Domain elements leave the field null, so an empty list is returned instead.
        return Domain == null ? Collections.emptyList() : Domain;
    }

    public void setDomains(List<String> domains) {
        Domain = domains;
    }
}
