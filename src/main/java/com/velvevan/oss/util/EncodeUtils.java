/*
 * Percent-encodes values as UTF-8, with an option to keep path slashes readable.
 */
package com.velvevan.oss.util;

import com.velvevan.oss.exception.OSSException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL编码工具
 */
public class EncodeUtils {

    /**
     * UTF-8 URL编码，空格编码为%20
     * @param value 待编码的值，为null时返回null
     * @param keepSlash 是否保留"/"
     * @return 编码后的值
     */
    public static String urlEncode(String value, boolean keepSlash) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder writes spaces as "+" but a literal plus as "%2B", so only spaces change
            // here: "a b" becomes "a%20b".
            String encoded = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            // With keepSlash set, "x/y z" gives "x/y%20z" instead of "x%2Fy%20z".
            return keepSlash ? encoded.replace("%2F", "/") : encoded;
        } catch (UnsupportedEncodingException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }
}
