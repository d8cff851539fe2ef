/*
 * JAXB binding for the AbortIncompleteMultipartUpload element of a lifecycle rule, holding one
 * DaysAfterInitiation count.
 */
package com.velvevan.oss.parser.model.LifeCycle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AbortIncompleteMultipartUpload")
@XmlAccessorType(XmlAccessType.FIELD)
public class AbortIncompleteMultipartUpload {
    /**
     * An Integer rather than an int, so a missing element leaves null instead of 0; with field
     * access, JAXB reads and writes this field directly and ignores the accessors.
     */
    @XmlElement(name = "DaysAfterInitiation")
    private Integer DaysAfterInitiation;

    public Integer getDaysAfterInitiation() {
        return DaysAfterInitiation;
    }

    public void setDaysAfterInitiation(Integer daysAfterInitiation) {
        DaysAfterInitiation = daysAfterInitiation;
    }
}
