/*
 * Drives the My tab through the UI against the stub server: sign in, launch, open My, and
 * optionally save an ID card on the profile screen. It then checks the results screen's tabs,
 * worked-out stats and history rows with split charts. It also covers the claim form, with its
 * field checks, permission prompts and a camera photo. Each test signs in with its own phone
 * number. After each test, leave takes the test's screens off the shared EventBus.
 */
package com.sytadex.wtrtw.module.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.setting.EditNameFragment;
import com.sytadex.wtrtw.module.setting.EditUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My race results from the My tab: stats, history with splits, and claiming a result with a photo. */
@RunWith(RobolectricTestRunner.class)
public class RaceResultsTest {

    /** The ID card of the runner with five races in stubs/server/data/results.json. */
    private static final String CARD = "110101199001011237";

    /**
     * Set by openMy through TestServer.launch and read by every helper and by leave.
     */
    private RunActivity activity;

    /** EventBus outlives the test: this test's screens must not answer the next test's events. */
    @After
    public void leave() {
        // Runs pending main-looper work first, so nothing still queued reaches the bus after the
        // screens are taken off it.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.quiet(activity.getSupportFragmentManager());
    }


    /** Logs in, opens the My tab and enters this ID card (unless empty) on the profile screen, as a user does. */
    private void openMy(String phone, String card) throws Exception {
        // A new phone per test gives each test its own account in the stub store; all use the same
        // password.
        TestServer.signIn(phone, "123456");
        activity = TestServer.launch();
        activity.findViewById(R.id.tv_tab_my).performClick();
        // The name field showing the phone marks the My tab as loaded.
        TestServer.until(() -> phone.contentEquals(text(R.id.txtName)));
        // An empty card stops at the My tab; resultsNeedAnIdCard uses this to reach the results
        // button without a card.
        if (card.isEmpty()) {
            return;
        }
        activity.findViewById(R.id.linUser).performClick();
        // Waits for the nickname value as well as the screen, so the profile has loaded before the
        // card row is clicked.
        TestServer.until(() -> TestServer.top(activity) instanceof EditUserFragment
                && ((TextView) onTop(R.id.lpTvNickNameValue)).length() > 0);
        onTop(R.id.lpLlCardId).performClick();
        TestServer.until(() -> TestServer.top(activity) instanceof EditNameFragment);
        ((EditText) onTop(R.id.lpEdtName)).setText(card);
        onTop(R.id.lpTvNext).performClick();
        // The profile screen must show the new card before the toast is checked.
        TestServer.until(() -> TestServer.top(activity) instanceof EditUserFragment
                && card.contentEquals(((TextView) onTop(R.id.lpTvCardIdValue)).getText()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast()); // the card passed the check
        // Clearing the toast means later checks only see toasts raised after this point.
        ShadowToast.reset();
        activity.onBackPressed();
        TestServer.until(() -> TestServer.top(activity) instanceof MainHomeFragment);
    }

    /**
     * Searches only the top screen's view, since hidden screens below may hold views with the same
     * ids.
     */
    private View onTop(int id) {
        return TestServer.top(activity).getView().findViewById(id);
    }

    private GameMainFragment openResults(String phone, String card) throws Exception {
        openMy(phone, card);
        activity.findViewById(R.id.tvtMyAchiev).performClick();
        TestServer.until(() -> TestServer.top(activity) instanceof GameMainFragment);
        return (GameMainFragment) TestServer.top(activity);
    }

    private CharSequence text(int id) {
        // activity.findViewById returns the first match in the whole window, not just in the top
        // screen.
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void myResultsOpenWithStatsAndHistoryTabs() throws Exception {
        GameMainFragment results = openResults("13811000001", CARD);
        assertEquals("我的赛事成绩", text(R.id.lpTvToolBarTitle).toString());
        SmartTabLayout tabs = activity.findViewById(R.id.lpTabgamemain);
        assertEquals("我的成绩", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("历史成绩", ((TextView) tabs.getTabAt(1)).getText().toString());
        // The first child fragment is the stats tab's screen.
        assertTrue(results.getChildFragmentManager().getFragments().get(0) instanceof GameMycore);
    }

    @Test
    public void resultsNeedAnIdCard() throws Exception {
        openMy("13811000002", "");
        activity.findViewById(R.id.tvtMyAchiev).performClick();
        assertEquals("请先在个人资料中填写身份证号", ShadowToast.getTextOfLatestToast());
        // Without a card, the click shows the toast and the home stays on top.
        assertTrue(TestServer.top(activity) instanceof MainHomeFragment);
    }

    @Test
    public void statsAreWorkedOutFromTheRaces() throws Exception {
        openResults("13811000003", CARD);
        // Waits for the first stat to fill in, which shows the server's answer has been applied.
        TestServer.until(() -> text(R.id.wkcscs).length() > 0);
        int[] ids = {R.id.wkcscs, R.id.wkzjpm, R.id.wkbczhcj, R.id.wkqczhcj, R.id.wkszcsbprs,
                R.id.wkqccc, R.id.wkqczjcj, R.id.wkqcpm, R.id.wkqcpjsd,
                R.id.wkbccc, R.id.wkbczjcj, R.id.wkbcsspm, R.id.wkbcpjsd,
                R.id.wkpjbssd, R.id.wkpjbsps, R.id.wkpjbspm, R.id.wkpjbscj};
        // The expected values follow from the test's totals. 147.68 is 2 × 42.195 + 3 × 21.0975.
        // 13:10:46 is 47446 s, which gives 11.21 km/h and 5'21" per km, and 47446 / 5 s is
        // 2:38:09. 10.97 and 12.53 are 42.195 km in 3:50:41 and 21.0975 km in 1:41:03 as km/h.
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(ids[i]).toString();
        }
        // 5 races in 4 cities; 2 full (latest Beijing), 3 half (latest Hangzhou); all 147.68 km in 13:10:46
        assertEquals(Arrays.asList("5", "702", "1:41:03", "3:50:41", "4",
                "2", "3:50:41", "1520", "10.97",
                "3", "1:41:03", "702", "12.53",
                "11.21", "5'21\"", "1479", "2:38:09"), Arrays.asList(shown));
        // With results present, the wkwsj view stays hidden; aRunnerWithoutResultsSeesNoData
        // checks the reverse.
        assertEquals(View.GONE, activity.findViewById(R.id.wkwsj).getVisibility());
    }

    @Test
    public void historyListsEachRaceWithItsSplits() throws Exception {
        openResults("13811000004", CARD);
        ((SmartTabLayout) activity.findViewById(R.id.lpTabgamemain)).getTabAt(1).performClick();
        TestServer.until(() -> "5个赛事".contentEquals(text(R.id.textnum)));
        RecyclerView list = activity.findViewById(R.id.lpRecyclerView);
        // The first row's holder exists only once the RecyclerView has laid it out.
        TestServer.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String[] shown = new String[7];
        int[] ids = {R.id.wkssmc, R.id.wksslx, R.id.wkqscj, R.id.wkjcj, R.id.wkbsmc, R.id.wkcshm, R.id.text_date};
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        assertEquals(Arrays.asList("2018杭州马拉松", "半程马拉松", "1:42:01", "1:41:03", "第702", "H08804", "2018年11月04日"),
                Arrays.asList(shown));
        ILineDataSet splits = ((LineChart) row.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        assertEquals(5, splits.getEntryCount());
        // 0-5 km in 23:49 is 4.76 min/km; the last 1.0975 km in 5:20 is 4.86 min/km
        assertEquals(5f, splits.getEntryForIndex(0).getX(), 0);
        assertEquals(4.76f, splits.getEntryForIndex(0).getY(), 0.001);
        // X is the distance at a split's end, so the last point sits at the full half-marathon
        // distance.
        assertEquals(21.0975f, splits.getEntryForIndex(4).getX(), 0.0001);
        assertEquals(4.86f, splits.getEntryForIndex(4).getY(), 0.001);
    }

    @Test
    public void aRunnerWithoutResultsSeesNoData() throws Exception {
        // An ID card with no races in the stub data.
        openResults("13811000005", "110105199912310006");
        TestServer.until(() -> activity.findViewById(R.id.wkwsj).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.wksj).getVisibility());
        // The history count shows its empty-state text instead of a number.
        TestServer.until(() -> "无赛事记录".contentEquals(text(R.id.textnum)));
    }

    /** Answers the oldest permission prompt as the user would; returns what it asked for. */
    private List<String> answerPermissions(boolean grant) {
        // Robolectric records a permission request as an activity started for result, so each call
        // takes the oldest pending prompt. The result carries the names and grant codes back to
        // the activity's permission callback.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting is also recorded on the application, so later permission checks by the app
            // succeed.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return Arrays.asList(names);
    }

    private GamePhotoFragment openClaim() throws Exception {
        openResults("13811000006", CARD);
        // text_put opens the claim form.
        activity.findViewById(R.id.text_put).performClick();
        TestServer.until(() -> TestServer.top(activity) instanceof GamePhotoFragment);
        return (GamePhotoFragment) TestServer.top(activity);
    }

    /**
     * Fills the three fields and presses the submit button, then idles so that any validation
     * toast is raised before the caller checks.
     */
    private void fill(String name, String tel, String email) {
        ((EditText) activity.findViewById(R.id.edit_photo_feed_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_photo_feed_tel)).setText(tel);
        ((EditText) activity.findViewById(R.id.edit_photo_feed_email)).setText(email);
        activity.findViewById(R.id.edit_photo_feed_los).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimAResultWithACameraPhoto() throws Exception {
        GamePhotoFragment claim = openClaim();
        activity.findViewById(R.id.edit_photo_feed_image).performClick();
        // The bottom sheet is found by its tag in the claim screen's child fragments once it is
        // shown.
        TestServer.until(() -> claim.getChildFragmentManager().findFragmentByTag("BottomDialog") != null);
        DialogFragment sheet = (DialogFragment) claim.getChildFragmentManager().findFragmentByTag("BottomDialog");
        // The splash's prompt is older in the queue, so it must be answered before the camera's
        // prompt can be reached.
        answerPermissions(false); // the splash's prompt, still open
        sheet.getView().findViewById(R.id.lpTvCamera).performClick();
        // The camera asks for its permissions first; once granted, the camera opens
        assertTrue(answerPermissions(true).contains(Manifest.permission.CAMERA));
        // The next intent started for result after the grant is the camera.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera saves its photo where the app's file provider said (external storage, temp/)
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File("stubs/server/data/picture.png").toPath(),
                new File(new File(Environment.getExternalStorageDirectory(), "temp"), out.getLastPathSegment()).toPath());
        // Returning the result only after the file exists lets the app find the photo, and the
        // wait below confirms it stored the path.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.until(() -> claim.mAbsolutePath != null);

        fill("张三", "13912345678", "zhangsan@example.com");
        // A successful claim returns to the results screen with the success toast.
        TestServer.until(() -> TestServer.top(activity) instanceof GameMainFragment);
        assertEquals("资料上传成功,审核通过后客服会联系您", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClaimChecksItsFields() throws Exception {
        openClaim();
        fill("", "13912345678", "zhangsan@example.com");
        // Null shows that an empty name raised no toast at all, since openMy cleared the toasts.
        assertNull(ShadowToast.getTextOfLatestToast());
        fill("张三", "1391234", "zhangsan@example.com");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill("张三", "13912345678", "zhangsan@example");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // No photo: the server turns the claim down
        fill("张三", "13912345678", "zhangsan@example.com");
        // The server's answer arrives asynchronously, so the test waits for the failure toast
        // instead of checking it at once.
        TestServer.until(() -> "资料上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload the claim form stays on top.
        assertTrue(TestServer.top(activity) instanceof GamePhotoFragment);
    }
}
