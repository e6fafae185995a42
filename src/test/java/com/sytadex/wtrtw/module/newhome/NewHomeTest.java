/*
 * Drives the home screen of RunActivity under Robolectric against the stub TestServer. Each test
 * signs an account in, or enters as a guest, then launches the activity and taps tabs and My-tab
 * rows. It then checks which fragment is on top and which tab is shown. The helpers view, click,
 * text and back act on the shown screen and then drain the main looper, so each assertion sees the
 * work a tap posted. tearDown quiets the remaining screens, clears sticky bus events and resets
 * the static RunActivity.isRun flag, since all three would otherwise carry into the next test.
 */
package com.sytadex.wtrtw.module.newhome;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.module.friend.GameMainFragment;
import com.sytadex.wtrtw.module.info.HistoryFragment;
import com.sytadex.wtrtw.module.info.MedalFragment;
import com.sytadex.wtrtw.module.info.ShootFragment;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.zhip.InviteFriendFragment;
import com.sytadex.wtrtw.module.newhome.zhip.MyFitbitFragment;
import com.sytadex.wtrtw.module.setting.AboutFragment;
import com.sytadex.wtrtw.module.setting.EditUserFragment;
import com.sytadex.wtrtw.module.setting.SettingFragment;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.sytadex.wtrtw.service.RunService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new home with its tabs, and its My tab. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

    /**
     * Tab ids in home order: run, hot, circle, my. Index i here must match the i-th child fragment
     * of the home, which the tab-switching test compares position by position.
     */
    private static final int[] TABS = {R.id.tv_tab_run, R.id.tv_tab_hot, R.id.tv_tab_circle, R.id.tv_tab_my};
    /**
     * Assigned from TestServer.launch in every test; tearDown reads it to reach the fragment
     * manager.
     */
    private RunActivity activity;

    @After
    public void tearDown() {
        // The bus outlives the test: screens still on it would receive the next test's events.
        TestServer.quiet(activity.getSupportFragmentManager());
        EventBus.getDefault().removeAllStickyEvents();
        // A static flag, so it survives between tests; the background-run test expects it to turn
        // true.
        RunActivity.isRun = false;
    }


    /** The shown view with this id (tabs and screens below the top are hidden, and share ids). */
    private View view(int id) {
        return TestServer.shown(activity.getWindow().getDecorView(), id);
    }


    private void click(int id) {
        view(id).performClick();
        // Fragment transactions a tap commits are posted to the main looper; idling runs them
        // before the caller inspects the new top screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void back() {
        // Calls onBackPressed directly rather than sending a key event, then idles so any
        // back-stack pop is applied.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric starts no service on bind: the settings screen gets the real RunService's binder. */
    private static void bindRunService() {
        // Builds and creates the real service so that onBind returns its binder; the shadow
        // application hands that binder to any bindService call for this component.
        RunService service = Robolectric.buildService(RunService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, RunService.class), service.onBind(null));
    }

    @Test
    public void homeShowsOneTabAtATimeKeepsTheOthersAndOpensScreensOnTop() throws Exception {
        TestServer.signIn("13800000101", "123456");
        activity = TestServer.launch();
        // Right after a signed-in launch, the home is the top screen.
        MainHomeFragment home = (MainHomeFragment) TestServer.top(activity);
        List<Fragment> tabs = new ArrayList<>(home.getChildFragmentManager().getFragments());
        // All four tab fragments are added up front as children of the home, not created on first
        // tap.
        assertEquals(4, tabs.size());
        // Kept so the test can later prove the My tab's view was never rebuilt.
        Object myView = tabs.get(3).getView();
        // Visits every tab, including leaving the first tab and returning to it; after each tap,
        // only the tapped tab is unhidden and marked selected.
        for (int shown : new int[]{0, 3, 1, 2, 0}) {
            click(TABS[shown]);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == shown, !tabs.get(i).isHidden());
                assertEquals(i == shown, view(TABS[i]).isSelected());
            }
        }
        // The child list is unchanged after all the switching, so tabs are hidden and shown, never
        // replaced.
        assertEquals(tabs, home.getChildFragmentManager().getFragments());
        assertSame(myView, tabs.get(3).getView());

        click(R.id.tv_tab_my);
        // The About screen is pushed on top of the whole home, not inside a tab.
        click(R.id.linAbout);
        assertTrue(TestServer.top(activity) instanceof AboutFragment);
        back();
        // Back pops to the same home instance, and the My tab it was opened from is still the
        // visible one.
        assertSame(home, TestServer.top(activity));
        assertFalse(tabs.get(3).isHidden());
    }

    @Test
    public void backOnTheHomeExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        TestServer.signIn("13800000102", "123456");
        activity = TestServer.launch();
        // The first press only shows the press-again toast.
        back();
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sleeps 2.1 s, past the two-second window, so the next press counts as a first press
        // again and does not finish.
        Thread.sleep(2100);
        back();
        assertFalse(activity.isFinishing());
        // This press falls within two seconds of the previous one, so the activity finishes.
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringARunOffersToKeepItRunningInTheBackground() throws Exception {
        TestServer.signIn("13800000103", "123456");
        activity = TestServer.launch();
        // The test treats status 2 as a run in progress; posting it sticky lets a subscriber that
        // registers later still receive it.
        ModifyMenuEvent running = new ModifyMenuEvent();
        running.status = 2;
        EventBus.getDefault().postSticky(running);
        // The same double press that exits in the previous test here shows a dialog instead of
        // finishing.
        back();
        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Exactly one dialog, so the second press did not stack another one.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertTrue(RunActivity.isRun);
        // The negative button closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myTabShowsTheProfileAndRecentRunsAndEachEntryOpensItsScreen() throws Exception {
        String uid = TestServer.signIn("13800000104", "123456");
        // Sets weight and card for this uid through the server endpoint before launch, so the
        // profile already carries them; the stream is opened only to make the request happen.
        new URL(TestServer.start().base + "Interface/personal_center/personal_information.php?uid=" + uid
                + "&weight=62&number=11010519491231002X").openStream().close();
        // Run points are written with this pattern; the stub server parses them as times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // One run that started an hour ago and covers 0.0135 degrees of latitude, plus one old
        // run; the expected "1" count shows that only the recent run is counted.
        TestServer.start().runs.add(uid, "34.2,108.9," + format.format(new Date(now - 3600000)) + "|34.2135,108.9,"
                + format.format(new Date(now - 3000000)), "90");
        TestServer.start().runs.add(uid, "34.2,108.9,2001-01-01 08:00:00|34.3,108.9,2001-01-01 09:00:00", "500");
        // Needed before launch because the settings screen, opened below, binds the service.
        bindRunService();
        activity = TestServer.launch();
        click(R.id.tv_tab_my);
        // The profile and run count arrive asynchronously; polls until both have been filled in.
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.txtRunNum).equals("1次运动") && text(R.id.txtName).equals("13800000104");
            }
        });
        assertEquals("最近运动1公里", text(R.id.txtDistance));
        LPPrefsUtil prefs = LPPrefsUtil.getInstance();
        // Loading the profile stores weight, card, phone and username in prefs; with no name set,
        // the username is the phone.
        assertEquals("62|11010519491231002X|13800000104|13800000104", prefs.getString("weight") + "|"
                + prefs.getString("card") + "|" + prefs.getString("phone") + "|" + prefs.getString("username"));

        // Each My-tab row paired with the fragment class that tapping it must push.
        Object[][] entries = {{R.id.linUser, EditUserFragment.class}, {R.id.tvtMyAchiev, GameMainFragment.class},
                {R.id.tvtAll, HistoryFragment.class}, {R.id.linXunz, MedalFragment.class},
                {R.id.linShoes, ShootFragment.class}, {R.id.linInteg, IntegralFragment.class},
                {R.id.linShop, IntegralShopFragment.class}, {R.id.linInvite, InviteFriendFragment.class},
                {R.id.linSet, SettingFragment.class}, {R.id.linAbout, AboutFragment.class}};
        // Opens and pops each screen in turn; the home must be on top again so the next row can be
        // found.
        for (Object[] entry : entries) {
            click((Integer) entry[0]);
            assertEquals(entry[1], TestServer.top(activity).getClass());
            back();
            assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
        }
    }

    @Test
    public void resultsWithoutAnIdCardAskForOne() throws Exception {
        TestServer.signIn("13800000105", "123456");
        activity = TestServer.launch();
        click(R.id.tv_tab_my);
        // Waits for the profile to arrive before tapping, since this account never sent a card.
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.txtName).equals("13800000105");
            }
        });
        click(R.id.tvtMyAchiev);
        // Without a card, the achievements row shows a toast and pushes nothing.
        assertEquals(activity.getString(R.string.need_card), ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
    }

    @Test
    public void bandRowOpensThePageThatSendsTheBrowserToBindTheBand() throws Exception {
        String uid = TestServer.signIn("13800000106", "123456");
        activity = TestServer.launch();
        click(R.id.tv_tab_my);
        click(R.id.linFitbit);
        assertTrue(TestServer.top(activity) instanceof MyFitbitFragment);
        // Clears earlier intents so that getNextStartedActivity returns the one this tap starts.
        shadowOf(activity).clearNextStartedActivities();
        // The band screen has its own row with the same id; it is looked up in the top fragment's
        // view so the hidden My tab's row is not hit.
        TestServer.top(activity).getView().findViewById(R.id.linFitbit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Ending the match with "&" keeps a uid such as 1 from matching a longer one such as 12.
        assertTrue(browser.getDataString().contains("redirect_uri=https://www.app.example/api/Interface/run/run_cuffcode.php?user_id=" + uid + "&"));
    }

    @Test
    public void asAGuestEachAccountEntryAsksToLogIn() throws Exception {
        // Nobody is signed in, and with first_open set, launch shows a screen whose lpTvUse button
        // enters the home as a guest.
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        activity = TestServer.launch();
        click(R.id.lpTvUse);
        click(R.id.tv_tab_my);
        // Every account row shows a login prompt and pushes nothing; the negative button dismisses
        // it before the next row is tried.
        for (int id : new int[]{R.id.linUser, R.id.tvtMyAchiev, R.id.tvtAll, R.id.linXunz, R.id.linShoes,
                R.id.linInteg, R.id.linShop, R.id.linInvite, R.id.linFitbit}) {
            click(id);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ask.isShowing());
            assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // About needs no account, so it opens directly.
        click(R.id.linAbout);
        assertTrue(TestServer.top(activity) instanceof AboutFragment);
        back();
        click(R.id.linShop);
        // Accepting the prompt leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
    }
}
