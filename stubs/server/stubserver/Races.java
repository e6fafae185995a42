/* Part of the stub server (see ApiServer): races, entries and race results. */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

class Races {

    Races(ApiServer server) throws IOException {
        signUp(server);
        marathons(server);
        results(server);
    }

    static final String OPEN = "报名进行中";
    static final String[] ENTRY_FIELDS = {"name", "sex", "birthday", "IDtype", "IDnumber", "phone", "email", "size",
            "blood", "nationality", "worry_name", "worry_phone"};

    /** An entry for a race: the submitted form, its group and fee. Nothing here pays it: it stays unpaid. */
    static class Entry {
        final Map<String, Object> race;
        final Map<String, String> form = new LinkedHashMap<>();
        String option;
        String money;
        String addtime;
        String orderNo;
        /** The account that entered on the sign-up page (match_sign_up.html), if any. */
        String uid;

        Entry(Map<String, Object> race) {
            this.race = race;
        }
    }

    /** The races of races.json, by id. */
    final Map<String, Map<String, Object>> races = new LinkedHashMap<>();
    /** Entries by race id and phone. */
    final Map<String, Entry> entries = new LinkedHashMap<>();

    /** Race lists, sign-up with its entry, the pay order string, entry records and results by ID card. */
    private void signUp(ApiServer server) {
        try {
            for (Map<String, Object> race : server.seed("races.json")) {
                // The seed gives its dates as days from today, so the races keep their place around the present.
                for (String key : new String[]{"game_time", "sign_start", "sign_end"}) {
                    String[] days = ((String) race.get(key)).split(" ", 2);
                    race.put(key, today().plusDays(Long.parseLong(days[0])) + (days.length > 1 ? " " + days[1] : ""));
                }
                races.put((String) race.get("id"), race);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.route("marathon_apply/marathons_home.php", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, Object> race : races.values()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", (String) race.get("id"));
                row.put("name", (String) race.get("name"));
                row.put("game_time", (String) race.get("game_time"));
                row.put("area", (String) race.get("area"));
                row.put("status", status(race));
                row.put("counts", String.valueOf(counts(race)));
                row.put("home_banner_img", (String) race.get("image"));
                row.put("introduce_url", introduceUrl(server, race));
                list.add(row);
            }
            Map<String, Object> out = ok(null);
            out.put("marathons_list", list);
            return out;
        });
        server.route("news/danan.php", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, Object> race : races.values()) {
                if (race.get("type").equals(req.get("type"))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("new_id", (String) race.get("id"));
                    row.put("name", (String) race.get("name"));
                    long days = ChronoUnit.DAYS.between(today(), LocalDate.parse(((String) race.get("game_time")).substring(0, 10)));
                    row.put("countdown", days < 0 ? "已结束" : days + "天");
                    row.put("address", (String) race.get("area"));
                    row.put("state", status(race));
                    row.put("participants", String.valueOf(counts(race)));
                    row.put("images", (String) race.get("image"));
                    row.put("url", introduceUrl(server, race));
                    list.add(row);
                }
            }
            return ok(list);
        });
        server.route("marathon_apply/introduce.html", req -> {
            Map<String, Object> race = races.get(req.get("id"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
            html.append(race == null ? "参赛协议" : race.get("name")).append("</title></head><body>");
            if (race != null) {
                html.append("<h2>").append(race.get("name")).append("</h2><p>比赛时间：").append(race.get("game_time"))
                        .append("</p><p>地点：").append(race.get("area")).append("</p><p>报名时间：").append(race.get("sign_start"))
                        .append(" 至 ").append(race.get("sign_end")).append("（").append(status(race)).append("）</p><p>")
                        .append(race.get("intro")).append("</p><ul>");
                for (Map<String, Object> option : options(race)) {
                    html.append("<li>").append(option.get("marathon_option")).append("：").append(option.get("option_price")).append("元</li>");
                }
                html.append("</ul>");
            }
            html.append("<h3>参赛协议</h3><p>报名者确认身体健康，适合参加所报项目，所填信息真实；报名费缴纳后报名方为有效，")
                    .append("名额以缴费先后为准；因个人原因未能参赛，报名费不予退还。</p></body></html>");
            return html.toString();
        });
        server.route("marathon_apply/options_list.php", req -> {
            Map<String, Object> race = races.get(req.get("marathons_id"));
            if (race == null) {
                return fail("赛事不存在");
            }
            List<Map<String, String>> users = new ArrayList<>();
            Accounts.User user = server.accounts.users.get(req.get("user_id"));
            if (user != null) {
                // The entrant as the profile has it: real name, sex 1/2, "province-city" area.
                Map<String, String> row = new LinkedHashMap<>();
                row.put("name", user.profile.get("firstname"));
                String sex = user.profile.get("sex");
                row.put("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
                row.put("phonenumber", user.phone);
                row.put("email", user.email);
                row.put("country", user.profile.get("country"));
                String[] area = user.profile.get("area").split("[- ]", 2);
                row.put("province", area.length == 2 ? area[0] : "");
                row.put("city", area.length == 2 ? area[1] : "");
                users.add(row);
            }
            Map<String, Object> out = ok(null);
            out.put("options_list", options(race));
            out.put("users_list", users);
            return out;
        });
        server.route("marathon_apply/form_submit.php", req -> {
            Map<String, Object> race = races.get(req.get("marathons_id"));
            if (race == null) {
                return fail("赛事不存在");
            }
            if (!OPEN.equals(status(race))) {
                return fail(status(race));
            }
            String money = null;
            for (Map<String, Object> option : options(race)) {
                if (option.get("marathon_option").equals(req.get("option"))) {
                    money = (String) option.get("option_price");
                }
            }
            if (money == null || !money.equals(req.get("money"))) {
                return fail("请选择组别");
            }
            for (String field : ENTRY_FIELDS) {
                if (req.get(field) == null || req.get(field).trim().isEmpty()) {
                    return fail("请填写完整的参赛信息");
                }
            }
            String key = race.get("id") + "/" + req.get("phone");
            Entry entry = entries.get(key);
            if (entry == null) {
                entry = new Entry(race);
                entry.orderNo = "MA" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (entries.size() + 1);
                entries.put(key, entry);
            }
            // Sent again before paying, the form replaces the unpaid entry.
            for (String field : ENTRY_FIELDS) {
                entry.form.put(field, req.get(field).trim());
            }
            entry.option = req.get("option");
            entry.money = money;
            entry.addtime = new SimpleDateFormat(Runs.TIME, Locale.CHINA).format(new Date());
            return ok(entry.orderNo);
        });
        server.route("marathon_apply/form_confirm.php", req -> {
            Entry entry = entries.get(req.get("marathons_id") + "/" + req.get("phone"));
            if (entry == null) {
                return fail("报名信息不存在");
            }
            Map<String, String> info = new LinkedHashMap<>();
            info.put("addtime", entry.addtime);
            info.put("marathon", entry.option);
            info.put("money", entry.money);
            info.put("name", entry.form.get("name"));
            info.put("number", entry.form.get("IDnumber"));
            info.put("phonenumber", entry.form.get("phone"));
            info.put("sex", entry.form.get("sex"));
            Map<String, Object> confirm = new LinkedHashMap<>();
            confirm.put("marathons_name", entry.race.get("name"));
            confirm.put("order_info", info);
            Map<String, Object> out = ok(null);
            out.put("confirm_arr", confirm);
            return out;
        });
        // The pay index: the app-pay order string for the entry. It does not mark the entry paid.
        server.route("alipay-sdk-PHP-3.0.1/index.php", req -> {
            Entry entry = entries.get(req.get("marathon_id") + "/" + req.get("phone"));
            if (entry == null) {
                return fail("报名信息不存在");
            }
            String biz = "{\"out_trade_no\":\"" + entry.orderNo + "\",\"total_amount\":\"" + entry.money
                    + "\",\"subject\":\"" + entry.race.get("name") + " " + entry.option + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // This stub builds the app-pay order string with a fixed app_id and no sign parameter,
            // although it names sign_type RSA2. A real alipay.trade.app.pay order string carries
            // the RSA2 signature over its parameters.
            String order = "app_id=stub&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(entry.addtime, "UTF-8") + "&version=1.0";
            Map<String, Object> out = ok(null);
            out.put("rt_msg", order);
            return out;
        });
        server.route("marathon_apply/orders_record.php", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Entry entry : entries.values()) {
                if (entry.form.get("phone").equals(req.get("phone"))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("marathon_id", (String) entry.race.get("id"));
                    row.put("marathon_name", (String) entry.race.get("name"));
                    row.put("marathon_option", entry.option);
                    row.put("addtime", entry.addtime);
                    row.put("marathon_status", status(entry.race));
                    row.put("player_name", entry.form.get("name"));
                    row.put("sex", entry.form.get("sex"));
                    row.put("number", entry.form.get("IDnumber"));
                    row.put("success", "未支付");
                    row.put("phonenumber", entry.form.get("phone"));
                    list.add(row);
                }
            }
            Map<String, Object> out = ok(null);
            out.put("orders_list", list);
            return out;
        });
    }

    /**
     * The older home's race screens: the marathon list and the user's entries (MarathonFragment),
     * the races in progress and coming (GameFragment), and the sign-up page they open.
     */
    @SuppressWarnings("unchecked")
    private void marathons(ApiServer server) {
        // Races not yet run; the races already run are the list's folded history ("future").
        server.route("marathon/marathon_list.php", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("present", new ArrayList<>());
            data.put("future", new ArrayList<>());
            for (Map<String, Object> race : races.values()) {
                ((List<Object>) data.get(ended(race) ? "future" : "present")).add(marath(server, race));
            }
            return ok(data);
        });
        server.route("marathon/list_apply_dis.php", req -> {
            Accounts.User user = server.accounts.users.get(req.get("uid"));
            List<Map<String, String>> list = new ArrayList<>();
            for (Entry entry : entries.values()) {
                if (user != null && (user.uid.equals(entry.uid) || !user.phone.isEmpty() && user.phone.equals(entry.form.get("phone")))) {
                    list.add(marath(server, entry.race));
                }
            }
            return ok(list.isEmpty() ? null : list);
        });
        // Races whose sign-up has begun (ended ones marked 已结束), and races whose sign-up is still to come.
        server.route("marathon/marathon_activity.php", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("present", new ArrayList<>());
            data.put("future", new ArrayList<>());
            for (Map<String, Object> race : races.values()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", (String) race.get("id"));
                row.put("event_name", (String) race.get("name"));
                row.put("begindate", (String) race.get("game_time"));
                row.put("address", (String) race.get("area"));
                row.put("participants", String.valueOf(counts(race)));
                row.put("type", (String) race.get("type"));
                row.put("image", (String) race.get("image"));
                row.put("countdown", countdown(race));
                row.put("state", state(race));
                boolean coming = today().isBefore(LocalDate.parse((String) race.get("sign_start")));
                ((List<Object>) data.get(coming ? "future" : "present")).add(row);
            }
            return ok(data);
        });
        // The race's page with its sign-up form; the form posted back enters the account in the race.
        server.route("class/match_sign_up.html", req -> {
            Map<String, Object> race = races.get(req.get("marathon_id"));
            if (race == null) {
                return "<html><body><p>赛事不存在</p></body></html>";
            }
            String done = null;
            if (req.get("name") != null) {
                done = enter(server, race, req);
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(race.get("name"))
                    .append("</title></head><body><h2>").append(race.get("name")).append("</h2><p>比赛时间：").append(race.get("game_time"))
                    .append("</p><p>地点：").append(race.get("area")).append("</p><p>").append(race.get("intro")).append("</p><p>")
                    .append(done != null ? done : state(race)).append("</p>");
            if (done == null && OPEN.equals(state(race))) {
                html.append("<form method=\"post\" action=\"match_sign_up.html?marathon_id=").append(race.get("id"))
                        .append("&uid=").append(req.get("uid")).append("\"><select name=\"option\">");
                for (Map<String, Object> option : options(race)) {
                    html.append("<option>").append(option.get("marathon_option")).append("</option>");
                }
                html.append("</select><input name=\"name\" placeholder=\"姓名\"><input name=\"phone\" placeholder=\"手机号\">")
                        .append("<button type=\"submit\">报名</button></form>");
            }
            return html.append("</body></html>").toString();
        });
    }

    /** Enters the account in the race from the page's form; what the page then says. */
    private String enter(ApiServer server, Map<String, Object> race, ApiServer.Req req) {
        String money = null;
        for (Map<String, Object> option : options(race)) {
            money = option.get("marathon_option").equals(req.get("option")) ? (String) option.get("option_price") : money;
        }
        if (!OPEN.equals(state(race)) || !server.accounts.users.containsKey(req.get("uid"))) {
            return OPEN.equals(state(race)) ? "请先登录" : state(race);
        }
        if (money == null || empty(req.get("name")) || empty(req.get("phone"))) {
            return "请选择组别并填写姓名和手机号";
        }
        Entry entry = entries.computeIfAbsent(race.get("id") + "/" + req.get("phone").trim(), key -> new Entry(race));
        for (String field : ENTRY_FIELDS) {
            entry.form.put(field, req.get(field) == null ? "" : req.get(field).trim());
        }
        entry.uid = req.get("uid");
        entry.option = req.get("option");
        entry.money = money;
        entry.addtime = new SimpleDateFormat(Runs.TIME, Locale.CHINA).format(new Date());
        entry.orderNo = "MA" + entry.addtime.replaceAll("\\D", "") + entries.size();
        return "报名成功：" + entry.option;
    }

    /** A race as the marathon lists show it. */
    private Map<String, String> marath(ApiServer server, Map<String, Object> race) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("event_id", (String) race.get("id"));
        row.put("event_name", (String) race.get("name"));
        row.put("begindate", (String) race.get("game_time"));
        row.put("type", (String) race.get("type"));
        row.put("participants", String.valueOf(counts(race)));
        row.put("join_url", server.base + "Interface/class/match_sign_up.html?marathon_id=" + race.get("id"));
        row.put("countdown", countdown(race));
        row.put("state", state(race));
        return row;
    }

    static boolean ended(Map<String, Object> race) {
        return today().isAfter(LocalDate.parse(((String) race.get("game_time")).substring(0, 10)));
    }

    /** The sign-up status, or 已结束 once the race has been run. */
    static String state(Map<String, Object> race) {
        return ended(race) ? "已结束" : status(race);
    }

    /** The days left to sign up ("12天"), negative once sign-up has closed. */
    static String countdown(Map<String, Object> race) {
        return ChronoUnit.DAYS.between(today(), LocalDate.parse((String) race.get("sign_end"))) + "天";
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai"));
    }

    /** 报名未开始 before the sign-up dates, 报名进行中 within them, 报名已截止 after. */
    static String status(Map<String, Object> race) {
        LocalDate today = today();
        if (today.isBefore(LocalDate.parse((String) race.get("sign_start")))) {
            return "报名未开始";
        }
        return today.isAfter(LocalDate.parse((String) race.get("sign_end"))) ? "报名已截止" : OPEN;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> options(Map<String, Object> race) {
        return (List<Map<String, Object>>) race.get("options");
    }

    int counts(Map<String, Object> race) {
        int n = 0;
        for (Entry entry : entries.values()) {
            n += entry.race == race ? 1 : 0;
        }
        return n;
    }

    static String introduceUrl(ApiServer server, Map<String, Object> race) {
        return server.base + "Interface/marathon_apply/introduce.html?id=" + race.get("id");
    }


    // ---- Race results (GameMainFragment's tabs, GamePhotoFragment) ----

    /** One person's result in one race. */
    static class Result {
        String event;
        String type;
        String city;
        String date;
        String bib;
        int rank;
        /** Seconds from the gun to the finish. */
        long gun;
        /** [km, seconds from crossing the start] at each timing point; the last is the finish. */
        final List<double[]> splits = new ArrayList<>();

        /** Net (chip) time in seconds. */
        long net() {
            return (long) splits.get(splits.size() - 1)[1];
        }

        double km() {
            return splits.get(splits.size() - 1)[0];
        }

        boolean full() {
            return type.startsWith("全程");
        }

        boolean half() {
            return type.startsWith("半程");
        }
    }

    /** Results by ID card number, latest race first (seed: results.json). */
    private final Map<String, List<Result>> results = new LinkedHashMap<>();
    /** Result claims sent with their photo, kept for manual review. */
    final List<Map<String, String>> claims = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void results(ApiServer server) throws IOException {
        for (Map<String, Object> race : server.seed("results.json")) {
            Map<String, Map<String, Object>> people = (Map<String, Map<String, Object>>) race.get("results");
            for (Map.Entry<String, Map<String, Object>> person : people.entrySet()) {
                Result r = new Result();
                r.event = (String) race.get("event_name");
                r.type = (String) race.get("marathon_type");
                r.city = (String) race.get("city");
                r.date = (String) race.get("date");
                r.bib = (String) person.getValue().get("bin_id");
                r.rank = ((Number) person.getValue().get("rank")).intValue();
                r.gun = ((Number) person.getValue().get("gun")).longValue();
                for (List<Number> split : (List<List<Number>>) person.getValue().get("splits")) {
                    r.splits.add(new double[]{split.get(0).doubleValue(), split.get(1).doubleValue()});
                }
                results.computeIfAbsent(person.getKey(), k -> new ArrayList<>()).add(r);
            }
        }
        for (List<Result> list : results.values()) {
            list.sort(Comparator.comparing((Result r) -> r.date).reversed());
        }

        server.route("grade/my_grade.php", req -> grade(req.get("number_id")));
        server.route("grade/my_history.php", req -> history(req.get("number_id")));
        server.route("grade/file_upload.php", req -> claim(server, req));
        server.route("grade_match/data_app.php", req -> {
            List<Map<String, String>> event = new ArrayList<>();
            for (Result r : of(req.get("id_id"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("event_name", r.event);
                row.put("bin_id", r.bib);
                row.put("begindate", r.date);
                row.put("event_list", time(r.net()));
                row.put("rank_id_history", String.valueOf(r.rank));
                event.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("event", event);
            return ok(data);
        });
    }

    private List<Result> of(String card) {
        List<Result> list = card == null ? null : results.get(card);
        return list == null ? new ArrayList<>() : list;
    }

    /** The person's stats worked out from their results, under "date" as the app reads it. */
    private Object grade(String card) {
        List<Result> list = of(card);
        if (list.isEmpty()) {
            return fail("暂无成绩");
        }
        int bestRank = Integer.MAX_VALUE;
        long rankSum = 0;
        long seconds = 0;
        double km = 0;
        Result bestHalf = null;
        Result bestFull = null;
        Result lastHalf = null;
        Result lastFull = null;
        int halves = 0;
        int fulls = 0;
        Set<String> cities = new HashSet<>();
        for (Result r : list) {
            bestRank = Math.min(bestRank, r.rank);
            rankSum += r.rank;
            seconds += r.net();
            km += r.km();
            cities.add(r.city);
            if (r.half()) {
                halves++;
                lastHalf = lastHalf == null ? r : lastHalf;
                bestHalf = bestHalf == null || r.net() < bestHalf.net() ? r : bestHalf;
            }
            if (r.full()) {
                fulls++;
                lastFull = lastFull == null ? r : lastFull;
                bestFull = bestFull == null || r.net() < bestFull.net() ? r : bestFull;
            }
        }
        Map<String, Object> data1 = new LinkedHashMap<>();
        data1.put("total_record", String.valueOf(list.size()));
        data1.put("best_rank", String.valueOf(bestRank));
        data1.put("best_half", bestHalf == null ? null : time(bestHalf.net()));
        data1.put("best_full", bestFull == null ? null : time(bestFull.net()));
        data1.put("city_num", String.valueOf(cities.size()));
        Map<String, Object> data4 = new LinkedHashMap<>();
        data4.put("avg_speed_km_hr", kmh(km, seconds));
        long pace = Math.round(seconds / km);
        data4.put("avg_speed_min_km", pace / 60 + "'" + String.format(Locale.US, "%02d", pace % 60) + "\"");
        data4.put("avg_rank", String.valueOf(Math.round((double) rankSum / list.size())));
        data4.put("avg_grade", time(Math.round((double) seconds / list.size())));
        Map<String, Object> date = new LinkedHashMap<>();
        date.put("data1", data1);
        date.put("data2", latest("recently_full_", lastFull, fulls));
        date.put("data3", latest("recently_half_", lastHalf, halves));
        date.put("data4", data4);
        Map<String, Object> reply = ok(null);
        reply.put("date", date);
        return reply;
    }

    /** The latest full or half: how many were run, its time, rank and average speed. */
    private static Map<String, Object> latest(String prefix, Result r, int count) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(prefix + "num", String.valueOf(count));
        map.put(prefix + "grade", r == null ? null : time(r.net()));
        map.put(prefix + "ranking", r == null ? null : String.valueOf(r.rank));
        map.put(prefix + "average", r == null ? null : kmh(r.km(), r.net()));
        return map;
    }

    /** Each race with its times and, per timing point, the pace (min/km) and speed (km/h) since the last. */
    private Object history(String card) {
        List<Map<String, Object>> arr = new ArrayList<>();
        for (Result r : of(card)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("event_name", r.event);
            row.put("marathon_type", r.type);
            row.put("rank_id", String.valueOf(r.rank));
            row.put("goodscore_id", time(r.net()));
            row.put("finish_id", time(r.gun));
            row.put("bin_id", r.bib);
            String[] ymd = r.date.split("-");
            row.put("year", ymd[0]);
            row.put("month", ymd[1]);
            row.put("day", ymd[2]);
            List<String> labels = new ArrayList<>();
            List<Double> pace = new ArrayList<>();
            List<Double> speed = new ArrayList<>();
            double[] last = {0, 0};
            for (double[] split : r.splits) {
                double km = split[0] - last[0];
                double seconds = split[1] - last[1];
                labels.add(new BigDecimal(String.valueOf(split[0])).stripTrailingZeros().toPlainString());
                pace.add(Math.round(seconds / 60 / km * 100) / 100.0);
                speed.add(Math.round(km / seconds * 3600 * 100) / 100.0);
                last = split;
            }
            row.put("km_labels", labels);
            row.put("km_data", pace);
            row.put("km_data2", speed);
            arr.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", arr.isEmpty() ? "" : String.valueOf(arr.size()));
        data.put("arr", arr);
        return ok(data);
    }

    /** A claim of a result: name, phone, e-mail and a photo of the result, stored for review. */
    private Object claim(ApiServer server, ApiServer.Req req) {
        Map<String, Object> reply;
        byte[] photo = req.files.get("file");
        if (empty(req.get("name")) || empty(req.get("phonenumber")) || empty(req.get("email"))) {
            reply = fail("请填写姓名、手机号和邮箱");
        } else if (photo == null || !image(photo)) {
            reply = fail("请上传成绩照片");
        } else {
            String name = "claim" + (claims.size() + 1) + ".jpg";
            server.files.put(name, photo);
            Map<String, String> claim = new LinkedHashMap<>();
            claim.put("name", req.get("name"));
            claim.put("phonenumber", req.get("phonenumber"));
            claim.put("email", req.get("email"));
            claim.put("file", server.base + "files/" + name);
            claims.add(claim);
            reply = ok(claim);
        }
        reply.put("re_code", reply.get("rt_code"));
        return reply;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Whether the bytes start as a JPEG or PNG file does. */
    private static boolean image(byte[] bytes) {
        return bytes.length > 3 && ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                || (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
    }

    /** Seconds as h:mm:ss. */
    private static String time(long seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String kmh(double km, double seconds) {
        return String.format(Locale.US, "%.2f", km / seconds * 3600);
    }
}
