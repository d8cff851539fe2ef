package com.velvevan.oss.model;

/**
 * 获取用户的所有bucket
 */
public class ListAllBucketInfoRequest {
    /**
     * 通过指定的前缀获取列举的存储空间
     */
    private String filterKey;

    /**
     * 设置开始页码
     */
    private String pageNo;

    /**
     * 设置分页大小
     */
    private String pageSize;

    /**
     * 不指定前缀获取所有列举的存储空间
     */
    public ListAllBucketInfoRequest() {
        // Only this constructor sets filterKey to an empty string. The others leave it null unless
        // a value is passed.
        this.filterKey = "";
    }

    /**
     * 通过指定的前缀获取列举的存储空间
     * @param filterKey 通过指定的前缀获取列举的存储空间
     */
    public ListAllBucketInfoRequest(String filterKey) {
        // pageNo and pageSize stay null here.
        this.filterKey = filterKey;
    }

    /**
     * 设置开始页码
     * @param pageNo 设置开始页码
     * @param pageSize 设置分页大小
     */
    public ListAllBucketInfoRequest(String pageNo, String pageSize) {
        // Two strings select this paging overload, not a filter. filterKey stays null.
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * 通过指定的前缀获取列举的存储空间
     * @param filterKey 通过指定的前缀获取列举的存储空间
     * @param pageNo 设置开始页码
     * @param pageSize 设置分页大小
     */
    public ListAllBucketInfoRequest(String filterKey, String pageNo, String pageSize) {
        this.filterKey = filterKey;
        this.pageNo = pageNo;
        this.pageSize = pageSize;

    }

    /**
     * 获取通过指定的前缀获取列举的存储空间
     * @return 获取通过指定的前缀获取列举的存储空间
     */
    public String getFilterKey() {
        return filterKey;
    }

    /**
     * 设置通过指定的前缀获取列举的存储空间
     * @param filterKey 通过指定的前缀获取列举的存储空间
     */
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    /**
     * 设置开始页码
     * @param pageNo 设置开始页码
     */
    public void setPageNo(String pageNo) {
        // Page values are kept as strings and are not parsed or range-checked here.
        this.pageNo = pageNo;
    }

    /**
     * 获取开始页码
     * @return 开始页码
     */
    public String getPageNo(){
        return pageNo;
    }

    /**
     * 设置分页大小
     * @param pageSize 设置分页大小
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取分页大小
     * @return 分页大小
     */
    public String getPageSize(){
        return pageSize;
    }
}
