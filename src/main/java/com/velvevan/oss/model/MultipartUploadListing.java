/*
 * Turns a parsed ListMultipartUploadsResultBean into a listing of in-progress multipart uploads.
 * The constructor copies the paging fields as they are. It converts each parsed upload into an
 * Upload, wrapping the initiator and owner in User objects, and flattens each common-prefix entry
 * to its prefix string. Only getters follow, so the fields keep their constructed values, apart
 * from the uploads list that getUploads creates on demand.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.parser.model.MutiltipartUploads.ListMultipartUploadsResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多任务集合
 */
public class MultipartUploadListing {
    /**
     * 桶名
     */
    private String bucketName;
    /**
     * 对象key前缀
     */
    private String prefix;
    /**
     * 任务key
     */
    private String nextKeyMarker;
    /**
     * 任务id
     */
    private String nextUploadIdMarker;
    /**
     * 最大值
     */
    private int maxUploads;
    private String delimiter;
    private boolean truncated;
    /**
     * 任务集合
     */
    private List<Upload> uploads;
    /**
     * 前缀集合
     */
    private List<String> commonPrefixes;

    public MultipartUploadListing(ListMultipartUploadsResultBean listMultipartUploadsResultBean){
        this.bucketName = listMultipartUploadsResultBean.getBucket();
        this.prefix = listMultipartUploadsResultBean.getPrefix();
        this.nextKeyMarker = listMultipartUploadsResultBean.getNextKeyMarker();
        this.nextUploadIdMarker = listMultipartUploadsResultBean.getNextUploadIdMarker();
        this.maxUploads = listMultipartUploadsResultBean.getMaxUploads();
        this.delimiter = listMultipartUploadsResultBean.getDelimiter();
        this.truncated = listMultipartUploadsResultBean.getTruncated();
        // Each list is converted only when the bean supplies one; otherwise uploads and
        // commonPrefixes stay null at this point.
        if (listMultipartUploadsResultBean.getUploads() != null) {
            List<Upload> uploadList = new ArrayList<>();
            listMultipartUploadsResultBean.getUploads().forEach(u -> {
                // Each Upload gets fresh User objects built from the parsed initiator and owner,
                // in the argument order the Upload constructor expects.
                uploadList.add(new Upload(u.getKey(), u.getUploadId(),
                        u.getStorageClass(), new User(u.getInitiator()), new User
                        (u.getOwner()), u.getInitiated()));
            });
            this.uploads = uploadList;
        }
        if (listMultipartUploadsResultBean.getCommonPrefixes() != null) {
            List<String> commonPrefixList = new ArrayList<>();
            listMultipartUploadsResultBean.getCommonPrefixes().forEach(c -> {
                commonPrefixList.add(c.getPrefix());
            });
            this.commonPrefixes = commonPrefixList;
        }
    }

    /**
     * 获取桶名
     * @return 桶名
     */
    public String getBucketName(){
        return bucketName;
    }

    /**
     * 获取对象key前缀
     * @return 对象key前缀
     */
    public String getPrefix(){
        return prefix;
    }

    /**
     * 获取任务key
     * @return 任务key
     */
    public String getNextKeyMarker(){
        return nextKeyMarker;
    }

    /**
     * 获取任务id
     * @return 任务id
     */
    public String getNextUploadIdMarker(){
        return nextUploadIdMarker;
    }

    /**
     * 获取最大值
     * @return 最大值
     */
    public int getMaxUploads(){
        return maxUploads;
    }

    public String getDelimiter(){
        return delimiter;
    }

    public boolean isTruncated(){
        return truncated;
    }

    /**
     * When the bean had no uploads, the first call creates and keeps an empty list, so callers can
     * iterate without a null check, and later calls return that same list.
     */
    public List<Upload> getUploads(){
        if(uploads == null){
            uploads = new ArrayList<>();
        }
        return uploads;
    }

    /**
     * Unlike getUploads, this returns null when the bean carried no common prefixes.
     */
    public List<String> getCommonPrefixes(){
        return commonPrefixes;
    }
}
