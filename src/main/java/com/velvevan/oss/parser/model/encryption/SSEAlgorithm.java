/*
 * Lists the supported server-side encryption algorithms, each carrying the exact string used on
 * the wire.
 */
package com.velvevan.oss.parser.model.encryption;

/**
 * 服务端加密算法
 */
public enum SSEAlgorithm {
    AES256("AES256");

    private final String algorithm;

    SSEAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
