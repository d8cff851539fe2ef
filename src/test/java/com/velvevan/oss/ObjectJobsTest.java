/*
 * Runs object-level calls of OSSClientImpl (put, get, list, copy, delete, metadata, ACL, tagging,
 * append, and plain and presigned URLs) against the shared StorageStandIn server. The private
 * helpers here reduce client results to plain strings and lists so the assertions can compare them
 * with equals. The versioned tests depend on versionIds listing the newest version first, so index
 * 1 is the version just before the latest. Unsigned HTTP reads through plainGet show what a URL
 * allows without the client's signing. The last test checks the error codes for a missing key and
 * for a wrong append position.
 */
package com.velvevan.oss;

import com.velvevan.oss.model.CannedAccessControlList;
import com.velvevan.oss.model.CopyObjectRequest;
import com.velvevan.oss.model.GeneratePresignedUrlRequest;
import com.velvevan.oss.model.GetObjectRequest;
import com.velvevan.oss.model.ListObjectRequest;
import com.velvevan.oss.model.ObjectMetadata;
import com.velvevan.oss.model.OSSVersionSummary;
import com.velvevan.oss.model.entity.KeyAndVersion;
import com.velvevan.oss.model.entity.OSSObject;
import com.velvevan.oss.model.entity.OSSObjectSummary;
import com.velvevan.oss.model.entity.ObjectListing;
import com.velvevan.oss.model.entity.appendUpload.AppendObjectRequest;
import com.velvevan.oss.parser.model.ObjectTagging.Tag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ObjectJobsTest extends StandInTestBase {

    /** Version ids of a key, newest first. */
    private static List<String> versionIds(String bucket, String key) {
        // Collects the ids in the order listVersions returns them; callers take get(1) as the
        // version before the current one.
        List<String> ids = new ArrayList<>();
        for (OSSVersionSummary summary : client.listVersions(bucket, key).getVersionSummaries()) {
            ids.add(summary.getVersionId());
        }
        return ids;
    }

    private static String content(String bucket, String key) throws Exception {
        // Reads the whole body as UTF-8 text; read also closes the object stream.
        return read(client.getObject(bucket, key).getObjectContent());
    }

    private static List<String> keys(ObjectListing listing) {
        // Only object summaries are collected; common prefixes from a delimiter listing are left
        // out and must be read separately.
        List<String> keys = new ArrayList<>();
        for (OSSObjectSummary summary : listing.getObjectSummaries()) {
            keys.add(summary.getKey());
        }
        return keys;
    }

    private static ObjectMetadata metadata(String type, String encoding) {
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(type);
        metadata.setContentEncoding(encoding);
        return metadata;
    }

    @Test
    public void putObjectFromFileStreamWithMetadataAndAcl() throws Exception {
        String bucket = newBucket();
        // The temporary file is removed when the JVM exits, so nothing is left behind after the
        // run.
        File file = File.createTempFile("put", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "from file".getBytes(StandardCharsets.UTF_8));
        client.putObject(bucket, "file.txt", file);
        client.putObject(bucket, "stream.txt", stream("from stream"));
        // A SequenceInputStream joins two streams, so the client must upload the combined "first
        // second" from a stream with no known length.
        client.putObject(bucket, "joined.txt", new SequenceInputStream(stream("first "), stream("second")));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the GZIP stream through try-with-resources writes its trailer before toByteArray
        // is called; reading the bytes any earlier would give incomplete gzip data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("zipped text".getBytes(StandardCharsets.UTF_8));
        }
        byte[] gz = zipped.toByteArray();
        // The object is stored with Content-Encoding gzip, and the assertions below check that the
        // exact compressed bytes come back, so neither side decompresses them.
        client.putObject(bucket, "zipped.txt", new ByteArrayInputStream(gz), metadata("text/plain", "gzip"));
        // Passing null metadata with an ACL checks that the ACL-only overload works without
        // metadata.
        client.putObject(bucket, "public.txt", stream("open"), null, CannedAccessControlList.PublicRead);

        assertEquals("from file", content(bucket, "file.txt"));
        assertEquals("from stream", content(bucket, "stream.txt"));
        assertEquals("first second", content(bucket, "joined.txt"));
        OSSObject zippedObject = client.getObject(bucket, "zipped.txt");
        assertEquals("text/plain", zippedObject.getObjectMetadata().getContentType());
        assertEquals("gzip", zippedObject.getObjectMetadata().getContentEncoding());
        // The reported length is the size of the compressed bytes as uploaded.
        assertEquals(Long.valueOf(gz.length), zippedObject.getObjectMetadata().getContentLength());
        assertArrayEquals(gz, readBytes(zippedObject.getObjectContent()));
        assertEquals("open", content(bucket, "public.txt"));
        assertEquals(CannedAccessControlList.PublicRead, client.getObjectAcl(bucket, "public.txt"));
    }

    @Test
    public void getObjectWholeAndByRange() throws Exception {
        String bucket = newBucket();
        client.putObject(bucket, "k", stream("0123456789"));
        assertEquals("0123456789", content(bucket, "k"));
        GetObjectRequest request = new GetObjectRequest(bucket, "k");
        // The range is inclusive at both ends: 0 to 4 gives five bytes, "01234".
        request.setRange(0, 4);
        OSSObject part = client.getObject(request);
        assertEquals("01234", read(part.getObjectContent()));
        assertEquals(bucket, part.getBucketName());
        assertEquals("k", part.getKey());
    }

    @Test
    public void listObjectsByPrefixDelimiterMarkerAndMaxKeys() {
        String bucket = newBucket();
        // With "/" as delimiter, a/1 and a/2 fold into "a/", b/1 folds into "b/", and c, d and e
        // stay as plain keys.
        for (String key : Arrays.asList("a/1", "a/2", "b/1", "c", "d", "e")) {
            client.putObject(bucket, key, stream(key));
        }
        assertEquals(Arrays.asList("a/1", "a/2"), keys(client.listObjects(bucket, "a/")));
        // Only the fourth constructor argument, the delimiter, is set; the others are null.
        ObjectListing grouped = client.listObjects(new ListObjectRequest(bucket, null, null, "/", null, null));
        assertEquals(Arrays.asList("a/", "b/"), grouped.getCommonPrefixes());
        assertEquals(Arrays.asList("c", "d", "e"), keys(grouped));
        // Listing starts after marker "b/1", so with max keys 2 it returns c and d and is
        // truncated; the next marker then gives only e with no truncation.
        ObjectListing first = client.listObjects(bucket, null, "b/1", null, 2, null);
        assertTrue(first.isTruncated());
        assertEquals(Arrays.asList("c", "d"), keys(first));
        ObjectListing rest = client.listObjects(bucket, null, first.getNextMarker(), null, 2, null);
        assertFalse(rest.isTruncated());
        assertEquals(Collections.singletonList("e"), keys(rest));
    }

    @Test
    public void deleteObject() {
        String bucket = newBucket();
        client.putObject(bucket, "gone", stream("x"));
        client.deleteObject(bucket, "gone");
        assertFalse(client.doesObjectExist(bucket, "gone"));
    }

    @Test
    public void deleteObjectsQuietAndNot() {
        String bucket = newBucket();
        // The batch includes a non-ASCII key to check encoding in the delete request.
        for (String key : Arrays.asList("a", "文档", "c", "d", "keep")) {
            client.putObject(bucket, key, stream(key));
        }
        client.deleteObjects(bucket, Arrays.asList(new KeyAndVersion("a"), new KeyAndVersion("文档")));
        // This uses the overload with a false flag and gives "d" the version id "null"; both keys
        // are still removed, as the listing shows.
        client.deleteObjects(bucket, Arrays.asList(new KeyAndVersion("c"), new KeyAndVersion("d", "null")), false);
        assertEquals(Collections.singletonList("keep"), keys(client.listObjects(bucket)));
    }

    @Test
    public void copyObjectKeepsOrReplacesMetadataAndSetsAcl() throws Exception {
        String bucket = newBucket();
        client.putObject(bucket, "src", stream("source"), metadata("text/plain", null));
        // A copy without new metadata keeps the source's content type and body.
        client.copyObject(bucket, "src", bucket, "kept");
        assertEquals("text/plain", client.getObjectMetadata(bucket, "kept").getContentType());
        assertEquals("source", content(bucket, "kept"));

        CopyObjectRequest request = new CopyObjectRequest(bucket, "src", bucket, "replaced");
        ObjectMetadata metadata = metadata("text/html", null);
        metadata.setUserMetadata(Collections.singletonMap("owner", "me"));
        // New metadata replaces the content type and adds user metadata, and the canned ACL is
        // applied to the copy, not to the source.
        request.setNewObjectMetadata(metadata);
        request.setCannedAccessControlList(CannedAccessControlList.PublicRead);
        // copyObject reports the destination key.
        assertEquals("replaced", client.copyObject(request).getKey());
        ObjectMetadata replaced = client.getObject(bucket, "replaced").getObjectMetadata();
        assertEquals("text/html", replaced.getContentType());
        assertEquals("me", replaced.getUserMetadata().get("owner"));
        assertEquals(CannedAccessControlList.PublicRead, client.getObjectAcl(bucket, "replaced"));
    }

    @Test
    public void getObjectMetadataOfLatestAndOfAVersion() {
        // In a versioned bucket, "k" is first written as "first" (5 bytes, text/plain) and then
        // overwritten by copying "other" ("second one", 10 bytes) with text/csv metadata. The
        // latest version therefore has length 10 and the version at index 1 has length 5.
        String bucket = versionedBucket();
        client.putObject(bucket, "k", stream("first"), metadata("text/plain", null));
        client.putObject(bucket, "other", stream("second one"));
        CopyObjectRequest request = new CopyObjectRequest(bucket, "other", bucket, "k");
        ObjectMetadata replaced = metadata("text/csv", null);
        replaced.setUserMetadata(Collections.singletonMap("color", "blue"));
        request.setNewObjectMetadata(replaced);
        client.copyObject(request);

        ObjectMetadata latest = client.getObjectMetadata(bucket, "k");
        assertEquals(Long.valueOf(10), latest.getContentLength());
        assertEquals("text/csv", latest.getContentType());
        assertEquals("blue", latest.getUserMetadata().get("color"));
        // Only the ETag's length is checked, because its value depends on the content.
        assertEquals(32, latest.getEtag().length());
        assertNotNull(latest.getLastModified());
        ObjectMetadata first = client.getObjectMetadata(bucket, "k", versionIds(bucket, "k").get(1));
        assertEquals(Long.valueOf(5), first.getContentLength());
        assertEquals("text/plain", first.getContentType());
    }

    @Test
    public void doesObjectExist() {
        String bucket = newBucket();
        client.putObject(bucket, "here", stream("x"));
        assertTrue(client.doesObjectExist(bucket, "here"));
        assertFalse(client.doesObjectExist(bucket, "never"));
    }

    @Test
    public void objectAclWithAndWithoutVersionId() {
        String bucket = versionedBucket();
        // Two puts create two versions; versionIds(...).get(1) is the one written first, "v1".
        client.putObject(bucket, "k", stream("v1"));
        client.putObject(bucket, "k", stream("v2"));
        String older = versionIds(bucket, "k").get(1);
        client.setObjectAcl(bucket, "k", CannedAccessControlList.PublicReadWrite);
        // The ACL set with a version id applies only to that version; the latest keeps
        // PublicReadWrite, as the next two assertions show.
        client.setObjectAcl(bucket, "k", older, CannedAccessControlList.PublicRead);
        assertEquals(CannedAccessControlList.PublicReadWrite, client.getObjectAcl(bucket, "k"));
        assertEquals(CannedAccessControlList.PublicRead, client.getObjectAcl(bucket, "k", older));
        client.setObjectAcl(bucket, "k", CannedAccessControlList.Private);
        assertEquals(CannedAccessControlList.Private, client.getObjectAcl(bucket, "k"));
    }

    @Test
    public void objectTaggingSetGetDelete() {
        String bucket = newBucket();
        client.putObject(bucket, "k", stream("x"));
        client.setObjectTagging(bucket, "k", Arrays.asList(new Tag("team", "blue"), new Tag("year", "2026")));
        List<Tag> tags = client.getObjectTagging(bucket, "k").getTags();
        assertEquals(2, tags.size());
        assertEquals("team", tags.get(0).getKey());
        assertEquals("blue", tags.get(0).getValue());
        assertEquals("2026", tags.get(1).getValue());
        client.deleteObjectTagging(bucket, "k");
        // Unlike bucket tagging, deleted object tagging reads back as an empty list and not as an
        // error.
        assertTrue(client.getObjectTagging(bucket, "k").getTags().isEmpty());
    }

    @Test
    public void appendObjectFindsThePositionOrTakesIt() throws Exception {
        String bucket = newBucket();
        // With no position set, the client fills in the object's current length (0, then 3) and
        // stores it in the request; the result gives the next position (3, then 5).
        AppendObjectRequest first = new AppendObjectRequest(bucket, "log", stream("abc"));
        assertEquals(Long.valueOf(3), client.appendObject(first).getPosition());
        assertEquals(Long.valueOf(0), first.getPosition());
        AppendObjectRequest second = new AppendObjectRequest(bucket, "log", stream("de"));
        assertEquals(Long.valueOf(5), client.appendObject(second).getPosition());
        assertEquals(Long.valueOf(3), second.getPosition());
        AppendObjectRequest third = new AppendObjectRequest(bucket, "log", stream("f"));
        // An explicit position of 5 matches the current length, so the append succeeds and the
        // next position is 6.
        third.setPosition(5L);
        assertEquals(Long.valueOf(6), client.appendObject(third).getPosition());
        assertEquals("abcdef", content(bucket, "log"));
    }

    @Test
    public void getUrlReadsPublicObjectsOnly() throws Exception {
        String bucket = newBucket();
        // A key containing a space checks that getUrl encodes the path.
        client.putObject(bucket, "open file", stream("for all"), null, CannedAccessControlList.PublicRead);
        client.putObject(bucket, "closed", stream("secret"));
        // plainGet sends no signature, so the public object returns 200 with its body and the
        // private one returns 403.
        String[] open = plainGet(client.getUrl(bucket, "open file").toString());
        assertEquals("200", open[0]);
        assertEquals("for all", open[1]);
        assertEquals("403", plainGet(client.getUrl(bucket, "closed").toString())[0]);
    }

    @Test
    public void generatePresignedUrlInItsFourForms() throws Exception {
        String bucket = versionedBucket();
        client.putObject(bucket, "k", stream("old"));
        client.putObject(bucket, "k", stream("new"));
        // The expiry is in seconds since the epoch, one hour from now; it is multiplied by 1000
        // for the Date form.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        // The three short forms default to the latest version, so each returns "new".
        assertEquals("new", plainGet(client.generatePresignedUrl(bucket, "k"))[1]);
        assertEquals("new", plainGet(client.generatePresignedUrl(bucket, "k", new Date(inAnHour * 1000)))[1]);
        assertEquals("new", plainGet(client.generatePresignedUrl(bucket, "k", inAnHour))[1]);

        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, "k", inAnHour);
        // Index 1 selects the older version "old", and the response-header override comes back as
        // the Content-Type of the download (old[2]).
        request.setVersionId(versionIds(bucket, "k").get(1));
        request.getResponseHeaders().setContentType("text/x-old");
        String[] old = plainGet(client.generatePresignedUrl(request));
        assertEquals("old", old[1]);
        assertEquals("text/x-old", old[2]);
        // inAnHour - 7200 is one hour in the past, so the expired URL is refused with 403.
        assertEquals("403", plainGet(client.generatePresignedUrl(bucket, "k", inAnHour - 7200))[0]);
    }

    @Test
    public void objectErrorPaths() throws Exception {
        String bucket = newBucket();
        // For metadata of a missing key, the error code is the HTTP status as text, while
        // getObject below reports NoSuchKey.
        assertEquals("404", code(() -> client.getObjectMetadata(bucket, "missing")));
        client.appendObject(new AppendObjectRequest(bucket, "log", stream("abc")));
        AppendObjectRequest wrong = new AppendObjectRequest(bucket, "log", stream("x"));
        // Position 1 does not match the current length 3, so the append is refused and the content
        // stays "abc".
        wrong.setPosition(1L);
        assertEquals("PositionNotEqualToLength", code(() -> client.appendObject(wrong)));
        assertEquals("abc", content(bucket, "log"));
        assertEquals("NoSuchKey", code(() -> client.getObject(bucket, "missing")));
    }
}
