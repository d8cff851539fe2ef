/*
 * Shared fixture: each test class starts one StorageStandIn before its tests and stops it
 * afterwards, with one static client signed with the same key pair. Tests in a class share both,
 * so newBucket gives each call a unique name from a counter. code() turns an expected OSSException
 * into its error code; the stream and read helpers convert between text and UTF-8 bytes. plainGet
 * does an unsigned HTTP GET to test URLs without the client.
 */
package com.velvevan.oss;

import com.velvevan.oss.client.impl.OSSClientImpl;
import com.velvevan.oss.exception.OSSException;
import com.velvevan.oss.model.SetBucketVersioningConfigurationRequest;
import com.velvevan.oss.model.entity.BucketVersioningConfiguration;
import com.velvevan.oss.stub.StorageStandIn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;

import static org.junit.Assert.assertThrows;

/**
 * Starts the storage stand-in on a free loopback port and builds the client the way a user does.
 */
public abstract class StandInTestBase {
    protected static final String ACCESS_KEY = "test-access-key";
    protected static final String SECRET_KEY = "test-secret-key";
    /**
     * The counter is static and shared by all subclasses in the JVM, so names keep increasing
     * across test classes.
     */
    private static final AtomicInteger BUCKETS = new AtomicInteger();

    protected static StorageStandIn standIn;
    protected static OSSClientImpl client;

    @BeforeClass
    public static void startStandIn() {
        // Port 0 lets the server take a free port; the real endpoint is then read back for the
        // client.
        standIn = StorageStandIn.start(0, ACCESS_KEY, SECRET_KEY);
        client = new OSSClientImpl(standIn.getEndpoint(), ACCESS_KEY, SECRET_KEY);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    /** Creates a private bucket with a fresh name. */
    protected static String newBucket() {
        // The first call gives "bucket-1", the next "bucket-2", and so on.
        String bucketName = "bucket-" + BUCKETS.incrementAndGet();
        client.createBucket(bucketName);
        return bucketName;
    }

    /** Creates a bucket with versioning Enabled. */
    protected static String versionedBucket() {
        String bucket = newBucket();
        BucketVersioningConfiguration configuration = new BucketVersioningConfiguration();
        configuration.setStatus("Enabled");
        // Versioning is enabled before the bucket is returned, so callers can rely on each later
        // put keeping older versions.
        client.setBucketVersioningConfiguration(new SetBucketVersioningConfigurationRequest(bucket, configuration));
        return bucket;
    }

    /** The error code of the OSSException the call throws. */
    protected static String code(ThrowingRunnable call) {
        // The test fails if the call returns normally or throws any other exception type.
        return assertThrows(OSSException.class, call).getErrorCode();
    }

    protected static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    protected static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so callers hand it over and must not read it again.
        in.close();
        return out.toByteArray();
    }

    /** Plain unsigned GET: the status code, and the body on success. */
    protected static String[] plainGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int status = connection.getResponseCode();
        // The body is read only for statuses below 300, since HttpURLConnection's getInputStream
        // throws for error statuses.
        String body = status < 300 ? read(connection.getInputStream()) : "";
        // The third element is the Content-Type header, which becomes the string "null" when the
        // header is missing.
        return new String[]{String.valueOf(status), body, String.valueOf(connection.getContentType())};
    }
}
