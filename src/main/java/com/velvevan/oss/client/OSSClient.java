/*
 * Declares the client's whole operation set. It covers presigned and plain object URLs, per-bucket
 * settings (lifecycle, CORS, ACL, tagging, versioning, policy, encryption, replication, domains),
 * object put/get/copy/delete/list, and multipart and append uploads. Most operations come in
 * overloads: a short form takes bucketName and key directly, and a fuller form takes a request
 * object from com.velvevan.oss.model that bundles the optional parameters. Many bucket settings
 * appear as a set/get/delete triple that works on one bucket name.
 */
package com.velvevan.oss.client;

import com.velvevan.oss.model.AbortMultipartUploadRequest;
import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.model.BucketReplication;
import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.model.CompleteMultipartUploadRequest;
import com.velvevan.oss.model.CompleteMultipartUploadResult;
import com.velvevan.oss.model.CopyObjectRequest;
import com.velvevan.oss.model.CopyObjectResult;
import com.velvevan.oss.model.CreateBucketRequest;
import com.velvevan.oss.model.GeneratePresignedUrlRequest;
import com.velvevan.oss.model.GetBucketDomainResult;
import com.velvevan.oss.model.GetBucketEncryptionResult;
import com.velvevan.oss.model.GetObjectRequest;
import com.velvevan.oss.model.InitiateMultipartUploadRequest;
import com.velvevan.oss.model.InitiateMultipartUploadResult;
import com.velvevan.oss.model.ListAllBucketInfoRequest;
import com.velvevan.oss.model.ListMultipartUploadsRequest;
import com.velvevan.oss.model.ListObjectRequest;
import com.velvevan.oss.model.ListPartsRequest;
import com.velvevan.oss.model.ListVersionsRequest;
import com.velvevan.oss.model.MultipartUploadListing;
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
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;
import com.velvevan.oss.parser.model.ObjectTagging.SetTaggingRequest;
import com.velvevan.oss.parser.model.ObjectTagging.Tag;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * 对象存储客户端
 */
public interface OSSClient {

    /**
     * Four overloads build a presigned link. They take a Long expiration, no expiration, a Date
     * expiration, or a GeneratePresignedUrlRequest. All four return a String, while getUrl returns
     * java.net.URL.
     */
    String generatePresignedUrl(String bucketName, String key, Long expiration);

    String generatePresignedUrl(String bucketName, String key);

    String generatePresignedUrl(String bucketName, String key, Date expiration);

    String generatePresignedUrl(GeneratePresignedUrlRequest generatePresignedUrlRequest);

    /**
     * Lifecycle configuration follows the get/set/delete triple that is repeated below for CORS,
     * tagging, policy, encryption and replication.
     */
    BucketLifecycleConfiguration getBucketLifeCycleConfiguration(String bucketName);

    void setBucketLifeCycleConfiguration(String bucketName, BucketLifecycleConfiguration bucketLifecycleConfiguration);

    void deleteBucketLifeCycleConfiguration(String bucketName);

    /**
     * createBucket has three overloads: the name alone, the name with a CannedAccessControlList,
     * or a CreateBucketRequest. Each returns an OSSBucket.
     */
    OSSBucket createBucket(String bucketName);

    /**
     * ListPartsRequest carries the bucket, key and uploadId of one task through
     * AbstractMultipartUpload. It also carries optional maxParts and partNumberMarker for paging
     * through the parts.
     */
    ListPartsResultBean listParts(ListPartsRequest listPartsRequest);

    void cleanParts(String bucketName);

    void abortMultipartUpload(AbortMultipartUploadRequest abortMultipartUploadRequest);

    MultipartUploadListing getMultipartUploadList(ListMultipartUploadsRequest listMultipartUploadsRequest);

