/*
 * Binds one common-prefix entry of a listing, which holds only the text of its Prefix element.
 */
package com.velvevan.oss.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class CommonPrefixe {
    @XmlElement(name = "Prefix")
    private String Prefix;

    public CommonPrefixe() {

    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }


}
