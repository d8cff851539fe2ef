/*
 * JAXB root for a LifecycleConfiguration document: each repeated Rule element becomes one entry in
 * the Rule list, in document order.
 */
package com.velvevan.oss.parser.model.LifeCycle;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LifecycleConfiguration")
public class BucketLifecycleConfiguration{
    /**
     * These are the two status words, but Rule.Status is a plain String, so nothing here checks
     * that a rule uses one of them.
     */
    public static final String ENABLED = "Enabled";
    public static final String DISABLED = "Disabled";
    @XmlElement(name = "Rule")
    private List<Rule> Rule;

    public List<Rule> getRule() {
        return Rule;
    }

    public void setRule(List<Rule> rule) {
        Rule = rule;
    }
}
