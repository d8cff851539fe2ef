/*
 * JAXB binding for a rule's Filter element, which is mapped here with only a Prefix string; other
 * child elements are not bound to any field.
 */
package com.velvevan.oss.parser.model.LifeCycle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Filter")
@XmlAccessorType(XmlAccessType.FIELD)
public class Filter {
    @XmlElement(name = "Prefix")
    private String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }
}
