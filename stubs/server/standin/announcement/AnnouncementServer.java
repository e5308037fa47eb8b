/*
 * Stand-in for the announcement server (the push-dialog JSON that HeliumApplication's
 * getAnnouncementDialogUrl() names), which is not here. A small HTTP server on this machine
 * (loopback, a free port) that answers every GET with the JSON file it is given.
 * start(file) points the app at it through the system property that
 * HeliumVideoChangerApplication.getAnnouncementDialogUrl() reads ("announcement.url");
 * stop() clears it.
 */
package standin.announcement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnnouncementServer implements HttpHandler {

    public static final String URL_PROPERTY = "announcement.url";
    private static final String PATH = "/push-dialog/push_notifications.json";

    private final HttpServer server;
    private final File json;
    private final AtomicInteger requests = new AtomicInteger();

    private AnnouncementServer(File json, int port) throws IOException {
        this.json = json;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Serves the file on a free port and points the app's announcements at it. */
    public static AnnouncementServer start(File json) throws IOException {
        AnnouncementServer announcementServer = new AnnouncementServer(json, 0);
        System.setProperty(URL_PROPERTY, announcementServer.getUrl());
        return announcementServer;
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        server.stop(0);
    }

    /** The url to give the app, e.g. http://localhost:41234/push-dialog/push_notifications.json */
    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + PATH;
    }

    /** How many times the JSON was served. */
    public int getRequestCount() {
        return requests.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            byte[] body = Files.readAllBytes(json.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
            requests.incrementAndGet();
        } finally {
            exchange.close();
        }
    }
}
