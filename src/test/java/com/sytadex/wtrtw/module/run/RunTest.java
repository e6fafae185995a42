/*
 * Runs the whole run flow under Robolectric against TestServer: the Run tab's city, weather and
 * yearly distance, the countdown, tracking, pausing with its one-hour budget, ending, the summary,
 * upload and run settings. openHome launches RunActivity, takes the RunService intent it started,
 * builds the service from it and binds it, so that the screens reach that same instance. go adds
 * the first fix and waits out the countdown. fix and track feed GPS locations through the shadow
 * LocationManager. open builds each next screen from the intent the last one started and keeps its
 * controller in screens. tearDown destroys those screens and the service, then clears sticky
 * events and the static isRun flags, which would otherwise leak into the next test.
 */
package com.sytadex.wtrtw.module.run;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.service.RunService;
import com.sytadex.wtrtw.util.RunAppUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Runs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A run from the Run tab: GPS fixes go through Android's LocationManager, the stub server stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunTest.CityGeocoder.class)
public class RunTest {

    /** The device's geocoder: every place lies in 浙江省 杭州市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Returning true lets code that checks isPresent go on to call getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and max and always returns one address. That makes the tab show
         * 杭州市 and store 浙江省杭州市.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            address.setAdminArea("浙江省");
            return Collections.singletonList(address);
        }
    }

    /** The start of every track, and a step north of about 33.4 m (KM by the service's sum). */
    static final double LAT = 30.2741, LNG = 120.1551, STEP = 0.0003, KM = 6371 * Math.toRadians(STEP);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen built by open, so tearDown can end the ones still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<RunService> service;
    private RunActivity home;
    /**
     * The id that signIn returns; the server's runs are read and added under it.
     */
    private String uid;
    /**
     * A static counter that stamps each fix 2 s after the last in elapsed time, so the service
     * sees them in order. It is never reset, so the stamps keep growing across tests.
     */
    private static int fixes;

