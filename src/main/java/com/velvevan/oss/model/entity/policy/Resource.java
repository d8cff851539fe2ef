/*
 * Wraps one resource string, which is written verbatim into the policy's Resource array.
 */
package com.velvevan.oss.model.entity.policy;

/**
 * 策略作用的资源
 */
public class Resource {
    /** 资源ARN */
    private String resource;

    public Resource(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return resource;
    }
}
