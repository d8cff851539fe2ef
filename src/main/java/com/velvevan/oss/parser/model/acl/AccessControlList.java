/*
 * Nested JAXB mapping that collects repeated Grant elements. getGrant returns an empty list rather
 * than null when there are none.
 */
package com.velvevan.oss.parser.model.acl;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 访问控制列表
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessControlList {
    @XmlElement(name = "Grant")
    private List<Grant> Grant;

    public List<Grant> getGrant() {
        return Grant == null ? Collections.emptyList() : Grant;
    }
}
