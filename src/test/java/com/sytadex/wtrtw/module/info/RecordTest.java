/*
 * Drives the run-record screens of a Robolectric-hosted app against a stub HTTP server and checks
 * what they display. Each test first stores runs for a signed-in user through the server's run
 * store. store builds each run as a chain of timestamped points stepping 100 m north. Then open
 * launches the app, walks from the My tab to a screen, and sets home. The helpers page, tab and
 * row poll or advance the main looper through settle, so asynchronous loads have landed before any
 * assertion reads a view.
 */
package com.sytadex.wtrtw.module.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.info.detail.DetailFragment;
import com.sytadex.wtrtw.module.info.detail.DivFragment;
import com.sytadex.wtrtw.module.info.detail.RuteFragment;
import com.sytadex.wtrtw.module.info.detail.TableFragment;
import com.sytadex.wtrtw.module.mian.RunActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The run records from the My tab: history by month, one run's detail, delete, share, medals, shoes. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** The start of every stored run, and a step of 100 m north. */
    private static final double LAT = 30.2741, LNG = 120.1551, STEP = Math.toDegrees(0.1 / 6371);
    /**
     * MONTH is 1-based because Calendar.MONTH counts from 0, which matches the month numbers on
     * the history pages. Both constants are read once, so every stored run and every expected
     * label uses the same values.
     */
    private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The text a history page shows when its month has no runs; page and the delete test poll for
     * it.
     */
    private static final String NO_DATA = "暂无数据";

    /**
     * Holds the run store that store writes into and that the delete test reads back.
     */
    private ApiServer server;
    private String uid;
    private RunActivity home;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the stub server and a fixed signed-in account; uid then keys every
        // stored run and the share URL.
        server = TestServer.start();
        uid = TestServer.signIn("13900000007", "123456");
    }

    @Test
    public void historyShowsThisYearWithTheTotalsAndRunsOfEachMonth() throws Exception {
        // other is another month of the same year: the previous month, or February when this is
        // January. empty is at least six months from MONTH and from other, so its page holds no
        // run. In July, for example, other is 6 and empty is 1.
        int other = MONTH == 1 ? 2 : MONTH - 1;
        int empty = MONTH <= 6 ? 12 : 1;
        // This month gets 25 steps (2.5 km) on day 3 and 10 steps on day 5 (1.0 km, 10 × 30 s =
        // 5:00). other gets 3 km, and last year gets 5 km.
        store(at(YEAR, MONTH, 3), 10, 30, 10, 36, 5, 30);
        store(at(YEAR, MONTH, 5), 10, 30);
        store(at(YEAR, other, 10), 30, 30);
        store(at(YEAR - 1, MONTH, 10), 50, 30);
        HistoryFragment history = open(R.id.tvtAll, HistoryFragment.class);
        assertEquals(String.valueOf(YEAR), text(history.getView(), R.id.lpTvToolBarTitle));
        // The pager is indexed from 0 by month, so the current month sits at MONTH - 1.
        assertEquals(MONTH - 1, ((ViewPager) history.getView().findViewById(R.id.lpHistoryViewPager)).getCurrentItem());
        View page = page(history, MONTH);
        // Year totals are 2.5 + 1.0 + 3.0 = 6.50 km over 3 runs, with last year's 5 km left out.
        // Month totals are 2.5 + 1.0 = 3.50 km over 2 runs.
        assertEquals(YEAR + "年累计:6.50KM", text(page, R.id.lpTvYearLength));
        assertEquals("3次", text(page, R.id.lpTvYearNum));
        assertEquals(MONTH + "月累计:3.50KM", text(page, R.id.lpTvMonthLength));
        assertEquals("2次", text(page, R.id.lpTvMonthNum));
        // Position 1 holds the day-5 run, stamped 07:00:00 by at. Position 2 holds the older day-3
        // run, so the rows run newest first.
        View newest = row(page, 1);
        assertEquals(YEAR + String.format("-%02d-05 07:00:00", MONTH), text(newest, R.id.lpTvRunTime));
        assertEquals("1.00KM", text(newest, R.id.lpTvRunLength));
        assertEquals("00:05:00", text(newest, R.id.lpTvRunTimeLength));
        assertEquals("2.50KM", text(row(page, 2), R.id.lpTvRunLength));
        ((ViewPager) history.getView().findViewById(R.id.lpHistoryViewPager)).setCurrentItem(empty - 1);
        // The empty month's page must end on the no-data text instead of waiting for totals.
        assertTrue(shows(page(history, empty), NO_DATA));
    }

    @Test
    public void aRunsDetailShowsItsRouteSplitsSummaryAndChart() throws Exception {
        store(at(YEAR, MONTH, 3), 10, 30, 10, 36, 5, 30); // 1 km in 5:00, 1 km in 6:00, 0.5 km in 2:30
        RecordDetailFragment detail = detail();
        View rute = tab(detail, 0, RuteFragment.class);
        // Total time is 10 × 30 + 10 × 36 + 5 × 30 = 810 s = 00:13:30. Pace is 810 s / 2.5 km =
        // 324 s per km, which is 5'24''.
        assertEquals("00:13:30", text(rute, R.id.lpTvRunTime));
        assertEquals("2.50", text(rute, R.id.lpTvRunLength));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pace_run) + "5'24''", text(rute, R.id.lpTvRunpace));
        MapView map = rute.findViewById(R.id.lpTvMapView);
        // The track is the third of three overlays. Its 26 points are the start point plus one
        // point per 100 m step (10 + 10 + 5).
        assertEquals(3, map.getMap().getOverlays().size());
        Overlay track = map.getMap().getOverlays().get(2);
        assertEquals(26, ((PolylineOptions) track.getOptions()).getPoints().size());
        View div = tab(detail, 1, DivFragment.class);
        // Split times are cumulative: 300 s, then 300 + 360 = 660 s, then 660 + 150 = 810 s. The
        // last split covers only 0.5 km, so it reads <1km, and its pace is 150 s / 0.5 km =
        // 5'00''.
        String[][] splits = {{"1", "00:05:00", "1km", "5'00''"}, {"2", "00:11:00", "1km", "6'00''"}, {"3", "00:13:30", "<1km", "5'00''"}};
        for (int i = 0; i < 3; i++) {
            View row = row(div, i);
            assertEquals(splits[i][0], text(row, R.id.lpTvDuan));
            assertEquals(splits[i][1], text(row, R.id.lpTvTimeTitle));
            assertEquals(splits[i][2], text(row, R.id.lpTvLength));
            assertEquals(splits[i][3], text(row, R.id.lpTvPace));
        }
        View summary = tab(detail, 2, DetailFragment.class);
        assertEquals(YEAR + String.format("-%02d-03", MONTH), text(summary, R.id.lpTvTime));
        assertEquals("2.50", text(summary, R.id.lpTvRunLength));
        // 2.5 km over 810 s (0.225 h) is about 11.11 km/h. 150.00 is the calorie value store
        // passes with every run.
        assertEquals("11.11", text(summary, R.id.lpTvTimePace));
        assertEquals("150.00", text(summary, R.id.lpTvKa));
        assertEquals("5'24''", text(summary, R.id.lpTvPace));
        assertTrue(tab(detail, 3, TableFragment.class).findViewById(R.id.lpLineChartView).isShown());
    }

    @Test
    public void deletingAMonthsOnlyRunLeavesTheMonthEmpty() throws Exception {
        // A single 1 km run, so deleting it leaves this month without runs.
        store(at(YEAR, MONTH, 3), 10, 30);
        RecordDetailFragment detail = detail();
        // lpIvNext opens the delete confirmation. Its message must be the unrecoverable warning
        // before the positive button is pressed.
        click(detail.getView(), R.id.lpIvNext);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unrecoverable), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the app goes back to the history. The page is polled again because its
        // list reloads after the page appears.
        TestServer.until(() -> TestServer.top(home) instanceof HistoryFragment);
        View page = page((HistoryFragment) TestServer.top(home), MONTH);
        TestServer.until(() -> shows(page, NO_DATA));
        // Checks that the deletion reached the server's store, not only the screen.
        assertTrue(server.runs.of(uid).isEmpty());
    }

    @Test
    public void sharingARunSharesItsPage() throws Exception {
        // 25 steps give the 2.50 KM the shared page must show. The returned id goes into the share
        // page URL.
        String run = store(at(YEAR, MONTH, 3), 25, 30);
        RecordDetailFragment detail = detail();
        click(detail.getView(), R.id.lpIvShare);
        Fragment sheet = detail.getChildFragmentManager().findFragmentByTag("BottomDialog");
        click(sheet.getView(), R.id.lpRlShareWX);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        // The share page is fetched straight from the stub server. The \A delimiter makes next()
        // return the whole body in one piece.
        try (InputStream in = new URL(server.base + "Interface/class/my_share.html?run_id=" + run + "&uid=" + uid).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("2.50 KM"));
        }
    }

    @Test
    public void medalsLightUpToTheLongestRun() throws Exception {
        // Stores a 5 km run and a 21.1 km run (211 steps). Medals up to 21 km must light, and the
        // 42 km and 100 km medals must stay unlit.
        store(at(YEAR, MONTH, 3), 50, 30);
        store(at(YEAR, MONTH, 4), 211, 30);
        MedalFragment medals = open(R.id.linXunz, MedalFragment.class);
        // The medal images change only after a reply arrives, so the 21 km one is polled before
        // the others are read once.
        TestServer.until(() -> medal(medals, R.id.moIv21Km) == R.mipmap.ic_medal_21_yes);
        assertEquals(R.mipmap.ic_medal_3_yes, medal(medals, R.id.moIv3Km));
        assertEquals(R.mipmap.ic_medal_10_yes, medal(medals, R.id.moIv10Km));
        assertEquals(R.mipmap.ic_medal_42_no, medal(medals, R.id.moIv42Km));
        assertEquals(R.mipmap.ic_medal_100_no, medal(medals, R.id.moIv100Km));
    }

    @Test
    public void runningShoesShowTheirPage() throws Exception {
        // The shoes entry needs no stored run; only its title is checked.
        ShootFragment shoes = open(R.id.linShoes, ShootFragment.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.shoot_title), text(shoes.getView(), R.id.lpTvText));
    }

    // ---- helpers ----

    private static Calendar at(int year, int month, int day) {
        // month - 1 converts to Calendar's 0-based months. The time is set to 07:00:00, while
        // milliseconds keep the current clock's value, which the second-precision format drops.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 7, 0, 0);
        return calendar;
    }

    /** Stores a run of the user from `start`: pairs of (steps of 100 m north, seconds each). Returns its id. */
    private String store(Calendar start, int... stepsAndSeconds) throws Exception {
        // Each point is written as lat,lng,yyyy-MM-dd HH:mm:ss, and points are joined by '|'. The
        // start point comes first.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long time = start.getTimeInMillis();
        int n = 0;
        StringBuilder points = new StringBuilder(LAT + "," + LNG + "," + format.format(new Date(time)));
        // Each (steps, seconds) pair adds one point per step, each STEP further north and seconds
        // later than the last. n counts points across all pairs, so latitude keeps rising. For
        // example, store(start, 10, 30) gives 11 points, the last at LAT + 10 × STEP and start +
        // 300 s.
        for (int i = 0; i < stepsAndSeconds.length; i += 2) {
            for (int step = 0; step < stepsAndSeconds[i]; step++) {
                time += stepsAndSeconds[i + 1] * 1000L;
                points.append('|').append(LAT + ++n * STEP).append(',').append(LNG).append(',').append(format.format(new Date(time)));
            }
        }
        return server.runs.add(uid, points.toString(), "150.0").id;
    }

    /** From the program's start to the My tab and the screen its entry opens. */
    private <T extends Fragment> T open(int entry, Class<T> screen) throws Exception {
        // Each call launches a new activity and replaces home, the activity whose top fragment
        // later waits read.
        home = TestServer.launch();
        click(home.getWindow().getDecorView(), R.id.tv_tab_my);
        click(home.getWindow().getDecorView(), entry);
        // A tap only starts a fragment transition that finishes on later looper passes. So the top
        // fragment is polled for the wanted type, then settled once more so its views load.
        TestServer.until(() -> screen.isInstance(TestServer.top(home)));
        settle();
        return screen.cast(TestServer.top(home));
    }

    /** The history's first run of this month, tapped: its detail. */
    private RecordDetailFragment detail() throws Exception {
        // Row 1 is this month's newest run. The tap is sent as down and up touch events at the
        // row's centre, in the list's coordinates, since a row's left and top are relative to its
        // parent.
        View row = row(page(open(R.id.tvtAll, HistoryFragment.class), MONTH), 1);
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestServer.until(() -> TestServer.top(home) instanceof RecordDetailFragment);
        settle();
        return (RecordDetailFragment) TestServer.top(home);
    }

    /** The page of one month in the history, once its totals have come. */
    private static View page(HistoryFragment history, int month) throws Exception {
        for (Fragment page : history.getChildFragmentManager().getFragments()) {
            // The pages are the history's child fragments, told apart by their "index" argument,
            // such as "5月".
            if ((month + "月").equals(page.getArguments().getString("index"))) {
                // && binds before ||, so the wait ends when the month count is non-empty or when
                // the page shows the no-data text.
                TestServer.until(() -> page.getView().findViewById(R.id.lpTvMonthNum) != null
                        && !text(page.getView(), R.id.lpTvMonthNum).isEmpty() || shows(page.getView(), NO_DATA));
                settle();
                return page.getView();
            }
        }
        throw new AssertionError("no page for month " + month);
    }

    /** One tab of a run's detail, shown. */
    private static View tab(RecordDetailFragment detail, int index, Class<? extends Fragment> type) {
        ((ViewPager) detail.getView().findViewById(R.id.lpViewPager)).setCurrentItem(index);
        // The looper runs before the child fragments are searched, so the tab selected just above
        // has had its work run.
        settle();
        for (Fragment tab : detail.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The row at an adapter position of the screen's list. */
    private static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.lpRecyclerView);
        // The position must already be laid out, because findViewHolderForAdapterPosition gives
        // null otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the view or one inside it shows the text. */
    private static boolean shows(View view, String text) {
        // Depth-first search. A TextView matches only on exactly equal text, a ViewGroup matches
        // if any descendant matches, and any other view never matches.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static int medal(MedalFragment medals, int id) {
        // The shadow drawable records the resource it was created from, which tells whether the
        // lit or unlit medal image is set.
        return shadowOf(((ImageView) medals.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Runs the main looper a little: posted work, and a layout pass. */
    private static void settle() {
        // Moving the looper clock 100 ms also runs delayed posts that fall due in that time, not
        // only work already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
