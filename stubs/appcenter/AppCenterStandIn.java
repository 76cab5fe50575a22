/*
 * Stand-in for the App Center service, which can't be reached from here: a small HTTP server on
 * loopback that does the work of the calls the plugin makes and keeps the releases it made in
 * memory. It reads only the path and query of a request, so it answers as an HTTP proxy too.
 */
package appcenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppCenterStandIn implements AutoCloseable {
    private static final Pattern UPLOADS = Pattern.compile("/v0\\.1/apps/[^/]+/[^/]+/uploads/releases(?:/([^/]+))?");

    private static final Pattern RELEASES = Pattern.compile("/v0\\.1/apps/[^/]+/[^/]+/releases/(\\d+)");

    private static final Pattern UPLOAD = Pattern.compile("/upload/(set_metadata|upload_chunk|finished)/([^/]+)");

    /**
     * A release as the service holds it.
     */
    public static final class Release {
        public final int id;

        public final String fileName;

        public final String contentType;

        public final byte[] bytes;

        public final String buildVersion;

        public final List<String> destinations = new ArrayList<>();

        public String releaseNotes;

        public String branchName;

        public String commitHash;

        private Release(int id, Upload upload) {
            this.id = id;
            this.fileName = upload.fileName;
            this.contentType = upload.contentType;
            this.bytes = upload.bytes;
            this.buildVersion = upload.buildVersion;
        }
    }

    private static final class Upload {
        final String id = UUID.randomUUID().toString();

        final String packageAssetId = UUID.randomUUID().toString();

        final String token;

        final String buildVersion;

        final Map<Integer, byte[]> chunks = new TreeMap<>();

        String fileName;

        String contentType;

        long fileSize;

        byte[] bytes;

        String status = "uploadStarted";

        int polls;

        Release release;

        Upload(String token, String buildVersion) {
            this.token = token;
            this.buildVersion = buildVersion;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();

    private final SecureRandom random = new SecureRandom();

    private final String apiToken;

    private final int chunkSize;

    private final HttpServer server;

    private final Map<String, Upload> uploads = new HashMap<>();

    private final Map<String, Upload> packageAssets = new HashMap<>();

    private final List<Release> releases = new ArrayList<>();

    /**
     * Starts the service on a free port of the loopback address; it accepts only this API token and
     * asks for chunks of this size.
     */
    public AppCenterStandIn(String apiToken, int chunkSize) throws IOException {
        this.apiToken = apiToken;
        this.chunkSize = chunkSize;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return getOrigin() + "/";
    }

    private String getOrigin() {
        return "http://" + getHost() + ":" + getPort();
    }

    public synchronized List<Release> getReleases() {
        return new ArrayList<>(releases);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("X-API-Token"),
                readAll(exchange.getRequestBody()));
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = map("message", refusal.getMessage());
        }
        final byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object answer(String method, String path, Map<String, String> query, String token,
                                       byte[] body) throws IOException {
        Matcher matcher = UPLOAD.matcher(path);
        if (matcher.matches()) {
            final Upload upload = find(packageAssets, matcher.group(2));
            if (!upload.token.equals(query.get("token"))) {
                throw new Refusal(401, "Wrong upload token");
            }
            return answerUpload(matcher.group(1), upload, query, body);
        }
        if (!apiToken.equals(token)) {
            throw new Refusal(401, "Wrong API token");
        }
        matcher = UPLOADS.matcher(path);
        // This path opens a new upload whatever the HTTP method, while App Center creates an
        // upload only on a POST; a poll of an existing upload likewise answers to any method but
        // PATCH.
        if (matcher.matches() && matcher.group(1) == null) {
            final byte[] uploadToken = new byte[16];
            random.nextBytes(uploadToken);
            final Upload upload = new Upload(Base64.getEncoder().encodeToString(uploadToken),
                text(json(body), "build_version"));
            uploads.put(upload.id, upload);
            packageAssets.put(upload.packageAssetId, upload);
            // The upload domain handed back is this server's own origin, so the set_metadata,
            // upload_chunk and finished calls come back here, where App Center names a separate
            // upload host for them.
            return map("id", upload.id, "upload_domain", getOrigin(),
                "token", upload.token, "url_encoded_token", URLEncoder.encode(upload.token, "UTF-8"),
                "package_asset_id", upload.packageAssetId);
        }
        if (matcher.matches()) {
            final Upload upload = find(uploads, matcher.group(1));
            if ("PATCH".equals(method)) {
                if (upload.bytes == null) {
                    throw new Refusal(400, "The upload is not finished");
                }
                upload.status = text(json(body), "upload_status");
            } else if ("uploadFinished".equals(upload.status) && upload.polls++ > 0) {
                upload.release = new Release(releases.size() + 1, upload);
                releases.add(upload.release);
                upload.status = "readyToBePublished";
            }
            return map("id", upload.id, "upload_status", upload.status,
                "release_distinct_id", upload.release == null ? null : upload.release.id);
        }
        matcher = RELEASES.matcher(path);
        // A release path takes any HTTP method and always treats the body as an update, where App
        // Center tells a read of a release apart from a change to it.
        if (matcher.matches()) {
            final int id = Integer.parseInt(matcher.group(1));
            if (id < 1 || id > releases.size()) {
                throw new Refusal(404, "No release " + id);
            }
            final Release release = releases.get(id - 1);
            final JsonObject request = json(body);
            release.releaseNotes = text(request, "release_notes");
            for (JsonElement destination : request.getAsJsonArray("destinations")) {
                release.destinations.add(text(destination.getAsJsonObject(), "name"));
            }
            if (request.has("build")) {
                release.branchName = text(request.getAsJsonObject("build"), "branch_name");
                release.commitHash = text(request.getAsJsonObject("build"), "commit_hash");
            }
            return map("release_notes", release.releaseNotes);
        }
        throw new Refusal(404, "No such path: " + path);
    }

    private Object answerUpload(String call, Upload upload, Map<String, String> query, byte[] body) {
        if ("set_metadata".equals(call)) {
            upload.fileName = query.get("file_name");
            upload.fileSize = Long.parseLong(query.get("file_size"));
            upload.contentType = query.get("content_type");
            return map("id", upload.packageAssetId, "chunk_size", chunkSize);
        }
        if ("upload_chunk".equals(call)) {
            final int blockNumber = Integer.parseInt(query.get("block_number"));
            if (blockNumber < 1 || (long) (blockNumber - 1) * chunkSize >= upload.fileSize) {
                throw new Refusal(400, "No block " + blockNumber);
            }
            upload.chunks.put(blockNumber, body);
            return map("error", false);
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (byte[] chunk : upload.chunks.values()) {
            bytes.write(chunk, 0, chunk.length);
        }
        if (bytes.size() != upload.fileSize) {
            throw new Refusal(400, "The chunks hold " + bytes.size() + " bytes, not " + upload.fileSize);
        }
        upload.bytes = bytes.toByteArray();
        return map("error", false, "state", "Done");
    }

    private static <T> T find(Map<String, T> map, String id) {
        final T found = map.get(id);
        if (found == null) {
            throw new Refusal(404, "No such id: " + id);
        }
        return found;
    }

    private JsonObject json(byte[] body) {
        return gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        final Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        final Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                final int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                    equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
