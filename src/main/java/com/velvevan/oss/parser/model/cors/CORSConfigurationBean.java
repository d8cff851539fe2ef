/*
 * JAXB mapping of CORSConfiguration as a list of CORSRule elements. The converting constructor
 * builds the wire form from a BucketCrossOriginConfiguration model, one CORSRule per model rule in
 * the same order. The empty constructor is used for unmarshalling.
 */
package com.velvevan.oss.parser.model.cors;

import com.velvevan.oss.model.BucketCrossOriginConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 桶跨域规则
 */
@XmlRootElement(name = "CORSConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CORSConfigurationBean {
    @XmlElement(name = "CORSRule")
    private List<CORSRule> CORSRule;

    public CORSConfigurationBean(BucketCrossOriginConfiguration configuration) {
        CORSRule = new ArrayList<>();
        configuration.getRules().forEach(rule -> CORSRule.add(new CORSRule(rule)));
    }

    public CORSConfigurationBean() {
    }

    public List<CORSRule> getCORSRule() {
        // Returns an empty list when no CORSRule element was read.
        return CORSRule == null ? Collections.emptyList() : CORSRule;
    }
}
