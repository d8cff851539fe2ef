/*
 * Builds one client from system properties, falling back to placeholder text, and prints a
 * presigned URL for the same bucket and key four times, once through each generatePresignedUrl
 * form: no expiry argument, a Date, a Long timestamp, and a request object.
 */
package com.velvevan.oss.samples;

import com.velvevan.oss.client.impl.OSSClientImpl;
import com.velvevan.oss.model.GeneratePresignedUrlRequest;

import java.util.Date;

public class GeneratePresignedUrlSample {

    private static String endpoint = System.getProperty("endpoint", "*** Provide OSS endpoint ***");
    private static String accessKeyId = System.getProperty("accessKeyId", "*** Provide your AccessKey ***");
    private static String accessKeySecret = System.getProperty("accessKeySecret", "*** Provide your SecretKey ***");

    private static String bucketName = System.getProperty("bucketName", "*** Provide bucket name ***");
    private static String key = System.getProperty("key", "*** Provide key ***");

    /**
     * Set once at class initialisation, so it holds the time the class was loaded, not the time of
     * the call.
     */
    private static Date expirationDate = new Date();
    /**
     * The lowercase l suffix makes this a long literal, autoboxed to Long.
     */
    private static Long expirationTimestamp = 1578040670l;

    public static void main(String[] args) {

        OSSClientImpl ossClient = new OSSClientImpl(endpoint, accessKeyId, accessKeySecret);

        System.out.println("Generating  PresignedUrl \n");

        String presignedUrl = ossClient.generatePresignedUrl(bucketName, key);
        System.out.println("Generating  PresignedUrl: " + presignedUrl);

        String presignedUrlWithDate = ossClient.generatePresignedUrl(bucketName, key, expirationDate);
        System.out.println("Generating  PresignedUrl with Date Expiration: " + presignedUrlWithDate);

        String presignedUrlWithTimestamp = ossClient.generatePresignedUrl(bucketName, key, expirationTimestamp);
        System.out.println("Generating  PresignedUrl with timestamp Expiration: " + presignedUrlWithTimestamp);

        // Carries the same bucket, key and timestamp as the previous call, wrapped in a request
        // object.
        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, key, expirationTimestamp);
        String presignedUrlWithRequest = ossClient.generatePresignedUrl(request);
        System.out.println("Generating  PresignedUrl result: " + presignedUrlWithRequest);
    }

}
