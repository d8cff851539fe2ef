/*
 * Builds the CompleteMultipartUpload request body by turning each part ETag of a
 * CompleteMultipartUploadRequest into a Part, marshalled as a repeated Part element.
 */
package com.velvevan.oss.parser.model.MutiltipartUploads;

import com.velvevan.oss.model.CompleteMultipartUploadRequest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CompleteMultipartUpload")
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUploadRequestBean {
    @XmlElement(name = "Part")
    private List<Part> Part;

    /**
     * Keeps the order of getPartETags, which must be non-null; Size and LastModified stay null, so
     * they are omitted from the XML.
     */
    public CompleteMultipartUploadRequestBean(CompleteMultipartUploadRequest uploadRequest){
        List<Part> parts = new ArrayList<>();
        uploadRequest.getPartETags().forEach(partEtag->{
            parts.add(new Part(partEtag.getPartNumber(),partEtag.geteTag()));
        });
        this.Part = parts;
    }

    /**
     * JAXB needs this to unmarshal.
     */
    public CompleteMultipartUploadRequestBean(){}

    public List<Part> getPart() {
        return Part;
    }

    public void setPart(List<Part> part) {
        Part = part;
    }
}
