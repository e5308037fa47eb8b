/*
 * Stand-in for the YouTube Data API v3 server (www.googleapis.com), which is not here. A small
 * HTTP server on this machine (loopback, a free port) that answers the calls the app makes, from
 * what was uploaded to it:
 *   GET  youtube/v3/channels?mine=true           the caller's channel, with its uploads playlist
 *   GET  youtube/v3/playlistItems?playlistId=..  the videos of a playlist (an unknown one is empty)
 *   GET  youtube/v3/videos?id=a,b                those videos
 *   POST youtube/v3/playlistItems                adds an uploaded video to a playlist
 *   POST upload/youtube/v3/videos?uploadType=resumable, then PUT the bytes: videos.insert
 * "The caller" is the bearer token of the request: each token gets its own channel. Uploaded videos
 * are public or private as their metadata says, without views and without thumbnails; their
 * duration is read from the mp4.
 * start() points the app's clients at it through the system property that YoutubeManager,
 * UploadService and GetYouTubeVideosTask read (Constants.ROOT_URL_PROPERTY); stop() clears it.
 */
package standin.youtube;

import com.daltetro.youtubelibrary.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

public final class YouTubeServer implements HttpHandler {

    private static final String API = "/youtube/v3/";
    private static final String UPLOAD = "/upload/youtube/v3/";

    private final HttpServer server;

    /** Channel of each bearer token. */
    private final Map<String, JsonObject> channels = new HashMap<>();
    /** Video ids of each playlist, in playlist order. */
    private final Map<String, List<String>> playlists = new HashMap<>();
    private final Map<String, JsonObject> videos = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int lastId = 0;

    /** A resumable upload between its POST and its last PUT. */
    private static final class Upload {
        final String token;
        final JsonObject metadata;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Upload(String token, JsonObject metadata) {
            this.token = token;
            this.metadata = metadata;
        }
    }

    private YouTubeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server on a free port and points the app's YouTube clients at it. */
    public static YouTubeServer start() throws IOException {
        YouTubeServer youTubeServer = new YouTubeServer(0);
        System.setProperty(Constants.ROOT_URL_PROPERTY, youTubeServer.getRootUrl());
        return youTubeServer;
    }

    public void stop() {
        System.clearProperty(Constants.ROOT_URL_PROPERTY);
        server.stop(0);
    }

    /** The root url to give the clients, e.g. http://localhost:41234/ */
    public String getRootUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            String token = bearerToken(exchange);

