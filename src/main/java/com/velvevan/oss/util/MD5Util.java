/*
 * Produces the Content-MD5 header value, which is the 16-byte MD5 digest of the string, Base64
 * encoded.
 */
package com.velvevan.oss.util;

import com.velvevan.oss.exception.OSSException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * MD5工具
 */
public class MD5Util {

    /**
     * 计算Content-MD5：字符串字节（与调用方请求体的getBytes()相同）的MD5的Base64
     * @param content 内容
     * @return Base64编码的MD5
     */
    public static String getMD5(String content) {
        try {
            // getBytes() uses the platform default charset, so the body must be sent as those same
            // bytes for the header to match. A null content throws NullPointerException.
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(content.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }
}
