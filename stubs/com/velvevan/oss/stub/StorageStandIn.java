/*
 * Stand-in for the object storage service, for the tests and samples only; it is no part of the
 * library. An in-memory HTTP server on 127.0.0.1 that checks request signatures and answers the
 * requests OSSClientImpl sends. Start it with
 *   java stubs/com/velvevan/oss/stub/StorageStandIn.java [port] [accessKey] [secretKey]
 * (defaults 9000, test-access-key, test-secret-key), or in-process with start(port, ak, sk).
 */
package com.velvevan.oss.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StorageStandIn {
    private static final List<String> SUB_RESOURCES = Arrays.asList("acl", "append", "cors", "delete", "details",
            "domain", "encryption", "lifecycle", "location", "partNumber", "policy", "position", "replication",
            "response-cache-control", "response-content-disposition", "response-content-encoding",
            "response-content-language", "response-content-type", "response-expires", "tagging", "uploadId",
            "uploads", "versionId", "versioning", "versions");
    private static final List<String> ACLS = Arrays.asList("private", "public-read", "public-read-write", "default");
    private static final List<String> KEPT = Arrays.asList("content-type", "content-encoding",
            "content-disposition", "cache-control", "content-language");
    private static final List<String> OVERRIDES = Arrays.asList("content-type", "content-language", "expires",
            "cache-control", "content-disposition", "content-encoding");
    /** Bucket documents, kept as sent, and the error code when one is absent. */
    private static final String[][] DOCS = {{"versioning", null}, {"lifecycle", "NoSuchLifecycle"}, {"cors", "NoSuchCORSConfiguration"},
            {"policy", "NoSuchBucketPolicy"}, {"encryption", "NoSuchServerSideEncryptionConfiguration"},
            {"replication", "NoSuchReplicationConfiguration"}, {"tagging", "NoSuchTagSet"}, {"domain", "NoSuchDomain"}};

    /** An object version, a delete marker or an uploaded part. */
    static class Obj {
        byte[] data, tagging;
        String id, etag, type, acl;
        boolean marker;
        long time = System.currentTimeMillis();
        Map<String, String> meta;
    }

    static class Bkt {
        String name, acl, location = "local";
        long time = System.currentTimeMillis();
        boolean versioned;
        Map<String, byte[]> docs = new HashMap<>();
        /** The versions of each key, newest first. */
        TreeMap<String, List<Obj>> objects = new TreeMap<>();
        /** Uploads by id; ids grow with time. */
        TreeMap<String, Upload> uploads = new TreeMap<>();
    }

    static class Upload {
        String id, key, acl;
        long time = System.currentTimeMillis();
        Map<String, String> meta;
        TreeMap<Integer, Obj> parts = new TreeMap<>();
    }

    static class Resp {
        int status;
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        Resp h(String name, Object value) {
            headers.put(name, String.valueOf(value));
            return this;
        }
    }

    static class Err extends RuntimeException {
        Resp resp;

        Err(int status, String code, String message) {
            super(message);
            resp = xml(new X().o("Error").e("Code", code).e("Message", message).c("Error"));
            resp.status = status;
        }
    }

    /** One page of a listing, with the query it answers; items are {key, id, item, isLatest}. */
    static class Page {
        List<Object[]> items = new ArrayList<>();
        List<String> prefixes = new ArrayList<>();
        boolean truncated;
        String prefix, delimiter, keyMarker, idMarker, nextKey, nextId;
        int max;
    }

    /** XML writer; a null value leaves its element out. */
    static class X {
        StringBuilder sb = new StringBuilder();

        X o(String tag) {
            sb.append('<').append(tag).append('>');
            return this;
        }

        X c(String tag) {
            sb.append("</").append(tag).append('>');
            return this;
        }

        X e(String tag, Object value) {
            if (value != null) {
                o(tag).sb.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                c(tag);
            }
            return this;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String accessKey, secretKey;
    /**
     * All buckets, objects and uploads live only in this in-memory map and are lost when the
     * process stops, whereas the real service keeps them.
     */
    private final Map<String, Bkt> buckets = new TreeMap<>();
    private long seq;

    private StorageStandIn(int port, String accessKey, String secretKey) throws IOException {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static StorageStandIn start(int port, String accessKey, String secretKey) {
        try {
            return new StorageStandIn(port, accessKey, secretKey);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        String ak = args.length > 1 ? args[1] : "test-access-key", sk = args.length > 2 ? args[2] : "test-secret-key";
        StorageStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9000, ak, sk);
        System.out.println("Storage stand-in on " + s.getEndpoint() + "  accessKey: " + ak + "  secretKey: " + sk);
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
            r = serve(ex, in.toByteArray());
        } catch (RuntimeException e) {
            r = (e instanceof Err ? (Err) e : new Err(500, "InternalError", String.valueOf(e))).resp;
        }
        r.headers.forEach(ex.getResponseHeaders()::set);
        if ("HEAD".equals(ex.getRequestMethod()) || r.body == null || r.body.length == 0) {
            ex.sendResponseHeaders(r.status, -1);
        } else {
            ex.sendResponseHeaders(r.status, r.body.length);
            ex.getResponseBody().write(r.body);
        }
        ex.close();
    }

    private Resp serve(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod(), rawPath = ex.getRequestURI().getRawPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        List<String[]> raw = new ArrayList<>();
        Map<String, String> q = new HashMap<>();
        for (String p : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            String[] nv = {i < 0 ? p : p.substring(0, i), i < 0 ? null : p.substring(i + 1)};
            raw.add(nv);
            q.put(dec(nv[0]), nv[1] == null ? null : dec(nv[1]));
        }
        Map<String, String> h = new TreeMap<>();
        ex.getRequestHeaders().forEach((n, v) -> h.put(n.toLowerCase(Locale.ROOT), String.join(",", v)));
        boolean signed = checkSignature(method, rawPath, raw, q, h);
        if (h.containsKey("content-md5") && !b64(md5(body)).equals(h.get("content-md5"))) {
            throw new Err(400, "BadDigest", "The Content-MD5 you specified did not match what was received.");
        }
        String p = rawPath.substring(1);
        int s = p.indexOf('/');
        String bucket = dec(s < 0 ? p : p.substring(0, s));
        String key = s < 0 || s == p.length() - 1 ? null : dec(p.substring(s + 1));
        synchronized (this) {
            if (!signed) checkPublic(method, bucket, key, q);
            if (bucket.isEmpty()) {
                if (!"GET".equals(method)) throw notAllowed();
                return listBuckets(q);
            }
            Bkt b = buckets.get(bucket);
            if (b == null && key == null && "PUT".equals(method) && q.isEmpty()) {
                b = new Bkt();
                b.name = bucket;
                b.acl = acl(h, "private");
                String loc = body.length > 0 ? text(parse(body), "LocationConstraint") : null;
                if (loc != null && !loc.trim().isEmpty()) b.location = loc.trim();
                buckets.put(bucket, b);
                return new Resp(200, null);
            }
            if (b == null) throw new Err(404, "NoSuchBucket", "The specified bucket does not exist.");
            return key == null ? bucketOp(b, method, q, h, body) : objectOp(b, key, method, rawPath, q, h, body);
        }
    }

    /** False for an unsigned request; throws on a wrong or expired signature. */
    private boolean checkSignature(String method, String rawPath, List<String[]> raw, Map<String, String> q,
                                   Map<String, String> h) {
        String auth = h.get("authorization"), ak, sig, date;
        if (auth != null) {
            int colon = auth.lastIndexOf(':');
            if (!auth.startsWith("AWS ") || colon < 4) throw new Err(400, "InvalidArgument", "Bad Authorization.");
            ak = auth.substring(4, colon);
            sig = auth.substring(colon + 1);
            date = h.get("date");
        } else if (q.containsKey("Signature")) {
            ak = q.get("AWSAccessKeyId");
            sig = q.get("Signature");
            date = q.get("Expires");
            if (date == null || !date.matches("\\d+") || Long.parseLong(date) < System.currentTimeMillis() / 1000) {
                throw new Err(403, "AccessDenied", "Request has expired.");
            }
        } else {
            return false;
        }
        if (!accessKey.equals(ak)) throw new Err(403, "InvalidAccessKeyId", "The access key does not exist.");
        StringBuilder sts = new StringBuilder(method).append('\n').append(nz(h.get("content-md5"))).append('\n')
                .append(nz(h.get("content-type"))).append('\n').append(nz(date)).append('\n');
        h.forEach((n, v) -> {
            if (n.startsWith("x-oss-") || n.startsWith("x-amz-")) sts.append(n).append(':').append(v).append('\n');
        });
        sts.append(rawPath);
        String subs = raw.stream().filter(nv -> SUB_RESOURCES.contains(nv[0])).sorted((x, y) -> x[0].compareTo(y[0]))
                .map(nv -> nv[1] == null ? nv[0] : nv[0] + "=" + nv[1]).collect(Collectors.joining("&"));
        if (!subs.isEmpty()) sts.append('?').append(subs);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            if (b64(mac.doFinal(sts.toString().getBytes(StandardCharsets.UTF_8))).equals(sig)) return true;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new Err(403, "SignatureDoesNotMatch", "The signature does not match. StringToSign: " + sts);
    }

    /** An unsigned GET or HEAD may read an object that is public by its own ACL or, when "default", its bucket's. */
    private void checkPublic(String method, String bucket, String key, Map<String, String> q) {
        // Only object GET and HEAD, with at most versionId and response-* query parameters, pass
        // here without a signature; anonymous bucket listing and anonymous writes are refused even
        // under public-read or public-read-write ACLs, which the real service honours for them.
        boolean plain = key != null && ("GET".equals(method) || "HEAD".equals(method));
        for (String n : q.keySet()) plain &= n.equals("versionId") || n.startsWith("response-");
        Bkt b = buckets.get(bucket);
        List<Obj> vs = plain && b != null ? b.objects.get(key) : null;
        Obj o = vs == null ? null : q.get("versionId") == null ? latest(vs) : find(vs, q.get("versionId"));
        String acl = o == null || o.marker ? "private" : "default".equals(o.acl) ? b.acl : o.acl;
        if (!acl.startsWith("public-read")) throw new Err(403, "AccessDenied", "Anonymous access is forbidden.");
    }

    private Resp listBuckets(Map<String, String> q) {
        boolean details = q.containsKey("details");
        String filter = details ? q.get("filterKey") : null;
        List<Bkt> list = new ArrayList<>();
        for (Bkt b : buckets.values()) if (filter == null || b.name.startsWith(filter)) list.add(b);
        int total = list.size(), pageNo = num(q.get("pageNo"), 1), pageSize = num(q.get("pageSize"), Math.max(total, 1));
        if (pageNo < 1 || pageSize < 1) throw new Err(400, "InvalidArgument", "pageNo and pageSize must be positive.");
        if (details) {
            long from = Math.min((long) (pageNo - 1) * pageSize, total);
            list = list.subList((int) from, (int) Math.min(from + pageSize, total));
        }
        String host = "127.0.0.1:" + server.getAddress().getPort();
        X x = owner(new X().o("ListAllMyBucketsResult"), "Owner").o("Buckets");
        for (Bkt b : list) {
            x.o("Bucket").e("Name", b.name).e("CreationDate", iso(b.time));
            if (details) {
                // Every bucket reports storage class Standard and this server's own address as
                // both its extranet and its intranet endpoint, unlike the real service, which
                // reports the bucket's actual class and regional endpoints.
                grants(x.e("StorageClass", "Standard").o("AccessControlList"), b.acl).c("AccessControlList")
                        .e("Location", b.location).e("ExtranetEndpoint", host).e("IntranetEndpoint", host);
            }
            x.c("Bucket");
        }
        x.c("Buckets");
        if (details) x.e("FilterKey", filter).e("PageNo", pageNo).e("PageSize", pageSize).e("TotalCount", total);
        return xml(x.c("ListAllMyBucketsResult"));
    }

    private Resp bucketOp(Bkt b, String method, Map<String, String> q, Map<String, String> h, byte[] body) {
        boolean get = "GET".equals(method) || "HEAD".equals(method), put = "PUT".equals(method);
        if (q.containsKey("acl") && (get || put)) {
            if (!put) return xml(aclPolicy(b.acl));
            b.acl = acl(h, b.acl);
            return new Resp(200, null);
        }
        if (q.containsKey("location") && get) return xml(new X().e("LocationConstraint", b.location));
        for (String[] d : DOCS) {
            if (!q.containsKey(d[0])) continue;
            byte[] doc = d[1] == null ? b.docs.getOrDefault(d[0], utf8("<VersioningConfiguration/>")) : b.docs.get(d[0]);
            boolean xml = !"policy".equals(d[0]);
            if (put) {
                Element root = xml ? parse(body) : null;
                if (d[1] == null) b.versioned = "Enabled".equals(nz(text(root, "Status")).trim());
                b.docs.put(d[0], body);
                return new Resp(200, null);
            }
            if ("DELETE".equals(method)) {
                b.docs.remove(d[0]);
                return new Resp(204, null);
            }
            if (!get) throw notAllowed();
            if (doc == null) throw new Err(404, d[1], "The " + d[0] + " configuration does not exist.");
            return doc(doc, xml ? "application/xml" : "application/json");
        }
        if (q.containsKey("versions") && get) return listVersions(b, q);
        if (q.containsKey("uploads") && get) return listUploads(b, q);
        if (q.containsKey("delete") && "POST".equals(method)) return deleteMany(b, body);
        if (get) return listObjects(b, q);
        if (put) {
            b.acl = acl(h, b.acl);
            return new Resp(200, null);
        }
        if (!"DELETE".equals(method)) throw notAllowed();
        if (!b.objects.isEmpty()) throw new Err(409, "BucketNotEmpty", "The bucket you tried to delete is not empty.");
        buckets.remove(b.name);
        return new Resp(204, null);
    }

    private Resp listObjects(Bkt b, Map<String, String> q) {
        List<Object[]> all = new ArrayList<>();
        b.objects.forEach((k, vs) -> {
            if (latest(vs) != null) all.add(new Object[]{k, null, vs.get(0), true});
        });
        Page pg = page(all, q, "marker", null, "max-keys");
        X x = new X().o("ListBucketResult").e("Name", b.name).e("Prefix", pg.prefix).e("Marker", nz(pg.keyMarker))
                .e("MaxKeys", pg.max).e("Delimiter", pg.delimiter).e("IsTruncated", pg.truncated)
                .e("NextMarker", pg.truncated ? pg.nextKey : null);
        for (Object[] it : pg.items) {
            Obj o = (Obj) it[2];
            // Storage class is always Standard and the owner is always the configured access key,
            // whatever the object was stored with.
            x.o("Contents").e("Key", it[0]).e("LastModified", iso(o.time)).e("ETag", o.etag)
                    .e("Size", o.data.length).e("StorageClass", "Standard");
            owner(x, "Owner").c("Contents");
        }
        return xml(prefixes(x, pg).c("ListBucketResult"));
    }

    private Resp listVersions(Bkt b, Map<String, String> q) {
        List<Object[]> all = new ArrayList<>();
        b.objects.forEach((k, vs) -> {
            for (Obj o : vs) all.add(new Object[]{k, vid(o), o, o == vs.get(0)});
        });
        Page pg = page(all, q, "key-marker", "version-id-marker", "max-keys");
        X x = new X().o("ListVersionsResult").e("Name", b.name).e("Prefix", pg.prefix)
                .e("KeyMarker", nz(pg.keyMarker)).e("VersionIdMarker", nz(pg.idMarker));
        if (pg.truncated) x.e("NextKeyMarker", pg.nextKey).e("NextVersionIdMarker", nz(pg.nextId));
        x.e("MaxKeys", pg.max).e("Delimiter", pg.delimiter).e("EncodingType", q.get("encoding-type"))
                .e("IsTruncated", pg.truncated);
        for (Object[] it : pg.items) {
            Obj o = (Obj) it[2];
            String tag = o.marker ? "DeleteMarker" : "Version";
            x.o(tag).e("Key", it[0]).e("VersionId", it[1]).e("IsLatest", it[3]).e("LastModified", iso(o.time));
            if (!o.marker) x.e("ETag", o.etag).e("Size", o.data.length).e("StorageClass", "Standard");
            owner(x, "Owner").c(tag);
        }
        return xml(prefixes(x, pg).c("ListVersionsResult"));
    }

    private Resp listUploads(Bkt b, Map<String, String> q) {
        List<Object[]> all = new ArrayList<>();
        for (Upload u : b.uploads.values()) all.add(new Object[]{u.key, u.id, u, true});
        all.sort(Comparator.comparing(e -> (String) e[0]));
        Page pg = page(all, q, "key-marker", "upload-id-marker", "max-uploads");
        X x = new X().o("ListMultipartUploadsResult").e("Bucket", b.name).e("Prefix", pg.prefix)
                .e("KeyMarker", nz(pg.keyMarker)).e("UploadIdMarker", nz(pg.idMarker));
        if (pg.truncated) x.e("NextKeyMarker", pg.nextKey).e("NextUploadIdMarker", nz(pg.nextId));
        x.e("MaxUploads", pg.max).e("Delimiter", pg.delimiter).e("IsTruncated", pg.truncated);
        for (Object[] it : pg.items) {
            Upload u = (Upload) it[2];
            owner(owner(x.o("Upload").e("Key", u.key).e("UploadId", u.id), "Initiator"), "Owner")
                    .e("StorageClass", "Standard").e("Initiated", iso(u.time)).c("Upload");
        }
        return xml(prefixes(x, pg).c("ListMultipartUploadsResult"));
    }

    /**
     * One page of a sorted listing: starts after the key marker (or, with an id marker, after that
     * entry of the key), keeps keys under the prefix, rolls keys up to common prefixes at the delimiter.
     */
    private static Page page(List<Object[]> all, Map<String, String> q, String keyMarkerName, String idMarkerName,
                             String maxName) {
        Page pg = new Page();
        String prefix = pg.prefix = nz(q.get("prefix")), delimiter = pg.delimiter = q.get("delimiter");
        String keyMarker = pg.keyMarker = q.get(keyMarkerName), idMarker = pg.idMarker = q.get(nz(idMarkerName));
        int i = 0, n = all.size(), max = pg.max = num(q.get(maxName), 1000);
        if (keyMarker != null && !keyMarker.isEmpty()) {
            while (i < n && ((String) all.get(i)[0]).compareTo(keyMarker) < 0) i++;
            int end = i;
            while (end < n && all.get(end)[0].equals(keyMarker)) end++;
            for (int j = i; idMarker != null && !idMarker.isEmpty() && j < end; j++) {
                if (idMarker.equals(all.get(j)[1])) end = j + 1;
            }
            i = end;
        }
        String last = null;
        for (int count = 0; i < n; i++) {
            String key = (String) all.get(i)[0], cp = null;
            if (!key.startsWith(prefix)) continue;
            int d = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (d >= 0) {
                cp = key.substring(0, d + delimiter.length());
                if (cp.equals(last) || keyMarker != null && cp.compareTo(keyMarker) <= 0) continue;
            }
            if (count++ == max) {
                pg.truncated = true;
                break;
            }
            if (cp != null) pg.prefixes.add(cp);
            else pg.items.add(all.get(i));
            last = pg.nextKey = cp != null ? cp : key;
            pg.nextId = cp != null ? null : (String) all.get(i)[1];
        }
        return pg;
    }

    private Resp deleteMany(Bkt b, byte[] body) {
        Element root = parse(body);
        X x = new X().o("DeleteResult");
        NodeList objects = root.getElementsByTagName("Object");
        for (int i = 0; i < objects.getLength(); i++) {
            String key = text((Element) objects.item(i), "Key"), version = text((Element) objects.item(i), "VersionId");
            if (key == null) throw new Err(400, "MalformedXML", "An Object has no Key.");
            Obj marker = null;
            if (version == null) marker = deleteCurrent(b, key);
            else deleteVersion(b, key, version);
            x.o("Deleted").e("Key", key).e("VersionId", version);
            if (marker != null) x.e("DeleteMarker", true).e("DeleteMarkerVersionId", marker.id);
            x.c("Deleted");
        }
        boolean quiet = "true".equals(nz(text(root, "Quiet")).trim());
        return xml(quiet ? new X().o("DeleteResult").c("DeleteResult") : x.c("DeleteResult"));
    }

    private Resp objectOp(Bkt b, String key, String method, String rawPath, Map<String, String> q,
                          Map<String, String> h, byte[] body) {
        boolean get = "GET".equals(method) || "HEAD".equals(method), put = "PUT".equals(method);
        boolean post = "POST".equals(method), delete = "DELETE".equals(method);
        if (q.containsKey("uploads") && post) {
            Upload u = new Upload();
            u.id = newId();
            u.key = key;
            u.acl = acl(h, "default");
            u.meta = meta(h);
            b.uploads.put(u.id, u);
            return xml(new X().o("InitiateMultipartUploadResult").e("Bucket", b.name).e("Key", key)
                    .e("UploadId", u.id).c("InitiateMultipartUploadResult"));
        }
        if (q.containsKey("uploadId")) {
            Upload u = b.uploads.get(nz(q.get("uploadId")));
            if (u == null || !u.key.equals(key)) throw new Err(404, "NoSuchUpload", "The specified upload does not exist.");
            if (put) {
                int number = num(q.get("partNumber"), 0);
                if (number < 1 || number > 10000) throw new Err(400, "InvalidArgument", "partNumber must be 1 to 10000.");
                Obj part = obj(body, null, null, null);
                u.parts.put(number, part);
                return new Resp(200, null).h("ETag", part.etag);
            }
            if (post) return complete(b, u, rawPath, body);
            if (get) return listParts(b, u, q);
            b.uploads.remove(u.id);
            return new Resp(204, null);
        }
        if (q.containsKey("acl") && (get || put)) {
            Obj o = version(b, key, q.get("versionId"));
            if (!put) return xml(aclPolicy(o.acl));
            o.acl = acl(h, o.acl);
            return new Resp(200, null);
        }
        if (q.containsKey("tagging") && (get || put || delete)) {
            Obj o = version(b, key, q.get("versionId"));
            if (get) return o.tagging != null ? doc(o.tagging, "application/xml")
                    : xml(new X().o("Tagging").o("TagSet").c("TagSet").c("Tagging"));
            // The tag document is only checked to be well-formed XML and is then stored as sent;
            // unlike the real service, no limits on tag count or on key and value length are
            // enforced.
            if (put) parse(body);
            o.tagging = put ? body : null;
            return new Resp(put ? 200 : 204, null);
        }
        if (q.containsKey("append") && put) return append(b, key, q, h, body);
        if (put && h.containsKey("x-oss-copy-source")) return copy(b, key, h);
        if (put) {
            Obj o = store(b, key, obj(body, "Normal", meta(h), acl(h, "default")));
            return versioned(new Resp(200, null).h("ETag", o.etag), o);
        }
        if (get) return read(version(b, key, q.get("versionId")), q, h.get("range"));
        if (!delete) throw notAllowed();
        if (q.get("versionId") != null) {
            deleteVersion(b, key, q.get("versionId"));
            return new Resp(204, null).h("x-oss-version-id", q.get("versionId"));
        }
        Obj marker = deleteCurrent(b, key);
        return marker == null ? new Resp(204, null) : versioned(new Resp(204, null).h("x-oss-delete-marker", true), marker);
    }

    private Resp read(Obj o, Map<String, String> q, String range) {
        int len = o.data.length, from = 0, to = len - 1;
        Matcher m = Pattern.compile("bytes=(\\d{1,9})?-(\\d{1,9})?").matcher(nz(range).trim());
        boolean partial = m.matches() && (m.group(1) != null || m.group(2) != null);
        if (partial) {
            if (m.group(1) == null) {
                from = Math.max(0, len - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2) == null ? to : Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from >= len) throw new Err(416, "InvalidRange", "The requested range is not satisfiable.");
            partial = from <= to;
        }
        Resp r = new Resp(partial ? 206 : 200, Arrays.copyOfRange(o.data, partial ? from : 0, partial ? to + 1 : len));
        if (partial) r.h("Content-Range", "bytes " + from + "-" + to + "/" + len);
        o.meta.forEach(r::h);
        r.h("Content-Length", r.body.length).h("ETag", o.etag).h("Last-Modified", date("EEE, dd MMM yyyy HH:mm:ss 'GMT'", o.time))
                .h("Accept-Ranges", "bytes").h("x-oss-object-type", o.type);
        for (String n : OVERRIDES) if (q.get("response-" + n) != null) r.h(n, q.get("response-" + n));
        return versioned(r, o);
    }

    private Resp copy(Bkt b, String key, Map<String, String> h) {
        String source = h.get("x-oss-copy-source").replaceFirst("^/", "");
        int s = source.indexOf('/');
        Bkt from = s < 0 ? null : buckets.get(dec(source.substring(0, s)));
        if (from == null) throw new Err(404, "NoSuchBucket", "The source bucket does not exist.");
        Obj src = version(from, dec(source.substring(s + 1)), null);
        String directive = nz(h.get("x-oss-metadata-directive"));
        if (!directive.matches("|COPY|REPLACE")) throw new Err(400, "InvalidArgument", "Bad x-oss-metadata-directive.");
        Obj o = store(b, key, obj(src.data, src.type, "REPLACE".equals(directive) ? meta(h) : src.meta, acl(h, "default")));
        return versioned(xml(new X().o("CopyObjectResult").e("ETag", o.etag).e("LastModified", iso(o.time))
                .c("CopyObjectResult")), o);
    }

    private Resp append(Bkt b, String key, Map<String, String> q, Map<String, String> h, byte[] body) {
        long position = num(q.get("position"), -1);
        Obj o = latest(b.objects.get(key));
        if (o != null && !"Appendable".equals(o.type)) throw new Err(409, "ObjectNotAppendable", "The object is not appendable.");
        long length = o == null ? 0 : o.data.length;
        if (position != length) {
            Err e = new Err(409, "PositionNotEqualToLength", "Position is not equal to the object's length.");
            e.resp.h("x-oss-next-append-position", length);
            throw e;
        }
        if (o == null) o = store(b, key, obj(new byte[0], "Appendable", meta(h), acl(h, "default")));
        byte[] data = Arrays.copyOf(o.data, o.data.length + body.length);
        System.arraycopy(body, 0, data, o.data.length, body.length);
        o.data = data;
        o.etag = etag(data);
        o.time = System.currentTimeMillis();
        return versioned(new Resp(200, null).h("x-oss-next-append-position", data.length).h("ETag", o.etag), o);
    }

    private Resp complete(Bkt b, Upload u, String rawPath, byte[] body) {
        NodeList parts = parse(body).getElementsByTagName("Part");
        if (parts.getLength() == 0) throw new Err(400, "MalformedXML", "No parts were given.");
        ByteArrayOutputStream data = new ByteArrayOutputStream(), digests = new ByteArrayOutputStream();
        // Parts of any size are joined here, whereas the real service rejects a completion in
        // which a part other than the last is below its minimum part size.
        for (int i = 0, last = 0; i < parts.getLength(); i++) {
            int number = num(text((Element) parts.item(i), "PartNumber"), 0);
            Obj part = u.parts.get(number);
            if (number <= last) throw new Err(400, "InvalidPartOrder", "The parts are not in ascending order.");
            String etag = nz(text((Element) parts.item(i), "ETag")).replace("\"", "").trim();
            if (part == null || !part.etag.replace("\"", "").equals(etag)) {
                throw new Err(400, "InvalidPart", "Part " + number + " was not found or its ETag does not match.");
            }
            last = number;
            data.write(part.data, 0, part.data.length);
            digests.write(md5(part.data), 0, 16);
        }
        Obj o = store(b, u.key, obj(data.toByteArray(), "Multipart", u.meta, u.acl));
        o.etag = "\"" + hex(md5(digests.toByteArray())) + "-" + parts.getLength() + "\"";
        b.uploads.remove(u.id);
        return versioned(xml(new X().o("CompleteMultipartUploadResult").e("Location", getEndpoint() + rawPath)
                .e("Bucket", b.name).e("Key", u.key).e("ETag", o.etag).c("CompleteMultipartUploadResult")), o);
    }

    private Resp listParts(Bkt b, Upload u, Map<String, String> q) {
        int max = num(q.get("max-parts"), 1000), marker = num(q.get("part-number-marker"), 0), count = 0, next = marker;
        X parts = new X();
        for (Map.Entry<Integer, Obj> e : u.parts.tailMap(marker, false).entrySet()) {
            if (count++ == max) break;
            next = e.getKey();
            parts.o("Part").e("PartNumber", next).e("LastModified", iso(e.getValue().time))
                    .e("ETag", e.getValue().etag).e("Size", e.getValue().data.length).c("Part");
        }
        X x = new X().o("ListPartsResult").e("Bucket", b.name).e("Key", u.key).e("UploadId", u.id)
                .e("StorageClass", "Standard").e("PartNumberMarker", marker).e("NextPartNumberMarker", next)
                .e("MaxParts", max).e("IsTruncated", count > max);
        owner(x, "Owner").sb.append(parts.sb);
        return xml(x.c("ListPartsResult"));
    }

    private static Obj obj(byte[] data, String type, Map<String, String> meta, String acl) {
        Obj o = new Obj();
        o.data = data;
        o.etag = etag(data);
        o.type = type;
        o.meta = meta;
        o.acl = acl;
        return o;
    }

    /** Keeps a new version when versioning is on, else replaces the unversioned ("null") one. */
    private Obj store(Bkt b, String key, Obj o) {
        List<Obj> vs = b.objects.computeIfAbsent(key, k -> new ArrayList<>());
        if (b.versioned) o.id = newId();
        else vs.removeIf(v -> v.id == null);
        vs.add(0, o);
        return o;
    }

    /** A plain delete: returns the delete marker it leaves, or null when the key is simply gone. */
    private Obj deleteCurrent(Bkt b, String key) {
        List<Obj> vs = b.objects.get(key);
        if (!b.versioned && (vs == null || vs.removeIf(v -> v.id == null) && vs.isEmpty())) {
            b.objects.remove(key);
            return null;
        }
        Obj marker = obj(new byte[0], null, null, null);
        marker.marker = true;
        return store(b, key, marker);
    }

    private void deleteVersion(Bkt b, String key, String versionId) {
        List<Obj> vs = b.objects.get(key);
        if (vs != null && vs.remove(find(vs, versionId)) && vs.isEmpty()) b.objects.remove(key);
    }

    /** The latest version, or the one versionId names; a delete marker reads as no such key. */
    private static Obj version(Bkt b, String key, String versionId) {
        List<Obj> vs = b.objects.get(key);
        Obj o = versionId == null ? latest(vs) : vs == null ? null : find(vs, versionId);
        if (versionId != null && o == null) throw new Err(404, "NoSuchVersion", "The specified version does not exist.");
        if (o == null || o.marker) throw new Err(404, "NoSuchKey", "The specified key does not exist.");
        return o;
    }

    private static Obj latest(List<Obj> vs) {
        return vs == null || vs.isEmpty() || vs.get(0).marker ? null : vs.get(0);
    }

    private static Obj find(List<Obj> vs, String versionId) {
        for (Obj o : vs) if (vid(o).equals(versionId)) return o;
        return null;
    }

    private static String vid(Obj o) {
        return o.id == null ? "null" : o.id;
    }

    private static Resp versioned(Resp r, Obj o) {
        return o.id == null ? r : r.h("x-oss-version-id", o.id);
    }

    private String newId() {
        return String.format("%013x%07d", System.currentTimeMillis(), ++seq);
    }

    private X owner(X x, String tag) {
        return x.o(tag).e("ID", accessKey).e("DisplayName", accessKey).c(tag);
    }

    private X grants(X x, String acl) {
        owner(x.o("Grant"), "Grantee").e("Permission", "FULL_CONTROL").c("Grant");
        String perms = "default".equals(acl) ? "DEFAULT" : "public-read".equals(acl) ? "READ"
                : "public-read-write".equals(acl) ? "READ WRITE" : "";
        for (String p : perms.split(" ")) {
            if (!p.isEmpty()) x.o("Grant").o("Grantee").e("URI", "http://acs.amazonaws.com/groups/global/AllUsers")
                    .c("Grantee").e("Permission", p).c("Grant");
        }
        return x;
    }

    private X aclPolicy(String acl) {
        X x = owner(new X().o("AccessControlPolicy"), "Owner").o("AccessControlList");
        return grants(x, acl).c("AccessControlList").c("AccessControlPolicy");
    }

    private static X prefixes(X x, Page pg) {
        for (String p : pg.prefixes) x.o("CommonPrefixes").e("Prefix", p).c("CommonPrefixes");
        return x;
    }

    private static String acl(Map<String, String> h, String fallback) {
        String acl = h.get("x-oss-acl");
        if (acl != null && !ACLS.contains(acl)) throw new Err(400, "InvalidArgument", "Unknown x-oss-acl: " + acl);
        return acl == null ? fallback : acl;
    }

    private static Map<String, String> meta(Map<String, String> h) {
        Map<String, String> m = new TreeMap<>();
        h.forEach((n, v) -> {
            if (KEPT.contains(n) || n.startsWith("x-oss-meta-")) m.put(n, v);
        });
        m.putIfAbsent("content-type", "application/octet-stream");
        return m;
    }

    private static Err notAllowed() {
        return new Err(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static Resp xml(X x) {
        return doc(utf8(x.sb.toString()), "application/xml");
    }

    private static Resp doc(byte[] body, String type) {
        return new Resp(200, body).h("Content-Type", type);
    }

    private static Element parse(byte[] body) {
        try {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            return db.parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (Exception e) {
            throw new Err(400, "MalformedXML", "The XML you provided was not well-formed.");
        }
    }

    private static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Err(400, "InvalidArgument", "Not a number: " + s);
        }
    }

    /** Percent-decoding that keeps '+' as it is. */
    private static String dec(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            throw new Err(400, "InvalidURI", "Could not parse the URI.");
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String etag(byte[] data) {
        return "\"" + hex(md5(data)) + "\"";
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String iso(long time) {
        return date("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", time);
    }

    private static String date(String pattern, long time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }
}
