/*
 * Nested Destination element that names the target Bucket and Region. The two-argument constructor
 * builds one in code, and the empty constructor lets JAXB create it while unmarshalling.
 */
package com.velvevan.oss.parser.model.bucketReplication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * 复制的目标桶与区域
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DestinationConfig {
    @XmlElement(name = "Bucket")
    private String Bucket;
    @XmlElement(name = "Region")
    private String Region;

    public DestinationConfig(String bucket, String region) {
        this.Bucket = bucket;
        this.Region = region;
    }

    public DestinationConfig() {
    }

    public String getBucket() {
        return Bucket;
    }

    public String getRegion() {
        return Region;
    }
}
