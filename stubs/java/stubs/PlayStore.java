package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Entities;

/**
 * Stand-in for the Play Store, which can't be reached from here. It serves the app pages at
 * /store/apps/details?id=PACKAGE, built from a catalogue data file (a JSON array of {"package",
 * "name", "developer", "rating", "similar": [packages]}), in the one page format that the app's
 * three store classes read, and a plain placeholder icon at /icon.png. A page without "similar"
 * has no block for them; an unknown package is a 404.
 */
public class PlayStore {
    private final Map<String, JsonObject> catalogue = new HashMap<>();
    private final byte[] icon;
    private HttpServer server;
    private String address;

    public PlayStore(Path catalogueFile, Path iconFile) throws IOException {
        for (JsonElement app : JsonParser.parseString(Files.readString(catalogueFile)).getAsJsonArray())
            catalogue.put(app.getAsJsonObject().get("package").getAsString(), app.getAsJsonObject());
        icon = Files.readAllBytes(iconFile);
    }

    /** Starts on the loopback address (port 0 picks a free one) and returns the base address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/icon.png", exchange -> reply(exchange, 200, "image/png", icon));
        server.createContext("/store/apps/details", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String packageName = query == null ? "" : query.replaceAll("(^|.*&)id=([^&]*).*", "$2");
            JsonObject app = catalogue.get(packageName);
            if (app == null)
                reply(exchange, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            else
                reply(exchange, 200, "text/html; charset=utf-8", page(app).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return address;
    }

    public void stop() {
        server.stop(0);
    }

    private String page(JsonObject app) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        html.append("<h1 class=\"AHFaub\"><span>").append(text(app, "name")).append("</span></h1>\n");
        html.append("<a class=\"hrTbp R8zArc\" href=\"/store/apps/developer?id=").append(text(app, "developer")).append("\">")
                .append(text(app, "developer")).append("</a>\n");
        if (app.has("rating"))
            html.append("<div class=\"BHMmbe\">").append(text(app, "rating")).append("</div>\n");
        if (app.has("similar")) {
            html.append("<div class=\"ZmHEEd fLyRuc\">\n");
            for (JsonElement similarPackage : app.getAsJsonArray("similar")) {
                JsonObject similar = catalogue.get(similarPackage.getAsString());
                if (similar == null)
                    continue;
                html.append("<div class=\"mpg5gc\"><div class=\"uzcko\"><div class=\"kJ9uy\"><img data-src=\"")
                        .append(address).append("/icon.png\"></div></div>")
                        .append("<div class=\"Q9MA7b\"><a href=\"/store/apps/details?id=").append(text(similar, "package")).append("\"><div>")
                        .append(text(similar, "name")).append("</div></a></div></div>\n");
            }
            html.append("</div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static String text(JsonObject app, String key) {
        return Entities.escape(app.get(key).getAsString());
    }

    /** Sends one whole answer; the server stand-in answers through it too. */
    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
