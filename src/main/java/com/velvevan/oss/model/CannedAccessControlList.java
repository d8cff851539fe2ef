/*
 * Maps each canned access level to the text value sent for it. toString returns that text, so
 * string concatenation yields "public-read" for PublicRead, and Inherit yields "default".
 */
package com.velvevan.oss.model;

/**
 * 预设访问权限，toString 给出 x-oss-acl 的取值
 */
public enum CannedAccessControlList {
    /** 私有 */
    Private("private"),
    /** 公共读 */
    PublicRead("public-read"),
    /** 公共读写 */
    PublicReadWrite("public-read-write"),
    /** 继承桶权限 */
    Inherit("default");

    private final String acl;

    CannedAccessControlList(String acl) {
        this.acl = acl;
    }

    @Override
    public String toString() {
        // name() still returns the constant's name, such as "PublicRead". Only toString gives the
        // value used on the wire.
        return acl;
    }
}
