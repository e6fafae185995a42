/*
 * Robolectric tests that drive RunActivity against the stub ApiServer through the older
 * MainFragment home and the screens opened from it. Each test first calls register, which launches
 * the activity and signs up a new e-mail account, then home, which backs out of the profile screen
 * onto MainFragment. From there the tests click views, press back and post EventBus events, then
 * wait for views the server feeds. Runs, accounts, posts and profile fields are written straight
 * into the server objects or sent over HTTP with get and post. The activity, uid and server fields
 * are shared by the helpers, so register must come first in every test: run, tearDown and every
 * view lookup depend on what it sets.
 */
package com.sytadex.wtrtw.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.entity.adapter.Marath;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.event.UpdateListEvent;
import com.sytadex.wtrtw.event.UpdatePhotoEvent;
import com.sytadex.wtrtw.event.UpdateTalkListEvent;
import com.sytadex.wtrtw.module.friend.GameFragment;
import com.sytadex.wtrtw.module.friend.GameMainFragment;
import com.sytadex.wtrtw.module.info.HistoryFragment;
import com.sytadex.wtrtw.module.info.LevelFragment;
import com.sytadex.wtrtw.module.info.MarathonFragment;
import com.sytadex.wtrtw.module.info.MedalFragment;
import com.sytadex.wtrtw.module.info.ScoreFragment;
import com.sytadex.wtrtw.module.info.ShootFragment;
import com.sytadex.wtrtw.module.info.SignFragment;
import com.sytadex.wtrtw.module.info.marathon.MarathonDetailFragment;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.msg.CollectFragment;
import com.sytadex.wtrtw.module.msg.ConsultFragment;
import com.sytadex.wtrtw.module.msg.ReleaseTalkFragment;
import com.sytadex.wtrtw.module.msg.TalkDetailsFragment;
import com.sytadex.wtrtw.module.msg.TalkFragment;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.module.msg.consult.EventFragment;
import com.sytadex.wtrtw.module.run.RunTest;
import com.sytadex.wtrtw.module.run.StartRunActivity;
import com.sytadex.wtrtw.module.setting.AboutFragment;
import com.sytadex.wtrtw.module.setting.CreateUserFragment;
import com.sytadex.wtrtw.module.setting.EditUserFragment;
import com.sytadex.wtrtw.module.setting.SettingFragment;
import com.sytadex.wtrtw.module.user.RegisterEmailFragment;
import com.sytadex.wtrtw.module.user.RegisterFragment;
import com.sytadex.wtrtw.service.RunService;
import com.sytadex.wtrtw.widget.calender.DPCManager;
import com.sytadex.wtrtw.widget.calender.DPInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TreeSet;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older home, reached by registering (CreateUserFragment's back), and the screens only it reaches. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * Read once when the class loads, so every run date, calendar query and "this month" figure in
     * the tests uses the same year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so the +1 gives the 1-based month used in the date strings and
     * by DPCManager.obtainDPInfo; in March this is 3.
     */
    private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /** Degrees of latitude in one km (the server's earth radius). */
    private static final double KM = Math.toDegrees(1 / 6371.0);

    /**
     * Robolectric's application, used for resource strings, granted permissions, started services
     * and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stub server for the current test, replaced in each setUp; tests seed it directly through
     * its runs and accounts fields and read its base URL for HTTP calls.
     */
    private ApiServer server;
    /**
     * Set by register and replaced when a test restores state; tearDown dereferences it, so a test
     * that never calls register would fail there.
     */
    private RunActivity activity;
    /**
     * The new account's id, read from preferences once the profile screen shows; it goes into run
     * uploads, server URLs and asserted page addresses.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps one test's accounts, runs and posts out of the next.
        server = TestServer.start();
        // These two preferences are written before launch so that every test's start reads
        // first_open as true and an empty uid.
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        LPPrefsUtil.getInstance().putString("uid", "");
    }

    @After
    public void tearDown() {
        // Called with the last activity's fragment manager, including the rebuilt one in the
        // restore test.
        TestServer.quiet(activity.getSupportFragmentManager());
        // Sticky ModifyMenuEvents posted by a test would otherwise reach subscribers in the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        // The run-state test leaves this static flag true; resetting it keeps later tests' back
        // presses from taking the running path.
        RunActivity.isRun = false;
    }

    @Test
    public void homeSwitchesTabsStartsARunAfterLocationIsGrantedShowsTheRunAndExitsOnDoubleBack() throws Exception {
        register("old1@example.com");
        MainFragment home = home();
        // The order matches the home's child fragments: index i of this array is the icon of child
        // i.
        int[] tabs = {R.id.lpIvInfo, R.id.lpIvMsg, R.id.lpIvCircle, R.id.lpIvAdd};
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        // Ending on 0 returns to the first tab, so the loop also checks going back to a tab shown
        // before.
        for (int shown : new int[]{1, 2, 3, 0}) {
            click(tabs[shown]);
            for (int i = 0; i < 4; i++) {
                // Exactly one child is visible and exactly its icon is selected after each click.
                assertEquals(i == shown, !children.get(i).isHidden());
                assertEquals(i == shown, home.getView().findViewById(tabs[i]).isSelected());
            }
        }
        // Consumes the prompt raised at launch so the next prompt read is the one from the run
        // button.
        answerPermissionPrompt(false); // the splash's
        click(R.id.lpIvRun);
        // Granting only fine location is enough for the run button to go on to StartRunActivity.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(answerPermissionPrompt(true)));
        assertEquals(StartRunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Status 3 is the value that switches the button to its running icon and sets
        // RunActivity.isRun; the sticky post reaches the home even if it subscribes afterwards.
        ModifyMenuEvent state = new ModifyMenuEvent();
        state.status = 3;
        EventBus.getDefault().postSticky(state);
        idle();
        // Compared by the drawable's source resource id, since the ImageView holds only the
        // decoded drawable.
        assertEquals(R.mipmap.ic_ing_run, shadowOf(((ImageView) view(R.id.lpIvRun)).getDrawable()).getCreatedFromResId());
        assertTrue(RunActivity.isRun);
        // While a run is on, back raises a dialog instead of leaving.
        back();
        assertEquals(app.getString(R.string.please_finish_running), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A new event keeps the default status, which returns the button to its start icon.
        state = new ModifyMenuEvent();
        EventBus.getDefault().postSticky(state);
        idle();
        assertEquals(R.mipmap.ic_start_run, shadowOf(((ImageView) view(R.id.lpIvRun)).getDrawable()).getCreatedFromResId());
        // The first back with no run only shows a toast; the second back within the exit window
        // finishes the activity.
        back();
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRestoredHomeKeepsTheTabThatWasShown() throws Exception {
        register("old12@example.com");
        home();
        click(R.id.lpIvMsg);
        Bundle state = new Bundle();
        // Saves the activity state with the Msg tab shown, as the system does before recreating
        // it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        TestServer.quiet(activity.getSupportFragmentManager());
        // setup(state) creates a new RunActivity from the bundle, so the home fragments are
        // restored rather than added fresh.
        activity = Robolectric.buildActivity(RunActivity.class).setup(state).get();
        idle();
        // Children are read from the restored home, and the click below checks they still switch:
        // child 0 shown, child 1 hidden.
        List<Fragment> children = top().getChildFragmentManager().getFragments();
        assertTrue(view(R.id.lpIvMsg).isSelected());
        click(R.id.lpIvInfo);
        assertFalse(children.get(0).isHidden());
        assertTrue(children.get(1).isHidden());
    }

    @Test
    public void infoShowsTheProfileTheYearAndMonthAndItsRowsOpenTheirScreens() throws Exception {
        register("old2@example.com");
        // Two runs this month on days 1 and 2 (3 km in 15 minutes, 2 km in 12 minutes) and one 5
        // km run on the first day of last year.
        run(at(MONTH, 1), 3, 15);
        run(at(MONTH, 2), 2, 12);
        run(at(YEAR - 1, 1, 1), 5, 30);
        home();
        // The count waits until the profile load has answered; the runs shown total 5 km over 27
        // minutes, and lpTvHour shows 0.45, which is 27 divided by 60.
        until(R.id.lpTvCountName, "2");
        until(R.id.lpTvUserName, "old2@example.com");
        assertEquals("ID:" + uid, text(R.id.lpTvId));
        assertEquals("初级跑者", text(R.id.lpTvStarName));
        // Last year's 5 km run is left out: only the 3 km and 2 km runs add up to this figure.
        assertEquals("5.00KM", text(R.id.lpTvRunKM));
        assertEquals("0.45", text(R.id.lpTvHour));
        until(R.id.lpTvRunMonth, "5.00KM");
        click(R.id.lpRlCanlender);
        assertEquals(View.VISIBLE, view(R.id.lpDatePicker).getVisibility());
        // Only the two days of this month with runs are marked; last year's run is in another
        // month.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2)), marked());

        // Each pair is a row on the info tab and the fragment it opens; back must return to the
        // home before the next row is tried.
        Object[][] rows = {{R.id.lpTvCanlender, SignFragment.class}, {R.id.lpRlUser, LevelFragment.class},
                {R.id.lpRlCenter, HistoryFragment.class}, {R.id.lpRlMedal, MedalFragment.class},
                {R.id.lpRlShoot, ShootFragment.class}, {R.id.lpRlHornor, ScoreFragment.class},
                {R.id.lpRlMa, MarathonFragment.class}};
        for (Object[] row : rows) {
            click((Integer) row[0]);
            assertEquals(row[1], top().getClass());
            back();
            assertTrue(top() instanceof MainFragment);
        }
    }

    @Test
    public void calendarMarksTheDaysWithRunsAndFollowsNewAndDeletedRuns() throws Exception {
        register("old3@example.com");
        home();
        // A new account has no runs, so the figures start at zero and no day is marked.
        until(R.id.lpTvRunKM, "0.00KM");
        click(R.id.lpRlCanlender);
        assertEquals(new TreeSet<Integer>(), marked());
        TestServer.settle(); // no earlier load may answer after the new runs
        // Runs uploaded (EndRunActivity posts UpdatePhotoEvent), then one deleted (RecordDetailFragment posts UpdateListEvent).
        String first = run(at(MONTH, 1), 1, 6);
        // When the current month is January the second run goes in February, otherwise January, so
        // it is always this year but never this month: it counts in the 5.00KM total and never in
        // the month or the calendar.
        run(at(YEAR, MONTH == 1 ? 2 : 1, 5), 4, 24); // another month: not marked
        // An UpdatePhotoEvent makes the home reload its figures and calendar, as after an upload.
        EventBus.getDefault().post(new UpdatePhotoEvent());
        until(R.id.lpTvRunMonth, "1.00KM");
        until(R.id.lpTvRunKM, "5.00KM");
        assertEquals(new TreeSet<>(Arrays.asList(1)), marked());
        // Day 3, 2 km: the month becomes 1 + 2 = 3 km and the total 1 + 4 + 2 = 7 km.
        run(at(MONTH, 3), 2, 12);
        EventBus.getDefault().post(new UpdatePhotoEvent());
        until(R.id.lpTvRunMonth, "3.00KM");
        assertEquals(new TreeSet<>(Arrays.asList(1, 3)), marked());
        until(R.id.lpTvRunKM, "7.00KM");
        get("Interface/run/run_delete.php?uid=" + uid + "&run_id=" + first);
        // After the first run is deleted on the server, UpdateListEvent brings the month to 2 km,
        // the total to 6 km and leaves day 3 as the only marked day.
        EventBus.getDefault().post(new UpdateListEvent());
        until(R.id.lpTvRunMonth, "2.00KM");
        assertEquals(new TreeSet<>(Arrays.asList(3)), marked());
        until(R.id.lpTvRunKM, "6.00KM");
    }

    @Test
    @Config(shadows = RunTest.CityGeocoder.class)
    public void infoShowsTheWeatherOfTheFirstFix() throws Exception {
        // Location is granted and GPS enabled before launch so the home starts RunService at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        register("old4@example.com");
        home();
        // The home starts RunService, but Robolectric does not run started services, so the test
        // builds one from the captured intent and delivers the start command itself.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(RunService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(RunService.class, intent).create().startCommand(0, 1);
        // A single accurate, current GPS fix; CityGeocoder turns its position into the place name
        // shown before the temperature.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        until(R.id.lpTvWeather, "浙江省杭州市\n温度 22\u02daC");
    }

    @Test
    public void signCardIsTodaysItsPictureCanBeReplacedAfterThePermissionPromptAndItIsShared() throws Exception {
        register("old5@example.com");
        home();
        click(R.id.lpTvCanlender);
        // The expected card is read straight from the server, so the test does not depend on the
        // day's title.
        JSONObject card = json("Interface/sign_in/signin_day.php").getJSONObject("data");
        until(R.id.lpTvCaTitle, card.getString("title"));
        assertEquals(card.getString("subtitle"), text(R.id.lpTvCaSubTitle));

        answerPermissionPrompt(false); // the splash's
        // The camera icon opens a dialog whose camera item asks for the CAMERA permission; the
        // camera intent is started only once it is granted.
        click(R.id.lpIvCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.lpTvCamera).performClick();
        assertEquals(Manifest.permission.CAMERA, answerPermissionPrompt(true)[0]);
        // The camera intent carries the output Uri where the picture is expected; the test writes
        // picture.png to the temp folder of external storage under that file name, as a camera
        // would.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("stubs/server/data/picture.png"), new File(new File(Environment.getExternalStorageDirectory(), "temp"),
                output.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK makes the screen load the file into the background image; the wait accepts a
        // BitmapDrawable only once it is wider than 1 pixel.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.until(() -> ((ImageView) view(R.id.lpIvBg)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view(R.id.lpIvBg)).getDrawable()).getBitmap().getWidth() > 1);

        click(R.id.lpIvShare);
        // The share sheet is a DialogFragment under the tag BottomDialog in the card screen's
        // child fragment manager; its lpRlShareWX item then leads to the share_success toast.
        Fragment sheet = top().getChildFragmentManager().findFragmentByTag("BottomDialog");
        ((DialogFragment) sheet).getDialog().findViewById(R.id.lpRlShareWX).performClick();
        idle();
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelPageAndBestsComeFromTheUsersRuns() throws Exception {
        register("old6@example.com");
        // 5 km at 6 min/km then 4 km at 4 min/km; 6 km at 4'30'' per km
        run(at(MONTH, 1), 5, 30, 9, 46);
        run(at(MONTH, 2), 6, 27);
        home();
        click(R.id.lpRlUser);
        // The level page is a WebView; the test fetches the same address itself and reads the text
        // the server rendered for this uid.
        String url = shadowOf((WebView) view(R.id.moWebView)).getLastLoadedUrl();
        assertTrue(url.endsWith("Interface/class/my_grade.html?" + uid));
        String page = get(url.substring(url.indexOf("Interface/")));
        // 9 + 6 = 15 km run so far, and 50 - 15 = 35 km still to go to the next level.
        assertTrue(page.contains("初级跑者") && page.contains("累计跑步 15.00 KM") && page.contains("距中级跑者还差 35.00 KM"));
        back();

        click(R.id.lpRlHornor);
        // The bests: the longest run is 9 km in 46 minutes; the top speed is 6 km in 27 minutes, 6
        // / 0.45 h = 13.33 km/h, which is 4.5 minutes, 4'30'', per km.
        until(R.id.lpTvLength, "9.00KM");
        assertEquals("00:46:00", text(R.id.lpTvTime));
        assertEquals("13.33km/h", text(R.id.lpTvSpeed));
        assertEquals("4'30''", text(R.id.lpTvPei));
        // The fastest 5 km is run 1 from km 4 (24 minutes at 6 min/km) to km 9 (46 minutes), which
        // is 22 minutes; no run reaches 10 km.
        assertEquals("00:22:00", text(R.id.lpTv5));
        assertEquals(app.getString(R.string.no_complete), text(R.id.lpTv10));
    }

    @Test
    public void marathonsListTheRacesTheHistoryAndTheRacesSignedUpForOnTheirPage() throws Exception {
        register("old7@example.com");
        home();
        // The server's present and future arrays decide how many rows each list should hold.
        JSONObject races = json("Interface/marathon/marathon_list.php").getJSONObject("data");
        click(R.id.lpRlMa);
        ViewPager pager = (ViewPager) view(R.id.lpViewPager);
        // Page 0 of the pager is the race list, with the present races on top and the history list
        // below.
        Fragment list = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0);
        RecyclerView present = list.getView().findViewById(R.id.lpRecyclerView);
        TestServer.until(() -> rows(present).size() == races.getJSONArray("present").length());
        // The list screen also shows a no_data toast; the test waits for it before checking the
        // history list.
        TestServer.until(() -> app.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView history = list.getView().findViewById(R.id.lpHistoryRecyclerView);
        assertEquals(races.getJSONArray("future").length(), rows(history).size());
        // Every history row carries the same state string that the circle test treats as ended.
        for (Object race : rows(history)) {
            assertEquals("已结束", ((Marath) race).state);
        }
        assertEquals(View.GONE, history.getVisibility());
        list.getView().findViewById(R.id.lpTvHistory).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());

        String id = races.getJSONArray("present").getJSONObject(0).getString("event_id");
        // The first present row opens its sign-up page in a WebView, addressed by event_id and
        // uid.
        present.getChildAt(0).performClick();
        idle();
        assertTrue(top() instanceof MarathonDetailFragment);
        String url = shadowOf((WebView) view(R.id.moWebView)).getLastLoadedUrl();
        assertTrue(url.endsWith("Interface/class/match_sign_up.html?marathon_id=" + id + "&uid=" + uid));
        String path = url.substring(url.indexOf("Interface/"));
        // The greedy leading .* makes the regex keep the text of the last <option> on the page;
        // with no option the whole page would be left as it is.
        String option = get(path).replaceAll("(?s).*<option>([^<]*)</option>.*", "$1");
        // Posting the form as the page's browser would signs this user up on the server.
        String done = post(path, "option=" + URLEncoder.encode(option, "UTF-8") + "&name=" + URLEncoder.encode("张三", "UTF-8") + "&phone=13700120007");
        assertTrue(done.contains("报名成功：" + option));
        back();
        back();

        // The screen is opened again so page 1, the races signed up for, loads after the sign-up;
        // it should list exactly that race.
        click(R.id.lpRlMa);
        pager = (ViewPager) view(R.id.lpViewPager);
        RecyclerView joined = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1).getView().findViewById(R.id.lpRecyclerView);
        TestServer.until(() -> rows(joined).size() == 1);
        assertEquals(id, ((Marath) rows(joined).get(0)).event_id);
    }

    @Test
    public void circleOpensTheRacesInProgressAndComingAndTheResultsOnceAnIdCardIsGiven() throws Exception {
        register("old8@example.com");
        home();
        // The circle screen's lists come from a different endpoint than the marathon tab, with the
        // same present and future arrays.
        JSONObject races = json("Interface/marathon/marathon_activity.php").getJSONObject("data");
        click(R.id.lpIvCircle);
        click(R.id.lpRlGame);
        assertTrue(top() instanceof GameFragment);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) view(R.id.lpViewPager)).getAdapter();
        RecyclerView current = pages.getPage(0).getView().findViewById(R.id.lpRecyclerView);
        RecyclerView next = pages.getPage(1).getView().findViewById(R.id.lpRecyclerView);
        TestServer.until(() -> rows(current).size() == races.getJSONArray("present").length()
                && rows(next).size() == races.getJSONArray("future").length());
        JSONArray present = races.getJSONArray("present");
        // Rows in the ended state do not navigate, so the top screen is still GameFragment; other
        // rows open sign-up by their id field, and back returns before the next row.
        for (int i = 0; i < present.length(); i++) {
            current.getChildAt(i).performClick();
            idle();
            boolean ended = "已结束".equals(present.getJSONObject(i).getString("state"));
            assertEquals(ended, top() instanceof GameFragment);
            if (!ended) {
                String url = shadowOf((WebView) view(R.id.moWebView)).getLastLoadedUrl();
                assertTrue(url.endsWith("match_sign_up.html?marathon_id=" + present.getJSONObject(i).getString("id") + "&uid=" + uid));
                back();
            }
        }
        back();

        // Without an ID card number on the profile, the medal row only shows need_card and the
        // home stays on top.
        click(R.id.lpRlMedal);
        assertEquals(app.getString(R.string.need_card), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof MainFragment);
        // The number is set directly on the server's profile of this user; the card preference
        // fills once the home has reloaded the profile.
        server.accounts.users.get(uid).profile.put("number", "110101199003071233");
        EventBus.getDefault().post(new UpdatePhotoEvent()); // as the profile screen does after an edit
        TestServer.until(() -> !LPPrefsUtil.getInstance().getString("card").isEmpty());
        click(R.id.lpRlMedal);
        assertTrue(top() instanceof GameMainFragment);
    }

    @Test
    public void addTabShowsTheAccountAndOpensLevelProfileSettingsAndAbout() throws Exception {
        register("old9@example.com");
        home();
        // Robolectric starts no service on bind: the settings screen gets the real RunService's binder.
        RunService service = Robolectric.buildService(RunService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(service, RunService.class), service.onBind(null));
        click(R.id.lpIvAdd);
        // Opening the add tab loads the account; the wait ends when the username preference holds
        // the registered e-mail, after which the login prompt is hidden.
        TestServer.until(() -> "old9@example.com".equals(LPPrefsUtil.getInstance().getString("username")));
        assertEquals(View.GONE, top().getView().findViewById(R.id.lpTvLogin).getVisibility());
        // Each pair is a row of the add tab and the fragment it opens; back must return to the
        // home between rows.
        Object[][] rows = {{R.id.lpRlLevel, LevelFragment.class}, {R.id.lpRlCenter, EditUserFragment.class},
                {R.id.lpLlSetting, SettingFragment.class}, {R.id.lpLlAbout, AboutFragment.class}};
        for (Object[] row : rows) {
            click((Integer) row[0]);
            assertEquals(row[1], top().getClass());
            back();
            assertTrue(top() instanceof MainFragment);
        }
    }

    @Test
    public void talkPageWritesAPostLikesItReportsAnothersDeletesOnesOwnAndOpensDetails() throws Exception {
        register("old10@example.com");
        home();
        // An empty feed still offers the write button in its header.
        JSONArray all = json("Interface/topic/topic_select.php").getJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            get("Interface/topic/topic_delect.php?uid=" + all.getJSONObject(i).getString("uid") + "&id=" + all.getJSONObject(i).getString("id"));
        }
        click(R.id.lpIvMsg);
        // The feed of the Talk page, looked up among the Msg tab's pages.
        RecyclerView feed = page(TalkFragment.class).lpRecyclerView;
        TestServer.until(() -> feed.getChildCount() > 0 && feed.getChildAt(0).findViewById(R.id.moIvReleaseTalk) != null);
        feed.getChildAt(0).findViewById(R.id.moIvReleaseTalk).performClick();
        idle();
        assertTrue(top() instanceof ReleaseTalkFragment);
        ((EditText) view(R.id.moEtTalk)).setText("我的动态");
        // Releasing returns to the home, and the new post appears in the feed once it reloads.
        click(R.id.moTvRelease);
        showing(MainFragment.class);
        TestServer.until(() -> post(feed, "我的动态") != null);
        // A second account writes a post over HTTP so the feed holds one post that is not this
        // user's; UpdateTalkListEvent makes the feed reload.
        String other = server.accounts.create("13700120010", null, "secret1").uid;
        get("Interface/topic/topic_insert.php?uid=" + other + "&content=" + URLEncoder.encode("别人的动态", "UTF-8"));
        EventBus.getDefault().post(new UpdateTalkListEvent());
        TestServer.until(() -> post(feed, "别人的动态") != null && post(feed, "我的动态") != null);

        // Liking shows a count of 1 and selects the icon; tapping the count then clears the
        // selection.
        post(feed, "我的动态").findViewById(R.id.loIvPraise).performClick();
        TestServer.until(() -> "1".equals(((TextView) post(feed, "我的动态").findViewById(R.id.loTvPraise)).getText().toString()));
        assertTrue(post(feed, "我的动态").findViewById(R.id.loIvPraise).isSelected());
        post(feed, "我的动态").findViewById(R.id.loTvPraise).performClick(); // the count also toggles the like
        TestServer.until(() -> !post(feed, "我的动态").findViewById(R.id.loIvPraise).isSelected());

        // On another user's post the sheet hides delete and offers report; on one's own post it
        // hides report and offers delete.
        View sheet = sheet(post(feed, "别人的动态"));
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvDelete).getVisibility());
        sheet.findViewById(R.id.lpTvReport).performClick();
        TestServer.until(() -> app.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
        sheet = sheet(post(feed, "我的动态"));
        assertEquals(View.GONE, sheet.findViewById(R.id.lpTvReport).getVisibility());
        sheet.findViewById(R.id.lpTvDelete).performClick();
        // Deleting removes the row from the feed and the post from the server, leaving only the
        // other user's post.
        TestServer.until(() -> post(feed, "我的动态") == null);
        assertEquals(1, json("Interface/topic/topic_select.php").getJSONArray("data").length());

        post(feed, "别人的动态").performClick();
        idle();
        assertTrue(top() instanceof TalkDetailsFragment);
    }

    @Test
    public void consultPageListsNewsAndEquipmentAndAnArticleCanBeCollectedAndFoundInTheCollections() throws Exception {
        register("old11@example.com");
        home();
        click(R.id.lpIvMsg);
        // lpIvNext, the collections button, stays hidden while the Talk page is shown.
        assertEquals(View.GONE, msg().getView().findViewById(R.id.lpIvNext).getVisibility()); // collections: consult page only
        click(R.id.lpTvConsult);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) ((ViewPager) page(ConsultFragment.class).getView()
                .findViewById(R.id.lpViewPager)).getAdapter();
        // Page 0 is the news list and page 1 the equipment list, each an EventFragment filled from
        // its own endpoint.
        RecyclerView news = ((EventFragment) tabs.getPage(0)).lpRecyclerView;
        RecyclerView equipment = ((EventFragment) tabs.getPage(1)).lpRecyclerView;
        JSONArray rows = json("Interface/news/new_list.php").getJSONArray("data");
        TestServer.until(() -> rows(news).size() == rows.length()
                && rows(equipment).size() == json("Interface/news/new_equip.php").getJSONArray("data").length());
        // The news adapter has one header, so child 1 is the first news row and opens the url of
        // data item 0.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) news.getAdapter()).getHeaderLayoutCount()); // the banners
        news.getChildAt(1).performClick();
        idle();
        assertTrue(top() instanceof ConsultWebViewFragment);
        assertEquals(rows.getJSONObject(0).getString("url"), shadowOf((WebView) view(R.id.moWebView)).getLastLoadedUrl());
        // On the article screen lpIvNext collects the article; after back, the same id on the
        // consult page opens the collections.
        click(R.id.lpIvNext);
        TestServer.until(() -> app.getString(R.string.col_success).equals(ShadowToast.getTextOfLatestToast()));
        back();
        click(R.id.lpIvNext);
        assertTrue(top() instanceof CollectFragment);
    }

    // ---- helpers ----

    /** Registers by e-mail from the program's start: the profile screen that follows. Returns the uid. */
    private void register(String email) throws Exception {
        // The launch goes through TestServer, which returns the RunActivity that every later
        // helper works on.
        activity = TestServer.launch();
        click(R.id.lpTvRegister);
        showing(RegisterFragment.class);
        click(R.id.lpTvEmail);
        showing(RegisterEmailFragment.class);
        ((EditText) view(R.id.lpEdtlogTel)).setText(email);
        ((EditText) view(R.id.lpEdtNewPaw)).setText("secret1");
        ((EditText) view(R.id.lpEdtConfirmPaw)).setText("secret1");
        click(R.id.lpBtnCommit);
        showing(CreateUserFragment.class);
        // Registration stores the new uid in preferences; it is copied here for run uploads and
        // URLs, since the method returns nothing.
        uid = LPPrefsUtil.getInstance().getString("uid");
    }

    /** The profile screen's back: the older home. */
    private MainFragment home() throws Exception {
        // The profile screen's back button leads to the older home, returned once it is the top
        // fragment.
        click(R.id.lpIvBack);
        showing(MainFragment.class);
        return (MainFragment) top();
    }

    /**
     * Always the current year; month and day are 1-based.
     */
    private static String at(int month, int day) {
        return at(YEAR, month, day);
    }

    private static String at(int year, int month, int day) {
        // %02d pads month and day, so month 3 and day 5 give "-03-05 07:00:00" after the year, the
        // pattern run parses back.
        return String.format(Locale.US, "%d-%02d-%02d 07:00:00", year, month, day);
    }

    /** Stores a run north from its start: the km and minutes from the start at each later point. Returns its id. */
    private String run(String start, double... kmMinutes) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long time = format.parse(start).getTime();
        StringBuilder points = new StringBuilder("30,120," + start);
        for (int i = 0; i < kmMinutes.length; i += 2) {
            points.append('|').append(30 + kmMinutes[i] * KM).append(",120,")
                    .append(format.format(new Date(time + (long) (kmMinutes[i + 1] * 60000))));
        }
        // Stored directly on the stub server under the current uid, without going through the app.
        return server.runs.add(uid, points.toString(), "100").id;
    }

    /** The days of this month the calendar marks. */
    private static TreeSet<Integer> marked() throws Exception {
        // The calendar's day grid is built by a private method of DPCManager, reached by
        // reflection for the current year and month.
        Method obtain = DPCManager.class.getDeclaredMethod("obtainDPInfo", int.class, int.class);
        obtain.setAccessible(true);
        TreeSet<Integer> days = new TreeSet<>();
        for (DPInfo[] week : (DPInfo[][]) obtain.invoke(DPCManager.getInstance(), YEAR, MONTH)) {
            for (DPInfo day : week) {
                // Only days drawn with the marked background count; strG holds the day of the
                // month as text.
                if (day.isDecorBG) days.add(Integer.valueOf(day.strG));
            }
        }
        return days;
    }

    /** The user answers the permission prompt on screen; returns what it asked for. */
    private String[] answerPermissionPrompt(boolean grant) {
        // A permission request starts the system prompt as an activity for result; its intent
        // holds the names asked for.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every permission gets the same answer; a grant is also recorded on the application so
        // later permission checks pass.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(app).grantPermissions(names);
        // The answer is delivered as the prompt's result, which reaches the activity's permission
        // callback once the looper runs.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
        return names;
    }

    private Fragment msg() {
        // Child 1 of the home is the Msg tab, the second in the tab order of the first test.
        return ((MainFragment) top()).getChildFragmentManager().getFragments().get(1);
    }

    /** A page of the Msg tab's pager. */
    private <T extends Fragment> T page(Class<T> type) {
        // The Msg tab's pages are its own child fragments; null when none is of the type asked
        // for.
        for (Fragment page : msg().getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        return null;
    }

    /** The feed's row of the post with this text, or null. */
    private static View post(RecyclerView feed, String content) {
        // Only rows the RecyclerView has laid out are searched, so a post scrolled out of the list
        // also gives null.
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView text = feed.getChildAt(i).findViewById(R.id.loTvContent);
            if (text != null && content.equals(text.getText().toString())) return feed.getChildAt(i);
        }
        return null;
    }

    /** The report sheet of a feed row. */
    private View sheet(View row) {
        // The report icon on a row opens a bottom sheet tagged BottomDialog in the Talk page's
        // child fragment manager.
        row.findViewById(R.id.loTvReport).performClick();
        idle();
        Fragment sheet = page(TalkFragment.class).getChildFragmentManager().findFragmentByTag("BottomDialog");
        // The dialog's decor view lets findViewById reach the sheet's delete and report items.
        return ((DialogFragment) sheet).getDialog().getWindow().getDecorView();
    }

    private static List<?> rows(RecyclerView list) {
        // The adapter's data list holds the rows without header views, so its size matches the
        // server's array length.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private Fragment top() {
        return TestServer.top(activity);
    }

    /** The shown view with this id on the top screen (hidden tabs share ids). */
    private View view(int id) {
        return TestServer.shown(top().getView(), id);
    }


    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Each click is followed by running the main looper so that transactions and posted work
        // it queues finish before the next check.
        view(id).performClick();
        idle();
    }

    private void back() {
        // Back goes through the activity so its own back handling, such as the exit toast and the
        // running dialog, applies.
        activity.onBackPressed();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper now, without waiting for delayed network
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showing(final Class<?> screen) throws Exception {
        // Network replies arrive later, so screens are awaited through TestServer.until rather
        // than checked once.
        TestServer.until(() -> screen.isInstance(top()));
    }

    private void until(final int id, final String value) throws Exception {
        // The view may not exist yet while the screen loads, so null is checked before its text is
        // compared.
        TestServer.until(() -> view(id) != null && value.equals(text(id)));
    }

    private JSONObject json(String path) throws Exception {
        return new JSONObject(get(path));
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.base + path).openStream()) {
            // The \A delimiter makes the whole body one token, so next returns it all; an empty
            // body throws.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A form posted as the page's browser would. */
    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base + path).openConnection();
        // Writing a body turns the request into a POST, sent as form fields in UTF-8.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The reply page is read whole, as in get.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
