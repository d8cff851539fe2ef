/*
 * JAXB binding for a rule's Expiration element, carrying its Days count as a nullable Integer.
 */
package com.velvevan.oss.parser.model.LifeCycle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Expiration")
@XmlAccessorType(XmlAccessType.FIELD)
public class Expiration {
    /**
     * This stays null when Days is absent; Rule.getExpiration substitutes -1 only when the whole
     * Expiration element is missing.
     */
    @XmlElement(name = "Days")
    private Integer Days;


    public Integer getDays() {
        return Days;
    }

    public void setDays(Integer days) {
        Days = days;
    }
}
