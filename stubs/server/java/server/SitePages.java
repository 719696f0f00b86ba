// Stands in for the third-party film sites the app searches: renders their pages from the catalogue and reads uploaded pages back.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SitePages {

    /** The FilmIntroduceEntity fields, in page order, with the labels the film page shows. */
    static final String[][] INFO = {
            {"director", "导演"}, {"actors", "主演"}, {"type", "类型"}, {"area", "地区"}, {"language", "语言"},
            {"year", "年份"}, {"score", "评分"}, {"updateTime", "更新"}, {"description", "简介"}};

    private static final Pattern RESULT = Pattern.compile("<li class=\"result\">(.*?)</li>", Pattern.DOTALL);
    private static final Pattern TITLE_LINK = Pattern.compile("<a class=\"title\" href=\"([^\"]*)\">(.*?)</a>", Pattern.DOTALL);
    private static final Pattern IMG = Pattern.compile("<img[^>]*? src=\"([^\"]*)\"");
    private static final Pattern FIELD = Pattern.compile("<(span|dd|p) class=\"(\\w+)\">(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern NAME = Pattern.compile("<h1 class=\"name\">(.*?)</h1>", Pattern.DOTALL);
    private static final Pattern LINE = Pattern.compile("<div class=\"line\" data-name=\"([^\"]*)\">(.*?)</div>", Pattern.DOTALL);
    private static final Pattern EPISODE = Pattern.compile("<a class=\"ep\" href=\"([^\"]*)\">(.*?)</a>", Pattern.DOTALL);
    private static final Pattern PLAYER = Pattern.compile("var player_data\\s*=\\s*(\\{.*?\\});", Pattern.DOTALL);

    private SitePages() {
    }

    static String searchPage(FilmServer.Site site, String keyword, List<FilmServer.Film> found, FilmServer s) {
        StringBuilder b = head(esc(keyword) + " - " + esc(site.title()) + " 搜索");
        b.append("  <!-- ").append(esc(site.title())).append(": search results -->\n")
                .append("  <h2 class=\"summary\">找到 ").append(found.size()).append(" 部与“").append(esc(keyword))
                .append("”相关的影片</h2>\n  <ul class=\"results\">\n");
        for (FilmServer.Film f : found) {
            String link = "/site/" + site.id() + "/film/" + f.id();
            b.append("    <li class=\"result\">\n      <a class=\"cover\" href=\"").append(link).append("\"><img src=\"/img/")
                    .append(f.id()).append(".png\" alt=\"").append(esc(f.name())).append("\"></a>\n")
                    .append("      <div class=\"meta\">\n        <a class=\"title\" href=\"").append(link).append("\">")
                    .append(esc(f.name())).append("</a>\n");
            s.info(f).forEach((k, v) -> b.append("        <span class=\"").append(k).append("\">").append(esc(v)).append("</span>\n"));
            b.append("      </div>\n    </li>\n");
        }
        return b.append("  </ul>\n</body>\n</html>\n").toString();
    }

    static String filmPage(FilmServer.Site site, FilmServer.Film f, FilmServer s) {
        StringBuilder b = head(esc(f.name()) + " - " + esc(site.title()));
        Map<String, String> info = s.info(f);
        b.append("  <div class=\"film\">\n    <img class=\"poster\" src=\"/img/").append(f.id()).append(".png\" alt=\"")
                .append(esc(f.name())).append("\">\n    <h1 class=\"name\">").append(esc(f.name())).append("</h1>\n    <dl class=\"info\">\n");
        for (String[] field : INFO) {
            if (field[0].equals("description")) continue;
            b.append("      <dt>").append(field[1]).append("</dt><dd class=\"").append(field[0]).append("\">")
                    .append(esc(info.get(field[0]))).append("</dd>\n");
        }
        b.append("    </dl>\n    <p class=\"description\">").append(esc(info.get("description"))).append("</p>\n  </div>\n")
                .append("  <div class=\"lines\">\n");
        for (int line = 0; line < site.lines().size(); line++) {
            b.append("    <div class=\"line\" data-name=\"").append(esc(site.lines().get(line))).append("\">\n");
            for (int ep = 1; ep <= f.episodes(); ep++) {
                b.append("      <a class=\"ep\" href=\"/site/").append(site.id()).append("/play/").append(f.id()).append('/')
                        .append(line).append('/').append(ep).append("\">").append(esc(s.episodeName(f, ep))).append("</a>\n");
            }
            b.append("    </div>\n");
        }
        return b.append("  </div>\n</body>\n</html>\n").toString();
    }

    static String playPage(FilmServer.Site site, FilmServer.Film f, int line, int ep, FilmServer s) {
        JsonObject data = new JsonObject();
        data.addProperty("url", "/media/" + site.id() + "/" + f.id() + "/" + line + "/" + ep + ".mp4");
        data.addProperty("name", f.name());
        data.addProperty("episode", s.episodeName(f, ep));
        if (ep < f.episodes()) data.addProperty("next", "/site/" + site.id() + "/play/" + f.id() + "/" + line + "/" + (ep + 1));
        return head(esc(f.name()) + " " + esc(s.episodeName(f, ep)) + " - " + esc(site.title()))
                .append("  <div class=\"player\">\n    <div id=\"video\"></div>\n  </div>\n")
                .append("  <script type=\"text/javascript\">\n    var player_data = ").append(new Gson().toJson(data))
                .append(";\n  </script>\n</body>\n</html>\n").toString();
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"utf-8\">\n  <title>").append(title)
                .append("</title>\n  <style>\n    .result { display: flex; margin: 8px 0; }\n    .result img { width: 90px; }\n")
                .append("  </style>\n</head>\n<body>\n");
    }

    /** Results of a search page: SearchResultEntity fields (name, detailLink, imgUrl, filmInfo). */
    static List<Map<String, Object>> parseSearch(String html, String pageUrl) {
        List<Map<String, Object>> out = new ArrayList<>();
        Matcher m = RESULT.matcher(html);
        while (m.find()) {
            String block = m.group(1);
            Matcher link = TITLE_LINK.matcher(block);
            if (!link.find()) continue;
            Matcher img = IMG.matcher(block);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("name", text(link.group(2)));
            r.put("detailLink", resolve(pageUrl, unesc(link.group(1))));
            r.put("imgUrl", img.find() ? resolve(pageUrl, unesc(img.group(1))) : "");
            r.put("filmInfo", fields(block));
            out.add(r);
        }
        return out;
    }

    /** A film page: FilmDetailsEntity fields but collect, or null when the page holds no film. */
    static Map<String, Object> parseFilm(String html, String pageUrl) {
        Matcher name = NAME.matcher(html);
        if (!name.find()) return null;
        Matcher img = Pattern.compile("<img class=\"poster\" src=\"([^\"]*)\"").matcher(html);
        List<Map<String, Object>> sources = new ArrayList<>();
        Matcher line = LINE.matcher(html);
        while (line.find()) {
            List<Map<String, Object>> episodes = new ArrayList<>();
            Matcher ep = EPISODE.matcher(line.group(2));
            while (ep.find()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("episode", text(ep.group(2)));
                e.put("url", resolve(pageUrl, unesc(ep.group(1))));
                episodes.add(e);
            }
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("name", unesc(line.group(1)));
            source.put("episodes", episodes);
            sources.add(source);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("detailLink", pageUrl);
        r.put("imgUrl", img.find() ? resolve(pageUrl, unesc(img.group(1))) : "");
        r.put("name", text(name.group(1)));
        r.put("filmInfo", fields(html));
        r.put("sources", sources);
        return r;
    }

    /** The play URL of an episode page, or null when the page has no player data. */
    static String parsePlay(String html, String pageUrl) {
        Matcher m = PLAYER.matcher(html);
        if (!m.find()) return null;
        JsonObject data = new Gson().fromJson(m.group(1), JsonObject.class);
        return data.has("url") ? resolve(pageUrl, data.get("url").getAsString()) : null;
    }

    private static Map<String, String> fields(String html) {
        Map<String, String> info = new LinkedHashMap<>();
        for (String[] field : INFO) info.put(field[0], "");
        Matcher m = FIELD.matcher(html);
        while (m.find()) {
            if (info.containsKey(m.group(2))) info.put(m.group(2), text(m.group(3)));
        }
        return info;
    }

    static String resolve(String base, String href) {
        if (href.matches("(?i)https?://.*")) return href;
        Matcher origin = Pattern.compile("^(https?:)//[^/?#]*").matcher(base);
        if (!origin.find()) return href;
        if (href.startsWith("//")) return origin.group(1) + href;
        if (href.startsWith("/")) return origin.group() + href;
        String dir = base.replaceAll("[?#].*$", "");
        return dir.substring(0, Math.max(dir.lastIndexOf('/') + 1, origin.end())) + href;
    }

    private static String text(String s) {
        return unesc(s.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim());
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
