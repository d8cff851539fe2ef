/*
 * Describes one in-progress multipart upload: its key, upload ID, storage class, initiator, owner
 * and start time. All fields are set once in the constructor and never reassigned, and they are
 * exposed only through getters.
 */
package com.velvevan.oss.model;

import java.util.Date;

public class Upload {
    /**
     * 对象key
     */
    private String key;
    /**
     * 分块任务ID
     */
    private String uploadId;
    /**
     * 存储类型（Standard等）
     */
    private String storageClass;
    /**
     * 本次 Multipart Upload 操作的发起者信息
     */
    private User initiator;
    /**
     * 该未完成 Multipart Upload 的 Part 数据的所有者
     */
    private User owner;
    /**
     * 本次Multipart Upload操作的初始化时间
     */
    private Date initiated;

    public Upload(String key, String uploadId, String storageClass, User initiator,
                  User owner, Date initiated){
        this.key = key;
        this.uploadId = uploadId;
        this.storageClass = storageClass;
        this.initiator = initiator;
        this.owner = owner;
        this.initiated = initiated;
    }

    public String getKey(){
        return key;
    }

    public String getUploadId(){
        return uploadId;
    }

    public String getStorageClass(){
        return storageClass;
    }

    public User getInitiator(){
        return initiator;
    }

    public User getOwner(){
        return owner;
    }

    /**
     * Returns the stored Date itself, so changing it through this reference also changes the
     * upload's recorded start time.
     */
    public Date getInitiated(){
        return initiated;
    }
}
