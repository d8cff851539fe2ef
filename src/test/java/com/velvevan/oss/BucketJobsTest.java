/*
 * Runs every bucket-level call of OSSClientImpl against the StorageStandIn server that
 * StandInTestBase starts once for the class. Most tests create their own bucket through newBucket,
 * set a configuration, read it back and compare field by field, so each one checks that the
 * request is built correctly and that the response is parsed correctly. After a delete, the tests
 * pass the next read to code() and assert the OSSException error code it throws. The server lives
 * for the whole class, so the fixed names used here ("create-*", "info-*") must not be created by
 * any other test.
 */
package com.velvevan.oss;

import com.velvevan.oss.client.impl.OSSClientImpl;
import com.velvevan.oss.model.BucketCrossOriginConfiguration;
import com.velvevan.oss.model.BucketReplication;
import com.velvevan.oss.model.CORSRule;
import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.model.CreateBucketRequest;
import com.velvevan.oss.model.GetBucketEncryptionResult;
import com.velvevan.oss.model.ListAllBucketInfoRequest;
import com.velvevan.oss.model.ServerSideEncryptionByDefaultRequest;
import com.velvevan.oss.model.SetBucketVersioningConfigurationRequest;
import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.model.entity.SimpleBucketInfo;
import com.velvevan.oss.model.entity.allBucketInfo.BucketInfo;
import com.velvevan.oss.model.entity.allBucketInfo.BucketInfoListWithPage;
import com.velvevan.oss.model.entity.policy.Condition;
import com.velvevan.oss.model.entity.policy.OSSActions;
import com.velvevan.oss.model.entity.policy.Policy;
import com.velvevan.oss.model.entity.policy.Principal;
import com.velvevan.oss.model.entity.policy.Resource;
import com.velvevan.oss.model.entity.policy.Statement;
import com.velvevan.oss.parser.model.Bucket;
import com.velvevan.oss.parser.model.LifeCycle.AbortIncompleteMultipartUpload;
import com.velvevan.oss.parser.model.LifeCycle.BucketLifecycleConfiguration;
import com.velvevan.oss.parser.model.LifeCycle.Expiration;
import com.velvevan.oss.parser.model.LifeCycle.Filter;
import com.velvevan.oss.parser.model.LifeCycle.Rule;
import com.velvevan.oss.parser.model.ObjectTagging.Tag;
import com.velvevan.oss.parser.model.encryption.SSEAlgorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BucketJobsTest extends StandInTestBase {

    @Test
    public void createBucketInItsThreeForms() {
        // createBucket returns the created bucket, and with no ACL argument the server reports
        // Private.
        assertEquals("create-plain", client.createBucket("create-plain").getName());
        assertEquals(CannedAccessControlList.Private, client.getBucketAcl("create-plain"));
        client.createBucket("create-acl", CannedAccessControlList.PublicRead);
        assertEquals(CannedAccessControlList.PublicRead, client.getBucketAcl("create-acl"));
        // Only the request form carries a location constraint; getBucketLocation reads "north-2"
        // back instead of the "local" default that getBucketLocation() below expects.
        CreateBucketRequest request = new CreateBucketRequest("create-located", CannedAccessControlList.PublicReadWrite);
        request.setLocationConstraint("north-2");
        client.createBucket(request);
        assertEquals("north-2", client.getBucketLocation("create-located"));
        assertEquals(CannedAccessControlList.PublicReadWrite, client.getBucketAcl("create-located"));
    }

    @Test
    public void deleteBucket() {
        String bucket = newBucket();
        client.deleteBucket(bucket);
        // The bucket is empty, so the delete succeeds; errorPaths covers the non-empty case.
        assertFalse(client.doesBucketExist(bucket));
    }

    @Test
    public void doesBucketExist() {
        assertTrue(client.doesBucketExist(newBucket()));
        // For a name that was never created the call returns false rather than throwing.
        assertFalse(client.doesBucketExist("never-created"));
    }

    @Test
    public void listAllBucketNamesTheBuckets() {
        // listAllBucket returns every bucket on the shared server, including buckets made by other
        // tests, so only containsAll can be asserted, not equality.
        String first = newBucket(), second = newBucket();
        List<String> names = new ArrayList<>();
        for (SimpleBucketInfo info : client.listAllBucket()) {
            names.add(info.getBucketName());
        }
        assertTrue(names.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void listAllBucketInfoWithAndWithoutRequest() {
        // The three names share the prefix "info-" so the paged request below can select exactly
        // these three, and no other test may create a name with that prefix.
        client.createBucket("info-a");
        client.createBucket("info-b", CannedAccessControlList.PublicRead);
        client.createBucket("info-c");
        List<String> all = new ArrayList<>();
        for (BucketInfo info : client.listAllBucketInfo().getBucketInfo()) {
            all.add(info.getBucketName());
        }
        assertTrue(all.containsAll(Arrays.asList("info-a", "info-b", "info-c")));

        // With 3 matching buckets and a page size of "2", page "1" holds info-a and info-b and
        // page "2" holds only info-c; get(1) being info-b shows the entries are ordered by name.
        BucketInfoListWithPage page = client.listAllBucketInfo(new ListAllBucketInfoRequest("info-", "1", "2"));
        assertEquals(2, page.getBucketInfo().size());
        // The total counts every bucket that matches the prefix (3), not only the 2 on this page,
        // and it comes back as a String.
        assertEquals("3", page.getTotalCount());
        BucketInfo info = page.getBucketInfo().get(1);
        assertEquals("info-b", info.getBucketName());
        assertEquals(CannedAccessControlList.PublicRead, info.getAcl());
        // Checks that a freshly built Bucket model defaults to Private; this is independent of the
        // server response.
        assertEquals(CannedAccessControlList.Private, new Bucket().getCannedAccessControlList());
        assertEquals("local", info.getLocation());
        String host = standIn.getEndpoint().substring("http://".length());
        assertEquals(host, info.getExtranetEndpoint());
        assertEquals(host, info.getIntranetEndpoint());
        assertEquals("Standard", info.getStorageClass());
        // Allows 60 seconds of difference between the creation date and the local clock, which
        // also checks that the date string is parsed into a real Date.
        assertTrue(Math.abs(System.currentTimeMillis() - info.getCreationDate().getTime()) < 60000);

        page = client.listAllBucketInfo(new ListAllBucketInfoRequest("info-", "2", "2"));
        assertEquals(1, page.getBucketInfo().size());
        assertEquals("info-c", page.getBucketInfo().get(0).getBucketName());
    }

    @Test
    public void setAndGetBucketAclForEachValue() {
        String bucket = newBucket();
        // Loops over every enum constant, so a newly added ACL value is tested automatically; each
        // set overwrites the one before it.
        for (CannedAccessControlList acl : CannedAccessControlList.values()) {
            client.setBucketAcl(bucket, acl);
            assertEquals(acl, client.getBucketAcl(bucket));
        }
    }

    @Test
    public void getBucketLocation() {
        // A bucket created without a location constraint reports "local".
        assertEquals("local", client.getBucketLocation(newBucket()));
    }

    @Test
    public void lifecycleSetGetDelete() {
        String bucket = newBucket();
        Rule rule = new Rule();
        // A non-ASCII rule ID checks that the lifecycle body keeps its character encoding on the
        // way out and on the way back.
        rule.setID("日志-expire");
        rule.setStatus(BucketLifecycleConfiguration.ENABLED);
        Filter filter = new Filter();
        filter.setPrefix("logs/");
        rule.setFilter(filter);
        Expiration expiration = new Expiration();
        expiration.setDays(30);
        rule.setExpiration(expiration);
        AbortIncompleteMultipartUpload abort = new AbortIncompleteMultipartUpload();
        abort.setDaysAfterInitiation(7);
        rule.setAbortIncompleteMultipartUpload(abort);
        BucketLifecycleConfiguration configuration = new BucketLifecycleConfiguration();
        configuration.setRule(Collections.singletonList(rule));
        client.setBucketLifeCycleConfiguration(bucket, configuration);

        Rule read = client.getBucketLifeCycleConfiguration(bucket).getRule().get(0);
        assertEquals("日志-expire", read.getID());
        assertEquals("Enabled", read.getStatus());
        assertEquals("logs/", read.getFilter().getPrefix());
        // The getters return Integer, so the expected values are boxed to make assertEquals
        // compare Objects.
        assertEquals(Integer.valueOf(30), read.getExpiration().getDays());
        assertEquals(Integer.valueOf(7), read.getAbortIncompleteMultipartUpload().getDaysAfterInitiation());

        client.deleteBucketLifeCycleConfiguration(bucket);
        // Once deleted, reading the lifecycle throws NoSuchLifecycle instead of returning an empty
        // configuration.
        assertEquals("NoSuchLifecycle", code(() -> client.getBucketLifeCycleConfiguration(bucket)));
    }

    @Test
    public void corsSetGetDelete() {
        String bucket = newBucket();
        CORSRule rule = new CORSRule("web");
        // The order GET then PUT must still hold when the list is read back in the assertion
        // below.
        rule.setAllowedMethods(Arrays.asList(CORSRule.AllowedMethod.GET, CORSRule.AllowedMethod.PUT));
        rule.setAllowedOrigins(Collections.singletonList("https://example.com"));
        rule.setAllowedHeaders(Collections.singletonList("x-oss-meta-a"));
        rule.setMaxAgeSeconds(600);
        client.setBucketCrossOriginConfiguration(bucket, new BucketCrossOriginConfiguration(Collections.singletonList(rule)));

        CORSRule read = client.getBucketCrossOriginConfiguration(bucket).getRules().get(0);
        assertEquals("web", read.getId());
        assertEquals(Arrays.asList(CORSRule.AllowedMethod.GET, CORSRule.AllowedMethod.PUT), read.getAllowedMethods());
        assertEquals(Collections.singletonList("https://example.com"), read.getAllowedOrigins());
        assertEquals(Collections.singletonList("x-oss-meta-a"), read.getAllowedHeaders());
        assertEquals(Integer.valueOf(600), read.getMaxAgeSeconds());

        client.deleteBucketCrossOriginConfiguration(bucket);
        // As with lifecycle, a deleted CORS configuration is reported as an error code, not as an
        // empty rule list.
        assertEquals("NoSuchCORSConfiguration", code(() -> client.getBucketCrossOriginConfiguration(bucket)));
    }

    @Test
    public void versioningSetAndGet() {
        String bucket = newBucket();
        SetBucketVersioningConfigurationRequest request = new SetBucketVersioningConfigurationRequest(bucket);
        BucketVersioningConfiguration configuration = new BucketVersioningConfiguration();
        configuration.setStatus("Enabled");
        request.setBucketVersioningConfiguration(configuration);
        client.setBucketVersioningConfiguration(request);
        // Versioning status is set and read as a plain string.
        assertEquals("Enabled", client.getBucketVersioningConfiguration(bucket).getStatus());
    }

    @Test
    public void policySetGetDelete() {
        String bucket = newBucket();
        Statement statement = new Statement(Statement.Effect.Allow);
        // The condition is built with the fluent with* calls; key, type and values all end up in
        // the JSON that toJson produces.
        statement.setConditions(Collections.singletonList(
                new Condition().withConditionKey("aws:Referer").withType("StringNotLike").withValues("http://a.example")));
        // An ID containing spaces and a colon checks that the policy text is stored without
        // changes.
        statement.setId("Anti stealing link of user:42");
        statement.withActions(OSSActions.GetObject);
        statement.withPrincipals(Principal.All);
        statement.withResources(new Resource("arn:aws:s3:::" + bucket + "/*"));
        Policy policy = new Policy();
        policy.setStatements(Collections.singletonList(statement));
        policy.setId("policy-1");
        // The JSON is produced only once, so the read-back text must match the sent text character
        // for character; any reformatting on either side fails the assertion.
        String text = policy.toJson();
        client.setBucketPolicy(bucket, text);
        assertEquals(text, client.getBucketPolicy(bucket).getPolicyText());

        client.deleteBucketPolicy(bucket);
        // Unlike the other configurations, a deleted policy does not cause an error: the result
        // simply has null text.
        assertNull(client.getBucketPolicy(bucket).getPolicyText());
    }

    @Test
    public void encryptionSetGetDelete() {
        String bucket = newBucket();
        ServerSideEncryptionByDefaultRequest request = new ServerSideEncryptionByDefaultRequest();
        // The algorithm name comes from the SSEAlgorithm enum and is read back as the string
        // "AES256".
        request.setSSEAlgorithm(SSEAlgorithm.AES256.getAlgorithm());
        client.setBucketEncryption(bucket, Collections.singletonList(request));
        List<GetBucketEncryptionResult> results = client.getBucketEncryption(bucket);
        assertEquals(1, results.size());
        assertEquals("AES256", results.get(0).getSSEAlgorithm());

        client.deleteBucketEncryption(bucket);
        // After the delete, a read throws NoSuchServerSideEncryptionConfiguration instead of
        // returning an empty list.
        assertEquals("NoSuchServerSideEncryptionConfiguration", code(() -> client.getBucketEncryption(bucket)));
    }

    @Test
    public void replicationSetGetDelete() {
        String bucket = newBucket();
        // The three-argument constructor leaves prefix, replica history and allow-deletion unset,
        // and the reads below show the defaults: "" prefix, history Enabled, deletion DisEnabled.
        client.setBucketReplication(bucket, new BucketReplication("target", "north-2", BucketReplication.Status.Enabled));
        BucketReplication read = client.getBucketReplication(bucket);
        assertEquals("target", read.getTargetBucketName());
        assertEquals("north-2", read.getRegion());
        assertEquals(BucketReplication.Status.Enabled, read.getStatus());
        assertEquals("", read.getPrefix());
        assertEquals(BucketReplication.Status.Enabled, read.getReplicaHistory());
        assertEquals(BucketReplication.Status.DisEnabled, read.getAllowDeletion());

        // The second set flips every optional field from its default, proving that each field is
        // actually sent and that the second set replaces the first one completely.
        BucketReplication request = new BucketReplication("target", "north-2", BucketReplication.Status.DisEnabled);
        request.setPrefix("docs/");
        request.setReplicaHistory(BucketReplication.Status.DisEnabled);
        request.setAllowDeletion(BucketReplication.Status.Enabled);
        client.setBucketReplication(bucket, request);
        read = client.getBucketReplication(bucket);
        assertEquals(BucketReplication.Status.DisEnabled, read.getStatus());
        assertEquals("docs/", read.getPrefix());
        assertEquals(BucketReplication.Status.DisEnabled, read.getReplicaHistory());
        assertEquals(BucketReplication.Status.Enabled, read.getAllowDeletion());

        client.deleteBucketReplication(bucket);
        // A deleted replication configuration is reported as NoSuchReplicationConfiguration.
        assertEquals("NoSuchReplicationConfiguration", code(() -> client.getBucketReplication(bucket)));
    }

    @Test
    public void domainSetAndGet() {
        String bucket = newBucket();
        // The domains are deliberately out of alphabetical order, so the equality proves that the
        // order is kept and not sorted.
        List<String> domains = Arrays.asList("b.example.com", "a.example.com");
        client.setBucketDomain(bucket, domains);
        assertEquals(domains, client.getBucketDomain(bucket).getDomains());
    }

    @Test
    public void taggingSetGetDelete() {
        String bucket = newBucket();
        // The second tag value is non-ASCII, to check encoding in the tagging body.
        client.setBucketTagging(bucket, Arrays.asList(new Tag("key1", "value1"), new Tag("key2", "值二")));
        List<Tag> tags = client.getBucketTagging(bucket).getTags();
        assertEquals(2, tags.size());
        // Tags come back in the order they were set, so the assertions use indexes.
        assertEquals("key1", tags.get(0).getKey());
        assertEquals("value1", tags.get(0).getValue());
        assertEquals("key2", tags.get(1).getKey());
        assertEquals("值二", tags.get(1).getValue());

        client.deleteBucketTagging(bucket);
        // Deleted bucket tagging throws NoSuchTagSet; object tagging in ObjectJobsTest returns an
        // empty list instead.
        assertEquals("NoSuchTagSet", code(() -> client.getBucketTagging(bucket)));
    }

    @Test
    public void errorPaths() {
        String bucket = newBucket();
        // A second client with the same access key but a different secret signs requests the
        // server rejects, while the shared client keeps working.
        OSSClientImpl wrongSecret = new OSSClientImpl(standIn.getEndpoint(), ACCESS_KEY, "wrong-secret");
        assertEquals("SignatureDoesNotMatch", code(() -> wrongSecret.getBucketAcl(bucket)));

        client.putObject(bucket, "kept.txt", stream("kept"));
        // A bucket that still holds an object cannot be deleted, and the failed call leaves the
        // bucket in place.
        assertEquals("BucketNotEmpty", code(() -> client.deleteBucket(bucket)));
        assertTrue(client.doesBucketExist(bucket));

        // Calls on a bucket that was never created report NoSuchBucket.
        assertEquals("NoSuchBucket", code(() -> client.getBucketAcl("never-created")));
    }
}
