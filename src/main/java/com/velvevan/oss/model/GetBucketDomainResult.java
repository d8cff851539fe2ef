/*
 * Wraps the bucket's domain list. The list is stored by reference.
 */
package com.velvevan.oss.model;

import java.util.List;

/**
 * 桶的自定义域名
 */
public class GetBucketDomainResult {
    /** 域名列表 */
    private List<String> domains;

    public GetBucketDomainResult(List<String> domains) {
        this.domains = domains;
    }

    /**
     * Returns the same list given to the constructor, not a copy.
     */
    public List<String> getDomains() {
        return domains;
    }
}
