/* Part of the stub server (see ApiServer): races, entries and race results. */
package stubserver;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

class Races {

    Races(ApiServer server) {
        signUp(server);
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
        server.route("grade_match/data_app.php", req -> {
            String card = req.get("id_id");
            if (card == null || card.isEmpty()) {
                return fail("请先填写身份证号");
            }
            List<Map<String, Object>> event = new ArrayList<>();
            for (Map<String, Object> row : server.seed("race_scores.json")) {
                if (card.equalsIgnoreCase((String) row.remove("number"))) {
                    event.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("event", event);
            return ok(data);
        });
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
}
