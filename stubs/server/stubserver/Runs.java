/* Part of the stub server (see ApiServer): runs stored from their uploaded points. */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
            return ApiServer.ok(data);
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
    List<Run> of(String uid) {
        List<Run> list = new ArrayList<>();
        for (Run run : runs.values()) {
            if (run.uid.equals(uid)) {
                list.add(run);
            }
        }
        return list;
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
