/*
 * Wraps an object-storage HTTP API. Each public method turns one bucket, object, multipart or
 * bucket-configuration call into an OSSRequest and passes it to ossHttpClient.doExcute, adding a
 * response parser when a result is returned. Every request gets a bucket, an optional key, a new
 * Credentials built from the stored key pair, an HTTP method and the endpoint. It then gets query
 * parameters, headers and, for writes, a body that is often XML built by XMLParser from a bean.
 * Convenience overloads fill in defaults and delegate to a single request-object overload.
 * Presigned URLs are built locally and send no request.
 */
package com.velvevan.oss.client.impl;

import com.velvevan.oss.client.OSSClient;
import com.velvevan.oss.client.OSSHttpClient;
import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.AbortMultipartUploadRequest;
import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.model.BucketReplication;
import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.model.CompleteMultipartUploadRequest;
import com.velvevan.oss.model.CompleteMultipartUploadResult;
import com.velvevan.oss.model.CopyObjectRequest;
import com.velvevan.oss.model.CopyObjectResult;
import com.velvevan.oss.model.CreateBucketRequest;
import com.velvevan.oss.model.Credentials;
import com.velvevan.oss.model.GeneratePresignedUrlRequest;
import com.velvevan.oss.model.GetBucketDomainResult;
import com.velvevan.oss.model.GetBucketEncryptionResult;
import com.velvevan.oss.model.GetObjectRequest;
import com.velvevan.oss.model.HttpMethod;
import com.velvevan.oss.model.InitiateMultipartUploadRequest;
import com.velvevan.oss.model.InitiateMultipartUploadResult;
import com.velvevan.oss.model.ListAllBucketInfoRequest;
import com.velvevan.oss.model.ListMultipartUploadsRequest;
import com.velvevan.oss.model.ListObjectRequest;
import com.velvevan.oss.model.ListPartsRequest;
import com.velvevan.oss.model.ListVersionsRequest;
import com.velvevan.oss.model.MultipartUploadListing;
import com.velvevan.oss.model.OSSRequest;
import com.velvevan.oss.model.ObjectMetadata;
import com.velvevan.oss.model.ServerSideEncryptionByDefaultRequest;
import com.velvevan.oss.model.SetBucketPolicyRequest;
import com.velvevan.oss.model.SetBucketVersioningConfigurationRequest;
import com.velvevan.oss.model.UploadPartRequest;
import com.velvevan.oss.model.UploadPartResult;
import com.velvevan.oss.model.VersionListing;
import com.velvevan.oss.model.entity.BucketPolicy;
import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.model.entity.KeyAndVersion;
import com.velvevan.oss.model.entity.OSSBucket;
import com.velvevan.oss.model.entity.OSSObject;
import com.velvevan.oss.model.entity.ObjectListing;
import com.velvevan.oss.model.entity.SimpleBucketInfo;
import com.velvevan.oss.model.entity.allBucketInfo.BucketInfoListWithPage;
import com.velvevan.oss.model.entity.appendUpload.AppendObjectRequest;
import com.velvevan.oss.parser.impl.AccessControlPolicyParser;
import com.velvevan.oss.parser.impl.AppendObjectParser;
import com.velvevan.oss.parser.impl.BucketCrossOriginConfigurationParser;
import com.velvevan.oss.parser.impl.BucketDomainParser;
import com.velvevan.oss.parser.impl.BucketEncryptionParser;
import com.velvevan.oss.parser.impl.BucketInfoListParser;
import com.velvevan.oss.parser.impl.BucketLifeCycleConfigurationParser;
import com.velvevan.oss.parser.impl.BucketListParser;
import com.velvevan.oss.parser.impl.BucketLocationParser;
import com.velvevan.oss.parser.impl.BucketPolicyParser;
import com.velvevan.oss.parser.impl.BucketReplicationParser;
import com.velvevan.oss.parser.impl.BucketVersioningConfigurationParser;
import com.velvevan.oss.parser.impl.CompleteMultipartUploadResultParser;
import com.velvevan.oss.parser.impl.CopyObjectParser;
import com.velvevan.oss.parser.impl.DoesObjectAndBucketExistParser;
import com.velvevan.oss.parser.impl.InitiateMultipartUploadParser;
import com.velvevan.oss.parser.impl.ListMultipartUploadsParser;
import com.velvevan.oss.parser.impl.ListPartsParser;
import com.velvevan.oss.parser.impl.OSSObjectParser;
import com.velvevan.oss.parser.impl.ObjectListParser;
import com.velvevan.oss.parser.impl.ObjectMetadataParser;
import com.velvevan.oss.parser.impl.TaggingParser;
import com.velvevan.oss.parser.impl.UploadPartResultParser;
import com.velvevan.oss.parser.impl.VersionsParser;
import com.velvevan.oss.parser.impl.XMLParser;
import com.velvevan.oss.parser.model.BucketDomainBean;
import com.velvevan.oss.parser.model.CreateBucketBean;
import com.velvevan.oss.parser.model.DeleteObjectsRequestBean;
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;
import com.velvevan.oss.parser.model.LifeCycle.Filter;
import com.velvevan.oss.parser.model.LifeCycle.Rule;
import com.velvevan.oss.parser.model.MutiltipartUploads.CompleteMultipartUploadRequestBean;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;
import com.velvevan.oss.parser.model.ObjectTagging.SetTaggingRequest;
import com.velvevan.oss.parser.model.ObjectTagging.Tag;
import com.velvevan.oss.parser.model.bucketReplication.BucketReplicationBean;
import com.velvevan.oss.parser.model.bucketReplication.DestinationConfig;
import com.velvevan.oss.parser.model.cors.CORSConfigurationBean;
import com.velvevan.oss.parser.model.encryption.ServerSideEncryptionByDefault;
import com.velvevan.oss.parser.model.encryption.ServerSideEncryptionConfiguration;
import com.velvevan.oss.util.EncodeUtils;
import com.velvevan.oss.util.MD5Util;
import com.velvevan.oss.util.SignUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OSSClient. Apart from the four fields fixed at construction, an instance keeps no
 * state between calls, and each method builds its request from scratch.
 */
public class OSSClientImpl implements OSSClient {

    private String endpoint;
    /**
     * The access key and secret key are copied into a new Credentials for every signed request;
     * getUrl passes no credentials at all.
     */
    private String accessKey;
    private String secretKey;
    /**
     * Transport that executes requests and applies parsers; each client instance creates its own
     * OSSOkHttpClient.
     */
    private OSSHttpClient ossHttpClient = new OSSOkHttpClient();

    public OSSClientImpl(String endpoint, String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        if (!(endpoint.startsWith("https://") || endpoint.startsWith("http://"))) {
            this.endpoint = "http://" + endpoint;
        } else {
            this.endpoint = endpoint;
        }
    }

    /**
     * The expiration here is an absolute time in epoch seconds and is passed through unchanged;
     * null means the request overload applies its 900-second default.
     */
    @Override
    public String generatePresignedUrl(String bucketName, String key, Long expiration) {
        return generatePresignedUrl(new GeneratePresignedUrlRequest(bucketName, key, expiration));
    }

