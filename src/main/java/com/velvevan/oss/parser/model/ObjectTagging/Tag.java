/*
 * One Key/Value pair inside a TagSet. It has no root-element mapping, so it is only read or
 * written nested in SetTaggingRequest.
 */
package com.velvevan.oss.parser.model.ObjectTagging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 标签
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tag {
    @XmlElement(name = "Key")
    private String Key;
    @XmlElement(name = "Value")
    private String Value;

    public Tag(String key, String value) {
        this.Key = key;
        this.Value = value;
    }

    /**
     * Required by JAXB to create Tag instances while unmarshalling.
     */
    public Tag() {
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
