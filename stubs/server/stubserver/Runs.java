/* Part of the stub server (see ApiServer): runs stored from their uploaded points. */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;

public class Runs {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A run: its points (lat, lng, time in ms) and what they give. */
    public static class Run {
        public final String id;
        final String uid;
        final List<double[]> points = new ArrayList<>();
        double km;
        long seconds;
        String calories;

        Run(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }

        long start() {
            return (long) points.get(0)[2];
        }
    }

    final Map<String, Run> runs = new LinkedHashMap<>();
    /** The last run id handed out (ids stay unique after deletes). */
    private int lastId;

    Runs(ApiServer server) {
        bests(server);
        server.route("run/run_start_my.php", req -> {
            if (!server.accounts.users.containsKey(req.get("uid"))) {
                return fail("用户不存在");
            }
            if (req.get("points") == null || req.get("points").isEmpty()) {
                return fail("没有跑步轨迹");
            }
            Run run = add(req.get("uid"), req.get("points"), req.get("calories"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("run_id", run.id);
            data.put("distance", km(run.km));
            data.put("pace_average", pace(run.seconds, run.km, "'") + "''");
            data.put("time", clock(run.seconds));
            return ok(data);
        });
        server.route("run/run_history.php", req -> {
            List<Run> year = in(req.get("uid"), Calendar.getInstance().get(Calendar.YEAR), 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("distance_year", sum(year, false));
            data.put("hour", String.format(Locale.US, "%.2f", sum(year, true) / 3600));
            data.put("number_year", String.valueOf(year.size()));
            return ok(data);
        });
        server.route("run/run_month.php", req -> {
            List<Run> year = in(req.get("uid"), Integer.parseInt(req.get("year")), 0);
            List<Run> month = in(req.get("uid"), Integer.parseInt(req.get("year")), Integer.parseInt(req.get("month")));
            List<Map<String, Object>> datas = new ArrayList<>();
            for (Run run : month) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("run_id", run.id);
                row.put("starttime", started(run));
                row.put("distance", km(run.km));
                row.put("time", clock(run.seconds));
                row.put("mode", "0");
                datas.add(0, row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("distance_year", sum(year, false));
            data.put("distance_mouth", sum(month, false));
            data.put("hour", sum(year, true) / 3600);
            data.put("number_year", String.valueOf(year.size()));
            data.put("number_month", String.valueOf(month.size()));
            data.put("datas", datas);
            return ok(data);
        });
        server.route("run/run_select_my.php", req -> {
            Run run = runs.get(req.get("run_id"));
            if (run == null || !run.uid.equals(req.get("uid"))) {
                return fail("跑步记录不存在");
            }
            Map<String, String> profile = server.accounts.users.get(run.uid).profile;
            StringBuilder points = new StringBuilder();
            for (double[] p : run.points) {
                points.append(points.length() == 0 ? "" : "|").append(p[0]).append(',').append(p[1]);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("run_id", run.id);
            data.put("starttime", started(run));
            data.put("time", clock(run.seconds));
            data.put("distance", km(run.km));
            data.put("pace_average", pace(run.seconds, run.km, "-"));
            data.put("per_hour", String.format(Locale.US, "%.2f", run.seconds > 0 ? run.km * 3600 / run.seconds : 0));
            data.put("calories", run.calories);
            data.put("points", points.toString());
            data.putAll(splits(run));
            data.put("pic", profile.get("pic"));
            data.put("username", profile.get("username"));
            return ok(data);
        });
        server.route("run/run_delete.php", req -> {
            Run run = runs.get(req.get("run_id"));
            if (run == null || !run.uid.equals(req.get("uid"))) {
                return fail("跑步记录不存在");
            }
            runs.remove(run.id);
            return ok("");
        });
        server.route("run/run_long.php", req -> {
            double longest = 0;
            for (Run run : of(req.get("uid"))) {
                longest = Math.max(longest, run.km);
            }
            return ok(Collections.singletonMap("distances", km(longest)));
        });
        // The public page of one run, the target of a shared link.
        server.route("class/my_share.html", req -> {
            Run run = runs.get(req.get("run_id"));
            if (run == null || !run.uid.equals(req.get("uid"))) {
                return "<html><body><p>跑步记录不存在</p></body></html>";
            }
            return "<html><head><meta charset=\"utf-8\"><title>我的跑步</title></head><body><h1>"
                    + server.accounts.users.get(run.uid).profile.get("username") + "</h1><p>"
                    + started(run) + "</p><p>" + km(run.km)
                    + " KM</p><p>" + clock(run.seconds) + "</p><p>" + pace(run.seconds, run.km, "'") + "''</p></body></html>";
        });
        // The weather service (HeWeather v5 shape): the seed weather of the asked city, updated now.
        server.route("v5/now", req -> {
            Map<String, Object> weather = new LinkedHashMap<>();
            weather.put("status", "unknown city");
            // The weather comes from the seed file and not from live observations, the update time
            // is always the moment of the request, and no key parameter is read, unlike the
            // HeWeather service, which reports observed weather with its own update time and
            // rejects a request without a valid key.
            for (Map<String, Object> row : server.seed("weather.json")) {
                String city = (String) row.get("city");
                if (req.get("city") != null && req.get("city").startsWith(city)) {
                    Map<String, Object> cond = new LinkedHashMap<>();
                    cond.put("code", row.get("code"));
                    cond.put("txt", row.get("txt"));
                    Map<String, Object> now = new LinkedHashMap<>();
                    now.put("cond", cond);
                    now.put("tmp", row.get("tmp"));
                    Map<String, Object> basic = new LinkedHashMap<>();
                    basic.put("city", city);
                    basic.put("update", Collections.singletonMap("loc",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
                    weather.put("basic", basic);
                    weather.put("now", now);
                    weather.put("status", "ok");
                }
            }
            return Collections.singletonMap("HeWeather5", Collections.singletonList(weather));
        });
        server.route("run/run_recently.php", req -> {
            // The runs that started in the last 30 days: their distance in km and their count.
            double km = 0;
            int count = 0;
            for (Run run : of(req.get("uid"))) {
                if (run.start() > System.currentTimeMillis() - 30L * 24 * 3600 * 1000) {
                    km += run.km;
                    count++;
                }
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("SportsDistance", String.format(Locale.US, "%.2f", km));
            data.put("SportsNumber", String.valueOf(count));
            return ok(data);
        });
    }

    /** The levels by the km run in all: the name from the first km of each. */
    static final String[] LEVELS = {"初级跑者", "中级跑者", "高级跑者", "精英跑者", "跑步达人"};
    static final int[] LEVEL_KM = {0, 50, 200, 500, 1000};

    /** The older home's Info tab: this month's calendar, the personal bests and the level page. */
    private void bests(ApiServer server) {
        server.route("run/run_calendar.php", req -> {
            Calendar now = Calendar.getInstance();
            List<Run> month = in(req.get("uid"), now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
            Set<String> days = new TreeSet<>(Comparator.comparing(Integer::valueOf));
            for (Run run : month) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(run.start());
                days.add(String.valueOf(start.get(Calendar.DAY_OF_MONTH)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("distance_month", sum(month, false));
            data.put("day", days);
            return ok(data);
        });
        server.route("run/run_best.php", req -> {
            // The best of all the user's runs; "" where there is no run, "00:00:00" for a distance never run.
            Map<String, String> data = new LinkedHashMap<>();
            List<Run> list = of(req.get("uid"));
            double km = 0;
            double kmh = 0;
            long seconds = 0;
            long pace = 0;
            long five = -1;
            long ten = -1;
            for (Run run : list) {
                km = Math.max(km, run.km);
                seconds = Math.max(seconds, run.seconds);
                if (run.seconds > 0 && run.km > 0) {
                    kmh = Math.max(kmh, run.km * 3600 / run.seconds);
                    long perKm = Math.round(run.seconds / run.km);
                    pace = pace == 0 ? perKm : Math.min(pace, perKm);
                }
                five = least(five, fastest(run, 5));
                ten = least(ten, fastest(run, 10));
            }
            data.put("distances", list.isEmpty() ? "" : km(km));
            data.put("time", list.isEmpty() ? "" : clock(seconds));
            data.put("velocity", kmh == 0 ? "0" : String.format(Locale.US, "%.2fkm/h", kmh));
            data.put("pace", pace == 0 ? "0" : pace / 60 + "'" + String.format(Locale.US, "%02d", pace % 60) + "''");
            data.put("km_five_time", clock(Math.max(five, 0)));
            data.put("km_ten_time", clock(Math.max(ten, 0)));
            return ok(data);
        });
        // The level page, asked as my_grade.html?<uid>: the level, the km run and what the next one needs.
        server.route("class/my_grade.html", req -> {
            String uid = req.get("uid");
            for (String key : req.params.keySet()) {
                uid = uid == null && req.get(key).isEmpty() ? key : uid;
            }
            Accounts.User user = server.accounts.users.get(uid);
            if (user == null) {
                return "<html><body><p>用户不存在</p></body></html>";
            }
            double km = sum(of(uid), false);
            int level = level(uid);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的等级</title></head><body><h2>")
                    .append(user.profile.get("username")).append("</h2><p>").append(LEVELS[level]).append("</p><p>累计跑步 ")
                    .append(km(km)).append(" KM</p>");
            if (level + 1 < LEVELS.length) {
                html.append("<p>距").append(LEVELS[level + 1]).append("还差 ").append(km(LEVEL_KM[level + 1] - km)).append(" KM</p>");
            }
            html.append("<ul>");
            for (int i = 0; i < LEVELS.length; i++) {
                html.append("<li>").append(LEVELS[i]).append("：").append(LEVEL_KM[i]).append(" KM</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
    }

    /** The user's level (an index of LEVELS) by the km of all their runs. */
    public int level(String uid) {
        double km = sum(of(uid), false);
        int level = 0;
        while (level + 1 < LEVEL_KM.length && km >= LEVEL_KM[level + 1]) {
            level++;
        }
        return level;
    }

    private static long least(long best, long time) {
        return time < 0 ? best : best < 0 ? time : Math.min(best, time);
    }

    /** The least seconds the run took over `km` anywhere along it, or -1 when it is shorter. */
    static long fastest(Run run, double km) {
        int n = run.points.size();
        double[] at = new double[n];
        for (int i = 1; i < n; i++) {
            at[i] = at[i - 1] + distance(run.points.get(i - 1), run.points.get(i)) / 1000;
        }
        // the fastest stretch starts or ends at a point: try each
        double best = -1;
        for (int i = 0; i < n; i++) {
            for (double start : new double[]{at[i], at[i] - km}) {
                if (start >= 0 && start + km <= at[n - 1] + 1e-9) {
                    double seconds = (time(run, at, start + km) - time(run, at, start)) / 1000;
                    best = best < 0 ? seconds : Math.min(best, seconds);
                }
            }
        }
        return best < 0 ? -1 : Math.round(best);
    }

    /** The time (ms) the run was `km` along, between the points either side. */
    private static double time(Run run, double[] at, double km) {
        int j = 1;
        while (j < at.length - 1 && at[j] < km) {
            j++;
        }
        double[] a = run.points.get(j - 1);
        double[] b = run.points.get(j);
        return at[j] == at[j - 1] ? a[2] : a[2] + (b[2] - a[2]) * (km - at[j - 1]) / (at[j] - at[j - 1]);
    }

    /** Stores a run from its points "lat,lng,yyyy-MM-dd HH:mm:ss|…": distance and time come from them. */
    public Run add(String uid, String points, String calories) throws ParseException {
        Run run = new Run(String.valueOf(++lastId), uid);
        SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.CHINA);
        for (String point : points.split("\\|")) {
            String[] parts = point.split(",");
            double[] p = {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), format.parse(parts[2]).getTime()};
            if (!run.points.isEmpty()) {
                run.km += distance(run.points.get(run.points.size() - 1), p) / 1000;
            }
            run.points.add(p);
        }
        run.seconds = ((long) run.points.get(run.points.size() - 1)[2] - run.start()) / 1000;
        run.calories = calories;
        runs.put(run.id, run);
        return run;
    }

    /** The runs of one user, oldest first. */
    public List<Run> of(String uid) {
        List<Run> list = new ArrayList<>();
        for (Run run : runs.values()) {
            if (run.uid.equals(uid)) {
                list.add(run);
            }
        }
        return list;
    }

    /** The user's runs that started in the year and, unless month is 0, in that month (1 to 12). */
    List<Run> in(String uid, int year, int month) {
        List<Run> list = new ArrayList<>();
        for (Run run : of(uid)) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(run.start());
            if (start.get(Calendar.YEAR) == year && (month == 0 || start.get(Calendar.MONTH) + 1 == month)) {
                list.add(run);
            }
        }
        return list;
    }

    static String started(Run run) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(run.start()));
    }

    /** The runs' total km, or total seconds. */
    static double sum(List<Run> list, boolean seconds) {
        double sum = 0;
        for (Run run : list) {
            sum += seconds ? run.seconds : run.km;
        }
        return sum;
    }

    /**
     * The splits of a run from its points: time_sum, the time at each whole km and at the end
     * ("HH:mm:ss"), and time_pace, each km's pace ("m.ss"; the last part's per km).
     */
    static Map<String, String> splits(Run run) {
        List<String> sums = new ArrayList<>();
        List<String> paces = new ArrayList<>();
        double km = 0;
        long before = 0;
        for (int i = 1; i < run.points.size(); i++) {
            double[] a = run.points.get(i - 1);
            double[] b = run.points.get(i);
            double step = distance(a, b) / 1000;
            // each whole km passed on this step, at the time found between its two points
            for (int whole = (int) km + 1; whole <= km + step; whole++) {
                long seconds = Math.round((a[2] + (b[2] - a[2]) * (whole - km) / step - run.start()) / 1000);
                sums.add(clock(seconds));
                paces.add(pace(seconds - before, 1, "."));
                before = seconds;
            }
            km += step;
        }
        double rest = km - Math.floor(km);
        if (rest >= 0.0005) {
            sums.add(clock(run.seconds));
            paces.add(pace(run.seconds - before, rest, "."));
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("time_sum", String.join("|", sums));
        map.put("time_pace", String.join("|", paces));
        return map;
    }

    static String km(double km) {
        return String.format(Locale.US, "%.2f", km);
    }

    /** Seconds as "HH:mm:ss". */
    static String clock(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The time per km as minutes and seconds joined by sep ("5-30"), "0-00" without distance. */
    static String pace(long seconds, double km, String sep) {
        long perKm = km > 0 ? Math.round(seconds / km) : 0;
        return perKm / 60 + sep + String.format(Locale.US, "%02d", perKm % 60);
    }

    /** Great-circle distance in metres between two points (lat, lng in degrees). */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
