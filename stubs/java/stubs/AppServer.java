/*
 * Each endpoint handler parses the request body as a JSON object and runs under a lock on this
 * instance, so the shared maps see one request at a time. It answers 200 with the result as JSON,
 * while a malformed body or a missing field throws and comes back as 400 with the exception's
 * message. Lookups leave out names with no entry rather than returning empty items. Countries are
 * counted once per device. Between equally voted countries, the pick follows HashMap order, so it
 * is not fixed.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for App Country Finder's own server, which can't be reached from here. It serves the
 * five endpoints that the app's ServerAPI classes post JSON to, keeps what it is sent (companies of
 * packages, country suggestions, log entries) in memory and answers lookups from that, plus an
 * optional seed file of known companies and verified countries:
 * {"companies": {"package": "company"}, "countries": {"company": "country code"}}.
 */
public class AppServer {
    public final Map<String, String> companies = new HashMap<>();
    private final Map<String, String> verifiedCountries = new HashMap<>();
    /** company -> device id -> suggested country; a device's later suggestion replaces its earlier one. */
    public final Map<String, Map<String, String>> suggestions = new HashMap<>();
    public final List<String> logs = new ArrayList<>();
    private HttpServer server;

    public AppServer(Path seed) throws IOException {
        if (seed == null || !Files.exists(seed))
            return;
        JsonObject json = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        json.getAsJsonObject("companies").entrySet().forEach(e -> companies.put(e.getKey(), e.getValue().getAsString()));
        json.getAsJsonObject("countries").entrySet().forEach(e -> verifiedCountries.put(e.getKey(), e.getValue().getAsString()));
    }

    /** Starts on the loopback address (port 0 picks a free one) and returns the base address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handle("GetCompaniesByPackageName", this::getCompanies);
        handle("InsertCompaniesByPackageNames", this::insertCompanies);
        handle("GetCountriesByCompanyName", this::getCountries);
        handle("InsertCountryByCompanyName", this::insertCountry);
        handle("Log", this::log);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(String endpoint, Function<JsonObject, JsonElement> answer) {
        server.createContext("/" + endpoint, exchange -> {
            try {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement result;
                synchronized (this) {
                    result = answer.apply(request);
                }
                reply(exchange, 200, new Gson().toJson(result));
            } catch (RuntimeException ex) {
                reply(exchange, 400, String.valueOf(ex.getMessage()));
            }
        });
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        PlayStore.reply(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement getCompanies(JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement packageName : request.getAsJsonArray("packages")) {
            String company = companies.get(packageName.getAsString());
            if (company == null)
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("company", company);
            item.addProperty("package_name", packageName.getAsString());
            answer.add(wrap(item));
        }
        return answer;
    }

    private JsonElement insertCompanies(JsonObject request) {
        for (JsonElement element : request.getAsJsonArray("applications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.has("company") && !application.get("company").getAsString().isEmpty())
                companies.put(application.get("package_name").getAsString(), application.get("company").getAsString());
        }
        return new JsonObject();
    }

    /** A verified country comes from the seed; otherwise the one most devices suggested, unverified. */
    private JsonElement getCountries(JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("companies")) {
            String company = element.getAsString();
            String country = verifiedCountries.get(company);
            boolean verified = country != null;
            if (!verified)
                country = mostSuggested(company);
            if (country == null)
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("company", company);
            item.addProperty("country", country);
            JsonObject entry = wrap(item);
            entry.addProperty("is_verified", verified);
            answer.add(entry);
        }
        return answer;
    }

    private String mostSuggested(String company) {
        Map<String, Integer> votes = new HashMap<>();
        suggestions.getOrDefault(company, Map.of()).values().forEach(country -> votes.merge(country, 1, Integer::sum));
        return votes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    private JsonElement insertCountry(JsonObject request) {
        suggestions.computeIfAbsent(request.get("company").getAsString(), c -> new HashMap<>())
                .put(request.get("imei").getAsString(), request.get("country").getAsString());
        return new JsonObject();
    }

    private JsonElement log(JsonObject request) {
        String entry = request.get("type").getAsString() + ": " + request.get("message").getAsString();
        logs.add(entry);
        System.out.println("[server log] " + entry.split("\n", 2)[0]);
        return new JsonObject();
    }

    private static JsonObject wrap(JsonObject item) {
        JsonObject entry = new JsonObject();
        entry.add("Item", item);
        return entry;
    }
}
