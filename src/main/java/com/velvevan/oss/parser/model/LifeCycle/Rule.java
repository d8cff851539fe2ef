/*
 * JAXB binding for one lifecycle Rule: an ID, a Status string, and optional
 * AbortIncompleteMultipartUpload, Expiration and Filter children, each bound to the class of the
 * same name. Binding goes through the fields, so getters matter only to Java callers, which lets
 * getExpiration return a default without changing what is marshalled.
 */
package com.velvevan.oss.parser.model.LifeCycle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Rule")
@XmlAccessorType(XmlAccessType.FIELD)
public class Rule {
    @XmlElement(name = "ID")
    private String ID;
    @XmlElement(name = "Status")
    private String Status;
    @XmlElement(name = "AbortIncompleteMultipartUpload")
    private AbortIncompleteMultipartUpload AbortIncompleteMultipartUpload;
    @XmlElement(name = "Expiration")
    private Expiration Expiration;
    @XmlElement(name = "Filter")
    private Filter Filter;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public AbortIncompleteMultipartUpload getAbortIncompleteMultipartUpload() {
        return AbortIncompleteMultipartUpload;
    }

    public void setAbortIncompleteMultipartUpload(AbortIncompleteMultipartUpload abortIncompleteMultipartUpload) {
        AbortIncompleteMultipartUpload = abortIncompleteMultipartUpload;
    }

    /**
     * A missing Expiration yields a fresh object with Days -1 that is never stored. So
     * getExpiration().getDays() gives -1, but setDays on that result changes nothing, and
     * marshalling still omits the element because the field stays null.
     */
    public Expiration getExpiration() {
        if(Expiration == null){
            Expiration expiration = new Expiration();
            expiration.setDays(-1);
            return expiration;
        }else{
            return Expiration;
        }
    }

    public void setExpiration(Expiration expiration) {
        Expiration = expiration;
    }

    public Filter getFilter() {
        return Filter;
    }

    public void setFilter(Filter filter) {
        Filter = filter;
    }
}
