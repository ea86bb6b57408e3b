package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in, on 127.0.0.1, for the three outside servers the app calls, answering from the files in
 * stubs/data: the app backend (/data/getOssUrlByDataId, /app/list), the file host (/oss/…, /resource/…)
 * and the translation service (/oauth/2.0/token, /rpc/2.0/mt/texttrans/v1), which translates word by
 * word with glossary.tsv and leaves unknown words as they are. Point the app at it with the system
 * property api.base. Run: java standin.StandInServer [port] [data folder].
 */
public class StandInServer {
    private final Gson gson = new Gson();
    private final Path data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public StandInServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in server on " + server.base());
    }

    /** The address to give the app as api.base. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer;
        if (path.equals("/data/getOssUrlByDataId")) {
            String id = params.getOrDefault("dataId", "");
            answer = Files.isRegularFile(data.resolve("oss").resolve(id + ".json"))
                    ? reply(10000, "success", "https://cdn.example/oss/" + id + ".json")
                    : reply(40004, "数据不存在：" + id, null);
        } else if (path.equals("/app/list") && params.getOrDefault("types", "").isEmpty()) {
            answer = reply(40001, "缺少参数：types", null);
        } else if (path.equals("/app/list")) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> key : keys()) {
                if (key.get("type").equals(params.get("types"))) found.add(key);
            }
            answer = reply(10000, "success", found);
        } else if (path.equals("/oauth/2.0/token")) {
            answer = token(params);
        } else if (path.equals("/rpc/2.0/mt/texttrans/v1")) {
            answer = translate(params);
        } else if ((path.startsWith("/oss/") || path.startsWith("/resource/")) && !path.contains("..")
                && Files.isRegularFile(data.resolve(path.substring(1)))) {
            send(exchange, 200, Files.readString(data.resolve(path.substring(1))));
            return;
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private Object token(Map<String, String> params) throws IOException {
        for (Map<String, String> key : keys()) {
            if (key.get("key").equals(params.get("client_id")) && key.get("secret").equals(params.get("client_secret"))) {
                String token = UUID.randomUUID().toString();
                // Every token issued here stays accepted by translate until the server stops,
                // although the reply states a lifetime in expires_in (2592000 seconds, thirty
                // days); an OAuth token service stops accepting a token once its stated lifetime
                // has passed.
                tokens.add(token);
                return Map.of("access_token", token, "expires_in", 2592000);
            }
        }
        return Map.of("error", "invalid_client", "error_description", "unknown client id");
    }

    private Object translate(Map<String, String> params) throws IOException {
        if (!tokens.contains(params.getOrDefault("access_token", ""))) {
            return Map.of("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        List<String> lines = Files.readAllLines(data.resolve("glossary.tsv"));
        List<String> languages = List.of(lines.get(0).split("\t"));
        int from = languages.indexOf(params.get("from"));
        int to = languages.indexOf(params.get("to"));
        String q = params.getOrDefault("q", "");
        if (from < 0 || to < 0 || q.isEmpty()) {
            return Map.of("error_code", 31005, "error_msg", "unsupported language or empty text");
        }
        List<String[]> glossary = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            glossary.add(line.split("\t"));
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < q.length()) {
            String[] best = null;
            for (String[] row : glossary) {
                String word = row[from];
                if ((best == null || word.length() > best[from].length()) && q.regionMatches(true, i, word, 0, word.length())
                        && !(latin(word.charAt(0)) && i > 0 && latin(q.charAt(i - 1)))
                        && !(latin(word.charAt(word.length() - 1)) && i + word.length() < q.length() && latin(q.charAt(i + word.length())))) {
                    best = row;
                }
            }
            if (best == null) {
                out.append(q.charAt(i++));
                continue;
            }
            if (out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1)) && latin(best[to].charAt(0))) {
                out.append(' ');
            }
            out.append(best[to]);
            i += best[from].length();
        }
        Map<String, Object> pair = Map.of("src", q, "dst", out.toString());
        return Map.of("result", Map.of("from", params.get("from"), "to", params.get("to"), "trans_result", List.of(pair)));
    }

    private static boolean latin(char c) {
        return Character.isLetter(c) && c < 0x250;
    }

    private List<Map<String, String>> keys() throws IOException {
        return gson.fromJson(Files.readString(data.resolve("app_keys.json")), new TypeToken<List<Map<String, String>>>() {}.getType());
    }

    private static Map<String, Object> reply(int code, String msg, Object body) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", body);
        return reply;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
