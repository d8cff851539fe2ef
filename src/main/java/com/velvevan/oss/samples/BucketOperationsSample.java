package com.velvevan.oss.samples;

import com.velvevan.oss.client.impl.OSSClientImpl;
import com.velvevan.oss.model.AbortMultipartUploadRequest;
import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.model.CORSRule;
import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.model.CompleteMultipartUploadRequest;
import com.velvevan.oss.model.CompleteMultipartUploadResult;
import com.velvevan.oss.model.CreateBucketRequest;
import com.velvevan.oss.model.GetBucketEncryptionResult;
import com.velvevan.oss.model.InitiateMultipartUploadRequest;
import com.velvevan.oss.model.InitiateMultipartUploadResult;
import com.velvevan.oss.model.ListAllBucketInfoRequest;
import com.velvevan.oss.model.ListMultipartUploadsRequest;
import com.velvevan.oss.model.ListPartsRequest;
import com.velvevan.oss.model.ServerSideEncryptionByDefaultRequest;
import com.velvevan.oss.model.SetBucketVersioningConfigurationRequest;
import com.velvevan.oss.model.UploadPartRequest;
import com.velvevan.oss.model.UploadPartResult;
import com.velvevan.oss.model.entity.BucketPolicy;
import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.model.entity.OSSBucket;
import com.velvevan.oss.model.entity.PartETag;
import com.velvevan.oss.model.entity.SimpleBucketInfo;
import com.velvevan.oss.model.entity.allBucketInfo.BucketInfo;
import com.velvevan.oss.model.entity.allBucketInfo.BucketInfoListWithPage;
import com.velvevan.oss.model.entity.policy.Condition;
import com.velvevan.oss.model.entity.policy.OSSActions;
import com.velvevan.oss.model.entity.policy.Policy;
import com.velvevan.oss.model.entity.policy.Principal;
import com.velvevan.oss.model.entity.policy.Resource;
import com.velvevan.oss.model.entity.policy.Statement;
import com.velvevan.oss.parser.model.LifeCycle.AbortIncompleteMultipartUpload;
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;
import com.velvevan.oss.parser.model.LifeCycle.Expiration;
import com.velvevan.oss.parser.model.LifeCycle.Filter;
import com.velvevan.oss.parser.model.LifeCycle.Rule;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;
import com.velvevan.oss.parser.model.ObjectTagging.SetTaggingRequest;
import com.velvevan.oss.parser.model.ObjectTagging.Tag;
import com.velvevan.oss.parser.model.encryption.SSEAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks one bucket through the client's bucket-level calls, from creation to deletion. Every step
 * works on the single static bucketName, so the order in main matters: each get runs between its
 * set and its delete so that it reads back what was just written.
 */
public class BucketOperationsSample {

    private static String endpoint = System.getProperty("endpoint", "*** Provide OSS endpoint ***");
    private static String accessKeyId = System.getProperty("accessKeyId", "*** Provide your AccessKey ***");
    private static String accessKeySecret = System.getProperty("accessKeySecret", "*** Provide your SecretKey ***");

    private static String bucketName = System.getProperty("bucketName", "*** Provide bucket name ***");
    private static String key = System.getProperty("key", "*** Provide object name ***");
    /**
     * Assigned only in main; every do* method reads this field, so none of them may run before
     * main has built the client.
     */
    private static OSSClientImpl ossClient = null; // Don't change
    private static String userId = "*** Provide your userId ***";

