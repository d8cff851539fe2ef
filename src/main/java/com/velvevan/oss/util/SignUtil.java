/*
 * Computes the Authorization header from a request and its credentials. It builds a canonical
 * string from the method, Content-MD5, Content-Type, Date, the sorted x-oss- and x-amz- headers,
 * the raw URL path and the sorted sub-resource parameters. It then signs that string with
 * HMAC-SHA1 under the secret key and Base64-encodes the digest. Each call recomputes everything
 * from the request, so headers must be final before signing.
 */
package com.velvevan.oss.util;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.OSSRequest;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名工具
 */
public class SignUtil {

    /**
     * 参与签名的子资源参数
     */
    private static final Set<String> SUB_RESOURCES = new HashSet<>(Arrays.asList("acl", "append", "cors", "delete",
            "details", "domain", "encryption", "lifecycle", "location", "partNumber", "policy", "position",
            "replication", "response-cache-control", "response-content-disposition", "response-content-encoding",
            "response-content-language", "response-content-type", "response-expires", "tagging", "uploadId",
            "uploads", "versionId", "versioning", "versions"));

    /**
     * 计算请求的Authorization值："AWS " + accessKey + ":" + 签名
     * @param request 请求
     * @return Authorization值
     */
    public static String getSign(OSSRequest request) {
        // Keys are case-insensitive, so "content-type" and "Content-Type" are found the same way,
        // and names that differ only in case collapse into one entry.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(request.getHeaders());
        // An explicit request MD5 takes precedence over a Content-MD5 header; if neither exists,
        // an empty line is signed.
        String contentMD5 = request.getContentMD5() != null ? request.getContentMD5() : headers.get("Content-MD5");
        StringBuilder stringToSign = new StringBuilder()
                .append(request.getMethod()).append('\n')
                .append(contentMD5 == null ? "" : contentMD5).append('\n')
                .append(headers.getOrDefault("Content-Type", "")).append('\n')
                .append(headers.getOrDefault("Date", "")).append('\n');
        // Names are lowercased and sorted in natural order, each written on its own line as
        // "name:value", for example "x-oss-meta-a:1".
        Map<String, String> ossHeaders = new TreeMap<>();
        headers.forEach((name, value) -> {
            String lowerName = name.toLowerCase();
            if (lowerName.startsWith("x-oss-") || lowerName.startsWith("x-amz-")) {
                ossHeaders.put(lowerName, value);
            }
        });
        ossHeaders.forEach((name, value) -> stringToSign.append(name).append(':').append(value).append('\n'));
        // getRawPath keeps percent-escapes as sent and leaves out the query string.
        stringToSign.append(URI.create(request.getUrl()).getRawPath());
        // Only parameters in SUB_RESOURCES are signed, sorted in String order, so uploadId comes
        // before uploads because 'I' sorts before 's'.
        Map<String, String> subResources = new TreeMap<>();
        request.getParameters().forEach((name, value) -> {
            if (SUB_RESOURCES.contains(name)) {
                subResources.put(name, value);
            }
        });
        char separator = '?';
        for (Map.Entry<String, String> entry : subResources.entrySet()) {
            stringToSign.append(separator).append(entry.getKey());
            // A null value signs just the bare name: with acl=null and prefix=a, only "?acl" is
            // appended, because prefix is not a sub-resource.
            if (entry.getValue() != null) {
                stringToSign.append('=').append(entry.getValue());
            }
            separator = '&';
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The secret key is turned into bytes as UTF-8, the same as the string to sign.
            mac.init(new SecretKeySpec(request.getCredentials().getSecretKey().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toString().getBytes(StandardCharsets.UTF_8)));
            return "AWS " + request.getCredentials().getAccessKey() + ":" + signature;
        } catch (GeneralSecurityException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }
}