    /**
     * A null expiration makes the request overload fill in the current time plus 900 seconds.
     */
    @Override
    public String generatePresignedUrl(String bucketName, String key) {
        return generatePresignedUrl(new GeneratePresignedUrlRequest(bucketName, key, null));
    }

    /**
     * Converts the Date to whole epoch seconds by integer division, dropping the milliseconds: a
     * Date at 90,500 ms yields 90. A null Date throws NullPointerException.
     */
    @Override
    public String generatePresignedUrl(String bucketName, String key, Date expiration) {
        return generatePresignedUrl(new GeneratePresignedUrlRequest(bucketName, key, expiration.getTime() / 1000));
    }

    /**
     * Builds a signed GET URL without contacting the server. It fills in a default expiry, gathers
     * query parameters, signs, appends the signature fields, then asks
     * OSSOkHttpClient.buildUrlWithParamter for the final string.
     */
    @Override
    public String generatePresignedUrl(GeneratePresignedUrlRequest generatePresignedUrlRequest) {
        // The default lifetime is 15 minutes: current epoch seconds plus 900. The value is written
        // back into the request object passed in.
        if (generatePresignedUrlRequest.getExpiration() == null) {
            generatePresignedUrlRequest.setExpiration(System.currentTimeMillis() / 1000 + 900);
        }
        OSSRequest ossRequest = new OSSRequest(generatePresignedUrlRequest.getBucketName(), generatePresignedUrlRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        // Response-header overrides become query parameters, plus versionId when it is set, so the
        // link can pin one version and override response headers.
        Map<String, String> parameters = new HashMap<>(10);
        parameters.putAll(generatePresignedUrlRequest.getResponseHeaders().getHeaders());
        if (generatePresignedUrlRequest.getVersionId() != null) {
            parameters.put("versionId", generatePresignedUrlRequest.getVersionId());
        }
        // The map returned by getResponseHeaders().getHeaders() gets a Date entry holding the
        // expiry in epoch seconds and becomes the request headers. SignUtil.getSign therefore sees
        // the expiry time where a request date would be.
        Map<String, String> headers = generatePresignedUrlRequest.getResponseHeaders().getHeaders();
        headers.put("Date", generatePresignedUrlRequest.getExpiration().toString());
        ossRequest.setHeaders(headers);
        ossRequest.setParameters(parameters);
        try {
            // The result of getSign is split on colons and the second piece is taken, so it must
            // contain at least one colon; from key:sig only sig is kept. That piece is
            // percent-encoded with the GBK charset, and an encoding failure is rethrown as
            // OSSException.
            parameters.put("Signature", URLEncoder.encode(SignUtil.getSign(ossRequest).split(":")[1], "GBK"));
        } catch (UnsupportedEncodingException e) {
            throw new OSSException(e.getMessage(), e);
        }
        // The key id and Expires entries, like Signature, are added after getSign has run, so the
        // map seen during signing lacks all three. They are put into the same map object that was
        // handed to ossRequest.
        parameters.put("AWSAccessKeyId", accessKey);
        parameters.put("Expires", generatePresignedUrlRequest.getExpiration().toString());
        return OSSOkHttpClient.buildUrlWithParamter(ossRequest);
    }

    /**
     * Reads the bucket's lifecycle rules with a GET that carries a name-only lifecycle parameter
     * (null value) and a zero body length. BucketLifeCycleConfigurationParser turns the reply into
     * the configuration.
     */
    @Override
    public BucketLifecycleConfiguration getBucketLifeCycleConfiguration(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("lifecycle", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new BucketLifeCycleConfigurationParser());
    }

    /**
     * Replaces the bucket's lifecycle rules with the serialized configuration, sent via PUT with
     * the lifecycle parameter.
     */
    @Override
    public void setBucketLifeCycleConfiguration(String bucketName, BucketLifecycleConfiguration bucketLifecycleConfiguration) {
        // Each rule without a filter gets an empty Filter before serialization. A null rule list
        // throws NullPointerException here, before any request is built.
        for (Rule rule : bucketLifecycleConfiguration.getRule()) {
            if (rule.getFilter() == null) {
                rule.setFilter(new Filter());
            }
        }
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("lifecycle", null);
        }});
        try {
            // The body, its length and the MD5 all come from the same XML string, and the length
            // is taken from the same default-charset bytes as the body, so the declared size
            // matches what is sent. Any exception from conversion or hashing is rethrown as
            // OSSException.
            String xml = XMLParser.convertToXML(BucketLifecycleConfiguration.class, bucketLifecycleConfiguration);
            ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
            ossRequest.setContentLength(xml.getBytes().length);
            ossRequest.setContentMD5(MD5Util.getMD5(xml));
        } catch (Exception e) {
            throw new OSSException(e.getMessage(), e);
        }
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Removes all lifecycle rules of the bucket with a DELETE that carries the lifecycle parameter
     * and an empty body.
     */
    @Override
    public void deleteBucketLifeCycleConfiguration(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("lifecycle", null);
        }});
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Shorthand that creates the bucket with the Private canned ACL.
     */
    @Override
    public OSSBucket createBucket(String bucketName) {
        return createBucket(bucketName, CannedAccessControlList.Private);
    }

    /**
     * Lists the parts already uploaded for one multipart upload. Each non-null field maps to its
     * own query parameter (encoding-type, max-parts, uploadId, part-number-marker), and numbers
     * are sent via toString. When no field is set, no parameter map is attached.
     */
    @Override
    public ListPartsResultBean listParts(ListPartsRequest listPartsRequest) {
        OSSRequest ossRequest = new OSSRequest(listPartsRequest.getBucketName(), listPartsRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        Map<String, String> parameters = new HashMap<>(6);
        if (listPartsRequest.getEncodingType() != null) {
            parameters.put("encoding-type", listPartsRequest.getEncodingType());
        }
        if (listPartsRequest.getMaxParts() != null) {
            parameters.put("max-parts", listPartsRequest.getMaxParts().toString());
        }
        if (listPartsRequest.getUploadId() != null) {
            parameters.put("uploadId", listPartsRequest.getUploadId());
        }
        if (listPartsRequest.getPartNumberMarker() != null) {
            parameters.put("part-number-marker", listPartsRequest.getPartNumberMarker().toString());
        }
        if (!parameters.isEmpty()) {
            ossRequest.setParameters(parameters);
        }
        return ossHttpClient.doExcute(ossRequest, new ListPartsParser());
    }

    /**
     * Aborts every pending multipart upload in the bucket, starting from the root with no prefix
     * and no markers.
     */
    @Override
    public void cleanParts(String bucketName) {
        cleanParts(bucketName, null, null, null);
    }

    /**
     * Walks the pending uploads one listing page at a time and aborts each one. Every common
     * prefix in a page is walked by a recursive call with fresh markers. A truncated page triggers
     * another call at the same prefix with the next key and upload-id markers, so recursion depth
     * grows with both prefix nesting and page count.
     */
    public void cleanParts(String bucketName, String prefix, String nextUploadIdMarker, String nextKeyMarker) {
        ListMultipartUploadsRequest listMultipartUploadsRequest = new ListMultipartUploadsRequest(bucketName);
        listMultipartUploadsRequest.setPrefix(prefix);
        listMultipartUploadsRequest.setDelimiter("/");
        listMultipartUploadsRequest.setKeyMarker(nextKeyMarker);
        listMultipartUploadsRequest.setUploadIdMarker(nextUploadIdMarker);
        // Page size is fixed at 1000 uploads per listing call and encoding-type at UTF-8;
        // getMultipartUploadList URL-encodes the prefix.
        listMultipartUploadsRequest.setEncodingType("UTF-8");
        listMultipartUploadsRequest.setMaxUploads(1000);
        MultipartUploadListing multipartUploadListing = getMultipartUploadList(listMultipartUploadsRequest);
        // Null upload and common-prefix lists are skipped, so a listing with neither and no
        // truncation ends the walk after one request.
        if (multipartUploadListing.getUploads() != null) {
            multipartUploadListing.getUploads().forEach(upload -> abortMultipartUpload(new AbortMultipartUploadRequest(bucketName, upload.getKey(), upload.getUploadId())));
        }
        if (multipartUploadListing.getCommonPrefixes() != null) {
            // Example: a page with uploads u1 and u2, common prefix logs/ and truncated set first
            // aborts u1 and u2, then walks logs/ completely, then fetches the next page of the
            // current prefix.
            multipartUploadListing.getCommonPrefixes().forEach(commonPrefix -> cleanParts(bucketName, commonPrefix, null, null));
        }
        if (multipartUploadListing.isTruncated()) {
            cleanParts(bucketName, prefix, multipartUploadListing.getNextUploadIdMarker(), multipartUploadListing.getNextKeyMarker());
        }
    }

    /**
     * Cancels one multipart upload with a DELETE on the object key carrying uploadId; the upload
     * id is put into the map without a null check.
     */
    @Override
    public void abortMultipartUpload(AbortMultipartUploadRequest abortMultipartUploadRequest) {
        OSSRequest ossRequest = new OSSRequest(abortMultipartUploadRequest.getBucketName(), abortMultipartUploadRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        Map<String, String> parameters = new HashMap<>(6);
        parameters.put("uploadId", abortMultipartUploadRequest.getUploadId());
        ossRequest.setParameters(parameters);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Lists in-progress multipart uploads of a bucket. Only the prefix is URL-encoded; the
     * markers, delimiter and other values go in as given. The name-only uploads parameter is
     * always added, so the map is never empty and is always attached.
     */
    @Override
    public MultipartUploadListing getMultipartUploadList(ListMultipartUploadsRequest listMultipartUploadsRequest) {
        OSSRequest ossRequest = new OSSRequest(listMultipartUploadsRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        Map<String, String> parameters = new HashMap<>(6);
        if (listMultipartUploadsRequest.getPrefix() != null) {
            parameters.put("prefix", EncodeUtils.urlEncode(listMultipartUploadsRequest.getPrefix(), true));
        }
        if (listMultipartUploadsRequest.getEncodingType() != null) {
            parameters.put("encoding-type", listMultipartUploadsRequest.getEncodingType());
        }
        if (listMultipartUploadsRequest.getMaxUploads() != null) {
            parameters.put("max-uploads", listMultipartUploadsRequest.getMaxUploads().toString());
        }
        if (listMultipartUploadsRequest.getUploadIdMarker() != null) {
            parameters.put("upload-id-marker", listMultipartUploadsRequest.getUploadIdMarker());
        }
        if (listMultipartUploadsRequest.getDelimiter() != null) {
            parameters.put("delimiter", listMultipartUploadsRequest.getDelimiter());
        }
        if (listMultipartUploadsRequest.getKeyMarker() != null) {
            parameters.put("key-marker", listMultipartUploadsRequest.getKeyMarker());
        }
        parameters.put("uploads", null);
        ossRequest.setParameters(parameters);
        return ossHttpClient.doExcute(ossRequest, new ListMultipartUploadsParser());
    }

    /**
     * Starts a multipart upload and returns what InitiateMultipartUploadParser reads from the
     * reply.
     */
    @Override
    public InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest initiateMultipartUploadRequest) {
        // Headers start from the object metadata, with Content-Type defaulting to
        // application/octet-stream. The ACL header is added next, and a null ACL throws
        // NullPointerException at toString.
        Map<String, String> headers = transObjectMetadataToHeaders(initiateMultipartUploadRequest.getObjectMetadata());
        OSSRequest ossRequest = new OSSRequest(initiateMultipartUploadRequest.getBucketName(), initiateMultipartUploadRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.POST, endpoint);
        Map<String, String> parameters = new HashMap<>(4);
        parameters.put("uploads", null);
        ossRequest.setParameters(parameters);
        headers.put("x-oss-acl", initiateMultipartUploadRequest.getAcl().toString());
        // Merging the metadata headers again only re-puts Content-Type and Content-Encoding with
        // the same values; x-oss-acl is kept because the helper never sets it.
        headers.putAll(transObjectMetadataToHeaders(initiateMultipartUploadRequest.getObjectMetadata()));
        ossRequest.setHeaders(headers);
        return ossHttpClient.doExcute(ossRequest, new InitiateMultipartUploadParser());
    }

    /**
     * Finishes a multipart upload with a POST carrying uploadId and an XML body that
     * CompleteMultipartUploadRequestBean builds from the request.
     */
    @Override
    public CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest completeMultipartUploadRequest) {
        OSSRequest ossRequest = new OSSRequest(completeMultipartUploadRequest.getBucketName(), completeMultipartUploadRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.POST, endpoint);
        Map<String, String> parameters = new HashMap<>(4);
        parameters.put("uploadId", completeMultipartUploadRequest.getUploadId());
        // The XML is encoded with the platform default charset once for the body and once for the
        // length, and both calls yield the same bytes.
        String xml = XMLParser.convertToXML(CompleteMultipartUploadRequestBean.class, new CompleteMultipartUploadRequestBean(completeMultipartUploadRequest));
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossRequest.setContentLength(xml.getBytes().length);
        ossRequest.setParameters(parameters);
        return ossHttpClient.doExcute(ossRequest, new CompleteMultipartUploadResultParser());
    }

    /**
     * Uploads one part of a multipart upload, either from a slice of a file or from a stream, and
     * returns the parsed result tagged with the request's part number.
     */
    @Override
    public UploadPartResult uploadPart(UploadPartRequest request) {
        OSSRequest ossRequest = new OSSRequest(request.getBucketName(), request.getKey(), new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        try {
            if (request.getFile() != null) {
                // A negative offset is rejected with OSSException before any file is opened.
                if (request.getOffset() < 0) {
                    throw new OSSException("上传起始位置必须为正。");
                } else {
                    long fileSize = request.getFile().length();
                    // the stream must exist before it can be moved to the part offset
                    ossRequest.setContent(new FileInputStream(request.getFile()));
                    // Skips to the start of the part and declares at most partSize bytes. With a
                    // 10,485,760-byte file, offset 8,388,608 and partSize 5,242,880, the 2,097,152
                    // remaining bytes are the smaller value and become the length.
                    if (request.getOffset() < fileSize) {
                        ossRequest.getContent().skip(request.getOffset());
                        ossRequest.setContentLength(Math.min(fileSize - request.getOffset(), request.getPartSize()));
                    }
                }
            } else if (request.getInputStream() != null) {
                // The length taken from available() is replaced by partSize once the stream is
                // set, so for stream input the declared length is the part size.
                ossRequest.setContentLength(request.getInputStream().available());
                ossRequest.setContent(request.getInputStream());
                ossRequest.setContentLength(request.getPartSize());
            } else {
                // With neither a file nor a stream, the call fails with OSSException before
                // anything is sent.
                throw new OSSException("缺少必要参数：file或者inputStream");
            }
            Map<String, String> headers = new HashMap<>();
            // Content-MD5 is sent only when the caller supplied a digest; the headers map is
            // attached either way and is empty otherwise.
            if (request.getMd5Digest() != null) {
                headers.put("Content-MD5", request.getMd5Digest());
            }
            ossRequest.setHeaders(headers);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        // partNumber is put after the map has been handed to ossRequest, into that same map
        // object; the number becomes text by concatenation with an empty string.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uploadId", request.getUploadId());
        ossRequest.setParameters(parameters);
        parameters.put("partNumber", request.getPartNumber() + "");
        UploadPartResult uploadPartResult = ossHttpClient.doExcute(ossRequest, new UploadPartResultParser());
        // The part number is copied from the request onto the parsed result before it is returned.
        uploadPartResult.setPartNumber(request.getPartNumber());
        return uploadPartResult;
    }

    /**
     * Builds the plain object URL from bucket, key and endpoint only. No credentials or method are
     * given, so nothing is signed, and a malformed result is rethrown as OSSException.
     */
    @Override
    public URL getUrl(String bucketName, String key) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, null, null, endpoint);
        try {
            return new URL(ossRequest.getUrl());
        } catch (MalformedURLException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * Replaces the bucket's CORS rules. The public configuration is wrapped in
     * CORSConfigurationBean, serialized to XML and sent with length and MD5 via PUT with the cors
     * parameter; failures during serialization or hashing become OSSException.
     */
    @Override
    public void setBucketCrossOriginConfiguration(String bucketName, BucketCrossOriginConfiguration bucketCrossOriginConfiguration) {
        CORSConfigurationBean corsConfiguration = new CORSConfigurationBean(bucketCrossOriginConfiguration);
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("cors", null);
        }});
        try {
            String xml = XMLParser.convertToXML(CORSConfigurationBean.class, corsConfiguration);
            ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
            ossRequest.setContentLength(xml.getBytes().length);
            ossRequest.setContentMD5(MD5Util.getMD5(xml));
        } catch (Exception e) {
            throw new OSSException(e.getMessage(), e);
        }
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Fetches CORS rules via GET with the cors parameter; BucketCrossOriginConfigurationParser
     * maps the reply back to the public model.
     */
    @Override
    public BucketCrossOriginConfiguration getBucketCrossOriginConfiguration(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("cors", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new BucketCrossOriginConfigurationParser());
    }

    /**
     * Drops all CORS rules of the bucket via DELETE with the cors parameter and an empty body.
     */
    @Override
    public void deleteBucketCrossOriginConfiguration(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("cors", null);
        }});
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Wraps the name and ACL in a CreateBucketRequest.
     */
    @Override
    public OSSBucket createBucket(String bucketName, CannedAccessControlList acl) {
        return createBucket(new CreateBucketRequest(bucketName, acl));
    }

    /**
     * Creates the bucket with a PUT on the bucket name. The canned ACL always goes in x-oss-acl,
     * so a null ACL throws NullPointerException.
     */
    @Override
    public OSSBucket createBucket(CreateBucketRequest createBucketRequest) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-oss-acl", createBucketRequest.getCannedAccessControlList().toString());
        OSSRequest ossRequest = new OSSRequest(createBucketRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setHeaders(headers);
        // A location constraint becomes an XML body built from CreateBucketBean; without one, the
        // body length is declared as zero.
        if (createBucketRequest.getLocationConstraint() != null) {
            CreateBucketBean createBucketBean = new CreateBucketBean(createBucketRequest.getLocationConstraint());
            String xml = XMLParser.convertToXML(CreateBucketBean.class, createBucketBean);
            ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
            ossRequest.setContentLength(xml.getBytes().length);
        } else {
            ossRequest.setContentLength(0L);
        }
        ossHttpClient.doExcute(ossRequest);
        // The returned OSSBucket holds only the name; no server data is read back.
        return new OSSBucket(createBucketRequest.getBucketName());
    }

    /**
     * Deletes the bucket with an empty DELETE and returns an OSSBucket that holds only the name.
     */
    @Override
    public OSSBucket deleteBucket(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
        return new OSSBucket(bucketName);
    }

    /**
     * Bucket and key are both null, and BucketListParser builds one SimpleBucketInfo per bucket
     * from the reply.
     */
    @Override
    public List<SimpleBucketInfo> listAllBucket() {
        OSSRequest ossRequest = new OSSRequest(null, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new BucketListParser());
    }

    /**
     * Delegates with a newly constructed ListAllBucketInfoRequest.
     */
    @Override
    public BucketInfoListWithPage listAllBucketInfo() {
        return listAllBucketInfo(new ListAllBucketInfoRequest());
    }

    /**
     * Paged bucket listing. The details parameter is always present; filterKey, pageNo and
     * pageSize are added only when set, as the strings the request holds.
     */
    @Override
    public BucketInfoListWithPage listAllBucketInfo(ListAllBucketInfoRequest listAllBucketInfoRequest) {
        OSSRequest ossRequest = new OSSRequest(null, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(4) {{
            put("details", null);
            if (listAllBucketInfoRequest.getFilterKey() != null)
                put("filterKey", listAllBucketInfoRequest.getFilterKey());
            if (listAllBucketInfoRequest.getPageNo() != null) put("pageNo", listAllBucketInfoRequest.getPageNo());
            if (listAllBucketInfoRequest.getPageSize() != null) put("pageSize", listAllBucketInfoRequest.getPageSize());
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new BucketInfoListParser());
    }

    /**
     * Reads the bucket's canned ACL via GET with the acl parameter; AccessControlPolicyParser
     * returns it as a CannedAccessControlList.
     */
    @Override
    public CannedAccessControlList getBucketAcl(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("acl", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new AccessControlPolicyParser());
    }

    /**
     * Sets the bucket ACL through the x-oss-acl header with an empty body; a null ACL throws
     * NullPointerException before any request is sent.
     */
    @Override
    public void setBucketAcl(String bucketName, CannedAccessControlList cannedAccessControlList) {
        Map<String, String> headers = new HashMap<>();
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(2) {{
            put("acl", null);
        }});
        headers.put("x-oss-acl", cannedAccessControlList.toString());
        ossRequest.setHeaders(headers);
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Deletes one object with an empty DELETE on bucket and key.
     */
    @Override
    public void deleteObject(String bucketName, String key) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Sets the ACL of the current object version by passing a null versionId.
     */
    @Override
    public void setObjectAcl(String bucketName, String key, CannedAccessControlList cannedAccessControlList) {
        setObjectAcl(bucketName, key, null, cannedAccessControlList);
    }

    /**
     * versionId is added only when it is non-null, so acl alone addresses the object without
     * naming a version. The ACL itself travels in x-oss-acl with an empty body.
     */
    @Override
    public void setObjectAcl(String bucketName, String key, String versionId, CannedAccessControlList cannedAccessControlList) {
        Map<String, String> headers = new HashMap<>();
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(2) {
            {
                put("acl", null);
                if (versionId != null)
                    put("versionId", versionId);
            }
        });
        headers.put("x-oss-acl", cannedAccessControlList.toString());
        ossRequest.setHeaders(headers);
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Downloads the whole object using a request with no range.
     */
    @Override
    public OSSObject getObject(String bucketName, String key) {
        return getObject(new GetObjectRequest(bucketName, key));
    }

    /**
     * Downloads an object, or one byte range of it; the parsed OSSObject is then given the bucket
     * and key from the request.
     */
    @Override
    public OSSObject getObject(GetObjectRequest getObjectRequest) {
        OSSRequest ossRequest = new OSSRequest(getObjectRequest.getBucketName(), getObjectRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setContentLength(0L);
        if (getObjectRequest.getRange() != null) {
            Map<String, String> headers = new HashMap<>();
            // The first two values of the range array form an inclusive Range header: {0, 99}
            // gives bytes=0-99, the first 100 bytes. An array shorter than two throws
            // ArrayIndexOutOfBoundsException.
            headers.put("Range", "bytes=" + getObjectRequest.getRange()[0] + "-" + getObjectRequest.getRange()[1]);
            ossRequest.setHeaders(headers);
        }
        OSSObject ossObject = ossHttpClient.doExcute(ossRequest, new OSSObjectParser());
        ossObject.setBucketName(getObjectRequest.getBucketName());
        ossObject.setKey(getObjectRequest.getKey());
        return ossObject;
    }

    /**
     * Lists the bucket with no filters.
     */
    @Override
    public ObjectListing listObjects(String bucketName) {
        return listObjects(new ListObjectRequest(bucketName));
    }

    /**
     * Lists only keys under the given prefix.
     */
    @Override
    public ObjectListing listObjects(String bucketName, String prefix) {
        return listObjects(new ListObjectRequest(bucketName, prefix));
    }

    /**
     * Lists objects of one bucket. Each non-null field maps to one query parameter, and only the
     * prefix is URL-encoded. With no field set, no parameter map is attached; max-keys is sent via
     * toString.
     */
    @Override
    public ObjectListing listObjects(ListObjectRequest listObjectRequest) {
        OSSRequest ossRequest = new OSSRequest(listObjectRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        Map<String, String> parameters = new HashMap<>(6);
        if (listObjectRequest.getDelimiter() != null) {
            parameters.put("delimiter", listObjectRequest.getDelimiter());
        }
        if (listObjectRequest.getEncodingType() != null) {
            parameters.put("encoding-type", listObjectRequest.getEncodingType());
        }
        if (listObjectRequest.getMarker() != null) {
            parameters.put("marker", listObjectRequest.getMarker());
        }
        if (listObjectRequest.getMaxKeys() != null) {
            parameters.put("max-keys", listObjectRequest.getMaxKeys().toString());
        }
        if (listObjectRequest.getPrefix() != null) {
            parameters.put("prefix", EncodeUtils.urlEncode(listObjectRequest.getPrefix(), true));
        }
        if (!parameters.isEmpty()) {
            ossRequest.setParameters(parameters);
        }
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new ObjectListParser());
    }

    /**
     * Bundles the positional filters into a ListObjectRequest.
     */
    @Override
    public ObjectListing listObjects(String bucketName, String prefix, String marker, String delimiter, Integer maxKeys, String encodingType) {
        return listObjects(new ListObjectRequest(bucketName, prefix, marker, delimiter, maxKeys, encodingType));
    }

    /**
     * Uploads a file with default metadata (Content-Type application/octet-stream) and no ACL
     * header.
     */
    @Override
    public void putObject(String bucketName, String key, File file) {
        putObject(bucketName, key, file, null);
    }

    /**
     * Uploads a stream with default metadata and no ACL header.
     */
    @Override
    public void putObject(String bucketName, String key, InputStream inputStream) {
        putObject(bucketName, key, inputStream, null, null);
    }

    @Override
    public void putObject(String bucketName, String key, InputStream inputStream, ObjectMetadata objectMetadata) {
        putObject(bucketName, key, inputStream, objectMetadata, null);
    }

    /**
     * Every putObject overload reaches this one. The stream becomes the body, metadata supplies
     * Content-Type and Content-Encoding, and x-oss-acl is added only for a non-null ACL.
     */
    @Override
    public void putObject(String bucketName, String key, InputStream inputStream, ObjectMetadata objectMetadata, CannedAccessControlList acl) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        // No length is declared: available() tells only what can be read without blocking, not
        // what the stream holds, so the whole stream is sent.
        ossRequest.setContent(inputStream);
        Map<String, String> headers = transObjectMetadataToHeaders(objectMetadata);
        if (acl != null) headers.put("x-oss-acl", acl.toString());
        ossRequest.setHeaders(headers);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Opens the file as a stream and delegates; a file that cannot be opened surfaces as
     * OSSException instead of FileNotFoundException.
     */
    @Override
    public void putObject(String bucketName, String key, File file, ObjectMetadata objectMetadata) {
        try {
            putObject(bucketName, key, new FileInputStream(file), objectMetadata, null);
        } catch (FileNotFoundException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * Same as the four-argument file overload, but also forwards the ACL.
     */
    @Override
    public void putObject(String bucketName, String key, File file, ObjectMetadata objectMetadata, CannedAccessControlList acl) {
        try {
            putObject(bucketName, key, new FileInputStream(file), objectMetadata, acl);
        } catch (FileNotFoundException e) {
            throw new OSSException(e.getMessage(), e);
        }
    }

    /**
     * Reads the ACL of the current version by passing a null versionId.
     */
    @Override
    public CannedAccessControlList getObjectAcl(String bucketName, String key) {
        return getObjectAcl(bucketName, key, null);
    }

    /**
     * GET with acl and, when given, versionId; AccessControlPolicyParser returns a
     * CannedAccessControlList, as it does for buckets.
     */
    @Override
    public CannedAccessControlList getObjectAcl(String bucketName, String key, String versionId) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("acl", null);
                if (versionId != null) put("versionId", versionId);
            }
        });
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new AccessControlPolicyParser());
    }

    /**
     * Checks existence with a HEAD request, so no body is downloaded;
     * DoesObjectAndBucketExistParser turns the reply into the Boolean.
     */
    @Override
    public Boolean doesObjectExist(String bucketName, String key) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.HEAD, endpoint);
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new DoesObjectAndBucketExistParser());
    }

    /**
     * GET with the location parameter; BucketLocationParser extracts the location string.
     * doesBucketExist also uses this call as its probe.
     */
    @Override
    public String getBucketLocation(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("location", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new BucketLocationParser());
    }

    /**
     * Defaults to quiet mode.
     */
    @Override
    public void deleteObjects(String bucketName, List<KeyAndVersion> keyAndVersions) {
        deleteObjects(bucketName, keyAndVersions, true);
    }

    /**
     * Deletes a batch of objects in one POST with the delete parameter. Each KeyAndVersion is
     * copied into a parser-model Object with its key and version, then wrapped with the quiet flag
     * and sent as XML. A null list throws NullPointerException, and an empty list still sends a
     * request with no objects.
     */
    @Override
    public void deleteObjects(String bucketName, List<KeyAndVersion> keyAndVersions, boolean quiet) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.POST, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("delete", null);
            }
        });
        List<com.velvevan.oss.parser.model.Object> objects = new ArrayList<>();
        keyAndVersions.stream().forEach(keyAndVersion -> objects.add(new com.velvevan.oss.parser.model.Object(keyAndVersion.getKey(), keyAndVersion.getVersion())));
        DeleteObjectsRequestBean deleteObjectsRequestBean = new DeleteObjectsRequestBean(quiet, objects);
        String xml = XMLParser.convertToXML(DeleteObjectsRequestBean.class, deleteObjectsRequestBean);
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossRequest.setContentLength(xml.getBytes().length);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Wraps the four names in a CopyObjectRequest.
     */
    @Override
    public CopyObjectResult copyObject(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey) {
        return copyObject(new CopyObjectRequest(sourceBucketName, sourceKey, destinationBucketName, destinationKey));
    }

    /**
     * Server-side copy: a PUT on the destination key whose x-oss-copy-source header names the
     * source, while the request itself declares a zero-length body.
     */
    @Override
    public CopyObjectResult copyObject(CopyObjectRequest copyObjectRequest) {
        OSSRequest ossRequest = new OSSRequest(copyObjectRequest.getDestinationBucketName(), copyObjectRequest.getDestinationKey(), new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        Map<String, String> headers = new HashMap<>();
        // The metadata directive starts as COPY. An explicit directive from the request wins;
        // otherwise, supplying new metadata switches it to REPLACE. Example: a null directive with
        // new metadata gives REPLACE, and directive COPY with new metadata stays COPY.
        headers.put("x-oss-metadata-directive", "COPY");
        // The source path is /bucket/key with only the key URL-encoded; the bucket name goes in
        // unchanged.
        headers.put("x-oss-copy-source", "/" + copyObjectRequest.getSourceBucketName() + "/" + EncodeUtils.urlEncode(copyObjectRequest.getSourceKey(), true));
        ObjectMetadata newObjectMetadata = copyObjectRequest.getNewObjectMetadata();
        if (copyObjectRequest.getMetadataDirective() != null) {
            headers.put("x-oss-metadata-directive", copyObjectRequest.getMetadataDirective());
        } else if (newObjectMetadata != null) {
            headers.put("x-oss-metadata-directive", "REPLACE");
        }
        if (copyObjectRequest.getCannedAccessControlList() != null) {
            headers.put("x-oss-acl", copyObjectRequest.getCannedAccessControlList().toString());
        }
        if (newObjectMetadata != null) {
            // Content-Encoding is set before the metadata headers are merged, and the merge always
            // puts Content-Type, defaulting to application/octet-stream when the new metadata has
            // none.
            setHeader(headers, "Content-Encoding", newObjectMetadata.getContentEncoding());
            headers.putAll(transObjectMetadataToHeaders(newObjectMetadata));
            setHeader(headers, "Content-Disposition", newObjectMetadata.getContentDisposition());
            setHeader(headers, "Cache-Control", newObjectMetadata.getCacheControl());
            setHeader(headers, "Content-Language", newObjectMetadata.getContentLanguage());

            // Each user metadata entry is trimmed and sent as x-oss-meta- plus its key: key "
            // color " with value " red " becomes x-oss-meta-color: red. Entries whose trimmed keys
            // match overwrite one another in the header map.
            if (newObjectMetadata.getUserMetadata() != null) {
                for (Map.Entry<String, String> entry : newObjectMetadata.getUserMetadata().entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null) {
                        key = key.trim();
                    }
                    if (value != null) {
                        value = value.trim();
                    }
                    headers.put("x-oss-meta-" + key, value);
                }
            }
        }
        ossRequest.setHeaders(headers);
        ossRequest.setContentLength(0L);
        // The parsed result is stamped with the destination bucket and key.
        return ossHttpClient.doExcute(ossRequest, new CopyObjectParser()).withBucketName(copyObjectRequest.getDestinationBucketName()).withKey(copyObjectRequest.getDestinationKey());
    }

    /**
     * Reads the metadata of the current version.
     */
    @Override
    public ObjectMetadata getObjectMetadata(String bucketName, String key) {
        return getObjectMetadata(bucketName, key, null);
    }

    /**
     * HEAD request, so only headers come back, and ObjectMetadataParser builds the metadata from
     * them; versionId is sent only when given.
     */
    @Override
    public ObjectMetadata getObjectMetadata(String bucketName, String key, String versionId) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.HEAD, endpoint);
        ossRequest.setContentLength(0L);
        if (versionId != null) {
            ossRequest.setParameters(new HashMap<String, String>(1) {{
                put("versionId", versionId);
            }});
        }
        return ossHttpClient.doExcute(ossRequest, new ObjectMetadataParser());
    }

    /**
     * Probes with getBucketLocation. Success or AccessDenied means the bucket exists and
     * NoSuchBucket means it does not. Any other error, including a null error code, is rethrown.
     */
    @Override
    public Boolean doesBucketExist(String bucketName) {
        try {
            getBucketLocation(bucketName);
        } catch (OSSException e) {
            if ("AccessDenied".equals(e.getErrorCode())) {
                return true;
            } else if ("NoSuchBucket".equals(e.getErrorCode())) {
                return false;
            } else {
                throw e;
            }
        }
        return true;
    }

    /**
     * Always returns a new mutable map that callers extend. Content-Type starts as
     * application/octet-stream, and only non-null Content-Type and Content-Encoding from the
     * metadata replace or join it; null metadata yields the single Content-Type entry.
     */
    private Map<String, String> transObjectMetadataToHeaders(ObjectMetadata objectMetadata) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        if (objectMetadata != null) {
            if (objectMetadata.getContentEncoding() != null) {
                headers.put("Content-Encoding", objectMetadata.getContentEncoding());
            }
            if (objectMetadata.getContentType() != null) {
                headers.put("Content-Type", objectMetadata.getContentType());
            }
        }
        return headers;
    }

    /**
     * Replaces the tags of an object, or of the bucket when key is null. Each tag is copied into a
     * new Tag, wrapped in SetTaggingRequest and sent as XML via PUT with the tagging parameter. A
     * null list throws NullPointerException.
     */
    @Override
    public void setObjectTagging(String bucketName, String key, List<Tag> tagList) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(2) {
            {
                put("tagging", null);
            }
        });
        List<Tag> tags = new ArrayList<>();
        tagList.stream().forEach(keyAndValue -> tags.add(new Tag(keyAndValue.getKey(), keyAndValue.getValue())));
        SetTaggingRequest setTaggingRequest = new SetTaggingRequest(tags);
        String xml = XMLParser.convertToXML(SetTaggingRequest.class, setTaggingRequest);
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossRequest.setContentLength(xml.getBytes().length);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * GET with tagging on the object; TaggingParser returns the tags inside a SetTaggingRequest.
     */
    @Override
    public SetTaggingRequest getObjectTagging(String bucketName, String key) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("tagging", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new TaggingParser());
    }

    /**
     * Removes all tags of the object, or of the bucket when deleteBucketTagging passes a null key.
     */
    @Override
    public void deleteObjectTagging(String bucketName, String key) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("tagging", null);
        }});
        ossRequest.setContentLength(0L);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Reuses the object path with a null key, so the request addresses the bucket itself.
     */
    @Override
    public void setBucketTagging(String bucketName, List<Tag> tagsList) {
        setObjectTagging(bucketName, null, tagsList);
    }

    /**
     * Same as getObjectTagging, but built with a null key for the bucket.
     */
    @Override
    public SetTaggingRequest getBucketTagging(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("tagging", null);
        }});
        ossRequest.setContentLength(0L);
        return ossHttpClient.doExcute(ossRequest, new TaggingParser());
    }

    /**
     * Delegates to deleteObjectTagging with a null key.
     */
    @Override
    public void deleteBucketTagging(String bucketName) {
        deleteObjectTagging(bucketName, null);
    }

    /**
     * Appends data at a byte position of an object and returns the parsed result. The request is
     * null-checked first, then a missing position is filled from the server. The body is a newly
     * opened file stream if a file is set, otherwise the caller's stream. Query parameters are
     * append (name only) and position.
     */
    @Override
    public AppendObjectRequest appendObject(AppendObjectRequest appendObjectRequest) throws FileNotFoundException {
        requireNonNull(appendObjectRequest, "appendObjectRequest");
        fillMissingPosition(appendObjectRequest);
        OSSRequest ossRequest = new OSSRequest(appendObjectRequest.getBucketName(), appendObjectRequest.getKey(), new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("append", null);
        // The position is sent as decimal text; when fillMissingPosition reads an object of 1,024
        // bytes, this gives position=1024.
        parameters.put("position", String.valueOf(appendObjectRequest.getPosition()));
        Map<String, String> headers = transObjectMetadataToHeaders(appendObjectRequest.getObjectMetadata());
        ossRequest.setHeaders(headers);
        ossRequest.setParameters(parameters);
        // A file takes priority over a stream; a file that cannot be opened throws
        // FileNotFoundException, which this method declares.
        if (appendObjectRequest.getFile() != null) {
            ossRequest.setContent(new FileInputStream(appendObjectRequest.getFile()));
        } else {
            ossRequest.setContent(appendObjectRequest.getInputStream());
        }
        return ossHttpClient.doExcute(ossRequest, new AppendObjectParser());
    }

    /**
     * When the caller gave no position, a HEAD via getObjectMetadata supplies the current content
     * length as the position. An error coded 404 means there is no object yet, so the position
     * becomes 0; other errors propagate. This costs one extra request per append that lacks a
     * position.
     */
    private void fillMissingPosition(AppendObjectRequest appendObjectRequest) {
        if (appendObjectRequest.getPosition() == null) {
            try {
                ObjectMetadata objectMetadata = getObjectMetadata(appendObjectRequest.getBucketName(), appendObjectRequest.getKey());
                appendObjectRequest.setPosition(objectMetadata.getContentLength());
            } catch (OSSException e) {
                if (e.getErrorCode().equals("404")) {
                    appendObjectRequest.setPosition(0L);
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * Sets versioning: the configuration from the request is serialized to XML and sent via PUT
     * with the versioning parameter and its byte length.
     */
    @Override
    public void setBucketVersioningConfiguration(SetBucketVersioningConfigurationRequest setBucketVersioningConfigurationRequest) {
        OSSRequest ossRequest = new OSSRequest(setBucketVersioningConfigurationRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("versioning", null);
        }});
        String xml = XMLParser.convertToXML(BucketVersioningConfiguration.class, setBucketVersioningConfigurationRequest.getBucketVersioningConfiguration());
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossRequest.setContentLength(xml.getBytes().length);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * GET with versioning; BucketVersioningConfigurationParser reads the configuration from the
     * reply.
     */
    @Override
    public BucketVersioningConfiguration getBucketVersioningConfiguration(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("versioning", null);
        }});
        return ossHttpClient.doExcute(ossRequest, new BucketVersioningConfigurationParser());
    }

    /**
     * Lists versions under a prefix with no markers, no delimiter and no limit.
     */
    @Override
    public VersionListing listVersions(String bucketName, String prefix) {
        return listVersions(bucketName, prefix, null, null, null, null);
    }

    @Override
    public VersionListing listVersions(String bucketName, String prefix, String keyMarker, String versionIdMarker, String delimiter, Integer maxKeys) {
        return listVersions(new ListVersionsRequest(bucketName, prefix, keyMarker, versionIdMarker, delimiter, maxKeys));
    }

    /**
     * Lists one page of object versions; versions is always present as a name-only parameter.
     */
    @Override
    public VersionListing listVersions(ListVersionsRequest listVersionsRequest) {
        OSSRequest ossRequest = new OSSRequest(listVersionsRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("versions", null);
        // The prefix passes through urlEncode before the null check, so it is left out only when
        // urlEncode returns null; the markers and delimiter are sent as given.
        addParameterIfNotNull(parameterMap, "prefix", EncodeUtils.urlEncode(listVersionsRequest.getPrefix(), true));
        addParameterIfNotNull(parameterMap, "key-marker", listVersionsRequest.getKeyMarker());
        addParameterIfNotNull(parameterMap, "version-id-marker", listVersionsRequest.getVersionIdMarker());
        addParameterIfNotNull(parameterMap, "delimiter", listVersionsRequest.getDelimiter());
        // max-keys is sent only for a non-negative limit: 0 sends max-keys=0, while -1 omits it.
        if (listVersionsRequest.getMaxResults() != null && listVersionsRequest.getMaxResults() >= 0) {
            parameterMap.put("max-keys", listVersionsRequest.getMaxResults().toString());
        }
        // encoding-type defaults to url when the request names none.
        parameterMap.put("encoding-type", listVersionsRequest.getEncodingType() == null ? "url" : listVersionsRequest.getEncodingType());
        ossRequest.setParameters(parameterMap);
        return ossHttpClient.doExcute(ossRequest, new VersionsParser());
    }

    /**
     * Deletes one specific version of an object with a DELETE carrying versions (name only) and
     * versionId.
     */
    @Override
    public void deleteVersion(String bucketName, String key, String versionId) {
        OSSRequest ossRequest = new OSSRequest(bucketName, key, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("versions", null);
            put("versionId", versionId);
        }});
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Wraps the bucket name and policy text in a SetBucketPolicyRequest.
     */
    @Override
    public void setBucketPolicy(String bucketName, String policyText) {
        setBucketPolicy(new SetBucketPolicyRequest(bucketName, policyText));
    }

    /**
     * Uploads the policy text as the body via PUT with the policy parameter; the bytes use the
     * platform default charset and no length is declared.
     */
    @Override
    public void setBucketPolicy(SetBucketPolicyRequest setBucketPolicyRequest) {
        OSSRequest ossRequest = new OSSRequest(setBucketPolicyRequest.getBucketName(), null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("policy", null);
        }});
        ossRequest.setContent(new ByteArrayInputStream(setBucketPolicyRequest.getPolicyText().getBytes()));
        // The confirm-remove header is added only for Boolean.TRUE; null or false sends no extra
        // header.
        if (setBucketPolicyRequest.getConfirmRemoveSelfBucketAccess() != null && setBucketPolicyRequest.getConfirmRemoveSelfBucketAccess()) {
            ossRequest.setHeaders(new HashMap<String, String>(1) {{
                put("x-amz-confirm-remove-self-bucket-access", "true");
            }});
        }
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Reads the bucket policy. When the server reports NoSuchBucketPolicy, an empty BucketPolicy
     * is returned instead of an exception; other error codes are rethrown.
     */
    @Override
    public BucketPolicy getBucketPolicy(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("policy", null);
        }});
        BucketPolicy policy = new BucketPolicy();
        try {
            policy = ossHttpClient.doExcute(ossRequest, new BucketPolicyParser());
        } catch (OSSException o) {
            if (o.getErrorCode().equals("NoSuchBucketPolicy")) {
                return policy;
            } else {
                throw o;
            }
        }
        return policy;
    }

    @Override
    public void deleteBucketPolicy(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {{
            put("policy", null);
        }});
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Sets default server-side encryption. Each request entry becomes one
     * ServerSideEncryptionByDefault with its algorithm and KMS key id. All entries are gathered as
     * rules in one ServerSideEncryptionConfiguration and sent as XML via PUT with the encryption
     * parameter. An empty list sends a configuration with no rules.
     */
    @Override
    public void setBucketEncryption(String bucketName, List<ServerSideEncryptionByDefaultRequest> serverSideEncryptionByDefaultRequests) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("encryption", null);
            }
        });
        List<ServerSideEncryptionByDefault> rules = new ArrayList<>();
        ServerSideEncryptionConfiguration serverSideEncryptionConfiguration = new ServerSideEncryptionConfiguration();
        serverSideEncryptionByDefaultRequests.forEach(serverSideEncryptionByDefaultRequest -> {
            ServerSideEncryptionByDefault serverSideEncryptionByDefault = new ServerSideEncryptionByDefault();
            serverSideEncryptionByDefault.setKMSMasterKeyID(serverSideEncryptionByDefaultRequest.getKMSMasterKeyID());
            serverSideEncryptionByDefault.setSSEAlgorithm(serverSideEncryptionByDefaultRequest.getSSEAlgorithm());
            rules.add(serverSideEncryptionByDefault);
        });
        serverSideEncryptionConfiguration.setRules(rules);
        String xml = XMLParser.convertToXML(ServerSideEncryptionConfiguration.class, serverSideEncryptionConfiguration);
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * GET with encryption; BucketEncryptionParser returns the results as a list.
     */
    @Override
    public List<GetBucketEncryptionResult> getBucketEncryption(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("encryption", null);
            }
        });
        return ossHttpClient.doExcute(ossRequest, new BucketEncryptionParser());
    }

    /**
     * Removes the bucket's encryption configuration via DELETE with the encryption parameter.
     */
    @Override
    public void deleteBucketEncryption(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("encryption", null);
            }
        });
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Configures replication to a target bucket. Defaults fill the bean first: empty prefix,
     * replica history Enabled and deletion DisEnabled. Any non-null prefix, replica history or
     * allow-deletion value from the request then overrides them. Status, destination bucket and
     * region always come from the request, and a null status throws NullPointerException.
     */
    @Override
    public void setBucketReplication(String bucketName, BucketReplication request) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("replication", null);
            }
        });
        BucketReplicationBean bucketReplicationBean = new BucketReplicationBean();
        bucketReplicationBean.setPrefix("");
        bucketReplicationBean.setStatus(request.getStatus().toString());
        bucketReplicationBean.setReplicaHistory(BucketReplication.Status.Enabled.toString());
        bucketReplicationBean.setAllowDeletion(BucketReplication.Status.DisEnabled.toString());
        // Example: a request with only status, target and region set yields an empty prefix,
        // ReplicaHistory Enabled and AllowDeletion DisEnabled.
        bucketReplicationBean.setDestination(new DestinationConfig(request.getTargetBucketName(),request.getRegion()));
        if (request.getPrefix() != null) bucketReplicationBean.setPrefix(request.getPrefix());
        if (request.getReplicaHistory() != null)
            bucketReplicationBean.setReplicaHistory(request.getReplicaHistory().toString());
        if (request.getAllowDeletion() != null)
            bucketReplicationBean.setAllowDeletion(request.getAllowDeletion().toString());
        String xml = XMLParser.convertToXML(BucketReplicationBean.class, bucketReplicationBean);
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * GET with replication; BucketReplicationParser maps the reply back to a BucketReplication.
     */
    @Override
    public BucketReplication getBucketReplication(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("replication", null);
            }
        });
        return ossHttpClient.doExcute(ossRequest, new BucketReplicationParser());
    }

    /**
     * DELETE with the replication parameter removes the bucket's replication configuration.
     */
    @Override
    public void deleteBucketReplication(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.DELETE, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("replication", null);
            }
        });
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * Throws NullPointerException naming the argument, for example "appendObjectRequest is null",
     * before any field of the request is read.
     */
    private void requireNonNull(AppendObjectRequest request, String name) {
        if (request == null)
            throw new NullPointerException("" + name + " is null");
    }

    /**
     * Puts the header only for a non-null value, so an absent metadata field leaves any earlier
     * value for that key in place.
     */
    private void setHeader(Map<String, String> headers, String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
    }

    /**
     * Applies the same rule as setHeader to query parameters.
     */
    private void addParameterIfNotNull(Map<String, String> parameterMap, String paramName, String paramValue) {
        if (paramValue != null) {
            parameterMap.put(paramName, paramValue);
        }
    }

    /**
     * Sets the bucket's domain list: the names are wrapped in BucketDomainBean, serialized to XML
     * and sent with their byte length via PUT with the domain parameter.
     */
    @Override
    public void setBucketDomain(String bucketName, List<String> bucketDomainList) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.PUT, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("domain", null);
            }
        });
        BucketDomainBean bucketDomainBean = new BucketDomainBean();
        bucketDomainBean.setDomains(bucketDomainList);
        String xml = XMLParser.convertToXML(BucketDomainBean.class, bucketDomainBean);
        ossRequest.setContent(new ByteArrayInputStream(xml.getBytes()));
        ossRequest.setContentLength(xml.getBytes().length);
        ossHttpClient.doExcute(ossRequest);
    }

    /**
     * GET with the domain parameter; BucketDomainParser builds the result from the reply.
     */
    @Override
    public GetBucketDomainResult getBucketDomain(String bucketName) {
        OSSRequest ossRequest = new OSSRequest(bucketName, null, new Credentials(accessKey, secretKey), HttpMethod.GET, endpoint);
        ossRequest.setParameters(new HashMap<String, String>(1) {
            {
                put("domain", null);
            }
        });
        return ossHttpClient.doExcute(ossRequest, new BucketDomainParser());
    }
}