    public static void main(String[] args) throws Exception {
        // Must come first: the existence check and every later step call through this client.
        ossClient = new OSSClientImpl(endpoint, accessKeyId, accessKeySecret);

        //The sample creates a new bucket. If the bucket already exists, a message is displayed, and you cannot continue to create the bucket.
        Boolean bucketExist = doDoesBucketExist(bucketName);
        // Stopping here means a bucket that already existed is never reconfigured or deleted by
        // the final step. The Boolean is unboxed, so a null from the client would throw
        // NullPointerException.
        if (bucketExist) {
            System.out.println("Can't create bucket! Bucket Exists: " + bucketName);
            return;
        }

        // Runs only when the bucket was reported absent, so all the later steps address the bucket
        // created here.
        doCreateBucketOperation();

        //The example checks whether the specified bucket exists
        doDoesBucketExist(bucketName);

        //Multipart upload initialization
        doInitiateMultipartUploadOperation();

        //Uploading Parts
        doUploadPartOperation();

        //Merge the part
        doCompleteMultipartUploadOperation();

        //Get Multipart Upload List
        doGetMultipartUploadListOperation();

        //Abort Multipart Upload
        doAbortMultipartUploadOperation();

        //Get all parts that have been uploaded to a specific upload ID
        doListPartsOperation();

        //Delete all multipart uploads
        doCleanPartsOperation();

        //Set CORS rules of Bucket
        doSetBucketCrossOriginConfigurationOperation();

        //Get CORS rules of Bucket
        doGetBucketCrossOriginConfigurationOperation();

        //Delete CORS rules of Bucket
        doDeleteBucketCrossOriginConfigurationOperation();

        //Set versioning information for a bucket.
        doSetBucketVersioningConfiguration();

        //Get Versioning Configuration
        doGetBucketVersioningConfiguration();

        //Set custom policies for Bucket
        doSetBucketPolicy();

        //Get custom policies for Bucket
        doGetBucketPolicy();

        //Delete custom policies for Bucket
        doDeleteBucketPolicy();

        //Set server side encryption for Bucket
        doSetBucketEncryption();

        //Get Server Side Encryption for Buckets
        doGetBucketEncryption();

        //Delete server side encryption for Bucket
        doDeleteBucketEncryption();

        //Get bucket location
        doGetBucketLocationOperation();

        //List all buckets owned by you
        doListAllBucketOperation();

        //List all buckets and paging display
        doListAllBucketInfo();

        //setting bucket acl
        doSetBucketAclOperation();

        //getting bucket acl
        doGetBucketAclOperation();

        //Set bucket life cycle configuration
        doSetBucketLifeCycleConfigurationOperation();

        //Get bucket lifeCycle configuration
        doGetBucketLifeCycleConfigurationOperation();

        //Delete bucket life cycle configuration
        doDeleteBucketLifeCycleConfiguration();

        //Set tag(s) to bucket
        doSetBucketTaggingOperation();

        //Get tag(s) of bucket
        doGetBucketTaggingOperation();

        //Delete tag(s) from bucket
        doDeleteBucketTaggingOperation();

        // Last step, because every step above addresses this bucket.
        doDeleteBucketOperation();
    }

    /**
     * Create bucket operation
     */
    private static void doCreateBucketOperation() {
        // Shows the three createBucket overloads in turn (name only, name plus canned ACL, request
        // object), all for the same bucketName.
        System.out.println("Creating bucket " + bucketName + "\n");
        OSSBucket bucket = ossClient.createBucket(bucketName);
        System.out.println("Information about the bucket just created: " + bucket.toString());

        System.out.println("Creating bucket with acl " + bucketName + "\n");
        OSSBucket bucket1 = ossClient.createBucket(bucketName, CannedAccessControlList.PublicRead);
        System.out.println("Information about the bucket just created: " + bucket1.toString());

        System.out.println("Creating bucket with CreateBucketRequest " + bucketName + "\n");
        // Carries the same name and ACL as the previous call, but as a request object.
        CreateBucketRequest createBucketRequest = new CreateBucketRequest(bucketName, CannedAccessControlList.PublicRead);
        OSSBucket bucket2 = ossClient.createBucket(createBucketRequest);
        System.out.println("Information about the bucket just created: " + bucket2.toString());
    }

    /**
     * Check whether a bucket exists.
     */
    private static Boolean doDoesBucketExist(String bucketName) {
        // The printed messages and the returned value both come from this single call.
        Boolean bucketExist = ossClient.doesBucketExist(bucketName);
        System.out.println("Judge bucket whether or not exist: " + bucketExist);
        if (bucketExist) {
            System.out.println("bucket: " + bucketName + " exist");
        } else {
            System.out.println("bucket: " + bucketName + " don't exist");
        }
        return bucketExist;
    }

