// Stands in for the app's backend (every FilmApi endpoint under business/api/app/) and the film sites it searches, served from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FilmServer {

    record Tab(String id, String title, int sort, String kind) {}
    record Named(String id, String name, String tab) {}
    record Film(String id, String name, String tab, List<String> classes, String region, String year, String score,
                String director, String actors, String language, int episodes, int hot, String description) {}
    record Banner(int id, String tab, String title, String imageUrl, String jumpLink, String type, int videoSort) {}
    record Site(int id, String title, String searchPath, List<String> tabs, List<String> lines) {}
    record Version(String appCode, int versionCode, String versionName, String versionDesc, int forceFlag, String file) {}
    record Data(List<Tab> tabs, List<Named> classes, List<Named> regions, List<Film> films, Map<String, String> rows,
                int rowSize, List<Banner> banners, List<Site> sites, Map<String, JsonObject> adverts,
                Map<String, JsonObject> frontMatter, int freeTotalCount, int freeMinutes, int dailyViewingSeconds,
                List<Version> versions) {}

    /** A refused request: answered as an envelope with this code and message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        final String id;
        String token;
        final List<Map<String, Object>> favorites = new ArrayList<>();
        final List<Map<String, Object>> history = new ArrayList<>();
        final Map<LocalDate, Integer> freeCounts = new HashMap<>();
        long freeUntil;
        long viewingUntil;
        LocalDate viewingDay;

        User(String id) {
            this.id = id;
        }
    }

    private interface Endpoint {
        Object call(Request q) throws IOException;
    }

    private record Route(String method, boolean auth, Endpoint endpoint) {}

    private static final String API = "/business/api/app/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Data data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** Feedback, complaints, film requests and ad reports, each as received with its user and time. */
    final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private int nextId = 1;

    private FilmServer(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        registerRoutes();
        http.start();
    }

    /** Starts on the loopback address; port 0 picks a free port. Data: classpath /data.json, else ./stubs/server/data.json. */
    public static FilmServer start(int port) throws IOException {
        return start(port, null);
    }

    public static FilmServer start(int port, Path dataFile) throws IOException {
        return new FilmServer(load(dataFile), port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        FilmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("FilmServer running at " + s.baseUrl());
    }

    static Data load(Path file) throws IOException {
        InputStream in = file != null ? Files.newInputStream(file) : FilmServer.class.getResourceAsStream("/data.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs", "server", "data.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, Data.class);
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        route("POST", "auth/init", false, this::init);
        route("GET", "auth/info", true, q -> userInfo(q.user));
        route("POST", "auth/advert", true, q -> {
            JsonObject advert = data.adverts().get(q.need("appCode"));
            if (advert == null) throw new Refused(404, "未知应用: " + q.str("appCode"));
            return advert;
        });
        route("POST", "auth/before", true, this::frontMatter);
        route("POST", "auth/version", true, this::version);
        route("GET", "tags/source", true, q -> data.sites().stream().map(s -> map("id", s.id(),
                "searchUrl", q.base + s.searchPath().substring(1), "title", s.title())).toList());
        route("GET", "tags/classify", true, q -> map("movie", channel("movie"), "tv", channel("tv"),
                "varietyShow", channel("varietyShow")));
        route("GET", "tags/tabs", true, q -> data.tabs().stream().sorted(Comparator.comparingInt(Tab::sort))
                .map(t -> map("id", t.id(), "title", t.title(), "sort", t.sort())).toList());
        route("POST", "film/films", true, this::homeFilms);
        route("POST", "film/banners", true, q -> {
            String tab = q.present("tab");
            return data.banners().stream().filter(b -> b.tab().equals(tab)).sorted(Comparator.comparingInt(Banner::videoSort))
                    .map(b -> map("id", b.id(), "imageUrl", q.abs(b.imageUrl()), "jumpLink", b.jumpLink(), "title", b.title(),
                            "type", b.type(), "videoSort", b.videoSort(), "videoUrl", "")).toList();
        });
        route("POST", "film/players", true, this::players);
        route("POST", "film/referrals", true, this::referrals);
        route("POST", "report/search", true, this::reportSearch);
        route("POST", "report/html", true, this::reportHtml);
        route("POST", "report/playing", true, q -> {
            site(q.need("sourceId"));
            String url = SitePages.parsePlay(q.html(), q.need("url"));
            if (url == null) throw new Refused(404, "页面中没有播放地址");
            return map("playingUrl", url);
        });
        route("POST", "report/advert", true, q -> keep("advert", q, "adBehavior", "adType"));
        route("GET", "mine/play-history", true, q -> page(q.ownList(q.user.history), q.integer("page"), q.integer("size")));
        route("POST", "mine/report-history", true, this::reportHistory);
        route("GET", "mine/favorite", true, q -> page(q.ownList(q.user.favorites), q.integer("page"), q.integer("size")));
        route("POST", "mine/collection", true, this::collection);
        route("POST", "mine/feedback", true, q -> keep("feedback", q, "content"));
        route("POST", "mine/complaint", true, q -> keep("complaint", q, "content"));
        route("POST", "mine/video-request", true, q -> {
            if (tab(q.need("mediaTypeId")) == null) throw new Refused(400, "未知分类: " + q.str("mediaTypeId"));
            return keep("video-request", q, "movieName");
        });
        route("GET", "free/info", true, q -> privilege(q.user));
        route("POST", "free/report", true, this::reportFree);
        route("GET", "film/getViewing", true, q -> viewingSeconds(q.user));
        route("POST", "film/awardViewing", true, q -> {
            int minutes = q.integer("time");
            viewingSeconds(q.user);
            q.user.viewingUntil = Math.max(System.currentTimeMillis(), q.user.viewingUntil) + minutes * 60_000L;
            return viewingSeconds(q.user);
        });
    }

    private void route(String method, String path, boolean auth, Endpoint endpoint) {
        routes.put(path, new Route(method, auth, endpoint));
    }

    // ---------------------------------------------------------------- auth

    private Object init(Request q) {
        String device = q.need("deviceCode");
        User u = usersByDevice.computeIfAbsent(device, d -> new User(String.valueOf(10001 + usersByDevice.size())));
        if (u.token != null) usersByToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return map("token", u.token, "time", System.currentTimeMillis());
    }

    private static Map<String, Object> userInfo(User u) {
        return map("userId", u.id, "userName", "u" + u.id, "nickname", "游客" + u.id, "token", u.token, "riskFlag", 0);
    }

    private Object frontMatter(Request q) {
        JsonObject f = data.frontMatter().get(Objects.requireNonNullElse(q.str("subChannelCode"), ""));
        if (f == null) return map("count", 0, "listImg", List.of(), "days", 0, "rounds", 0);
        JsonObject out = f.deepCopy();
        out.add("listImg", GSON.toJsonTree(f.getAsJsonArray("listImg").asList().stream().map(e -> q.abs(e.getAsString())).toList()));
        return out;
    }

    private Object version(Request q) throws IOException {
        String app = q.need("appCode");
        Version v = data.versions().stream().filter(x -> x.appCode().equals(app))
                .max(Comparator.comparingInt(Version::versionCode)).orElseThrow(() -> new Refused(404, "未知应用: " + app));
        String url = q.abs(v.file());
        return map("hotUpdateUrl", url, "releaseUrl", url, "versionCode", v.versionCode(), "versionDesc", v.versionDesc(),
                "versionName", v.versionName(), "forceFlag", v.forceFlag(), "versionSize", apk(v).length);
    }

    // ---------------------------------------------------------------- catalogue

    Tab tab(String id) {
        return data.tabs().stream().filter(t -> t.id().equals(id)).findFirst().orElse(null);
    }

    private String kind(Film f) {
        Tab t = tab(f.tab());
        return t == null ? "" : t.kind();
    }

    private String name(List<Named> list, String id) {
        return list.stream().filter(n -> n.id().equals(id)).map(Named::name).findFirst().orElse("");
    }

    String episodeName(Film f, int ep) {
        return switch (kind(f)) {
            case "tv" -> "第" + ep + "集";
            case "varietyShow" -> "第" + ep + "期";
            default -> f.episodes() > 1 ? "第" + ep + "部" : "正片";
        };
    }

    private String aggregate(Film f) {
        return switch (kind(f)) {
            case "tv" -> "全" + f.episodes() + "集";
            case "varietyShow" -> "共" + f.episodes() + "期";
            default -> "正片";
        };
    }

    /** The FilmIntroduceEntity of a film, as its site pages show it. */
    Map<String, String> info(Film f) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("director", f.director());
        m.put("actors", f.actors());
        m.put("type", f.classes().stream().map(c -> name(data.classes(), c)).collect(Collectors.joining("/")));
        m.put("area", name(data.regions(), f.region()));
        m.put("language", f.language());
        m.put("year", f.year());
        m.put("score", f.score());
        m.put("updateTime", aggregate(f));
        m.put("description", f.description());
        return m;
    }

    Film film(String id) {
        return data.films().stream().filter(f -> f.id().equals(id)).findFirst().orElse(null);
    }

    /** The catalogue film behind one of our film page URLs, or null. */
    private Film filmOfUrl(String url) {
        Matcher m = Pattern.compile("/site/\\d+/film/([^/?#]+)").matcher(url == null ? "" : url);
        return m.find() ? film(m.group(1)) : null;
    }

    private Site site(String id) {
        return data.sites().stream().filter(s -> String.valueOf(s.id()).equals(id)).findFirst()
                .orElseThrow(() -> new Refused(404, "未知站点: " + id));
    }

    private static Map<String, Object> filmItem(Film f, Request q) {
        return map("id", f.id(), "imageUrl", q.base + "img/" + f.id() + ".png", "name", f.name());
    }

    private Map<String, Object> categoryItem(Film f, Request q) {
        Map<String, Object> m = filmItem(f, q);
        m.put("clsTags", info(f).get("type").replace('/', ','));
        return m;
    }

    private Object channel(String kind) {
        Tab t = data.tabs().stream().filter(x -> x.kind().equals(kind)).findFirst().orElse(null);
        if (t == null) return map();
        List<Film> films = data.films().stream().filter(f -> f.tab().equals(t.id())).toList();
        return map("id", t.id(), "name", t.title(),
                "groups", data.classes().stream().filter(c -> c.tab().equals(t.id())).map(c -> map("id", c.id(), "name", c.name())).toList(),
                "regions", data.regions().stream().filter(r -> films.stream().anyMatch(f -> f.region().equals(r.id())))
                        .map(r -> map("id", r.id(), "name", r.name())).toList(),
                "years", films.stream().map(Film::year).distinct().sorted(Comparator.reverseOrder()).map(y -> map("id", y, "name", y)).toList());
    }

    private Object homeFilms(Request q) {
        String tabId = q.present("tab");
        Tab t = tab(tabId);
        if (!tabId.isEmpty() && t == null) throw new Refused(404, "未知频道: " + tabId);
        List<Film> scope = data.films().stream().filter(f -> t == null || t.kind().isEmpty() || f.tab().equals(t.id())).toList();
        int n = data.rowSize();
        List<Film> hot = scope.stream().sorted(Comparator.comparingInt(Film::hot).reversed()).limit(n).toList();
        List<Film> guess = new ArrayList<>(scope);
        guess.removeAll(hot);
        Collections.shuffle(guess);
        Map<String, Object> rows = new LinkedHashMap<>();
        rows.put("hot", row("hot", hot, q));
        for (String kind : List.of("movie", "tv", "varietyShow")) {
            rows.put(kind, row(kind, scope.stream().filter(f -> kind(f).equals(kind))
                    .sorted(Comparator.comparing(Film::year).reversed().thenComparing(Comparator.comparingInt(Film::hot).reversed()))
                    .limit(n).toList(), q));
        }
        rows.put("guess", row("guess", guess.subList(0, Math.min(n, guess.size())), q));
        return rows;
    }

    private Map<String, Object> row(String key, List<Film> films, Request q) {
        return map("videoTagName", data.rows().getOrDefault(key, ""), "filmList", films.stream().map(f -> filmItem(f, q)).toList());
    }

    private Object players(Request q) {
        String tab = q.optional("tab"), cls = q.optional("mediaClass"), region = q.optional("region"), year = q.optional("year");
        List<Map<String, Object>> films = data.films().stream()
                .filter(f -> tab.isEmpty() || f.tab().equals(tab))
                .filter(f -> cls.isEmpty() || f.classes().contains(cls))
                .filter(f -> region.isEmpty() || f.region().equals(region))
                .filter(f -> year.isEmpty() || f.year().equals(year))
                .sorted(Comparator.comparing(Film::year).reversed().thenComparing(Comparator.comparingInt(Film::hot).reversed()))
                .map(f -> categoryItem(f, q)).toList();
        return page(films, q.integer("page"), q.integer("size"));
    }

    private Object referrals(Request q) {
        String cls = q.optional("mediaClass");
        List<Map<String, Object>> films = data.films().stream().filter(f -> cls.isEmpty() || f.classes().contains(cls))
                .sorted(Comparator.comparing((Film f) -> Double.parseDouble(f.score())).reversed())
                .map(f -> categoryItem(f, q)).toList();
        return page(films, q.integer("page"), q.integer("size"));
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        if (page < 1 || size < 1) throw new Refused(400, "page 和 size 须大于 0");
        int from = (int) Math.min((long) (page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return map("records", all.subList(from, to), "total", all.size(), "size", size, "current", page,
                "pages", (all.size() + size - 1) / size);
    }

    // ---------------------------------------------------------------- sites

    private Object reportSearch(Request q) throws IOException {
        site(q.need("sourceId"));
        return SitePages.parseSearch(q.html(), q.need("searchUrl"));
    }

    private Object reportHtml(Request q) throws IOException {
        site(q.need("sourceId"));
        String url = q.need("sourceUrl");
        Map<String, Object> film = SitePages.parseFilm(q.html(), url);
        if (film == null) throw new Refused(404, "页面中没有影片信息");
        if (((String) film.get("name")).isEmpty()) film.put("name", q.optional("sourceTitle"));
        film.put("collect", q.user.favorites.stream().anyMatch(f -> url.equals(f.get("targetUrl"))));
        return film;
    }

    private void sitePage(HttpExchange ex, String[] seg) throws IOException {
        Site site;
        try {
            site = site(seg.length > 1 ? seg[1] : "");
        } catch (Refused e) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>站点不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = null;
        if (seg.length == 3 && seg[2].equals("search")) {
            String kw = Objects.requireNonNullElse(query(ex).get("wd"), "").trim().toLowerCase();
            List<Film> found = kw.isEmpty() ? List.of() : data.films().stream().filter(f -> site.tabs().contains(f.tab()))
                    .filter(f -> f.name().toLowerCase().contains(kw) || f.actors().toLowerCase().contains(kw)
                            || f.director().toLowerCase().contains(kw)).toList();
            html = SitePages.searchPage(site, query(ex).getOrDefault("wd", ""), found, this);
        } else if (seg.length == 4 && seg[2].equals("film")) {
            Film f = film(seg[3]);
            if (f != null && site.tabs().contains(f.tab())) html = SitePages.filmPage(site, f, this);
        } else if (seg.length == 6 && seg[2].equals("play")) {
            Film f = film(seg[3]);
            int line = number(seg[4]), ep = number(seg[5]);
            if (f != null && site.tabs().contains(f.tab()) && line < site.lines().size() && ep >= 1 && ep <= f.episodes()) {
                html = SitePages.playPage(site, f, line, ep, this);
            }
        }
        if (html == null) send(ex, 404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange ex, String[] seg) throws IOException {
        Matcher m = seg.length == 5 ? Pattern.compile("(\\d+)\\.mp4").matcher(seg[4]) : null;
        Film f = seg.length == 5 ? film(seg[2]) : null;
        boolean ok = f != null && m.matches() && data.sites().stream().anyMatch(s -> String.valueOf(s.id()).equals(seg[1])
                && s.tabs().contains(f.tab()) && number(seg[3]) < s.lines().size()) && number(m.group(1)) >= 1
                && number(m.group(1)) <= f.episodes();
        // Each episode: ten minutes of an all-zero μ-law WAV (format 7, 8 kHz mono), which media3 reads whatever the suffix.
        int n = 8000 * 600;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 7).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        send(ex, ok ? 200 : 404, "audio/wav", ok ? wav.array() : new byte[0]);
    }

    /**
     * Posters and banners are drawn here rather than stored: any name matching the pattern gets a
     * flat two-band picture, 720×300 for names starting with "banner" and 270×360 otherwise, with
     * a hue taken from the low byte of the name's hash, so one name always gives the same picture,
     * where a film site serves the actual artwork for that film.
     */
    private void image(HttpExchange ex, String[] seg) throws IOException {
        if (seg.length != 2 || !seg[1].matches("[\\w-]+\\.png")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        boolean wide = seg[1].startsWith("banner");
        int w = wide ? 720 : 270, h = wide ? 300 : 360, hue = seg[1].hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int top = java.awt.Color.HSBtoRGB((hue & 0xff) / 255f, 0.45f, 0.85f), bottom = java.awt.Color.HSBtoRGB((hue & 0xff) / 255f, 0.6f, 0.5f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, y < h * 3 / 4 ? top : bottom);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void download(HttpExchange ex, String path) throws IOException {
        Version v = data.versions().stream().filter(x -> x.file().equals(path)).findFirst().orElse(null);
        if (v == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, "application/vnd.android.package-archive", apk(v));
    }

    /** The package served for a version: a zip naming the version. */
    private static byte[] apk(Version v) throws IOException {
        // Only a one-entry zip is built, with no manifest or code in it, so the file that version
        // offers as releaseUrl and hotUpdateUrl cannot be installed the way a real Android package
        // can; its byte length is also what version reports as versionSize.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write((v.appCode() + " " + v.versionName() + " " + v.versionCode() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- mine, free time, reports

    private Object reportHistory(Request q) {
        String url = q.need("videoUrl");
        Film f = filmOfUrl(url);
        q.user.history.removeIf(h -> url.equals(h.get("videoUrl")));
        q.user.history.add(0, map("videoUrl", url, "videoTitle", q.need("videoTitle"), "sourceId", number(q.need("sourceId")),
                "imgUrl", q.optional("imgUrl"), "aggregate", f == null ? "" : aggregate(f), "actors", f == null ? "" : f.actors(),
                "playTime", LocalDateTime.now().format(TIME), "playPosition", q.longValue("playPosition"),
                "playDuration", q.longValue("playDuration")));
        return "已记录";
    }

    private Object collection(Request q) {
        String url = q.need("targetUrl");
        int flag = q.integer("flag");
        q.user.favorites.removeIf(c -> url.equals(c.get("targetUrl")));
        if (flag == 0) return "已取消收藏";
        if (flag != 1) throw new Refused(400, "flag 只能是 0 或 1");
        Film f = filmOfUrl(url);
        q.user.favorites.add(0, map("actors", f == null ? "" : f.actors(), "aggregate", f == null ? "" : aggregate(f),
                "createTime", LocalDateTime.now().format(TIME), "favoriteType", 1, "id", String.valueOf(nextId++),
                "imgUrl", q.optional("imgUrl"), "targetId", f == null ? "" : f.id(), "targetTitle", q.need("targetTitle"),
                "targetUrl", url, "sourceId", number(q.need("sourceId"))));
        return "收藏成功";
    }

    private Object keep(String kind, Request q, String... required) {
        for (String field : required) q.need(field);
        Map<String, Object> entry = map("userId", q.user.id, "time", LocalDateTime.now().format(TIME));
        q.json().entrySet().forEach(e -> entry.putIfAbsent(e.getKey(), GSON.fromJson(e.getValue(), Object.class)));
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
        // "1": what the feedback, complaint and request screens read as received.
        return "1";
    }

    private Map<String, Object> privilege(User u) {
        long left = Math.max(0, u.freeUntil - System.currentTimeMillis());
        return map("currentCount", u.freeCounts.getOrDefault(LocalDate.now(), 0), "freeTime", (int) ((left + 59_999) / 60_000),
                "totalCount", data.freeTotalCount(), "userId", Integer.parseInt(u.id));
    }

    private Object reportFree(Request q) {
        q.need("adBehavior");
        int count = q.user.freeCounts.getOrDefault(LocalDate.now(), 0);
        if (count >= data.freeTotalCount()) throw new Refused(409, "今日次数已用完");
        q.user.freeCounts.put(LocalDate.now(), ++count);
        if (count == data.freeTotalCount()) q.user.freeUntil = System.currentTimeMillis() + data.freeMinutes() * 60_000L;
        return privilege(q.user);
    }

    /** Seconds of watch time left; each day starts with at least the daily allowance. */
    private long viewingSeconds(User u) {
        long now = System.currentTimeMillis();
        if (!LocalDate.now().equals(u.viewingDay)) {
            u.viewingDay = LocalDate.now();
            u.viewingUntil = Math.max(u.viewingUntil, now + data.dailyViewingSeconds() * 1000L);
        }
        return Math.max(0, u.viewingUntil - now) / 1000;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int api = path.indexOf(API);
            String[] seg = path.substring(1).split("/");
            if (api >= 0) api(ex, path.substring(api + API.length()));
            else if (seg[0].equals("site")) sitePage(ex, seg);
            else if (seg[0].equals("img")) image(ex, seg);
            else if (seg[0].equals("media")) media(ex, seg);
            else if (seg[0].equals("download")) download(ex, path);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Refused e) {
            send(ex, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Route r = routes.get(name);
        if (r == null || !r.method().equals(ex.getRequestMethod())) {
            send(ex, r == null ? 404 : 405, "text/plain", new byte[0]);
            return;
        }
        Request q = new Request(ex);
        Map<String, Object> envelope;
        synchronized (this) {
            try {
                if (r.auth()) {
                    String auth = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Authorization"), "");
                    q.user = auth.startsWith("Bearer ") ? usersByToken.get(auth.substring(7).trim()) : null;
                    if (q.user == null) throw new Refused(401, auth.isEmpty() ? "未登录" : "登录已失效，请重新登录");
                }
                envelope = map("code", 200, "msg", "success", "data", r.endpoint().call(q));
            } catch (Refused e) {
                envelope = map("code", e.code, "msg", e.getMessage(), "data", null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "不是数字: " + s);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One API request: its query, JSON or multipart fields, the caller and the base URL it reached us by. */
    private static final class Request {
        final String base;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        User user;
        private JsonObject json;
        private Map<String, byte[]> parts;

        Request(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            query = query(ex);
            body = ex.getRequestBody().readAllBytes();
            contentType = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = contentType.startsWith("application/json") && body.length > 0
                            ? GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class) : new JsonObject();
                    if (!e.isJsonObject()) throw new Refused(400, "请求体须为 JSON 对象");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new Refused(400, "请求体不是合法的 JSON");
                }
            }
            return json;
        }

        /** A field from the query, the JSON body or a multipart text part; null when absent. */
        String str(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (contentType.startsWith("multipart/")) {
                byte[] v = parts().get(name);
                return v == null ? null : new String(v, StandardCharsets.UTF_8);
            }
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) throw new Refused(400, "缺少参数: " + name);
            return v;
        }

        /** A field that must be sent but may be empty. */
        String present(String name) {
            String v = str(name);
            if (v == null) throw new Refused(400, "缺少参数: " + name);
            return v;
        }

        String optional(String name) {
            return Objects.requireNonNullElse(str(name), "");
        }

        int integer(String name) {
            return number(need(name).replaceAll("\\.0+$", ""));
        }

        long longValue(String name) {
            String v = optional(name).replaceAll("\\.0+$", "");
            try {
                return v.isEmpty() ? 0 : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new Refused(400, "不是数字: " + v);
            }
        }

        String abs(String path) {
            return path.startsWith("/") ? base + path.substring(1) : path;
        }

        /** A user's own list, asked for by userId. */
        List<Map<String, Object>> ownList(List<Map<String, Object>> list) {
            if (!need("userId").equals(user.id)) throw new Refused(403, "无权查看其他用户的数据");
            return list;
        }

        /** The uploaded page: the "html" part, gunzipped when gzip. */
        String html() throws IOException {
            byte[] b = parts().get("html");
            if (b == null || b.length == 0) throw new Refused(400, "缺少参数: html");
            if (b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b) {
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
                    b = in.readAllBytes();
                } catch (IOException e) {
                    throw new Refused(400, "html 不是合法的 gzip 数据");
                }
            }
            return new String(b, StandardCharsets.UTF_8);
        }

        Map<String, byte[]> parts() {
            if (parts != null) return parts;
            parts = new HashMap<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!contentType.startsWith("multipart/form-data") || !bm.find()) throw new Refused(400, "须以 multipart/form-data 上传");
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) break;
                Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
                if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(body, headerEnd + 4, next - 2));
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
