/*
 * Binds a ListAllMyBucketsResult response into the owner, the Bucket entries nested in a Buckets
 * wrapper, and the paging details.
 */
package com.velvevan.oss.parser.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ListAllMyBucketsResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class BucketListBean {

    @XmlElement(name = "Owner")
    private User Owner;
    /**
     * Each Bucket child of the Buckets wrapper becomes one list entry. When there is no Buckets
     * element, the list stays null rather than empty.
     */
    @XmlElementWrapper(name = "Buckets")
    @XmlElement(name = "Bucket")
    private List<Bucket> Bucket;
    /**
     * FilterKey and the paging values are kept as raw strings, so callers must parse PageNo,
     * PageSize and TotalCount themselves.
     */
    @XmlElement(name = "FilterKey")
    private String filterKey;
    @XmlElement(name = "PageNo")
    private String pageNo;
    @XmlElement(name = "PageSize")
    private String pageSize;
    @XmlElement(name = "TotalCount")
    private String totalCount;

    /**
     * JAXB needs this no-argument constructor to create the bean before it fills the fields.
     */
    public BucketListBean() {

    }

    public User getOwner() {
        return Owner;
    }

    public void setOwner(User owner) {
        Owner = owner;
    }

    public List<Bucket> getBucket() {
        return Bucket;
    }

    public void setBucket(List<Bucket> bucket) {
        Bucket = bucket;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
