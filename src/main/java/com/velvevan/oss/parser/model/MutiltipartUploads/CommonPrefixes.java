/*
 * JAXB binding for one CommonPrefixes element of a multipart upload listing, holding its single
 * Prefix string; ListMultipartUploadsResultBean gathers these into a list.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CommonPrefixes")
@XmlAccessorType(XmlAccessType.FIELD)
public class CommonPrefixes {
    @XmlElement(name = "Prefix")
    private String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }
}
