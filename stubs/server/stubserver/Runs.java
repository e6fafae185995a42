/* Part of the stub server (see ApiServer): runs stored from their uploaded points. */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

    Runs(ApiServer server) {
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
            data.put("pace_average", pace(run.seconds, run.km, "-"));
            data.put("time", clock(run.seconds));
            return ok(data);
        });
        server.route("run/run_history.php", req -> {
            double km = 0;
            long seconds = 0;
            int number = 0;
            for (Run run : in(req.get("uid"), Calendar.getInstance().get(Calendar.YEAR), 0)) {
                km += run.km;
                seconds += run.seconds;
                number++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("distance_year", km);
            data.put("hour", String.format(Locale.US, "%.2f", seconds / 3600.0));
            data.put("number_year", String.valueOf(number));
            return ok(data);
        });
        // The weather service (HeWeather v5 shape): the seed weather of the asked city, updated now.
        server.route("v5/now", req -> {
            Map<String, Object> weather = new LinkedHashMap<>();
            weather.put("status", "unknown city");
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

    /** Stores a run from its points "lat,lng,yyyy-MM-dd HH:mm:ss|…": distance and time come from them. */
    public Run add(String uid, String points, String calories) throws ParseException {
        Run run = new Run(String.valueOf(runs.size() + 1), uid);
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

    static String km(double km) {
        return String.format(Locale.US, "%.2f", km);
    }

    /** Seconds as "HH:mm:ss". */
    static String clock(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The time per km as minutes and seconds joined by sep ("5-30"), "0-0" without distance. */
    static String pace(long seconds, double km, String sep) {
        long perKm = km > 0 ? Math.round(seconds / km) : 0;
        return perKm / 60 + sep + perKm % 60;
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
