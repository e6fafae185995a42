/* Part of the stub server (see ApiServer): news, banners, articles and collections. */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

class News {

    /** How many articles the hot list shows. */
    static final int HOT = 4;

    /** The seed articles by new_id; cate is the article's news_cateid (0 news, 1 equipment, 2.. kinds of equipment). */
    private final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    /** The new_ids each user has collected, newest last. */
    private final Map<String, Set<String>> collections = new HashMap<>();

    News(ApiServer server) throws IOException {
        for (Map<String, Object> article : server.seed("news.json")) {
            article.put("url", server.base + "Interface/news/page.html?id=" + article.get("new_id"));
            articles.put((String) article.get("new_id"), article);
        }
        server.route("news/message_pic.php", req -> ok(server.seed("banners.json")));
        server.route("article_show/article_url_display.php", req -> ok(server.seed("activities.json").get(0)));
        server.route("news/new_equip_limit.php", req -> {
            List<Map<String, Object>> hot = list("");
            hot.sort(Comparator.comparing((Map<String, Object> row) -> Integer.parseInt((String) row.get("num_favorites"))).reversed());
            return ok(hot.subList(0, Math.min(HOT, hot.size())));
        });
        server.route("news/new_list.php", req -> ok(list("0")));
        server.route("news/new_equip.php", req -> ok(list("1")));
        server.route("news/new_equip_list.php", req -> ok(list(String.valueOf(req.get("date")))));
        server.route("news/page.html", req -> {
            Map<String, Object> article = articles.get(req.get("id"));
            return article == null ? page("文章不存在", "")
                    : page((String) article.get("name"), (String) article.get("content"));
        });
        server.route("news_collect/collect_insert.php", req -> {
            if (!server.accounts.users.containsKey(req.get("uid"))) {
                return fail("请先登录");
            }
            if (!articles.containsKey(req.get("new_id"))) {
                return fail("文章不存在");
            }
            if (!collected(req.get("uid")).add(req.get("new_id"))) {
                return fail("已经收藏过了");
            }
            return ok("");
        });
        server.route("news_collect/collect_select.php", req -> {
            // Tab 1 holds news, tab 2 equipment of any kind; the latest collected comes first.
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : collected(req.get("uid"))) {
                Map<String, Object> article = articles.get(id);
                if (("0".equals(article.get("cate")) ? "1" : "2").equals(req.get("show"))) {
                    rows.add(0, row(article));
                }
            }
            return ok(rows);
        });
        server.route("news_collect/collect_delete.php", req ->
                collected(req.get("uid")).remove(req.get("new_id")) ? ok("") : fail("没有收藏这篇文章"));
    }

    private Set<String> collected(String uid) {
        Set<String> set = collections.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            collections.put(uid, set);
        }
        return set;
    }

    /** The rows of one category ("" for all), newest first. */
    private List<Map<String, Object>> list(String cate) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> article : articles.values()) {
            if (cate.isEmpty() || cate.equals(article.get("cate"))) {
                rows.add(row(article));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> (String) row.get("datepublish")).reversed());
        return rows;
    }

    /** The fields the app reads; favourites count the seed's number plus this server's collections. */
    private Map<String, Object> row(Map<String, Object> article) {
        int favorites = ((Number) article.get("favorites")).intValue();
        for (Set<String> set : collections.values()) {
            favorites += set.contains(article.get("new_id")) ? 1 : 0;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"new_id", "name", "sub_title", "images", "datepublish", "url"}) {
            row.put(key, article.get(key));
        }
        row.put("num_favorites", String.valueOf(favorites));
        return row;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }
}