    /**
     * CompleteMultipartUploadRequest needs an uploadId and the PartETag list. So completion comes
     * after the task is initiated and its parts are uploaded. abortMultipartUpload takes the place
     * of completion when the task is dropped.
     */
    InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest initiateMultipartUploadRequest);

    CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest completeMultipartUploadRequest);

    UploadPartResult uploadPart(UploadPartRequest request);

    URL getUrl(String bucketName, String key);

    void setBucketCrossOriginConfiguration(String bucketName, BucketCrossOriginConfiguration bucketCrossOriginConfiguration);

    BucketCrossOriginConfiguration getBucketCrossOriginConfiguration(String bucketName);

    void deleteBucketCrossOriginConfiguration(String bucketName);

    OSSBucket createBucket(String bucketName, CannedAccessControlList acl);

    OSSBucket createBucket(CreateBucketRequest createBucketRequest);

    /**
     * Unlike the other delete methods, deleteBucket returns a value, an OSSBucket.
     */
    OSSBucket deleteBucket(String bucketName);

    /**
     * listAllBucket returns a flat list of SimpleBucketInfo. The listAllBucketInfo overloads
     * return a paged BucketInfoListWithPage, either with or without a ListAllBucketInfoRequest.
     */
    List<SimpleBucketInfo> listAllBucket();

    BucketInfoListWithPage listAllBucketInfo();

    BucketInfoListWithPage listAllBucketInfo(ListAllBucketInfoRequest listAllBucketInfoRequest);

    CannedAccessControlList getBucketAcl(String bucketName);

    void setBucketAcl(String bucketName, CannedAccessControlList cannedAccessControlList);

    void deleteObject(String bucketName, String key);

    void setObjectAcl(String bucketName, String key, CannedAccessControlList cannedAccessControlList);

    /**
     * The versionId overload addresses one version of the object. The three-argument form does not
     * name a version.
     */
    void setObjectAcl(String bucketName, String key, String versionId, CannedAccessControlList cannedAccessControlList);

    OSSObject getObject(String bucketName, String key);

    OSSObject getObject(GetObjectRequest getObjectRequest);

    ObjectListing listObjects(String bucketName);

    ObjectListing listObjects(String bucketName, String prefix);

    ObjectListing listObjects(ListObjectRequest listObjectRequest);

    /**
     * The parameter order matches ListObjectRequest's six-argument constructor, so this form and
     * the request form can express the same query.
     */
    ObjectListing listObjects(String bucketName, String prefix, String marker, String delimiter, Integer maxKeys, String encodingType);

    /**
     * putObject takes either a File or an InputStream as the source. It can optionally add
     * ObjectMetadata, and after that a CannedAccessControlList.
     */
    void putObject(String bucketName, String key, File file);

    void putObject(String bucketName, String key, InputStream inputStream);

    void putObject(String bucketName, String key, InputStream inputStream, ObjectMetadata objectMetadata);

    void putObject(String bucketName, String key, InputStream inputStream, ObjectMetadata objectMetadata, CannedAccessControlList acl);

    void putObject(String bucketName, String key, File file, ObjectMetadata objectMetadata);

    void putObject(String bucketName, String key, File file, ObjectMetadata objectMetadata, CannedAccessControlList acl);

    CannedAccessControlList getObjectAcl(String bucketName, String key);

    CannedAccessControlList getObjectAcl(String bucketName, String key, String versionId);

    /**
     * doesObjectExist and doesBucketExist return a boxed Boolean rather than a primitive boolean.
     */
    Boolean doesObjectExist(String bucketName, String key);

    String getBucketLocation(String bucketName);

    /**
     * keyAndVersions pairs each key with a version. The overload below adds a quiet flag.
     */
    void deleteObjects(String bucketName, List<KeyAndVersion> keyAndVersions);

    void deleteObjects(String bucketName, List<KeyAndVersion> keyAndVersions, boolean quiet);

    /**
     * The four strings match CopyObjectRequest's constructor. The request form can also carry new
     * metadata, a metadata directive and an ACL.
     */
    CopyObjectResult copyObject(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey);

    CopyObjectResult copyObject(CopyObjectRequest copyObjectRequest);

    ObjectMetadata getObjectMetadata(String bucketName, String key);

    /**
     * versionId selects which version's metadata is read.
     */
    ObjectMetadata getObjectMetadata(String bucketName, String key, String versionId);

    Boolean doesBucketExist(String bucketName);

    void setObjectTagging(String bucketName, String key, List<Tag> tagList);

    /**
     * Reading tags returns a SetTaggingRequest, the same type for both objects and buckets.
     */
    SetTaggingRequest getObjectTagging(String bucketName, String key);

    void deleteObjectTagging(String bucketName, String key);

    void setBucketTagging(String bucketName, List<Tag> tagsList);

    SetTaggingRequest getBucketTagging(String bucketName);

    void deleteBucketTagging(String bucketName);

    /**
     * FileNotFoundException is a checked exception, so every caller must catch or declare it. The
     * method returns an AppendObjectRequest rather than a separate result type.
     */
    AppendObjectRequest appendObject(AppendObjectRequest appendObjectRequest) throws FileNotFoundException;

    /**
     * Versioning is set through a request object but read by bucket name alone.
     */
    void setBucketVersioningConfiguration(SetBucketVersioningConfigurationRequest setBucketVersioningConfigurationRequest);

    BucketVersioningConfiguration getBucketVersioningConfiguration(String bucketName);

    VersionListing listVersions(String bucketName, String prefix);

    /**
     * This form has no encoding parameter. encodingType can only be supplied through
     * ListVersionsRequest.setEncodingType and the request overload.
     */
    VersionListing listVersions(String bucketName, String prefix, String keyMarker, String versionIdMarker, String delimiter, Integer maxKeys);

    VersionListing listVersions(ListVersionsRequest listVersionsRequest);

    void deleteVersion(String bucketName, String key, String versionId);

    /**
     * The policy is passed either as raw text or wrapped in a SetBucketPolicyRequest.
     */
    void setBucketPolicy(String bucketName, String policyText);

    void setBucketPolicy(SetBucketPolicyRequest setBucketPolicyRequest);

    BucketPolicy getBucketPolicy(String bucketName);

    void deleteBucketPolicy(String bucketName);

    void setBucketEncryption(String bucketName, List<ServerSideEncryptionByDefaultRequest> serverSideEncryptionByDefaultRequests);

    /**
     * Each GetBucketEncryptionResult pairs an algorithm with a KMS master key ID, and a list of
     * them is returned.
     */
    List<GetBucketEncryptionResult> getBucketEncryption(String bucketName);

    void deleteBucketEncryption(String bucketName);

    void setBucketReplication(String bucketName, BucketReplication request);

    BucketReplication getBucketReplication(String bucketName);

    void deleteBucketReplication(String bucketName);

    /**
     * Domains are set as plain strings and read back wrapped in a GetBucketDomainResult.
     */
    void setBucketDomain(String bucketName, List<String> bucketDomainList);

    GetBucketDomainResult getBucketDomain(String bucketName);
}
