package com.velvevan.oss.model;

/**
 * GetObject请求
 */
public class GetObjectRequest {
    /**
     * bucket的名字
     */
    private String bucketName;

    /**
     * 对象的key
     */
    private String key;
    /**
     * 同分块下载
     */
    private long[] range;
    /**
     * 带有要下载的对象的bucket名称和对象key的GetObjectRequest。
     * @param bucketName bucket的名字
     * @param key 对象的key
     */
    public GetObjectRequest(String bucketName, String key) {
        // range stays null with this constructor.
        this.bucketName = bucketName;
        this.key = key;
    }
    /**
     * 带有要分块下载的对象的bucket名称和对象key的GetObjectRequest。
     * @param bucketName bucket的名字
     * @param key 对象的key
     * @param range 同分块下载
     */
    public GetObjectRequest(String bucketName, String key, long[] range) {
        // The array is stored as given, without copying, and its length and values are not
        // checked.
        this.bucketName = bucketName;
        this.key = key;
        this.range = range;
    }
    /**
     * 获取bucket的名字
     * @return bucket的名字
     */
    public String getBucketName() {
        return bucketName;
    }
    /**
     * 设置bucket的名字
     * @param bucketName bucket的名字
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
    /**
     * 获取对象的key
     * @return 对象的key
     */
    public String getKey() {
        return key;
    }
    /**
     * 设置对象的key
     * @param key 对象的key
     */
    public void setKey(String key) {
        this.key = key;
    }
    /**
     * 获取同分块下载
     * @return 同分块下载
     */
    public long[] getRange() {
        // Returns the internal array, so writes to it change the request.
        return range;
    }
    /**
     * 设置数据范围
     * @param start 开始字节号
     * @param end 结束字节号
     */
    public void setRange(long start, long end) {
        // Always allocates a new two-element array, e.g. setRange(0, 99) gives {0, 99}. start <=
        // end is not checked.
        this.range = new long[2];
        this.range[0] = start;
        this.range[1] = end;
    }
}
