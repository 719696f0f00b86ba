/*
 * Starts a FilmServer once for the whole class, gets a device token, and drives its app API the
 * way the app does. The app's side is copied by the helpers at the end: fetch loads a page from
 * the server, compress shrinks and gzips it, and upload posts it back as multipart form data for
 * the server to parse. post and get send JSON requests with the bearer token, and send parses each
 * reply. The tests follow search, film details, collection and playback, check that paging and
 * filters match the server's own film data, and check that refused requests answer with a code and
 * message in the body.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FilmServerTest {

    /**
     * One client and one Gson are shared by every request of every test.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();
    /**
     * Static state is set once in startServer and read by all tests. token is sent as the bearer
     * on most calls, and userId is the user that token belongs to.
     */
    private static FilmServer server;
    private static String api;
    private static String token;
    private static String userId;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every URL below is built from server.baseUrl(), never from a fixed port.
        server = FilmServer.start(0);
        api = server.baseUrl() + "business/api/app/";
        // auth/init takes no bearer and returns the token in data.token. It must run before
        // auth/info, which needs that token.
        token = post("auth/init", Map.of("deviceCode", "test-device")).getAsJsonObject("data").get("token").getAsString();
        userId = get("auth/info", token).getAsJsonObject("data").get("userId").getAsString();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void searchFilmAndEpisodePagesAreParsedFromTheUpload() throws Exception {
        JsonObject site = get("tags/source", token).getAsJsonArray("data").get(0).getAsJsonObject();
        // The first source's searchUrl is a template: its #{title} part is replaced by the
        // URL-encoded search term.
        String searchUrl = site.get("searchUrl").getAsString().replace("#{title}", URLEncoder.encode("海", StandardCharsets.UTF_8));
        // The search page is fetched from the server and uploaded back, so the results come from
        // the server parsing the page as the app sends it.
        JsonArray results = upload("report/search", fetch(searchUrl), Map.of("sourceId", "1", "searchUrl", searchUrl)).getAsJsonArray("data");
        // The expected names are the films whose name, actors or director contain the term.
        // Because lists are compared, the results must also follow the server's data order.
        List<String> expected = server.data.films().stream().filter(f -> f.name().contains("海") || f.actors().contains("海") || f.director().contains("海")).map(FilmServer.Film::name).toList();
        List<String> names = new ArrayList<>();
        results.forEach(r -> names.add(r.getAsJsonObject().get("name").getAsString()));
        assertEquals(expected, names);

        JsonObject first = results.get(0).getAsJsonObject();
        // orElseThrow fails the test if no film has the first result's name.
        FilmServer.Film film = server.data.films().stream().filter(f -> f.name().equals(first.get("name").getAsString())).findFirst().orElseThrow();
        assertEquals(film.director(), first.getAsJsonObject("filmInfo").get("director").getAsString());
        String link = first.get("detailLink").getAsString();
        // Detail links are absolute and point back at the same server, so fetch can load them
        // directly.
        assertTrue(link.startsWith(server.baseUrl()));

        JsonObject details = upload("report/html", fetch(link), Map.of("sourceId", "1", "sourceUrl", link, "sourceTitle", film.name())).getAsJsonObject("data");
        assertEquals(film.name(), details.get("name").getAsString());
        // The film is not collected yet, so the parsed details report collect as false.
        assertFalse(details.get("collect").getAsBoolean());
        JsonArray sources = details.getAsJsonArray("sources");
        // Of the two sources, the second holds one episode per film.episodes().
        assertEquals(2, sources.size());
        JsonArray episodes = sources.get(1).getAsJsonObject().getAsJsonArray("episodes");
        assertEquals(film.episodes(), episodes.size());

        // Flag 1 collects the film for this user. Re-uploading the same page then reports collect
        // as true, which shows that the server checks the collection each time it parses a page.
        post("mine/collection", Map.of("userId", userId, "sourceId", "1", "targetTitle", film.name(), "imgUrl", "", "targetUrl", link, "flag", 1), token);
        JsonObject again = upload("report/html", fetch(link), Map.of("sourceId", "1", "sourceUrl", link, "sourceTitle", film.name())).getAsJsonObject("data");
        assertTrue(again.get("collect").getAsBoolean());

        // The last episode is used. For a film with 12 episodes, the expected play URL is baseUrl
        // + "media/1/" + id + "/1/12.mp4".
        String episodeUrl = episodes.get(episodes.size() - 1).getAsJsonObject().get("url").getAsString();
        String playUrl = upload("report/playing", fetch(episodeUrl), Map.of("sourceId", "1", "url", episodeUrl))
                .getAsJsonObject("data").get("playingUrl").getAsString();
        assertEquals(server.baseUrl() + "media/1/" + film.id() + "/1/" + film.episodes() + ".mp4", playUrl);
        // The media URL itself must answer with HTTP 200. The body is discarded.
        assertEquals(200, HTTP.send(HttpRequest.newBuilder(URI.create(playUrl)).build(), HttpResponse.BodyHandlers.discarding()).statusCode());
    }

    @Test
    public void playersArePagedAndFiltered() throws Exception {
        Set<String> seen = new HashSet<>();
        int total = -1;
        // total is -1 until the first page reports it. Paging then continues while (page - 1) * 3
        // < total. For total 7, pages 1, 2 and 3 are fetched (0, 3 and 6 are below 7), and page 4
        // is not (9 is not below 7). For total 0, only page 1 is fetched.
        for (int page = 1; total < 0 || (page - 1) * 3 < total; page++) {
            JsonObject data = post("film/players", Map.of("page", page, "size", 3, "tab", "2", "mediaClass", "", "region", "1", "year", ""), token).getAsJsonObject("data");
            total = data.get("total").getAsInt();
            // add returns false for an id already seen, so an id repeated across pages fails here.
            for (JsonElement r : data.getAsJsonArray("records")) assertTrue(seen.add(r.getAsJsonObject().get("id").getAsString()));
        }
        Set<String> expected = new HashSet<>();
        server.data.films().stream().filter(f -> f.tab().equals("2") && f.region().equals("1")).forEach(f -> expected.add(f.id()));
        // The expected set ignores class and year, so it shows that the empty mediaClass and year
        // leave those filters open.
        assertEquals(expected, seen);

        // One page of size 50 is compared as an ordered list. The matches must therefore fit in 50
        // and come in the server's data order.
        JsonArray records = post("film/players", Map.of("page", 1, "size", 50, "tab", "1", "mediaClass", "14", "region", "", "year", "2023"), token)
                .getAsJsonObject("data").getAsJsonArray("records");
        List<String> ids = new ArrayList<>();
        records.forEach(r -> ids.add(r.getAsJsonObject().get("id").getAsString()));
        assertEquals(server.data.films().stream().filter(f -> f.tab().equals("1") && f.classes().contains("14") && f.year().equals("2023"))
                .map(FilmServer.Film::id).toList(), ids);
    }

    @Test
    public void refusedRequestsAnswerACodeAndMessage() throws Exception {
        // A missing bearer and an unknown token both give 401. Only the code in the JSON body is
        // checked, not the HTTP status.
        assertEquals(401, get("auth/info", null).get("code").getAsInt());
        assertEquals(401, get("auth/info", "not-a-token").get("code").getAsInt());
        // Without deviceCode, init gives 400, and its msg names the missing field.
        JsonObject noDevice = post("auth/init", Map.of("channelCode", "21"));
        assertEquals(400, noDevice.get("code").getAsInt());
        assertTrue(noDevice.get("msg").getAsString().contains("deviceCode"));
        // A players request with only size gives 400.
        assertEquals(400, post("film/players", Map.of("size", 10), token).get("code").getAsInt());
        // Content that is only a space is refused like empty content.
        assertEquals(400, post("mine/feedback", Map.of("userId", userId, "content", " "), token).get("code").getAsInt());
        // Asking for the history of a userId that is not this token's user gives 403.
        assertEquals(403, get("mine/play-history?userId=99999&page=1&size=10", token).get("code").getAsInt());
    }

    // ---------------------------------------------------------------- the app's side of the exchange

    /** What HtmlCompressor.compress does: keep script/style, minify the rest, trim, gzip. */
    private static byte[] compress(String html) throws IOException {
        List<String> blocks = new ArrayList<>();
        // (?is) makes the match case-insensitive and lets the dot cross lines. The lazy .*? with
        // the back-reference \1 ends each script or style element at its own closing tag.
        Matcher m = Pattern.compile("(?is)<(script|style)\\b[^>]*>.*?</\\1>").matcher(html);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            blocks.add(m.group());
            // Each block is swapped for a NUL-delimited placeholder with its index, for example
            // \0PH1\0 for the second block, so minifying cannot touch its contents. The
            // placeholder holds no $ or backslash, which appendReplacement would treat specially.
            m.appendReplacement(out, "\0PH" + (blocks.size() - 1) + "\0");
        }
        m.appendTail(out);
        String min = out.toString().replace("\\u003C", "<").replaceAll("<!--[\\s\\S]*?-->", "")
                .replaceAll("[ \\t\\r\\n]+", " ").replaceAll(">\\s+<", "><");
        // The placeholders are replaced by the original blocks in index order.
        for (int i = 0; i < blocks.size(); i++) min = min.replace("\0PH" + i + "\0", blocks.get(i));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream, which writes its trailer before toByteArray
        // is read.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(min.trim().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String fetch(String url) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static JsonObject upload(String path, String page, Map<String, String> fields) throws Exception {
        // A random boundary keeps the marker from turning up inside the gzip bytes.
        String boundary = UUID.randomUUID().toString();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The gzipped page goes first, as the file part named html. Each field then follows as its
        // own part, and the closing boundary ends with "--".
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"html\"; filename=\"fileName\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(compress(page));
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue())
                    .getBytes(StandardCharsets.UTF_8));
        }
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JsonObject r = send(HttpRequest.newBuilder(URI.create(api + path)).header("Authorization", "Bearer " + token)
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())));
        // Any reply other than code 200 fails the calling test, with the reply as the message, so
        // callers only ever see successful data.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r;
    }

    /**
     * The bearer is an optional varargs, so auth/init can be posted without a token.
     */
    private static JsonObject post(String path, Map<String, ?> body, String... bearer) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(api + path)).header("Content-Type", "application/json;charset=utf-8")
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)));
        if (bearer.length > 0) b.header("Authorization", "Bearer " + bearer[0]);
        return send(b);
    }

    private static JsonObject get(String path, String bearer) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(api + path));
        if (bearer != null) b.header("Authorization", "Bearer " + bearer);
        return send(b);
    }

    private static JsonObject send(HttpRequest.Builder b) throws Exception {
        // The body is parsed whatever the HTTP status is, which lets refused requests be checked
        // through their JSON code and msg.
        return GSON.fromJson(HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body(), JsonObject.class);
    }
}
