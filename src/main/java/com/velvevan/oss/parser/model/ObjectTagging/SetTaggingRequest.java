/*
 * Maps a Tagging document in which the Tag elements sit inside a TagSet wrapper. It serves both as
 * the body built from a tag list and as the parsed result.
 */
package com.velvevan.oss.parser.model.ObjectTagging;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 标签集合
 */
@XmlRootElement(name = "Tagging")
@XmlAccessorType(XmlAccessType.FIELD)
public class SetTaggingRequest {
    @XmlElementWrapper(name = "TagSet")
    @XmlElement(name = "Tag")
    private List<Tag> TagSet;

    public SetTaggingRequest(List<Tag> tags) {
        this.TagSet = tags;
    }

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public SetTaggingRequest() {
    }

    public List<Tag> getTags() {
        // Returns an empty list when TagSet is absent or no list was given.
        return TagSet == null ? Collections.emptyList() : TagSet;
    }
}
