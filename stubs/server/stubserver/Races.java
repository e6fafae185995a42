/* Part of the stub server (see ApiServer): races, entries and race results. */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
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
        results(server);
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
