/*
 * JAXB binding for one Part element, used both when sending a completion request and when reading
 * a parts listing. The two-argument constructor fills only PartNumber and ETag for the request,
 * while a listing also fills Size and LastModified, with the date converted by DateAdapter.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import com.velvevan.oss.parser.adapter.DateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "Part")
@XmlAccessorType(XmlAccessType.FIELD)
public class Part {
    @XmlElement(name="PartNumber")
    private Integer PartNumber;
    /**
     * A Long, so values beyond Integer.MAX_VALUE fit; it stays null on the request side, where it
     * is never set.
     */
    @XmlElement(name="Size")
    private Long Size;
    @XmlElement(name="ETag")
    private String ETag;
    @XmlElement(name="LastModified")
    @XmlJavaTypeAdapter(DateAdapter.class)
    private Date LastModified;

    public Part(Integer partNumber,String eTag){
        this.PartNumber = partNumber;
        this.ETag = eTag;
    }

    /**
     * JAXB needs this no-arg form when unmarshalling listings.
     */
    public Part(){}

    public Integer getPartNumber() {
        return PartNumber;
    }

    public void setPartNumber(Integer partNumber) {
        PartNumber = partNumber;
    }

    public Long getSize() {
        return Size;
    }

    public void setSize(Long size) {
        Size = size;
    }

    public String getETag() {
        return ETag;
    }

    public void setETag(String ETag) {
        this.ETag = ETag;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public void setLastModified(Date lastModified) {
        LastModified = lastModified;
    }
}