    /**
     * List all buckets owned by you.
     */
    private static void doListAllBucketOperation() {
        System.out.println("Listing all bucket \n");
        List<SimpleBucketInfo> simpleBucketInfos = ossClient.listAllBucket();
        System.out.println("All bucketNames: ");
        // Uses print, not println, so all names end up on one tab-separated line; an empty list
        // prints only the header.
        for (SimpleBucketInfo simpleBucketInfo : simpleBucketInfos) {
            System.out.print("\t" + simpleBucketInfo.getBucketName());
        }
    }

    /**
     * List all bucket and paging display
     */
    private static void doListAllBucketInfo() {
        System.out.println("Listing all bucketInfo \n");
        ListAllBucketInfoRequest request = new ListAllBucketInfoRequest();
        // Filter, page number and page size are all passed as strings, not numbers.
        request.setFilterKey("*** filter key ***");
        request.setPageNo("*** page no ***");
        request.setPageSize("*** page size ***");

        BucketInfoListWithPage bucketInfoListWithPage = ossClient.listAllBucketInfo(request);
        // One println per bucket: each field is printed inline and the creation date closes the
        // line.
        for (BucketInfo bucketInfo : bucketInfoListWithPage.getBucketInfo()) {
            System.out.print("bucket name: " + bucketInfo.getBucketName() + "\t");
            System.out.print("bucket acl: " + bucketInfo.getAcl() + "\t");
            System.out.print("bucket extranetEndpoint: " + bucketInfo.getExtranetEndpoint() + "\t");
            System.out.print("bucket intranetEndpoint: " + bucketInfo.getIntranetEndpoint() + "\t");
            System.out.print("bucket location: " + bucketInfo.getLocation() + "\t");
            System.out.print("bucket storageClass: " + bucketInfo.getStorageClass() + "\t");
            System.out.println("bucket creationDate: " + bucketInfo.getCreationDate());
        }
    }

    /**
     * Get the location that an a bucket located
     */
    private static void doGetBucketLocationOperation() {
        String bucketLocation = ossClient.getBucketLocation(bucketName);
        System.out.println("Getting bucket location: " + bucketLocation + "\n");
    }

    /**
     * Get bucket ACL
     */
    private static void doGetBucketAclOperation() {
        CannedAccessControlList bucketAcl = ossClient.getBucketAcl(bucketName);
        // Calls toString explicitly, unlike the other samples, which rely on string concatenation.
        System.out.println("Getting bucket acl: " + bucketAcl.toString() + "\n");
    }

    /**
     * Set the bucket access control list and the access permissions to the bucket.
     */
    private static void doSetBucketAclOperation() {
        System.out.println("Setting bucket ACL to " + bucketName + "\n");
        ossClient.setBucketAcl(bucketName, CannedAccessControlList.PublicRead);
    }

    /**
     * Delete bucket
     */
    private static void doDeleteBucketOperation() {
        System.out.println("Deleting bucket " + bucketName + "\n");
        OSSBucket ossBucket = ossClient.deleteBucket(bucketName);
        // Concatenation renders a null result as "null" and does not throw.
        System.out.println("Information about the bucket just deleted: " + ossBucket);
    }

    /**
     * Set tag(s) for a bucket.
     */
    private static void doSetBucketTaggingOperation() {
        System.out.println("Setting tag(s) to bucket " + bucketName);
        // Two fixed key/value pairs are sent together as one list; the get step prints them back.
        Tag tag1 = new Tag("key1", "value1");
        Tag tag2 = new Tag("key2", "value2");
        List<Tag> tags = new ArrayList<Tag>();
        tags.add(tag1);
        tags.add(tag2);
        ossClient.setBucketTagging(bucketName, tags);
    }

