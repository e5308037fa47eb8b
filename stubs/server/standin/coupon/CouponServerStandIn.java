// Stand-in for the coupon server that CouponValidationActivity posts codes to (coupon_validation.php), which is
// not here. It listens on this machine's loopback address and refuses every code: it always answers
// {"status":"1","msg":...}, and the activity saves features only for status "0". Only tests start it;
// they point the app at it with the "coupon.url" system property, set before CouponValidationActivity loads.
package standin.coupon;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CouponServerStandIn implements AutoCloseable {

    public static final String URL_PROPERTY = "coupon.url";
    private static final String PATH = "/coupon_validation.php";
    private static final String REFUSAL = "{\"status\":\"1\",\"msg\":\"This coupon is not valid\"}";

    private final HttpServer server;
    private final List<String> receivedCodes = Collections.synchronizedList(new ArrayList<String>());

    private CouponServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                receivedCodes.add(readCode(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts it on a free port and points the "coupon.url" property at it. */
    public static CouponServerStandIn start() throws IOException {
        CouponServerStandIn standIn = new CouponServerStandIn(0);
        System.setProperty(URL_PROPERTY, standIn.getUrl());
        return standIn;
    }

    public String getUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + PATH;
    }

    /** The codes posted to it so far, in order. */
    public List<String> getReceivedCodes() {
        return new ArrayList<>(receivedCodes);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The "code" field of a form-encoded body, or the whole body if it has none. */
    private static String readCode(String body) {
        for (String pair : body.split("&")) {
            if (pair.startsWith("code=")) {
                return URLDecoder.decode(pair.substring("code=".length()), StandardCharsets.UTF_8);
            }
        }
        return body;
    }
}
