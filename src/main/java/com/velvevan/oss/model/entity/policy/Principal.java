/*
 * A fixed-value principal. The private constructor makes All the only instance, which toJson
 * renders as provider "AWS" with ID "*".
 */
package com.velvevan.oss.model.entity.policy;

/**
 * 策略的授权对象
 */
public class Principal {
    /** 所有用户 */
    public static final Principal All = new Principal("AWS", "*");

    /** 提供者 */
    private final String provider;
    /** 标识 */
    private final String id;

    private Principal(String provider, String id) {
        this.provider = provider;
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public String getId() {
        return id;
    }
}
