/*
 * Holds a bucket's cross-origin rules, either as a list passed in directly or converted from a
 * parsed CORSConfigurationBean. The bean constructor walks each parsed rule and copies its ID,
 * allowed and exposed headers, origins and max age into a model CORSRule. It also maps each method
 * string to the AllowedMethod enum by name.
 */
package com.velvevan.oss.model;

import com.velvevan.oss.parser.model.cors.CORSConfigurationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 桶跨域规则
 */
public class BucketCrossOriginConfiguration {
    /**
     * 多个桶跨域规则的集合
     */
    private List<CORSRule> rules;

    /**
     * 桶跨域规则
     * @param rules 多个桶跨域规则的集合
     */
    public BucketCrossOriginConfiguration(List<CORSRule> rules) {
        this.rules = rules;
    }

    /**
     * 桶跨域规则
     * @param bucketCrossOriginConfigurationBean 桶跨域规则
     */
    public BucketCrossOriginConfiguration(CORSConfigurationBean bucketCrossOriginConfigurationBean) {
        // The list is built locally and assigned only after every rule converts, so a failed
        // conversion throws out of the constructor and no partly filled configuration is returned.
        List<CORSRule> rules = new ArrayList<>();
        List<com.velvevan.oss.parser.model.cors.CORSRule> beanRules = bucketCrossOriginConfigurationBean
                .getCORSRule();
        beanRules.forEach(b -> {
            CORSRule corsRule = new CORSRule(b.getID());
            corsRule.setAllowedHeaders(b.getAllowedHeader());
            List<CORSRule.AllowedMethod> allowedMethods = new ArrayList<>();
            b.getAllowedMethod().forEach(method -> {
                // valueOf needs the exact constant name with matching case, so "get" and "GET" are
                // different inputs, and a string with no matching constant throws
                // IllegalArgumentException.
                allowedMethods.add(CORSRule.AllowedMethod
                        .valueOf(method));
            });
            corsRule.setAllowedMethods(allowedMethods);
            corsRule.setAllowedOrigins(b.getAllowedOrigin());
            corsRule.setExposedHeaders(b.getExposeHeader());
            corsRule.setMaxAgeSeconds(b.getMaxAgeSeconds());
            rules.add(corsRule);
        });

        this.rules = rules;
    }

    /**
     * 获取多个桶跨域规则的集合
     * @return 多个桶跨域规则的集合
     */
    public List<CORSRule> getRules() {
        return rules;
    }

    /**
     * 设置多个桶跨域规则的集合
     * @param rules 多个桶跨域规则的集合
     */
    public void setRules(List<CORSRule> rules) {
        this.rules = rules;
    }
}
