/*
 * Stand-in for the app's API server (Constant.BASE_URL), which can't be had. A plain HTTP server on
 * 127.0.0.1 that answers every path in com.fenrimex.gamebox.http.ApiService, computing each answer from
 * the request and its own small data file (games.json), and serves the game zips (built from game.html)
 * and small solid PNG logos.
 */
package com.fenrimex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** Shapes of games.json. */
    static final class Data { List<Game> games; List<Seed> seeds; List<String> adUnits; Version version; Map<String, Share> shares; }
    static final class Game { int id; String name; String color; String shadow; String edition; String num; int tag; int status; }
    static final class Seed { int user_id; String country; int g_id; int score; }
    static final class Version { int latest; String name; int minimum; String content; }
    static final class Share { String title; String content; String path; int logo; }
    /** One recorded score; seq keeps the order in which scores arrived. */
    static final class Score { final int userId, score, seq; Score(int u, int s, int q) { userId = u; score = s; seq = q; } }
    /** An HTTP answer: code, content type, body. */
    static final class Reply { final int code; final String type; final byte[] body; Reply(int c, String t, byte[] b) { code = c; type = t; body = b; } }

    private static final int FALLBACK_USER_ID = 10000;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    private final String gameTemplate;
    private final List<String> requests = new ArrayList<>();
    private final Set<Integer> knownUsers = new HashSet<>();
    private int nextUserId = FALLBACK_USER_ID + 1;
    private final Map<Integer, List<Score>> scores = new HashMap<>();   // game id -> scores in arrival order
    private final Map<Integer, String> countries = new HashMap<>();     // user id -> country
    private final Map<Integer, String> tokens = new HashMap<>();
    private final Map<Integer, Integer> heartbeats = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();        // "gamestart:<gid>" / "gameend:<gid>" -> count
    private final Map<String, Integer> power = new HashMap<>();        // "<user>:<type>" -> status
    private final List<String> shares = new ArrayList<>();
    private int seq;

    private StandInServer(int port) throws IOException {
        data = GSON.fromJson(new InputStreamReader(resource("games.json"), StandardCharsets.UTF_8), Data.class);
        gameTemplate = new String(readAll(resource("game.html")), StandardCharsets.UTF_8);
        for (Seed s : data.seeds) {
            addScore(s.g_id, s.user_id, s.score);
            countries.put(s.user_id, s.country);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "METHOD /path" plus "?" and the raw query (GET) or raw form body (POST), in arrival order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int heartbeats(int userId) {
        Integer n = heartbeats.get(userId);
        return n == null ? 0 : n;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String raw = "POST".equals(method)
                    ? new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
            Reply r;
            try {
                r = answer(method, path, raw == null ? "" : raw);
            } catch (RuntimeException e) {
                r = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(r.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Reply answer(String method, String path, String raw) {
        requests.add(method + " " + path + (raw.isEmpty() ? "" : "?" + raw));
        Map<String, String> p = parseForm(raw);
        try {
            switch (method + " " + path) {
                case "POST /login": return login(p);
                case "GET /games/lists": return gameList(p);
                case "POST /share/info": return shareInfo(p);
                case "GET /share/get_share": return shareContent(p);
                case "POST /advert/set_info": return advertSetInfo(p);
                case "GET /rank/index": return rank(p);
                case "GET /games/gamestart": return play("gamestart", p);
                case "GET /games/gameend": return play("gameend", p);
                case "GET /login/version": return version(p);
                case "POST /login/token": tokens.put(intParam(p, "user_id"), param(p, "token")); return ok(null);
                case "GET /advert/video": return json(1, "", data.adUnits, adVersion());
                case "GET /advert/footer": return ok(null);
                case "GET /heartbeat/index": heartbeats.merge(intParam(p, "user_id"), 1, Integer::sum); return ok(null);
                case "POST /user/power": return setPower(p);
                default: break;
            }
            if ("GET".equals(method) && path.matches("/cache/\\d{1,9}\\.zip")) return gameZip(path);
            if ("GET".equals(method) && path.matches("/logo/\\d{1,9}\\.png")) return logo(path);
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return json(0, e.getMessage(), null, "/games/lists".equals(path) ? adVersion() : null);
        }
    }

    private Reply login(Map<String, String> p) {
        int id = intParam(p, "user_id");
        if (id <= 0 || id == FALLBACK_USER_ID) {
            while (knownUsers.contains(nextUserId)) nextUserId++;
            id = nextUserId++;
        }
        knownUsers.add(id);
        return ok(map("id", id));
    }

    private Reply gameList(Map<String, String> p) {
        intParam(p, "user_id");
        int page = intParam(p, "page"), num = intParam(p, "num");
        if (page < 0 || num <= 0) throw new IllegalArgumentException("bad page or num: " + page + ", " + num);
        List<Object> out = new ArrayList<>();
        for (int i = page * num; i < Math.min(data.games.size(), page * num + num); i++) {
            Game g = data.games.get(i);
            Map<String, Object> m = map("id", g.id, "name", g.name, "logo", baseUrl() + "/logo/" + g.id + ".png",
                    "color", g.color, "cache_url", baseUrl() + "/cache/" + g.id + ".zip", "game_url", "/index.html",
                    "edition", g.edition, "num", g.num, "minlogo", baseUrl() + "/logo/" + g.id + ".png",
                    "shadow", g.shadow, "tag", g.tag, "status", g.status);
            out.add(m);
        }
        return json(1, "", out, adVersion());
    }

    private Reply shareInfo(Map<String, String> p) {
        shares.add(intParam(p, "user_id") + ":" + intParam(p, "type") + ":" + intParam(p, "share") + ":" + intParam(p, "gid"));
        return ok(null);
    }

    private Reply shareContent(Map<String, String> p) {
        int type = intParam(p, "type");
        Share s = data.shares.get(String.valueOf(type));
        if (s == null) return json(0, "unknown share type: " + type, null, null);
        return ok(map("title", s.title, "content", s.content, "url", baseUrl() + s.path + "?type=" + type,
                "image", baseUrl() + "/logo/" + s.logo + ".png"));
    }

    private Reply advertSetInfo(Map<String, String> p) {
        int user = intParam(p, "user_id"), gid = game(intParam(p, "gid")).id, score = intParam(p, "score");
        for (String f : new String[]{"reward", "from", "type", "status"}) intParam(p, f);
        addScore(gid, user, score);
        return ok(null);
    }

    /** Ranks every recorded score of the game, highest first (earlier first on ties), rank 1..n. */
    private Reply rank(Map<String, String> p) {
        int user = intParam(p, "user_id"), gid = game(intParam(p, "g_id")).id;
        String lang = p.containsKey("language") ? p.get("language").trim().toUpperCase(Locale.ROOT) : "";
        countries.put(user, lang.isEmpty() ? "--" : lang);
        List<Score> ranked = new ArrayList<>(scores.getOrDefault(gid, new ArrayList<Score>()));
        ranked.sort((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Integer.compare(a.seq, b.seq));
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < Math.min(10, ranked.size()); i++) {
            Score s = ranked.get(i);
            top.add(map("country", country(s.userId), "score", s.score, "rank", i + 1));
        }
        List<Score> mine = new ArrayList<>();
        for (Score s : scores.getOrDefault(gid, new ArrayList<Score>())) if (s.userId == user) mine.add(s);
        List<Object> userRank = new ArrayList<>();
        if (!mine.isEmpty()) {
            Score best = mine.get(0);
            for (Score s : mine) if (s.score > best.score) best = s;
            // The app puts each row in front of the list, so the previous score comes first here.
            if (mine.size() > 1 && mine.get(mine.size() - 2) != best) userRank.add(userRow(mine.get(mine.size() - 2), ranked));
            userRank.add(userRow(best, ranked));
        }
        return ok(map("userRank", userRank, "rank", top));
    }

    private Map<String, Object> userRow(Score s, List<Score> ranked) {
        return map("country", country(s.userId), "user_id", s.userId, "number", s.score, "rank", ranked.indexOf(s) + 1);
    }

    private Reply play(String kind, Map<String, String> p) {
        intParam(p, "user_id");
        plays.merge(kind + ":" + game(intParam(p, "gid")).id, 1, Integer::sum);
        return ok(null);
    }

    private Reply version(Map<String, String> p) {
        int code = intParam(p, "versionCode");
        Version v = data.version;
        int state = code < v.minimum ? 2 : code < v.latest ? 1 : 0;
        return ok(map("versionCode", state, "version", v.name, "content", v.content));
    }

    private Reply setPower(Map<String, String> p) {
        int user = intParam(p, "user_id"), type = intParam(p, "type"), status = intParam(p, "status");
        power.put(user + ":" + type, status);
        return ok(status);
    }

    private Reply gameZip(String path) {
        Game g = findGame(Integer.parseInt(path.substring("/cache/".length(), path.length() - ".zip".length())));
        if (g == null) return new Reply(404, "text/plain", "no such game".getBytes(StandardCharsets.UTF_8));
        String html = gameTemplate.replace("{{ID}}", String.valueOf(g.id)).replace("{{NAME}}", escapeHtml(g.name));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    private Reply logo(String path) {
        Game g = findGame(Integer.parseInt(path.substring("/logo/".length(), path.length() - ".png".length())));
        if (g == null) return new Reply(404, "text/plain", "no such logo".getBytes(StandardCharsets.UTF_8));
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(g.color, 16);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", bytes.toByteArray());
    }

    // ---- helpers ----

    private void addScore(int gid, int user, int score) {
        scores.computeIfAbsent(gid, k -> new ArrayList<>()).add(new Score(user, score, seq++));
    }

    private String country(int user) {
        String c = countries.get(user);
        return c == null ? "--" : c;
    }

    private Game findGame(int id) {
        for (Game g : data.games) if (g.id == id) return g;
        return null;
    }

    private Game game(int id) {
        Game g = findGame(id);
        if (g == null) throw new IllegalArgumentException("unknown game: " + id);
        return g;
    }

    /** The ad-list version: md5 (hex) of the ad unit ids joined with ",". */
    private String adVersion() {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.join(",", data.adUnits).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply ok(Object d) {
        return json(1, "", d, null);
    }

    private Reply json(int status, String msg, Object d, String version) {
        Map<String, Object> m = map("status", status, "errorMsg", msg, "data", d);
        if (version != null) m.put("version", version);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return v;
    }

    private static int intParam(Map<String, String> p, String name) {
        String v = param(p, name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + name + ": " + v);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing resource " + name);
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
