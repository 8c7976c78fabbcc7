package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Starts the three stand-ins (company REST server, sign-in provider, wireless drive) on loopback
 * ports and holds what they share: the access tokens the sign-in stand-in issued, each with the
 * account name it belongs to.
 */
public class StubServers {

    public static final int REST_PORT = port("welsafen.serviceHost", 18089);
    public static final int IDENTITY_PORT = port("welsafen.identityHost", 18090);
    public static final int DRIVE_PORT = port("welsafen.sandiskHost", 18091);

    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static RestServer rest;
    public static IdentityServer identity;
    public static DriveServer drive;

    static final Gson GSON = new Gson();
    static final List<HttpServer> servers = new ArrayList<>();

    /** The port of the host setting the app reads, so that the app and its stand-in agree. */
    static int port(String setting, int port) {
        return java.net.URI.create(System.getProperty(setting, "http://127.0.0.1:" + port)).getPort();
    }

    public static void startAll() {
        startAll("stubs/seed.json");
    }

    public static synchronized void startAll(String seedPath) {
        if (rest != null) {
            return;
        }
        try (FileReader reader = new FileReader(seedPath, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            identity = new IdentityServer(seed, "http://127.0.0.1:" + IDENTITY_PORT);
            rest = new RestServer(seed, "http://127.0.0.1:" + REST_PORT);
            drive = new DriveServer();
            serve(REST_PORT, rest);
            serve(IDENTITY_PORT, identity);
            serve(DRIVE_PORT, drive);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stopAll() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        TOKENS.clear();
        rest = null;
        identity = null;
        drive = null;
    }

    public static void main(String[] args) throws InterruptedException {
        startAll(args.length > 0 ? args[0] : "stubs/seed.json");
        System.out.println("REST " + REST_PORT + ", sign-in " + IDENTITY_PORT + ", drive " + DRIVE_PORT);
        Thread.currentThread().join();
    }

    static void serve(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    public static long ticks(long epochMillis) {
        return (epochMillis + 11644473600000L) * 10000L;
    }

    public static long millis(long ticks) {
        return ticks / 10000L - 11644473600000L;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    static byte[] read(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    static byte[] jpeg(int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, x < 32 ? rgb : rgb ^ 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