    @Before
    public void setUp() throws Exception {
        uid = TestServer.signIn("13900000006", "123456");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Some tests destroy the run screen themselves; this check keeps any screen from being
            // destroyed twice.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        if (service != null) {
            service.destroy();
        }
        // Sticky events from one run would otherwise reach the subscribers of the next test.
        EventBus.getDefault().removeAllStickyEvents();
        RApplication.isRun = false;
        RunActivity.isRun = false;
    }

    @Test
    public void runTabShowsTheCityTheWeatherAndThisYearsKm() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // The stored run is 0.009° of latitude long, 0.009 × π/180 × 6371 ≈ 1.00 km, and lasts ten
        // minutes, so the tab should show 1.00KM.
        TestServer.start().runs.add(uid, LAT + "," + LNG + "," + format.format(new Date(now - 600000))
                + "|" + (LAT + 0.009) + "," + LNG + "," + format.format(new Date(now)), "57.0");
        openHome();
        until(R.id.txtDistance, "1.00KM");
        // The first fix lets the tab look up its city and weather; 22˚C comes from the server.
        fix(0, 5);
        until(R.id.txtTianqi, "22\u02daC");
        assertEquals("杭州市", text(home, R.id.txtArea));
        assertEquals("浙江省杭州市", LPPrefsUtil.getInstance().getString("location_name"));
        assertEquals(String.valueOf(LAT), LPPrefsUtil.getInstance().getString("lat"));
    }

    @Test
    public void weatherFetchedWithinTheHourIsShownFromTheCache() throws Exception {
        // A weather time of now is within the hour, so the tab should show the cached 5˚C.
        LPPrefsUtil.getInstance().putString("weather_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        LPPrefsUtil.getInstance().putString("weather_tmp", "5");
        openHome();
        fix(0, 5);
        assertEquals("杭州市", text(home, R.id.txtArea));
        assertEquals("5\u02daC", text(home, R.id.txtTianqi));
    }

    @Test
    public void goCountsDownThenTracksTheFixesWithTimePaceAndCalories() throws Exception {
        StartRunActivity run = go();
        // Once the countdown is over, the last thing spoken is 开始跑步.
        assertEquals(Collections.singletonList("开始跑步"), spoken().subList(spoken().size() - 1, spoken().size()));
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINA, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        assertEquals("跑步中", text(run, R.id.lpTvToolBarTitle));
        track(4);
        // Three steady fixes give the first point and four steps add four more: 5 points and 4 ×
        // 33.36 ≈ 133 m, shown as 0.13KM.
        assertEquals("0.13KM", text(run, R.id.lpTvLength));
        assertEquals(5, line(run, R.id.lpMapView).size());
        // each second: the time, the pace over 4 steps, and 4 steps x 55 kg x 1.036 in calories
        TestServer.until(() -> text(run, R.id.lpTvFee).equals("7.6卡路里") && text(run, R.id.lpTvSpeed).equals(
                RunAppUtil.getSpeed(LocalTime.parse(text(run, R.id.lpTvTime)).toSecondOfDay() * 1000L, 4 * KM)));
    }

    @Test
    public void pauseStopsTheClockAndSpendsTheBudgetUntilTheRunGoesOn() throws Exception {
        StartRunActivity run = go();
        track(2);
        click(run, R.id.lpTvStartRun);
        // Five minutes of looper time use 5 of the 60 pause minutes. The label shows 55:00 or
        // 54:59, depending on where the second ticks.
        idle(Duration.ofMinutes(5));
        String time = text(run, R.id.lpTvTime);
        assertTrue(text(run, R.id.lpTvPauseText).matches("暂停剩余时间 (55:00|54:59)\\s.*"));
        fix(5, 5); // moved while paused: nothing is stored yet
        // A real wait lets a timer thread post its tick too, so a clock still running while paused
        // would show here.
        Thread.sleep(1500);
        idle(Duration.ZERO);
        assertEquals(time, text(run, R.id.lpTvTime));
        assertEquals(3, line(run, R.id.lpMapView).size());
        click(run, R.id.lpTvContinueRun);
        fix(6, 5); // the way covered while paused does not count
        // The two steps before the pause plus the one step from 5 to 6 make 3 × 33.36 ≈ 100 m,
        // shown as 0.10KM.
        assertEquals("0.10KM", text(run, R.id.lpTvLength));
        until(run, R.id.lpTvTime, "not " + time);
    }

    @Test
    public void theRunScreenStillSpeaksAfterTheUserComesBackToIt() throws Exception {
        StartRunActivity run = go();
        // Screen 0 is the run screen. Taking it through stop and restart should keep its speech
        // working, so the pause tap still says 暂停跑步.
        screens.get(0).pause().stop().restart().start().resume();
        click(run, R.id.lpTvStartRun);
        assertEquals("暂停跑步", spoken().get(spoken().size() - 1));
    }

    @Test
    public void withGpsOffTheSettingsOpenAndTheRunStartsOnceItIsOn() throws Exception {
        openHome();
        fix(0, 5);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(home, R.id.txtRun);
        StartRunActivity run = open(StartRunActivity.class, shadowOf(home).getNextStartedActivity());
        idle(Duration.ofSeconds(1));
        // With GPS off, the run screen opens the location source settings within a second.
        Intent settings = shadowOf(run).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result code is RESULT_CANCELED, yet the run still starts once the provider is on.
        // The countdown then needs the 6 s of idling.
        shadowOf(run).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle(Duration.ofSeconds(6));
        until(run, R.id.lpTvTime, "not 00:00:00");
    }

    @Test
    public void leavingTheRunScreenKeepsTheRunAndOpeningItAgainShowsIt() throws Exception {
        StartRunActivity run = go();
        track(3);
        click(run, R.id.lpTvStartRun);
        click(run, R.id.lpTvBack);
        assertTrue(run.isFinishing());
        screens.get(0).destroy();
        // With the run screen gone, the service keeps the run going with foreground notification
        // 911, and the tab shows 跑步中.
        assertEquals(911, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("跑步中", text(home, R.id.txtRun));
        home.onBackPressed();
        // Backing out of the home screen during a run shows please_finish_running instead of
        // leaving.
        assertEquals(app.getString(R.string.please_finish_running), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(home, R.id.txtRun);
        run = open(StartRunActivity.class, shadowOf(home).getNextStartedActivity());
        // The reopened screen shows the same run: 3 steps, 0.10KM and 4 points.
        assertEquals("0.10KM", text(run, R.id.lpTvLength));
        assertEquals(4, line(run, R.id.lpMapView).size());
        run.findViewById(R.id.lpTvEndRun).performLongClick();
        idle(Duration.ZERO);
        assertEquals(EndRunActivity.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endIsALongPressAShortRunIsOfferedForDiscardALongerOneOpensTheSummary() throws Exception {
        StartRunActivity run = go();
        track(1);
        click(run, R.id.lpTvStartRun);
        // A short tap on end only shows the end_run toast; a long press is needed to end.
        click(run, R.id.lpTvEndRun);
        assertEquals(app.getString(R.string.end_run), ShadowToast.getTextOfLatestToast());
        run.findViewById(R.id.lpTvEndRun).performLongClick();
        idle(Duration.ZERO);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.short_distances_no_data), shadowOf(dialog).getMessage());
        // At one step, about 33 m, ending offers to discard. The negative button keeps the run
        // going, so it continues up to step 4.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(run, R.id.lpTvContinueRun);
        for (int i = 2; i <= 4; i++) {
            fix(i, 5);
        }
        click(run, R.id.lpTvStartRun);
        run.findViewById(R.id.lpTvEndRun).performLongClick();
        idle(Duration.ZERO);
        EndRunActivity end = open(EndRunActivity.class, shadowOf(run).getNextStartedActivity());
        assertEquals("0.13KM", text(end, R.id.lpTvLength));
        assertEquals(5, line(end, R.id.lpEndMapView).size());
        assertEquals(text(run, R.id.lpTvTime), text(end, R.id.lpTvTime));
        // Once the summary opens, the service is back at status 0.
        assertEquals(0, service.get().getRunStatus());
    }

    @Test
    public void uploadStoresTheRunThenTheButtonPostsIt() throws Exception {
        EndRunActivity end = endAfter(4);
        end.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Backing out of an unsaved summary asks first; the negative button stays on the screen.
        assertEquals(app.getString(R.string.decide_not_save_data), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(end, R.id.lpTvUpload);
        // After the upload the button's text becomes send_talk, and the server holds exactly one
        // run for the user.
        until(end, R.id.lpTvUpload, app.getString(R.string.send_talk));
        List<Runs.Run> runs = TestServer.start().runs.of(uid);
        assertEquals(1, runs.size());
        assertEquals("0.13KM", text(end, R.id.lpTvLength));
        click(end, R.id.lpTvUpload);
        Intent post = shadowOf(end).getNextStartedActivity();
        // The second tap opens the post screen with the stored run's id in its UploadRunData and
        // finishes the summary.
        assertEquals(runs.get(0).id, ((UploadRunData) post.getSerializableExtra("data")).run_id);
        assertTrue(end.isFinishing());
        // The post screen shows the server's pace in the app's form m'ss''
        assertTrue(text(open(ReleaseTalkActivity.class, post), R.id.loTvKm).matches("跑了0.13公里，配速 \\d+'\\d\\d''"));
    }

    @Test
    public void aPausedRunWhoseBudgetRunsOutWithTheScreenClosedEndsInTheSummary() throws Exception {
        StartRunActivity run = go();
        track(4);
        click(run, R.id.lpTvStartRun);
        click(run, R.id.lpTvBack);
        screens.get(0).destroy();
        idle(Duration.ofMinutes(61));
        Intent summary = shadowOf(app).getNextStartedActivity();
        assertEquals(EndRunActivity.class.getName(), summary.getComponent().getClassName());
        // The summary is started from the app rather than from an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((summary.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        EndRunActivity end = open(EndRunActivity.class, summary);
        assertEquals("0.13KM", text(end, R.id.lpTvLength));
        assertEquals(5, line(end, R.id.lpEndMapView).size());
        assertEquals(0, service.get().getRunStatus());
    }

    @Test
    public void aPausedRunWhoseBudgetRunsOutOnTheRunScreenEndsInTheSummary() throws Exception {
        StartRunActivity run = go();
        track(4);
        click(run, R.id.lpTvStartRun);
        idle(Duration.ofMinutes(61));
        // With the run screen still open, the run screen itself starts the summary once the 61
        // minutes have passed.
        EndRunActivity end = open(EndRunActivity.class, shadowOf(run).getNextStartedActivity());
        assertEquals("0.13KM", text(end, R.id.lpTvLength));
        assertEquals(5, line(end, R.id.lpEndMapView).size());
    }

    @Test
    public void runSettingsTryTheScreenProtectionPageOfThePhoneMaker() throws Exception {
        StartRunActivity run = go();
        click(run, R.id.lpIvNext);
        SettingRunActivity settings = open(SettingRunActivity.class, shadowOf(run).getNextStartedActivity());
        // checkActivities(true) makes starting an activity that nothing resolves fail, so the
        // phone maker's page is missing and the to_error toast shows.
        shadowOf(app).checkActivities(true);
        click(settings, R.id.lpRlScreen);
        assertEquals(app.getString(R.string.to_error), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The Run tab, and the run service the program starts, run as the system would run it. */
    private void openHome() throws Exception {
        home = TestServer.launch();
        // Launching the activity starts RunService; the test builds the service itself from that
        // same intent.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RunService.class.getName(), intent.getComponent().getClassName());
        // startCommand runs with flags 0 and startId 1, as the system would deliver it after
        // create.
        service = Robolectric.buildService(RunService.class, intent).create().startCommand(0, 1);
        // Registers the service's binder for its component, so bindService from any screen
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.get().onBind(intent));
    }

    /** From the Run tab's GO to the end of the 3-2-1 countdown; the first fix has located the user. */
    private StartRunActivity go() throws Exception {
        openHome();
        // This fix is only there to locate the user on the Run tab; the service's track starts
        // with the steady fixes from track.
        fix(0, 5);
        click(home, R.id.txtRun);
        StartRunActivity run = open(StartRunActivity.class, shadowOf(home).getNextStartedActivity());
        // Six seconds of looper time cover the 3-2-1 countdown; after it the clock shows more than
        // 00:00:00.
        idle(Duration.ofSeconds(6));
        until(run, R.id.lpTvTime, "not 00:00:00");
        return run;
    }

    /** Three steady fixes (the first point), then `steps` steps north. */
    private void track(int steps) {
        // Three fixes at the start are what moves the service from preparing to running with its
        // first point.
        for (int i = 0; i < 3; i++) {
            fix(0, 5);
        }
        // Step i is at LAT + i × STEP, so each step adds KM to the length.
        for (int i = 1; i <= steps; i++) {
            fix(i, 5);
        }
    }

    /** The run to `steps` steps, paused and ended: its summary screen. */
    private EndRunActivity endAfter(int steps) throws Exception {
        StartRunActivity run = go();
        track(steps);
        click(run, R.id.lpTvStartRun);
        run.findViewById(R.id.lpTvEndRun).performLongClick();
        idle(Duration.ZERO);
        return open(EndRunActivity.class, shadowOf(run).getNextStartedActivity());
    }

    /** A GPS fix `north` steps north of the start, through Android's LocationManager. */
    static void fix(double north, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // north may be fractional, so fix(2.9, 5) lies at LAT + 0.00087.
        location.setLatitude(LAT + north * STEP);
        location.setLongitude(LNG);
        location.setAccuracy(accuracy);
        location.setBearing(0);
        location.setTime(System.currentTimeMillis());
        // Elapsed time advances 2 s per fix, taken from the static counter.
        location.setElapsedRealtimeNanos(++fixes * 2000000000L);
        shadowOf(locations()).simulateLocation(location);
        // Idling runs what the location listeners post before the caller asserts.
        idle(Duration.ZERO);
    }

    /** A tap, and what it posts (ButterKnife takes one tap per frame). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and the controller is kept so
        // tearDown can destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle(Duration.ZERO);
        return screen.get();
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> spoken() {
        // Reads the last TextToSpeech instance created, which is the one the latest screen or
        // service made.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    /** The points of the track drawn on the map. */
    private static List<?> line(Activity screen, int map) {
        // Returns the points of the first polyline overlay, or an empty list when nothing has been
        // drawn yet.
        for (Overlay overlay : ((MapView) screen.findViewById(map)).getMap().getOverlays()) {
            if (overlay.getOptions() instanceof PolylineOptions) {
                return ((PolylineOptions) overlay.getOptions()).getPoints();
            }
        }
        return Collections.emptyList();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void until(int id, String text) throws Exception {
        // Waits on the home screen, the Run tab.
        until(home, id, text);
    }

    /** Waits (requests, the service's clock) until the view shows the text, or anything but the text after "not ". */
    private static void until(final Activity screen, final int id, final String text) throws Exception {
        // The prefix "not " is four characters, so substring(4) is the text the view must no
        // longer show.
        TestServer.until(() -> text.startsWith("not ") ? !text(screen, id).equals(text.substring(4)) : text(screen, id).equals(text));
    }
}