    /**
     * Get tag(s) of bucket
     */
    private static void doGetBucketTaggingOperation() {
        SetTaggingRequest bucketTagging = ossClient.getBucketTagging(bucketName);
        System.out.println("Getting bucket tags: " + bucketTagging);
    }

    /**
     * Delete tag(s) from bucket
     */
    private static void doDeleteBucketTaggingOperation() {
        System.out.println("Deleting tag(s) from bucket " + bucketName);
        ossClient.deleteBucketTagging(bucketName);
    }

    /**
     * set lifeCycle configuration for a bucket.
     */
    private static void doSetBucketLifeCycleConfigurationOperation() {
        System.out.println("Setting LifeCycleConfiguration to bucket" + bucketName);

        BucketLifecycleConfiguration bucketLifecycleConfiguration = new BucketLifecycleConfiguration();
        List<Rule> rules = new ArrayList<Rule>();
        Rule rule = new Rule();
        // Both limits are in days: objects covered by the rule expire 1 day after creation, and
        // uploads left incomplete are aborted 1 day after they were initiated.
        Expiration expiration = new Expiration();
        expiration.setDays(1);
        AbortIncompleteMultipartUpload abortIncompleteMultipartUpload = new AbortIncompleteMultipartUpload();
        abortIncompleteMultipartUpload.setDaysAfterInitiation(1);
        // The filter's prefix limits the rule to keys that start with it.
        Filter filter = new Filter();
        filter.setPrefix("*** prefix name ***");
        rule.setExpiration(expiration);
        rule.setAbortIncompleteMultipartUpload(abortIncompleteMultipartUpload);
        rule.setID("*** id ***");
        rule.setStatus("*** set the lifecycle status ***");
        rule.setFilter(filter);
        rules.add(rule);
        // The configuration holds a list of rules; this sample sends exactly one.
        bucketLifecycleConfiguration.setRule(rules);
        ossClient.setBucketLifeCycleConfiguration(bucketName, bucketLifecycleConfiguration);
    }

    /**
     * Get lifeCycle configuration of bucket
     */
    private static void doGetBucketLifeCycleConfigurationOperation() {
       BucketLifecycleConfiguration bucketLifeCycleConfiguration = ossClient.getBucketLifeCycleConfiguration(bucketName);
        System.out.println("Getting BucketLifeCycleConfiguration " + bucketLifeCycleConfiguration);
    }

    /**
     * Delete lifeCycle configuration of bucket
     */
    private static void doDeleteBucketLifeCycleConfiguration() {
        System.out.println("Deleting LifeCycleConfiguration to bucket" + bucketName);
        ossClient.deleteBucketLifeCycleConfiguration(bucketName);
    }

    /**
     * Clean up the multipart upload parts in the bucket.
     */
    private static void doCleanPartsOperation() {
        System.out.println("Cleaning parts from bucket: " + bucketName);
        // Works on the whole bucket, not on one upload ID. It runs after the list-parts step so
        // that the listing still sees the uploaded parts.
        ossClient.cleanParts(bucketName);
    }

    /**
     * Get all parts that have been uploaded to a specific upload ID
     */
    private static void doListPartsOperation() {
        // Lists only the parts stored under this upload ID for this key.
        ListPartsRequest listPartsRequest = new ListPartsRequest(bucketName, key, "*** the object uploadId ***");
        ListPartsResultBean listPartsResult = ossClient.listParts(listPartsRequest);
        System.out.println("the parts list: " + listPartsResult);
    }

    /**
     * Abort a muti-part upload.
     */
    private static void doAbortMultipartUploadOperation() {
        System.out.println("Aborting Multipart from bucket: " + bucketName);
        AbortMultipartUploadRequest abortMultipartUploadRequest = new AbortMultipartUploadRequest(bucketName, key, "*** the object uploadId ***");
        ossClient.abortMultipartUpload(abortMultipartUploadRequest);
    }

