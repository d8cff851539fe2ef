/*
 * Holds the body of a create-bucket request, written out as a CreateBucketConfiguration root with
 * one LocationConstraint element.
 */
package com.velvevan.oss.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CreateBucketConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
public class CreateBucketBean {

    @XmlElement(name = "LocationConstraint")
    private String LocationConstraint;

    public String getLocationConstraint() {
        return LocationConstraint;
    }

    public void setLocationConstraint(String locationConstraint) {
        LocationConstraint = locationConstraint;
    }

    public CreateBucketBean(String locationConstraint) {
        this.LocationConstraint = locationConstraint;
    }

    /**
     * JAXB needs this no-argument constructor; the other constructor is for building a request
     * directly.
     */
    public CreateBucketBean() {
    }
}
