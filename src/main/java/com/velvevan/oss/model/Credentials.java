/*
 * An immutable pairing of an access key and a secret key. OSSRequest holds an instance and exposes
 * it through getCredentials.
 */
package com.velvevan.oss.model;

/**
 * 访问密钥
 */
public class Credentials {
    private String accessKey;
    private String secretKey;

    public Credentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
