/*
 * Holds only a bucket name, fixed at construction. toString prints the name inside an "OSSBucket
 * [name=...]" wrapper.
 */
package com.velvevan.oss.model.entity;

/**
 * 桶
 */
public class OSSBucket {
    /** 桶名 */
    private String name;

    public OSSBucket(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "OSSBucket [name=" + name + "]";
    }
}