    /**
     * Lists in-progress multipart uploads. An in-progress multipart upload is a multipart upload that has been initiated using the Initiate Multipart Upload request,
     * but has not yet been completed or aborted.
     */
    private static void doGetMultipartUploadListOperation() {
        ListMultipartUploadsRequest listMultipartUploadsRequest = new ListMultipartUploadsRequest(bucketName);
        ossClient.getMultipartUploadList(listMultipartUploadsRequest);
    }

    /**
     * Initialize multipart upload
     */
    private static void doInitiateMultipartUploadOperation() {
        InitiateMultipartUploadRequest initiateMultipartUploadRequest =
                new InitiateMultipartUploadRequest(bucketName, key);
        // The result, including its upload ID, is only printed. The following steps take their
        // upload ID from their own placeholder.
        InitiateMultipartUploadResult initiateMultipartUploadResult = ossClient.initiateMultipartUpload(initiateMultipartUploadRequest);
        System.out.println("Initiating Multipart: " + initiateMultipartUploadResult);
    }

    /**
     * Complete multipart upload
     */
    private static void doCompleteMultipartUploadOperation() {
        // Part numbers start at 1. Each entry pairs a part number with the ETag returned when that
        // part was uploaded.
        PartETag eTag = new PartETag(1, "*** part eTag ***");
        List<PartETag> eTags = new ArrayList<PartETag>();
        eTags.add(eTag);
        CompleteMultipartUploadRequest completeMultipartUploadRequest =
                new CompleteMultipartUploadRequest(bucketName, key, "*** the object uploadId ***", eTags);
        CompleteMultipartUploadResult completeMultipartUploadResult = ossClient.completeMultipartUpload(completeMultipartUploadRequest);
        System.out.println("Completing Multipart: " + completeMultipartUploadResult);
    }

    /**
     * Upload file part
     */
    private static void doUploadPartOperation() {
        // Sends the whole file as a single part under the given upload ID.
        UploadPartRequest uploadPartRequest = new UploadPartRequest(bucketName, key, "*** the object uploadId ***",
                new File("*** the file address and name ***"));
        UploadPartResult uploadPartResult = ossClient.uploadPart(uploadPartRequest);
        System.out.println("Uploading part: " + uploadPartResult);
    }

    /**
     * set crossOrigin configuration for a bucket.
     */
    private static void doSetBucketCrossOriginConfigurationOperation() {
        System.out.println("Setting crossOrigin for bucket: " + bucketName);
        // The rule is built from an ID only. The configuration takes a list, so more rules can be
        // added to it.
        CORSRule rule = new CORSRule("*** the rule id ***");
        List<CORSRule> rules = new ArrayList<CORSRule>();
        rules.add(rule);
        BucketCrossOriginConfiguration bucketCrossOriginConfiguration = new BucketCrossOriginConfiguration(rules);
        ossClient.setBucketCrossOriginConfiguration(bucketName, bucketCrossOriginConfiguration);
    }

    /**
     * Obtain the crossOrigin configuration of a bucket.
     */
    private static void doGetBucketCrossOriginConfigurationOperation() {
        BucketCrossOriginConfiguration bucketCrossOriginConfiguration = ossClient.getBucketCrossOriginConfiguration(bucketName);
        System.out.println("Getting bucket crossOrigin: " + bucketCrossOriginConfiguration);
    }

    /**
     * Delete crossOrigin for a bucket.
     */
    private static void doDeleteBucketCrossOriginConfigurationOperation() {
        System.out.println("Deleting crossOrigin from bucket: " + bucketName);
        ossClient.deleteBucketCrossOriginConfiguration(bucketName);
    }

    /**
     * Bucket version operation.
     */
    private static void doSetBucketVersioningConfiguration() {
        System.out.println("Setting version for bucket: " + bucketName);
        SetBucketVersioningConfigurationRequest request = new SetBucketVersioningConfigurationRequest(bucketName);
        BucketVersioningConfiguration bucketVersioningConfiguration = new BucketVersioningConfiguration();
        // Versioning is turned on by setting the status string "Enabled".
        bucketVersioningConfiguration.setStatus("Enabled");

        // Also marks MFA delete as enabled, in the same request.
        bucketVersioningConfiguration.setMfaDeleteEnabled(true);
        request.setBucketVersioningConfiguration(bucketVersioningConfiguration);

        ossClient.setBucketVersioningConfiguration(request);
    }

