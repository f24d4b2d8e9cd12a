/*
 * Stand-in for the ad server, which is not rebuilt here: a small HTTP server on 127.0.0.1 that
 * serves a folder (stubs/ads) as the library expects.
 *   POST config      {"data": "<ConfigRequest JSON>"}: the folder's <bundle_id>.json, with this
 *                    server's base URL in place of {{base}}; 404 when the folder has none
 *   GET  getCountry  {"resultCode":1,"dataReturn":"<country>"}
 *   POST initEvent   prints the posted event JSON on one line and answers success
 *   GET  <file>      the folder's file of that name
 * By hand: mvn -q compile exec:java -Dexec.mainClass=adserver.AdServer -Dexec.args="stubs/ads 8080 VN"
 */
package adserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdServer {
    private final HttpServer server;
    private final File folder;
    private final String country;

    private AdServer(File folder, int port, String country) throws IOException {
        this.folder = folder;
        this.country = country;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port 0 takes any free port. */
    public static AdServer start(File folder, int port, String country) throws IOException {
        return new AdServer(folder, port, country);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String configUrl() {
        return baseUrl() + "config";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        switch (path) {
            case "config":
                String bundleId = JsonParser.parseString(postedData(body)).getAsJsonObject().get("bundle_id").getAsString();
                File config = new File(folder, bundleId + ".json");
                if (config.isFile()) {
                    String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
                    answer(exchange, 200, json.replace("{{base}}", baseUrl()).getBytes(StandardCharsets.UTF_8));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
                break;
            case "getCountry":
                answer(exchange, 200, ("{\"resultCode\":1,\"dataReturn\":\"" + country + "\"}").getBytes(StandardCharsets.UTF_8));
                break;
            case "initEvent":
                System.out.println("AdServer initEvent " + postedData(body));
                answer(exchange, 200, "{\"resultCode\":1}".getBytes(StandardCharsets.UTF_8));
                break;
            default:
                File file = new File(folder, path);
                if (file.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
        }
    }

    private static String postedData(String body) {
        return JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
    }

    private static void answer(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = start(new File(args[0]), Integer.parseInt(args[1]), args[2]);
        System.out.println("AdServer on " + server.baseUrl() + ", config URL " + server.configUrl());
    }
}
