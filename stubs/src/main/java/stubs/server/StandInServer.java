package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the servers the apps call, on 127.0.0.1 (JDK HttpServer):
 * <ul>
 * <li>the maker's API: rest/comm/v1/param (the "params" object of the data file),
 * rest/comm/v1/timestamp (the current time in ms), rest/comm/v1/moreapp-banner (the "banners"
 * array of the data file: [{"imageUrl": …}]) and rest/count/v1/report (counted);</li>
 * <li>the ad-attribution monitor: app/comm/monitor/info answers code 1000 with a callback_url on
 * this server, app/comm/monitor/callback counts the conversions reported to it;</li>
 * <li>the 360 weather API: v4/&lt;city code&gt;.json, the file of that name in the weather folder
 * (404 when there is none).</li>
 * </ul>
 * Every address the apps name is a setting that their start and tests point at baseUrl().
 */
public class StandInServer {
    private final HttpServer server;
    private final JsonObject data;
    private final File weatherDir;
    private final AtomicInteger reports = new AtomicInteger();
    private final AtomicInteger conversions = new AtomicInteger();

    private StandInServer(HttpServer server, JsonObject data, File weatherDir) {
        this.server = server;
        this.data = data;
        this.weatherDir = weatherDir;
    }

    /**
     * Starts on port (0: any free port). dataFile holds {"params": {…}, "banners": [ … ]}; either may
     * be null.
     */
    public static StandInServer start(int port, File dataFile, File weatherDir) throws IOException {
        JsonObject data = dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer standIn = new StandInServer(httpServer, data, weatherDir);
        httpServer.createContext("/", standIn::handle);
        httpServer.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int getReportCount() {
        return reports.get();
    }

    public int getConversionCount() {
        return conversions.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        if (path.equals("/rest/comm/v1/param")) {
            answer.add("data", data.has("params") ? data.get("params") : new JsonObject());
        } else if (path.equals("/rest/comm/v1/timestamp")) {
            answer.addProperty("data", String.valueOf(System.currentTimeMillis()));
        } else if (path.equals("/rest/comm/v1/moreapp-banner")) {
            answer.add("data", data.has("banners") ? data.get("banners") : new JsonArray());
        } else if (path.equals("/rest/count/v1/report")) {
            reports.incrementAndGet();
        } else if (path.equals("/app/comm/monitor/info")) {
            answer = monitorInfo(query);
        } else if (path.equals("/app/comm/monitor/callback")) {
            conversions.incrementAndGet();
        } else if (path.matches("/v4/[^/]+\\.json") && weatherDir != null
                && new File(weatherDir, path.substring(4)).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(weatherDir, path.substring(4)).toPath()));
            return;
        } else {
            send(exchange, 404, "{\"code\":\"404\",\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject monitorInfo(Map<String, String> query) {
        JsonObject info = new JsonObject();
        info.addProperty("androidid", query.getOrDefault("deviceId", ""));
        info.addProperty("imei", query.getOrDefault("IMEI", ""));
        info.addProperty("os", "android");
        info.addProperty("callback", "");
        info.addProperty("callback_url", baseUrl() + "app/comm/monitor/callback?deviceId=" + query.getOrDefault("deviceId", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1000);
        answer.addProperty("message", "success");
        answer.add("data", info);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
