/*
 * Converts a parsed bucket-list page into paging fields, kept as the strings received, and a list
 * of BucketInfo records, one per bucket in the bean.
 */
package com.velvevan.oss.model.entity.allBucketInfo;

import com.velvevan.oss.parser.model.BucketListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列举的桶信息
 */
public class BucketInfoListWithPage {
    /** 桶名前缀 */
    private String filterKey;
    /** 页码 */
    private String pageNo;
    /** 分页大小 */
    private String pageSize;
    /** 桶总数 */
    private String totalCount;
    /** 本页的桶 */
    private List<BucketInfo> bucketInfo = new ArrayList<>();

    public BucketInfoListWithPage(BucketListBean bean) {
        this.filterKey = bean.getFilterKey();
        this.pageNo = bean.getPageNo();
        this.pageSize = bean.getPageSize();
        this.totalCount = bean.getTotalCount();
        // A null bucket list leaves the pre-built empty list, so getBucketInfo never returns null.
        // Otherwise, the order follows the bean's list.
        if (bean.getBucket() != null) {
            bean.getBucket().forEach(b -> bucketInfo.add(new BucketInfo(b)));
        }
    }

    public List<BucketInfo> getBucketInfo() {
        return bucketInfo;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
