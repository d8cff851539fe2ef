/*
 * Wire form of one CORS rule with repeated AllowedMethod, AllowedOrigin, AllowedHeader and
 * ExposeHeader elements. The converting constructor reshapes a model rule, storing each method as
 * its enum constant name. Getters substitute empty lists for absent elements, so readers never see
 * null lists.
 */
package com.velvevan.oss.parser.model.cors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 桶跨域规则，列表缺省时为空
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CORSRule {
    @XmlElement(name = "ID")
    private String ID;
    @XmlElement(name = "AllowedMethod")
    private List<String> AllowedMethod;
    @XmlElement(name = "AllowedOrigin")
    private List<String> AllowedOrigin;
    @XmlElement(name = "AllowedHeader")
    private List<String> AllowedHeader;
    @XmlElement(name = "ExposeHeader")
    private List<String> ExposeHeader;
    /**
     * Integer rather than int, so an unset value stays null and JAXB omits the element when
     * marshalling.
     */
    @XmlElement(name = "MaxAgeSeconds")
    private Integer MaxAgeSeconds;

    public CORSRule(com.velvevan.oss.model.CORSRule rule) {
        this.ID = rule.getId();
        // A null method list leaves the field null, so no AllowedMethod element is written;
        // methods GET and PUT become the strings "GET" and "PUT".
        if (rule.getAllowedMethods() != null) {
            AllowedMethod = new ArrayList<>();
            rule.getAllowedMethods().forEach(method -> AllowedMethod.add(method.name()));
        }
        // The remaining lists are assigned directly from whatever the model getters return.
        this.AllowedOrigin = rule.getAllowedOrigins();
        this.AllowedHeader = rule.getAllowedHeaders();
        this.ExposeHeader = rule.getExposedHeaders();
        this.MaxAgeSeconds = rule.getMaxAgeSeconds();
    }

    /**
     * Required by JAXB to create instances while unmarshalling.
     */
    public CORSRule() {
    }

    public String getID() {
        return ID;
    }

    public List<String> getAllowedMethod() {
        return AllowedMethod == null ? Collections.emptyList() : AllowedMethod;
    }

    public List<String> getAllowedOrigin() {
        return AllowedOrigin == null ? Collections.emptyList() : AllowedOrigin;
    }

    public List<String> getAllowedHeader() {
        return AllowedHeader == null ? Collections.emptyList() : AllowedHeader;
    }

    public List<String> getExposeHeader() {
        return ExposeHeader == null ? Collections.emptyList() : ExposeHeader;
    }

    public Integer getMaxAgeSeconds() {
        return MaxAgeSeconds;
    }
}
