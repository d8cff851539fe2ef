/*
 * Pairs an object key with an optional version, and the one-argument constructor leaves the
 * version null. It has no setters, so both values are fixed once built.
 */
package com.velvevan.oss.model.entity;

/**
 * 对象key及版本号
 */
public class KeyAndVersion {
    /** 对象key */
    private String key;
    /** 版本号 */
    private String version;

    public KeyAndVersion(String key) {
        this.key = key;
    }

    public KeyAndVersion(String key, String version) {
        this.key = key;
        this.version = version;
    }

    public String getKey() {
        return key;
    }

    public String getVersion() {
        return version;
    }
}
