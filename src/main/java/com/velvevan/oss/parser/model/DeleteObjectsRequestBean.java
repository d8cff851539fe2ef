/*
 * Holds the body of a multi-object delete, written out as a Delete root with a Quiet flag and one
 * Object element per entry.
 */
package com.velvevan.oss.parser.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Delete")
@XmlAccessorType(XmlAccessType.FIELD)
public class DeleteObjectsRequestBean {
    @XmlElement(name = "Quiet")
    private boolean quiet;
    /**
     * Object here is this package's model class, not java.lang.Object. The entries are written as
     * repeated Object elements with no wrapper element around them.
     */
    @XmlElement(name = "Object")
    private List<Object> objects;

    public DeleteObjectsRequestBean(boolean quiet, List<Object> objects) {
        this.quiet = quiet;
        this.objects = objects;
    }

    public DeleteObjectsRequestBean() {

    }

    public boolean isQuiet() {
        return quiet;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public List<Object> getObjects() {
        return objects;
    }

    public void setObjects(List<Object> objects) {
        this.objects = objects;
    }
}