            if (path.startsWith(UPLOAD) && path.substring(UPLOAD.length()).equals("videos")) {
                if ("POST".equals(method)) {
                    startUpload(exchange, query, token);
                } else if ("PUT".equals(method)) {
                    continueUpload(exchange, query);
                } else {
                    sendError(exchange, 405, "methodNotAllowed");
                }
            } else if (path.startsWith(API)) {
                String resource = path.substring(API.length());
                if ("GET".equals(method) && resource.equals("channels")) {
                    listChannels(exchange, query, token);
                } else if ("GET".equals(method) && resource.equals("playlistItems")) {
                    listPlaylistItems(exchange, query);
                } else if ("POST".equals(method) && resource.equals("playlistItems")) {
                    insertPlaylistItem(exchange, token);
                } else if ("GET".equals(method) && resource.equals("videos")) {
                    listVideos(exchange, query);
                } else {
                    sendError(exchange, 404, "notFound");
                }
            } else {
                sendError(exchange, 404, "notFound");
            }
        } catch (RuntimeException e) {
            sendError(exchange, 400, "badRequest: " + e);
        } finally {
            exchange.close();
        }
    }

    private synchronized void listChannels(HttpExchange exchange, Map<String, String> query, String token) throws IOException {
        if (!"true".equals(query.get("mine"))) {
            sendError(exchange, 400, "missingRequiredParameter");
        } else if (token == null) {
            sendError(exchange, 401, "authError");
        } else {
            sendJson(exchange, 200, list("youtube#channelListResponse", channel(token)));
        }
    }

    private synchronized void listPlaylistItems(HttpExchange exchange, Map<String, String> query) throws IOException {
        String playlistId = query.get("playlistId");
        List<String> ids = playlists.containsKey(playlistId) ? playlists.get(playlistId) : new ArrayList<String>();
        // maxResults is taken as given: above 50 it is not refused, as the real API refuses it,
        // and 0 or less lists nothing.
        int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;

        JsonArray items = new JsonArray();
        for (int i = 0; i < ids.size() && i < max; i++) {
            items.add(playlistItem(playlistId, ids.get(i), i));
        }
        sendJson(exchange, 200, list("youtube#playlistItemListResponse", items));
    }

    private synchronized void insertPlaylistItem(HttpExchange exchange, String token) throws IOException {
        if (token == null) {
            sendError(exchange, 401, "authError");
            return;
        }
        JsonObject snippet = readJson(exchange).getAsJsonObject("snippet");
        String playlistId = snippet.get("playlistId").getAsString();
        String videoId = snippet.getAsJsonObject("resourceId").get("videoId").getAsString();
        if (!videos.containsKey(videoId)) {
            sendError(exchange, 404, "videoNotFound");
            return;
        }
        // A playlist id never seen before is made here, and any token may add to any playlist; the
        // real API answers playlistNotFound or forbidden.
        List<String> ids = playlist(playlistId);
        ids.add(videoId);
        sendJson(exchange, 200, playlistItem(playlistId, videoId, ids.size() - 1));
    }

    /**
     * Every part is returned whatever part asks for, and private videos go to any caller; the real
     * API sends only the asked parts and hides others' private videos.
     */
    private synchronized void listVideos(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonArray items = new JsonArray();
        String ids = query.get("id");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (videos.containsKey(id)) {
                    items.add(videos.get(id));
                }
            }
        }
        sendJson(exchange, 200, list("youtube#videoListResponse", items));
    }

    private synchronized void startUpload(HttpExchange exchange, Map<String, String> query, String token) throws IOException {
        if (!"resumable".equals(query.get("uploadType"))) {
            sendError(exchange, 400, "unsupportedUploadType");
            return;
        }
        if (token == null) {
            sendError(exchange, 401, "authError");
            return;
        }
        String uploadId = "upload" + (++lastId);
        uploads.put(uploadId, new Upload(token, readJson(exchange)));
        exchange.getResponseHeaders().set("Location", getRootUrl() + UPLOAD.substring(1)
                + "videos?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
    }

    /**
     * Takes one chunk ("Content-Range: bytes first-last/total"); answers 308 with the range
     * received until the last chunk, then the new video.
     */
    private synchronized void continueUpload(HttpExchange exchange, Map<String, String> query) throws IOException {
        Upload upload = uploads.get(query.get("upload_id"));
        if (upload == null) {
            sendError(exchange, 404, "uploadNotFound");
            return;
        }
        // Chunks are appended in arrival order, and the first byte of Content-Range is not
        // checked, so a resent chunk is counted twice; the real API resumes at the offset.
        upload.bytes.write(readBody(exchange));

        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? "*" : range.substring(range.indexOf('/') + 1);
        if (!"*".equals(total) && upload.bytes.size() < Long.parseLong(total)) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.bytes.size() - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(query.get("upload_id"));
        sendJson(exchange, 200, newVideo(upload));
    }

    private JsonObject newVideo(Upload upload) {
        JsonObject channel = channel(upload.token);
        String id = "video" + (++lastId);
        byte[] bytes = upload.bytes.toByteArray();

        JsonObject sentSnippet = upload.metadata.has("snippet") ? upload.metadata.getAsJsonObject("snippet") : new JsonObject();
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", now());
        snippet.addProperty("channelId", channel.get("id").getAsString());
        snippet.addProperty("title", sentSnippet.has("title") ? sentSnippet.get("title").getAsString() : "");
        snippet.addProperty("description", sentSnippet.has("description") ? sentSnippet.get("description").getAsString() : "");
        if (sentSnippet.has("tags")) {
            snippet.add("tags", sentSnippet.get("tags"));
        }
        snippet.addProperty("channelTitle", channel.getAsJsonObject("snippet").get("title").getAsString());

        JsonObject sentStatus = upload.metadata.has("status") ? upload.metadata.getAsJsonObject("status") : new JsonObject();
        JsonObject status = new JsonObject();
        // Processed at once; the real API first reports uploaded until processing ends.
        status.addProperty("uploadStatus", "processed");
        status.addProperty("privacyStatus", sentStatus.has("privacyStatus") ? sentStatus.get("privacyStatus").getAsString() : "public");

        JsonObject statistics = new JsonObject();
        statistics.addProperty("viewCount", "0");
        statistics.addProperty("likeCount", "0");
        statistics.addProperty("dislikeCount", "0");
        statistics.addProperty("favoriteCount", "0");
        statistics.addProperty("commentCount", "0");

        JsonObject contentDetails = new JsonObject();
        long seconds = mp4DurationSeconds(bytes);
        // Always minutes and seconds, never hours: 3700 s gives PT61M40S, where the real API
        // writes PT1H1M40S.
        contentDetails.addProperty("duration", "PT" + (seconds / 60) + "M" + (seconds % 60) + "S");

        JsonObject video = new JsonObject();
        video.addProperty("kind", "youtube#video");
        video.addProperty("id", id);
        video.add("snippet", snippet);
        video.add("status", status);
        video.add("statistics", statistics);
        video.add("contentDetails", contentDetails);

        videos.put(id, video);
        // The uploads playlist lists the newest first
        playlist(channel.getAsJsonObject("contentDetails").getAsJsonObject("relatedPlaylists")
                .get("uploads").getAsString()).add(0, id);
        return video;
    }

    /** The token's channel, made on first use. */
    private JsonObject channel(String token) {
        JsonObject channel = channels.get(token);
        if (channel == null) {
            int n = channels.size() + 1;
            JsonObject related = new JsonObject();
            related.addProperty("likes", "LL" + n);
            related.addProperty("favorites", "FL" + n);
            related.addProperty("uploads", "UU" + n);
            related.addProperty("watchHistory", "HL" + n);
            related.addProperty("watchLater", "WL" + n);
            JsonObject contentDetails = new JsonObject();
            contentDetails.add("relatedPlaylists", related);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", "Channel " + n);

            channel = new JsonObject();
            channel.addProperty("kind", "youtube#channel");
            channel.addProperty("id", "UC" + n);
            channel.add("snippet", snippet);
            channel.add("contentDetails", contentDetails);
            channels.put(token, channel);
        }
        return channel;
    }

    private List<String> playlist(String playlistId) {
        if (!playlists.containsKey(playlistId)) {
            playlists.put(playlistId, new ArrayList<String>());
        }
        return playlists.get(playlistId);
    }

    private static JsonObject playlistItem(String playlistId, String videoId, int position) {
        JsonObject resourceId = new JsonObject();
        resourceId.addProperty("kind", "youtube#video");
        resourceId.addProperty("videoId", videoId);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("playlistId", playlistId);
        snippet.addProperty("position", position);
        snippet.add("resourceId", resourceId);
        JsonObject contentDetails = new JsonObject();
        contentDetails.addProperty("videoId", videoId);

        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#playlistItem");
        item.addProperty("id", playlistId + "." + videoId);
        item.add("snippet", snippet);
        item.add("contentDetails", contentDetails);
        return item;
    }

    /**
     * totalResults is only the number of items sent, and no nextPageToken is ever given, so there
     * is one page; the real API counts the whole result and pages it.
     */
    private static JsonObject list(String kind, JsonElement items) {
        JsonArray array;
        if (items.isJsonArray()) {
            array = items.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(items);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", array.size());
        pageInfo.addProperty("resultsPerPage", array.size());
        JsonObject list = new JsonObject();
        list.addProperty("kind", kind);
        list.add("pageInfo", pageInfo);
        list.add("items", array);
        return list;
    }

    /** The duration in the mp4's movie header ("mvhd" box), 0 when there is none. */
    private static long mp4DurationSeconds(byte[] bytes) {
        for (int i = 0; i + 32 <= bytes.length; i++) {
            if (bytes[i] == 'm' && bytes[i + 1] == 'v' && bytes[i + 2] == 'h' && bytes[i + 3] == 'd') {
                boolean version1 = bytes[i + 4] == 1;
                long timescale = readUnsigned(bytes, version1 ? i + 24 : i + 16, 4);
                long duration = readUnsigned(bytes, version1 ? i + 28 : i + 20, version1 ? 8 : 4);
                return timescale == 0 ? 0 : Math.round((double) duration / timescale);
            }
        }
        return 0;
    }

    private static long readUnsigned(byte[] bytes, int offset, int length) {
        long value = 0;
        for (int i = 0; i < length && offset + i < bytes.length; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xff);
        }
        return value;
    }

    private static String bearerToken(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** The request body, unzipped when the client sent it gzipped. */
    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        byte[] body = readBody(exchange);
        return body.length == 0 ? new JsonObject()
                : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendError(HttpExchange exchange, int code, String reason) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", reason);
        body.add("errors", errors);
        JsonObject json = new JsonObject();
        json.add("error", body);
        sendJson(exchange, code, json);
    }
}