    /**
     * Get version status of Bucket
     */
    private static void doGetBucketVersioningConfiguration() {
        System.out.println("Getting " + bucketName + " version");
        BucketVersioningConfiguration bucketVersioningConfiguration = ossClient.getBucketVersioningConfiguration(bucketName);
        System.out.println("Getting bucket version result: " + bucketVersioningConfiguration);
    }

    //Set custom policies for Bucket
    private static void doSetBucketPolicy() {
        System.out.println("Setting policy foe bucket: " + bucketName);
        List<Condition> conditions = new ArrayList<Condition>();
        // The statement matches only requests whose Referer is not like the given pattern, so the
        // condition decides where the Deny applies.
        conditions.add(new Condition().withConditionKey("aws:Referer").withType("StringNotLike").withValues("http://asdas.asdass"));

        Statement statement = new Statement(Statement.Effect.Deny);
        statement.setConditions(conditions);
        // Embeds userId in the statement ID; for example, user 42 gives "Anti stealing link of
        // user:42".
        statement.setId("Anti stealing link of user:" + userId);
        // Denies object reads only; no other action is listed.
        statement.withActions(OSSActions.GetObject);
        // Principal.All makes the statement apply to any requester.
        statement.withPrincipals(Principal.All);
        statement.withResources(new Resource("arn:aws:s3:::" + bucketName + "/*"));
        Collection<Statement> statements = new ArrayList<Statement>();
        statements.add(statement);
        Policy policy = new Policy();
        policy.setStatements(statements);
        policy.setId("*** Provide your id ***");

        // The policy is serialized to JSON text here; the client receives a string, not the Policy
        // object.
        ossClient.setBucketPolicy(bucketName, policy.toJson());
    }

    //Get custom policies for bucket
    private static void doGetBucketPolicy() {
        BucketPolicy bucketPolicy = ossClient.getBucketPolicy(bucketName);
        System.out.println("Getting bucket policy: " + bucketPolicy.getPolicyText());
    }

    //Delete custom policies for buckets
    private static void doDeleteBucketPolicy() {
        System.out.println("Deleting policy for bucket: " + bucketName);
        ossClient.deleteBucketPolicy(bucketName);
    }

    //Set server side encryption for Bucket
    private static void doSetBucketEncryption() {

        //AES256 Encrypted Bucket Configuration
        ServerSideEncryptionByDefaultRequest request = new ServerSideEncryptionByDefaultRequest();
        // Passes the algorithm's string form, not the enum constant.
        request.setSSEAlgorithm(SSEAlgorithm.AES256.getAlgorithm());
        List<ServerSideEncryptionByDefaultRequest> requestList = new ArrayList<>();
        requestList.add(request);

        // The client takes a list of default-encryption entries; this sample sends one AES256
        // entry.
        ossClient.setBucketEncryption(bucketName, requestList);
    }

    //Get Server Side Encryption for Buckets
    private static void doGetBucketEncryption() {
        List<GetBucketEncryptionResult> bucketEncryption = ossClient.getBucketEncryption(bucketName);
        // An empty list prints nothing.
        bucketEncryption.forEach(result -> {
            System.out.println("the encryption type: " + result.getSSEAlgorithm());
            // Only KMS encryption has a master key ID worth printing. "kms" and "KMS" are matched,
            // but no other casing is. The constant comes first, so a null algorithm does not
            // throw.
            if ("kms".equals(result.getSSEAlgorithm()) || "KMS".equals(result.getSSEAlgorithm())) {
                System.out.println("the KMS id: " + result.getKMSMasterKeyID());
            }
        });

    }

    //Delete server side encryption for Bucket
    private static void doDeleteBucketEncryption() {
        System.out.println("Deleting bucket encryption: " + bucketName);
        ossClient.deleteBucketEncryption(bucketName);
    }
}
