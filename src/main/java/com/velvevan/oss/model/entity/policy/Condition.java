/*
 * Builds one policy condition fluently. Policy.toJson groups conditions by type, then by key, and
 * merges their values.
 */
package com.velvevan.oss.model.entity.policy;

import java.util.Arrays;
import java.util.List;

/**
 * 策略条件，如 StringNotLike aws:Referer
 */
public class Condition {
    /** 条件类型 */
    private String type;
    /** 条件键 */
    private String conditionKey;
    /** 条件值 */
    private List<String> values;

    public Condition withType(String type) {
        this.type = type;
        return this;
    }

    public Condition withConditionKey(String conditionKey) {
        this.conditionKey = conditionKey;
        return this;
    }

    /**
     * Arrays.asList yields a fixed-size list backed by the varargs array. If this is never called,
     * values stay null and toJson then throws NullPointerException on addAll.
     */
    public Condition withValues(String... values) {
        this.values = Arrays.asList(values);
        return this;
    }

    public String getType() {
        return type;
    }

    public String getConditionKey() {
        return conditionKey;
    }

    public List<String> getValues() {
        return values;
    }
}
