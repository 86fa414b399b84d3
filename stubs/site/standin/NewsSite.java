package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the news site, used by tests and the launch: serves the news of its data file
 * news.json (newest first), their article pages and comments on 127.0.0.1, with tokens made anew at
 * each start, and counts votes in memory.
 */
public final class NewsSite {
    public static final int PAGE_SIZE = 10;
    public static final ObjectMapper JSON = new ObjectMapper();
    /** The fields of a news in the list; the data's comment arrays hold COMMENT in this order. */
    public static final String[] ITEM = {"sid", "sn", "title", "aid", "hometext", "inputtime", "counter", "good", "bad", "comments", "topic", "label"};
    public static final String[] COMMENT = {"tid", "pid", "name", "host_name", "date", "score", "reason", "comment"};
    public static final Pattern ARTICLE = Pattern.compile("/articles/(\\w+)/(\\d+)\\.htm");

    public final HttpServer server;
    /** The home page's CSRF token. */
    public final String csrf = hex();
    /** The news of the data file, each given its sn, token, vote token (vtoken) and comments by id (store). */
    public final ArrayNode news;

    private NewsSite(HttpServer server) throws IOException {
        this.server = server;
        news = (ArrayNode) JSON.readTree(NewsSite.class.getResourceAsStream("news.json")).get("news");
        for (JsonNode j : news) {
            ObjectNode n = (ObjectNode) j;
            n.put("sn", hex()).put("token", hex()).put("vtoken", hex());
            ObjectNode store = n.putObject("store");
            for (JsonNode c : n.get("cmnts")) {
                ObjectNode comment = store.putObject(c.get(0).asText()).put("sid", n.get("sid").asInt());
                for (int i = 0; i < COMMENT.length; i++) {
                    comment.set(COMMENT[i], c.get(i));
                }
            }
            n.put("comments", String.valueOf(store.size()));
        }
        server.createContext("/", this::handle);
    }

    /** Starts the site on 127.0.0.1 at the given port (0: any free port). */
    public static NewsSite start(int port) throws IOException {
        NewsSite site = new NewsSite(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        site.server.start();
        return site;
    }

    /** The site's base address, such as http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public ObjectNode find(String sid) {
        for (JsonNode n : news) {
            if (n.get("sid").asText().equals(sid)) return (ObjectNode) n;
        }
        return null;
    }

    public static ObjectNode item(JsonNode n) {
        ObjectNode item = JSON.createObjectNode();
        for (String key : ITEM) {
            item.set(key, n.get(key));
        }
        return item;
    }

    public synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> q = params(x.getRequestURI().getRawQuery());
        Matcher m = ARTICLE.matcher(path);
        ObjectNode out = JSON.createObjectNode();
        ObjectNode n;
        if (path.equals("/")) {
            x.getResponseHeaders().add("Set-Cookie", "csrf=" + csrf + "; Path=/");
            send(x, 200, "text/html", "<html><head><meta name=\"csrf-param\" content=\"_csrf\"><meta name=\"csrf-token\" content=\""
                    + csrf + "\"></head><body></body></html>");
            return;
        } else if (path.equals("/home/more")) {
            ArrayNode list = out.putObject("result").putArray("list");
            int from = (Integer.parseInt(q.get("page")) - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(from + PAGE_SIZE, news.size()); i++) list.add(item(news.get(i)));
        } else if (path.equals("/more")) {
            ArrayNode list = out.putArray("result");
            for (JsonNode j : news) {
                if (j.get("sid").asLong() > Long.parseLong(q.get("sid"))) list.add(item(j));
            }
        } else if (m.matches() && (n = find(m.group(2))) != null && n.get("label").get("class").asText().equals(m.group(1))) {
            String title = n.get("title").asText();
            send(x, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><div class=\"cnbeta-article\"><header><h1>" + title + "</h1><div class=\"meta\"><span>"
                    + n.get("inputtime").asText().replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日") + "</span><span>"
                    + n.get("aid").asText() + "</span></div></header><div class=\"cnbeta-article-body\"><div class=\"article-summary\">"
                    + n.get("hometext").asText() + "</div><div class=\"article-content\">" + n.get("body").asText()
                    + "</div></div></div><script>var GV = {DETAIL: {SID: \"" + n.get("sid").asText() + "\", SN: \"" + n.get("sn").asText()
                    + "\", TOKEN: \"" + n.get("token").asText() + "\"}};</script></body></html>");
            return;
        } else if (path.equals("/comment/read")) {
            String[] op = q.getOrDefault("op", "").split(",");
            n = op.length == 3 ? find(op[1]) : null;
            if (n != null && n.get("token").asText().equals(q.get("csrf_token")) && n.get("sn").asText().equals(op[2])) {
                ObjectNode result = out.putObject("result");
                ObjectNode store = (ObjectNode) n.get("store");
                result.set("cmntstore", store);
                store.elements().forEachRemaining(result.putArray("cmntlist")::add);
                ArrayNode hot = JSON.createArrayNode();
                for (JsonNode tid : n.get("hot")) hot.add(store.get(tid.asText()));
                result.put("hotlist", JSON.writeValueAsString(hot)).put("comment_num", store.size()).put("open", 1)
                        .put("token", n.get("vtoken").asText());
            } else {
                out.put("state", "error").put("message", "token error");
            }
        } else if (path.equals("/comment") && x.getRequestMethod().equals("POST")) {
            Map<String, String> f = params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            n = find(f.get("sid"));
            JsonNode comment = n == null ? null : n.get("store").get(f.get("tid"));
            String field = "support".equals(f.get("op")) ? "score" : "against".equals(f.get("op")) ? "reason" : null;
            if (comment != null && field != null && n.get("vtoken").asText().equals(f.get("csrf_token"))) {
                ((ObjectNode) comment).put(field, comment.get(field).asInt() + 1);
                out.put("state", "success").put("message", "投票成功");
            } else {
                out.put("state", "error").put("message", "投票失败");
            }
        } else {
            send(x, 404, "text/html", "<html><body>404</body></html>");
            return;
        }
        send(x, 200, "application/json", JSON.writeValueAsString(out));
    }

    public static Map<String, String> params(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    public static void send(HttpExchange x, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        x.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
