/*
 * Checks the client's calls for object versions and multipart uploads, one test per call, each
 * getting its bucket from the base class. Small helpers start an upload and send text parts from a
 * stream, and md5Hex gives the unquoted hex digest that part ETags are compared with. The version
 * tests write, overwrite and delete keys, then read the listings newest first and page through
 * them with the markers each page returns. The multipart tests run initiate, upload part, list,
 * complete, abort and clean in that order, covering truncated listings and the failures for
 * missing parts, bad offsets and aborted uploads.
 */
package com.velvevan.oss;

import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.AbortMultipartUploadRequest;
import com.velvevan.oss.model.CompleteMultipartUploadRequest;
import com.velvevan.oss.model.InitiateMultipartUploadRequest;
import com.velvevan.oss.model.InitiateMultipartUploadResult;
import com.velvevan.oss.model.ListMultipartUploadsRequest;
import com.velvevan.oss.model.ListPartsRequest;
import com.velvevan.oss.model.ListVersionsRequest;
import com.velvevan.oss.model.MultipartUploadListing;
import com.velvevan.oss.model.OSSVersionSummary;
import com.velvevan.oss.model.Upload;
import com.velvevan.oss.model.UploadPartRequest;
import com.velvevan.oss.model.UploadPartResult;
import com.velvevan.oss.model.VersionListing;
import com.velvevan.oss.model.entity.PartETag;
import com.velvevan.oss.parser.model.MutiltipartUploads.ListPartsResultBean;
import com.velvevan.oss.parser.model.MutiltipartUploads.Part;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class VersionAndMultipartJobsTest extends StandInTestBase {
    /**
     * JUnit creates this folder before each test and deletes it afterwards;
     * uploadPartFromFileAndStream and multipartErrorPaths take their part files from it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call starts a separate upload, so two calls for one key yield two different ids, as
     * initiateMultipartUpload checks; only the id is kept.
     */
    private static String initiate(String bucket, String key) {
        return client.initiateMultipartUpload(new InitiateMultipartUploadRequest(bucket, key)).getUploadId();
    }

    /**
     * Sends the text as one part read from a stream, with no file; the part size is text.length(),
     * which equals the byte count only because every text passed here is ASCII.
     */
    private static UploadPartResult part(String bucket, String key, String uploadId, int number, String text) {
        UploadPartRequest request = new UploadPartRequest(bucket, key, uploadId, null);
        request.setInputStream(stream(text));
        request.setPartSize(text.length());
        request.setPartNumber(number);
        return client.uploadPart(request);
    }

    /**
     * BigInteger with signum 1 reads the digest as non-negative, and %032x pads with leading
     * zeros, so a digest whose first byte is below 0x10 still gives all 32 hex digits.
     */
    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Keeps the listing's order and its duplicates, so each version of one key appears once per
     * version.
     */
    private static List<String> keys(List<OSSVersionSummary> versions) {
        List<String> keys = new ArrayList<>();
        versions.forEach(v -> keys.add(v.getKey()));
        return keys;
    }

    @Test
    public void listVersions() throws Exception {
        String bucket = versionedBucket();
        client.putObject(bucket, "doc.txt", stream("one"));
        // The pauses give each of the three doc.txt versions a later timestamp than the one before
        // it.
        Thread.sleep(5);
        client.putObject(bucket, "doc.txt", stream("second"));
        Thread.sleep(5);
        client.deleteObject(bucket, "doc.txt");
        client.putObject(bucket, "dir/a", stream("a"));
        client.putObject(bucket, "dir/b", stream("b"));

        // Newest first under prefix "doc": the delete marker left by deleteObject is latest, then
        // "second" (6 bytes), then "one" (3 bytes).
        List<OSSVersionSummary> doc = client.listVersions(bucket, "doc").getVersionSummaries();
        assertEquals(3, doc.size());
        assertTrue(doc.get(0).isDeleteMarker() && doc.get(0).isLatest());
        assertFalse(doc.get(1).isDeleteMarker() || doc.get(2).isDeleteMarker());
        assertEquals(6L, doc.get(1).getSize());
        assertEquals(3L, doc.get(2).getSize());
        assertNotEquals(doc.get(1).getVersionId(), doc.get(2).getVersionId());

        // With delimiter "/", both dir/ keys roll up into the single common prefix "dir/", while
        // doc.txt holds no "/" and so lists all three of its versions.
        VersionListing grouped = client.listVersions(bucket, null, null, null, "/", null);
        assertEquals(Collections.singletonList("dir/"), grouped.getCommonPrefixes());
        assertEquals(Arrays.asList("doc.txt", "doc.txt", "doc.txt"), keys(grouped.getVersionSummaries()));

        // A limit of 1 under "dir/" returns only dir/a and marks the page truncated; the next call
        // resumes from the returned key and version-id markers and finds just dir/b.
        VersionListing page = client.listVersions(new ListVersionsRequest(bucket, "dir/", null, null, null, 1));
        assertTrue(page.isTruncated());
        assertEquals(Collections.singletonList("dir/a"), keys(page.getVersionSummaries()));
        VersionListing rest = client.listVersions(bucket, "dir/", page.getNextKeyMarker(), page.getNextVersionIdMarker(), null, 1);
        assertFalse(rest.isTruncated());
        assertEquals(Collections.singletonList("dir/b"), keys(rest.getVersionSummaries()));
    }

    @Test
    public void deleteVersion() throws Exception {
        String bucket = versionedBucket();
        client.putObject(bucket, "k", stream("first"));
        client.putObject(bucket, "k", stream("second"));
        // before.get(0) is the newest version, "second".
        List<OSSVersionSummary> before = client.listVersions(bucket, "k").getVersionSummaries();

        // Deleting by version id removes that version outright and leaves no delete marker, so the
        // older "first" becomes the current object again.
        client.deleteVersion(bucket, "k", before.get(0).getVersionId());

        List<OSSVersionSummary> after = client.listVersions(bucket, "k").getVersionSummaries();
        assertEquals(1, after.size());
        assertEquals(before.get(1).getVersionId(), after.get(0).getVersionId());
        assertEquals("first", read(client.getObject(bucket, "k").getObjectContent()));
    }

    @Test
    public void initiateMultipartUpload() {
        String bucket = newBucket();
        InitiateMultipartUploadResult first = client.initiateMultipartUpload(new InitiateMultipartUploadRequest(bucket, "big.bin"));
        assertEquals(bucket, first.getBucketName());
        assertEquals("big.bin", first.getKey());
        assertNotNull(first.getUploadId());
        // A second upload for the same key must get its own id.
        assertNotEquals(first.getUploadId(), initiate(bucket, "big.bin"));
    }

    @Test
    public void uploadPartFromFileAndStream() throws Exception {
        String bucket = newBucket();
        String uploadId = initiate(bucket, "f");
        File file = tmp.newFile();
        Files.write(file.toPath(), "hello world!".getBytes(StandardCharsets.UTF_8));

        // With no offset set, the expected ETag shows the part is read from the start of the file:
        // a size of 5 takes "hello" out of its 12 bytes.
        UploadPartRequest head = new UploadPartRequest(bucket, "f", uploadId, file);
        head.setPartSize(5);
        assertEquals(md5Hex("hello"), client.uploadPart(head).getETag());
        UploadPartRequest tail = new UploadPartRequest(bucket, "f", uploadId, file);
        tail.setPartNumber(2);
        tail.setOffset(5);
        // Offset 5 leaves only 7 bytes, so the size of 100 is cut at the end of the file and the
        // ETag must be that of " world!".
        tail.setPartSize(100);
        UploadPartResult tailResult = client.uploadPart(tail);
        assertEquals(md5Hex(" world!"), tailResult.getETag());
        assertEquals(2, tailResult.getPartNumber());

        UploadPartRequest fromStream = new UploadPartRequest(bucket, "f", uploadId, null);
        fromStream.setInputStream(stream("tail-and-more"));
        // From a stream, only the first 4 bytes, "tail", go into the part, as its ETag shows.
        fromStream.setPartSize(4);
        fromStream.setPartNumber(3);
        assertEquals(md5Hex("tail"), client.uploadPart(fromStream).getETag());
    }

    @Test
    public void completeMultipartUpload() throws Exception {
        String bucket = newBucket();
        String uploadId = initiate(bucket, "joined");
        // The parts go up out of order, 2 before 1; completion lists them in ascending order, and
        // the object joins them by part number into "first" + "-second".
        UploadPartResult second = part(bucket, "joined", uploadId, 2, "-second");
        UploadPartResult first = part(bucket, "joined", uploadId, 1, "first");

        client.completeMultipartUpload(new CompleteMultipartUploadRequest(bucket, "joined", uploadId, Arrays.asList(
                new PartETag(1, first.getETag()), new PartETag(2, second.getETag()))));

        assertEquals("first-second", read(client.getObject(bucket, "joined").getObjectContent()));
    }

    @Test
    public void abortMultipartUpload() {
        String bucket = newBucket();
        String uploadId = initiate(bucket, "gone");
        part(bucket, "gone", uploadId, 1, "data");

        // Abort drops the upload together with its parts, so a later listParts on the same id
        // fails with NoSuchUpload.
        client.abortMultipartUpload(new AbortMultipartUploadRequest(bucket, "gone", uploadId));

        assertEquals("NoSuchUpload", code(() -> client.listParts(new ListPartsRequest(bucket, "gone", uploadId))));
    }

    @Test
    public void getMultipartUploadList() {
        String bucket = newBucket();
        String photo = initiate(bucket, "photos/b.jpg");
        initiate(bucket, "photos/2024/a.jpg");
        initiate(bucket, "readme.txt");

        List<Upload> all = client.getMultipartUploadList(new ListMultipartUploadsRequest(bucket)).getUploads();
        assertEquals(3, all.size());
        for (Upload upload : all) {
            assertNotNull(upload.getUploadId());
            // Initiator and owner both report the base class's access key, and the start time must
            // fall within a minute of now.
            assertEquals(ACCESS_KEY, upload.getInitiator().getId());
            assertEquals(ACCESS_KEY, upload.getOwner().getId());
            assertTrue(Math.abs(System.currentTimeMillis() - upload.getInitiated().getTime()) < 60000);
        }

        ListMultipartUploadsRequest request = new ListMultipartUploadsRequest(bucket);
        // Under "photos/" with delimiter "/", photos/b.jpg is listed directly, photos/2024/a.jpg
        // rolls up into "photos/2024/", and readme.txt falls outside the prefix.
        request.setPrefix("photos/");
        request.setDelimiter("/");
        MultipartUploadListing photos = client.getMultipartUploadList(request);
        assertEquals(1, photos.getUploads().size());
        assertEquals("photos/b.jpg", photos.getUploads().get(0).getKey());
        assertEquals(photo, photos.getUploads().get(0).getUploadId());
        assertEquals("photos/", photos.getPrefix());
        assertEquals(Collections.singletonList("photos/2024/"), photos.getCommonPrefixes());
    }

    @Test
    public void listParts() {
        String bucket = newBucket();
        String uploadId = initiate(bucket, "p");
        List<UploadPartResult> uploaded = Arrays.asList(part(bucket, "p", uploadId, 1, "a"),
                part(bucket, "p", uploadId, 2, "bb"), part(bucket, "p", uploadId, 3, "ccc"));

        List<Part> parts = client.listParts(new ListPartsRequest(bucket, "p", uploadId)).getParts();
        assertEquals(3, parts.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(Integer.valueOf(i + 1), parts.get(i).getPartNumber());
            assertEquals(Long.valueOf(i + 1), parts.get(i).getSize());
            // Listed ETags may carry quotes, so they are stripped before comparing with the ETag
            // that uploadPart returned.
            assertEquals(uploaded.get(i).getETag(), parts.get(i).getETag().replace("\"", ""));
        }

        ListPartsRequest firstPage = new ListPartsRequest(bucket, "p", uploadId);
        // With two parts per page, parts 1 and 2 come back marked truncated; the next page starts
        // after the returned marker, part 2, so only part 3 remains.
        firstPage.setMaxParts(2);
        ListPartsResultBean page = client.listParts(firstPage);
        assertEquals(2, page.getParts().size());
        assertTrue(page.getTruncated());
        ListPartsRequest nextPage = new ListPartsRequest(bucket, "p", uploadId);
        nextPage.setPartNumberMarker(page.getNextPartNumberMarker());
        ListPartsResultBean rest = client.listParts(nextPage);
        assertEquals(1, rest.getParts().size());
        assertEquals(Integer.valueOf(3), rest.getParts().get(0).getPartNumber());
    }

    @Test
    public void cleanParts() {
        String bucket = newBucket();
        // Keys at several depths check that cleanParts(bucket) aborts every upload, not just the
        // top-level ones.
        for (String key : Arrays.asList("top.bin", "a/one.bin", "a/b/c/deep.bin", "a/b/c/deeper.bin", "x/y.bin")) {
            initiate(bucket, key);
        }

        client.cleanParts(bucket);

        assertTrue(client.getMultipartUploadList(new ListMultipartUploadsRequest(bucket)).getUploads().isEmpty());

        // outside.bin lies outside the "many/" prefix and must survive the prefixed clean.
        String outside = initiate(bucket, "outside.bin");
        // 1001 is one more than the 1000 uploads a listing returns by default, so all of many/ is
        // gone only if cleanParts keeps listing past the first page.
        for (int i = 0; i < 1001; i++) {
            initiate(bucket, "many/" + i);
        }
        client.cleanParts(bucket, "many/", null, null);
        List<Upload> left = client.getMultipartUploadList(new ListMultipartUploadsRequest(bucket)).getUploads();
        assertEquals(1, left.size());
        assertEquals(outside, left.get(0).getUploadId());
    }

    @Test
    public void multipartErrorPaths() throws Exception {
        String bucket = newBucket();
        String uploadId = initiate(bucket, "e");
        UploadPartRequest negative = new UploadPartRequest(bucket, "e", uploadId, tmp.newFile());
        // A negative offset is refused with OSSException.
        negative.setOffset(-1);
        assertThrows(OSSException.class, () -> client.uploadPart(negative));
        // A part request with neither a file nor an input stream is refused as well.
        assertThrows(OSSException.class, () -> client.uploadPart(new UploadPartRequest(bucket, "e", uploadId, null)));

        UploadPartResult uploaded = part(bucket, "e", uploadId, 1, "only");
        // Part 2 is given a digest but was never uploaded, so completion fails with InvalidPart.
        assertEquals("InvalidPart", code(() -> client.completeMultipartUpload(new CompleteMultipartUploadRequest(
                bucket, "e", uploadId, Arrays.asList(new PartETag(1, uploaded.getETag()), new PartETag(2, md5Hex("never")))))));
        // The failed completion must leave no object behind under the key.
        assertFalse(client.doesObjectExist(bucket, "e"));
    }
}
