/*
 * Replacement server (stand-in) for the app's web API, which can't be had here: the calls of
 * MigiiApiHelper, AdsInHouseApi and GetCountryByIpHelper, the media host (PreferenceHelper._URL_),
 * the theory download (GlobalHelper.getUrlDownloadTheory) and the text-to-speech host
 * (SpeakTextHelper). Each answer is computed from the small data set in stubs/server/data and from
 * the accounts and records it keeps in memory while it runs.
 *
 * Start (JDK only, no build): java stubs/server/ReplacementServer.java <port> [dataDir]
 * It listens on 127.0.0.1. -Dcountry=xx sets the country answered to callers (default "vn").
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplacementServer {
    static final String TTS_FILES = "/ASLCLCLVVS/JMEJSYGDCHMSMHSRKPJL/";
    static Path theoryDb;
    static List<Object> questions, words, exams, ads;
    static Map<String, Object> routes;
    static final Set<String> media = new HashSet<>();
    static final Map<String, Map<String, Object>> accounts = new HashMap<>(), tokens = new HashMap<>();
    // practice results per user id (question id -> score), route progress per token and level
    static final Map<String, Map<String, Object>> done = new HashMap<>();
    static final Map<String, Object> routeState = new HashMap<>();
    static final List<Object> reports = new ArrayList<>(), adActions = new ArrayList<>(), examRecords = new ArrayList<>();
    static final Map<String, String> speech = new HashMap<>();
    static int nextUserId = 1;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        theoryDb = data.resolve("../../../src/main/assets/vi.db").normalize();
        questions = list(data, "questions.json");
        words = list(data, "words.json");
        exams = list(data, "exams.json");
        ads = list(data, "ads.json");
        routes = obj(new Json(Files.readString(data.resolve("route.json"))).value());
        Matcher m = Pattern.compile("\"(/media/[^\"]+)\"").matcher(Files.readString(data.resolve("questions.json")) + Files.readString(data.resolve("ads.json")));
        while (m.find()) media.add(m.group(1));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", ReplacementServer::handle);
        server.start();
        System.out.println("ReplacementServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static List<Object> list(Path dir, String name) throws IOException {
        return lst(new Json(Files.readString(dir.resolve(name))).value());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) p.putAll(params(body));
            Object reply = route(ex, ex.getRequestMethod() + " " + path, p, body);
            if (reply == null) {
                code = 404;
                out = json(err("Not found")).getBytes(UTF_8);
            } else if (reply instanceof Object[] file) {
                type = (String) file[0];
                out = (byte[]) file[1];
            } else out = json(reply).getBytes(UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = json(err("Bad request: " + e)).getBytes(UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Object route(HttpExchange ex, String call, Map<String, String> p, String body) throws IOException {
        Map<String, Object> account = tokens.get(p.get("access_token"));
        switch (call) {
            // accounts
            case "POST /api/users/register": {
                String email = p.getOrDefault("email", "").trim().toLowerCase();
                if (!email.contains("@") || p.getOrDefault("password", "").length() < 6) return err("Invalid email or password");
                if (accounts.containsKey(email)) return err("Email already exists");
                return map("user", newAccount(email, email, p.get("name"), hash(p.get("password"))).get("user"));
            }
            case "POST /api/users/login": {
                Map<String, Object> a = accounts.get(p.getOrDefault("email", "").trim().toLowerCase());
                if (a == null || !hash(p.getOrDefault("password", "")).equals(a.get("password"))) return err("Email or password is incorrect");
                return map("user", a.get("user"));
            }
            case "POST /api/users/login/google": return google(p.getOrDefault("id_token", ""));
            case "GET /api/users/premium": {
                if (account == null) return err("Invalid access token");
                Map<String, Object> user = obj(account.get("user"));
                return map("user", map("isPremium", user.get("isPremium"), "premium", user.get("premium")));
            }
            case "POST /api/users/update": {
                if (account == null) return err("Invalid access token");
                obj(account.get("user")).putAll(map("country", p.get("country"), "language", p.get("language")));
                account.put("device", map("modelPhone", p.get("model_phone"), "versionAndroid", p.get("version_android"), "versionCode", p.get("version_code")));
                return map("msg", "Success");
            }
            case "POST /api/users/sync": {
                if (account == null) return err("Invalid access token");
                Map<String, Object> sync = obj(account.get("sync"));
                for (Map.Entry<String, Object> e : obj(new Json(p.getOrDefault("data", "")).value()).entrySet())
                    if (sync.containsKey(e.getKey())) sync.put(e.getKey(), e.getValue());
                return map("msg", "Success");
            }
            case "GET /api/users/sync": return account == null ? map("Err", "Invalid access token") : map("User", account.get("sync"));
            // content
            case "GET /api/questions/practice": return practice(p);
            case "GET /api/questions/count": return count();
            case "GET /api/exams": {
                List<Object> list = new ArrayList<>();
                for (Object e : exams)
                    if (String.valueOf(obj(e).get("level")).equals(p.get("level")))
                        list.add(map("id", obj(e).get("id"), "name", obj(e).get("name"), "premium", obj(e).get("premium")));
                return map("questions", list);
            }
            case "GET /api/dictionary": return dictionary(p.getOrDefault("word", "").trim(), p.getOrDefault("lang", "koen").endsWith("vi") ? "vi" : "en",
                    num(p.get("page"), 1), num(p.get("limit"), 10));
            case "POST /api/tokenizer": return map("seg", segment(String.valueOf(obj(new Json(body).value()).get("text"))));
            // records
            case "POST /api/questions/result": {
                Map<String, Object> result = obj(new Json(p.getOrDefault("result", "")).value());
                done.computeIfAbsent(p.getOrDefault("user_id", ""), k -> new HashMap<>()).putAll(result);
                return map("msg", "Success!");
            }
            case "POST /api/questions/report": {
                if (find(questions, "id", p.get("id_question")) == null || p.getOrDefault("content", "").isBlank()) return err("Unknown question or empty report");
                reports.add(map("id", p.get("id_question"), "content", p.get("content"), "access_token", p.get("access_token")));
                return map("msg", "Success!");
            }
            case "POST /api/exams/sync": {
                if (account == null) return map("msg", "Invalid access token");
                Map<String, Object> record = obj(new Json(p.getOrDefault("result", "")).value());
                record.putAll(map("id", examRecords.size() + 1, "keyId", p.get("key_id"), "levelHSK", num(p.get("level"), 0)));
                examRecords.add(map("record", record, "syncType", p.get("sync_type"), "content", p.get("content"), "user", obj(account.get("user")).get("id")));
                return map("msg", "Success", "user", record);
            }
            case "POST /api/route/result": return routeResult(account, p);
            case "GET /api/time": return map("user", map("time", System.currentTimeMillis()));
            case "GET /api/ads": return ads(p, ex.getRequestHeaders().getFirst("Host"));
            case "POST /api/ads/action": {
                adActions.add(new HashMap<>(p));
                return map("msg", "Success");
            }
            case "GET /api/country": return map("country", System.getProperty("country", "vn"));
            // theory zip, text to speech
            case "GET /theory/vi/vi.zip": {
                if (!Files.exists(theoryDb)) return null;
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(zip)) {
                    z.putNextEntry(new ZipEntry("vi.db"));
                    z.write(Files.readAllBytes(theoryDb));
                }
                return new Object[]{"application/zip", zip.toByteArray()};
            }
            case "POST /tomcat/servlet/vt": {
                String text = p.getOrDefault("text", "");
                if (text.isBlank()) return null;
                String name = "tts_" + hash(text).substring(0, 16) + ".wav";
                speech.put(name, text);
                return new Object[]{"text/plain; charset=utf-8", ("OK=" + name).getBytes(UTF_8)};
            }
        }
        String path = call.substring(call.indexOf(' ') + 1);
        if (call.startsWith("GET /api/exams/")) return exam(path.substring("/api/exams/".length()), account);
        if (call.startsWith("GET ") && media.contains(path))
            return path.endsWith(".png") ? new Object[]{"image/png", png(path)} : new Object[]{"audio/wav", wav(path, 1.0)};
        if (call.startsWith("GET " + TTS_FILES) && speech.containsKey(path.substring(TTS_FILES.length())))
            return new Object[]{"audio/wav", wav(path, Math.min(3.0, 0.3 + 0.12 * speech.get(path.substring(TTS_FILES.length())).length()))};
        return null;
    }

    static Map<String, Object> newAccount(String key, String email, String name, String password) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> sync = map("hmQuestionsDid", new LinkedHashMap<>(), "hmQuestionsCorrect", new LinkedHashMap<>(),
                "listVocab", new ArrayList<>(), "listGrammar", new ArrayList<>(), "listQuestion", new ArrayList<>());
        Map<String, Object> account = map("user", map("id", nextUserId++, "accessToken", token, "name", name, "email", email, "isPremium", false),
                "password", password, "sync", sync);
        accounts.put(key, account);
        tokens.put(token, account);
        return account;
    }

    // The id token is taken as the identity: a JWT's e-mail claim when it has one, else the token.
    static Object google(String idToken) {
        if (idToken.isBlank()) return err("Invalid id token");
        String email = null, name = null;
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) try {
            Map<String, Object> claims = obj(new Json(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8)).value());
            email = (String) claims.get("email");
            name = (String) claims.get("name");
        } catch (RuntimeException ignored) {
        }
        String key = email != null ? email.toLowerCase() : "google:" + idToken;
        Map<String, Object> account = accounts.get(key);
        if (account == null) account = newAccount(key, email, name, null);
        return map("user", account.get("user"));
    }

    // Questions of a kind and level, those the user has not answered first, at most count.
    static Object practice(Map<String, String> p) {
        Map<String, Object> answered = done.getOrDefault(p.getOrDefault("user_id", ""), Map.of());
        int count = num(p.get("count"), 10), subs = 0;
        List<Object> pick = new ArrayList<>();
        for (boolean fresh : new boolean[]{true, false})
            for (Object q : questions) {
                Map<String, Object> m = obj(q);
                if (pick.size() < count && m.get("kind").equals(p.get("kind")) && String.valueOf(m.get("level")).equals(p.get("level"))
                        && answered.containsKey(String.valueOf(m.get("id"))) != fresh) {
                    pick.add(q);
                    subs += lst(m.get("content")).size();
                }
            }
        return map("Questions", map("Time", subs * 60, "Questions", pick));
    }

    // Questions ("count") and sub-questions ("sub") per kind and per skill tag, for each level.
    static Object count() {
        Map<String, Map<Long, int[]>> kinds = new TreeMap<>(), tags = new LinkedHashMap<>();
        for (Object q : questions) {
            Map<String, Object> m = obj(q);
            String kind = (String) m.get("kind");
            String tag = kind.charAt(1) == '1' ? "listening" : kind.charAt(1) == '2' ? "reading" : "writing";
            for (Map<Long, int[]> group : List.of(kinds.computeIfAbsent(kind, k -> new TreeMap<>()), tags.computeIfAbsent(tag, k -> new TreeMap<>()))) {
                int[] n = group.computeIfAbsent((Long) m.get("level"), k -> new int[2]);
                n[0] += lst(m.get("content")).size();
                n[1]++;
            }
        }
        return map("Questions", map("kind", details("kind", kinds), "tag", details("tag", tags)));
    }

    static List<Object> details(String key, Map<String, Map<Long, int[]>> groups) {
        List<Object> list = new ArrayList<>();
        groups.forEach((name, levels) -> {
            List<Object> detail = new ArrayList<>();
            levels.forEach((level, n) -> detail.add(map("level", level, "sub", n[0], "count", n[1])));
            list.add(map(key, name, "detail", detail));
        });
        return list;
    }

    // An exam's content: its skills and parts, with the questions taken from the question data.
    static Object exam(String id, Map<String, Object> account) {
        Map<String, Object> exam = find(exams, "id", id);
        if (exam == null) return null;
        if (Long.valueOf(1).equals(exam.get("premium")) && (account == null || !Boolean.TRUE.equals(obj(account.get("user")).get("isPremium"))))
            return err("Premium required");
        List<Object> skills = new ArrayList<>();
        for (Object s : lst(exam.get("skills"))) {
            List<Object> parts = new ArrayList<>();
            for (Object part : lst(obj(s).get("parts"))) {
                List<Object> qs = new ArrayList<>();
                for (Object qid : lst(part)) qs.add(find(questions, "id", String.valueOf(qid)));
                parts.add(map("questions", qs));
            }
            skills.add(map("type", obj(s).get("type"), "parts", parts));
        }
        return map("questions", map("id", exam.get("id"), "skills", skills));
    }

    // Marks a process of the user's route done; a day is done when all its processes are, a route
    // when all its days are. Answers the whole route of that level (a failure answers 400: the app
    // takes any reply text as the route).
    static Object routeResult(Map<String, Object> account, Map<String, String> p) {
        if (account == null) throw new IllegalArgumentException("Invalid access token");
        int level = num(p.get("level"), 1);
        String level1 = String.valueOf(level >= 1000 ? level / 1000 : level);
        if (!routes.containsKey(level1)) throw new IllegalArgumentException("Unknown level");
        List<Object> state = lst(routeState.computeIfAbsent(p.get("access_token") + "_" + level1, k -> new Json(json(routes.get(level1))).value()));
        Map<String, Object> route = find(state, "idRoute", p.get("id_route"));
        Map<String, Object> day = route == null ? null : find(lst(route.get("detail")), "idDay", p.get("id_day"));
        Map<String, Object> process = day == null ? null : find(lst(day.get("process")), "idProcess", p.get("id_process"));
        if (process == null) throw new IllegalArgumentException("Unknown route, day or process");
        process.put("status", true);
        process.put("result", new Json(p.getOrDefault("result", "null")).value());
        day.put("status", lst(day.get("process")).stream().allMatch(x -> Boolean.TRUE.equals(obj(x).get("status"))));
        route.put("status", lst(route.get("detail")).stream().allMatch(x -> Boolean.TRUE.equals(obj(x).get("status"))));
        return map("route", map("route", map("route", state)));
    }

    // Exact word first, then words starting with it, then dictionary words the text starts with
    // (verbs and adjectives by their stem), longest first.
    static Object dictionary(String word, String lang, int page, int limit) {
        Set<Map<String, Object>> hits = new LinkedHashSet<>();
        for (Object w : words) if (obj(w).get("word").equals(word)) hits.add(obj(w));
        for (Object w : words) if (!word.isEmpty() && ((String) obj(w).get("word")).startsWith(word)) hits.add(obj(w));
        List<Map<String, Object>> within = new ArrayList<>();
        for (Object w : words) if (!"part".equals(obj(w).get("kind")) && !word.isEmpty() && word.startsWith(stem(obj(w)))) within.add(obj(w));
        within.sort(Comparator.comparingInt(w -> -stem(w).length()));
        hits.addAll(within);
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> w : hits) {
            Object example = w.containsKey("e") ? List.of(map("e", w.get("e"), "m", w.get("m_" + lang))) : List.of();
            result.add(map("id", w.get("id"), "word", w.get("word"), "romaja", w.get("romaja"), "hanviet", lang.equals("vi") ? w.get("hanviet") : null,
                    "short_mean", w.get(lang), "hanja", w.get("hanja"), "snym", List.of(),
                    "content", List.of(map("kind", w.get("kind"), "means", List.of(map("mean", w.get(lang), "examples", List.of(), "content_examples", example)))),
                    "label", "TOPIK " + w.get("level"), "language", lang));
        }
        int from = Math.min(result.size(), Math.max(0, (page - 1) * limit));
        return map("data", map("total", result.size(), "result", result.subList(from, Math.min(result.size(), from + limit)), "found", !result.isEmpty()));
    }

    static String stem(Map<String, Object> w) {
        String word = (String) w.get("word");
        return word.endsWith("다") && word.length() > 1 && !"n".equals(w.get("kind")) ? word.substring(0, word.length() - 1) : word;
    }

    // Splits a text into words (longest dictionary match; a verb or adjective stem takes the rest of
    // the word as its ending; particles only after a word), punctuation and unknown rests.
    static List<Object> segment(String text) {
        List<Object> seg = new ArrayList<>();
        Matcher m = Pattern.compile("[\\p{IsHangul}\\p{L}\\p{N}]+|[^\\s\\p{IsHangul}\\p{L}\\p{N}]").matcher(text);
        while (m.find()) {
            String rest = m.group();
            if (!Character.isLetterOrDigit(rest.codePointAt(0))) {
                seg.add(map("word", rest, "kind", "punct", "lv_topik", ""));
                continue;
            }
            boolean first = true;
            while (!rest.isEmpty()) {
                Map<String, Object> best = null;
                for (Object o : words) {
                    Map<String, Object> w = obj(o);
                    if (rest.startsWith(stem(w)) && (!first || !"part".equals(w.get("kind"))) && (best == null || stem(w).length() > stem(best).length())) best = w;
                }
                String token = best == null || !stem(best).equals(best.get("word")) ? rest : stem(best);
                seg.add(map("word", token, "kind", best == null ? "" : best.get("kind"), "lv_topik", best == null ? "" : String.valueOf(best.get("level"))));
                rest = rest.substring(token.length());
                first = false;
            }
        }
        return seg;
    }

    // In-house ads for the caller's country and language (an entry with "*" matches any), with the
    // image paths made absolute on this host.
    static Object ads(Map<String, String> p, String host) {
        long now = System.currentTimeMillis();
        if (!"android".equals(p.get("platform"))) return map("Err", "Unknown platform");
        for (Object a : ads) {
            Map<String, Object> ad = obj(new Json(json(a)).value());
            if ((ad.get("country").equals("*") || ad.get("country").equals(p.get("country"))) && (ad.get("language").equals("*") || ad.get("language").equals(p.get("language")))
                    && (Long) ad.get("start_android") <= now && now < (Long) ad.get("end_android")) {
                ad.putAll(map("country", p.get("country"), "language", p.get("language"), "timeServer", now));
                return map("Ads", new Json(json(ad).replace("\"/media/", "\"http://" + host + "/media/")).value());
            }
        }
        return map("Err", "No ads");
    }

    static byte[] wav(String name, double seconds) throws IOException {
        int rate = 8000, n = (int) (rate * seconds);
        double hz = 300 + Math.floorMod(name.hashCode(), 600);
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(rate, 16, 1, true, false), n), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // helpers

    static Map<String, Object> find(List<Object> list, String key, String value) {
        for (Object o : list) if (String.valueOf(obj(o).get(key)).equals(value)) return obj(o);
        return null;
    }

    static Map<String, Object> err(String message) {
        return map("err", map("message", message));
    }

    // An ordered JSON object from key, value pairs; null values are left out.
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> lst(Object o) {
        return (List<Object>) o;
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String hash(String s) {
        if (s == null) return null;
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o instanceof String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (o instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection<?> l) {
            b.append('[');
            String sep = "";
            for (Object e : l) {
                b.append(sep);
                write(b, e);
                sep = ",";
            }
            b.append(']');
        } else b.append(o); // numbers, booleans, null
    }

    // A small JSON reader: objects become LinkedHashMaps, arrays ArrayLists, whole numbers Longs.
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    space();
                    String key = (String) value();
                    space();
                    if (s.charAt(i++) != ':') throw new IllegalArgumentException("':' expected at " + i);
                    m.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("'}' expected at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("']' expected at " + i);
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (char d; (d = s.charAt(++i)) != '"'; ) {
                    if (d != '\\') b.append(d);
                    else switch (d = s.charAt(++i)) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> {
                            b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                        }
                        default -> b.append(d);
                    }
                }
                i++;
                return b.toString();
            }
            for (String word : new String[]{"true", "false", "null"})
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("value expected at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
