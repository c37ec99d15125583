/*
 * Replacement for the app-link server that the app talks to, which can't be had here; it runs on
 * the JDK's com.sun.net.httpserver, on this machine only. GET /app_link/<list>/ serves the reply
 * in stubs/data/<list>.json, or {"status": false} for a list it doesn't have. POST
 * /app_link/add_token/ records the form fields app_id and device_token and answers
 * {"status": true}, or {"status": false} when either is empty.
 * Run: java -cp target/test-classes stubs.AppLinkServer [port]   (port 8080 unless given)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLinkServer {
    private static final Path DATA = Paths.get("stubs", "data");

    /** Each token taken, as {app_id, device_token}. */
    public final List<String[]> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public AppLinkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app_link/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll("^/app_link/|/$", "");
        String reply = "{\"status\": false}";
        if (name.equals("add_token") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            String appId = form.getOrDefault("app_id", "");
            String deviceToken = form.getOrDefault("device_token", "");
            if (!appId.isEmpty() && !deviceToken.isEmpty()) {
                tokens.add(new String[]{appId, deviceToken});
                reply = "{\"status\": true}";
            }
        } else if (name.matches("[a-z_]+") && Files.isRegularFile(DATA.resolve(name + ".json"))) {
            reply = Files.readString(DATA.resolve(name + ".json"));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppLinkServer server = new AppLinkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App-link replacement server at " + server.baseUrl());
    }
}
