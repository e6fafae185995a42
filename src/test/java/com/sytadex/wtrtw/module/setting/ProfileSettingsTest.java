/*
 * Drives the app under Robolectric through the screens opened from the My tab, against the stub
 * server. It checks what those screens show, what is saved in LPPrefsUtil and, for logout, the
 * status of the bound RunService. Each test calls openMy, which signs in or enters as a guest,
 * launches RunActivity and switches to the My tab. The helpers click by view id and then idle the
 * main looper, and results that arrive later are awaited by handing Callables to TestServer.until.
 * The activity field is shared by every helper and by tearDown, so openMy must run before any of
 * them.
 */
package com.sytadex.wtrtw.module.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.sytadex.wtrtw.service.RunService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the My tab opens: edit profile, change password, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * Fixture image. It is copied where the camera intent asks for its output, and it is also
     * handed back as the album's picked file.
     */
    private static final String PICTURE = "stubs/server/data/picture.png";
    /**
     * Set by openMy and read by every helper and by tearDown, so a test that never reaches openMy
     * leaves it null when tearDown runs.
     */
    private RunActivity activity;

    @After
    public void tearDown() {
        // The bus outlives the test: screens still on it would receive the next test's events.
        TestServer.quiet(activity.getSupportFragmentManager());
        // Sticky events stay on the default bus and are delivered to any subscriber that registers
        // later, so they would leak into the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }


    /** The shown view with this id (tabs and screens below the top are hidden, and share ids). */
    private View view(int id) {
        return TestServer.shown(activity.getWindow().getDecorView(), id);
    }


    private void click(int id) {
        // Idling the main looper runs the fragment transactions and handler posts that the click
        // queued, so the next lookup sees the resulting screen.
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        // Only works for views that are TextViews, EditTexts included; any other view type throws
        // ClassCastException.
        return ((TextView) view(id)).getText().toString();
    }

    private void until(final Callable<Boolean> condition) throws Exception {
        // All waits in this class go through TestServer.until, so the tests share its timing
        // behaviour.
        TestServer.until(condition);
    }

    private Callable<Boolean> top(final Class<?> screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isInstance also matches subclasses of the given screen, and it is false when
                // nothing is on top.
                return screen.isInstance(TestServer.top(activity));
            }
        };
    }

    private Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only the latest toast, so a matching toast left over from an earlier
                // step satisfies this at once unless ShadowToast is reset first.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Robolectric starts no service on bind: the settings screen gets the real RunService's binder. */
    private static RunService bindRunService() {
        // The service is created but never started; only its onBind result is handed to the app.
        RunService service = Robolectric.buildService(RunService.class).create().get();
        // Registers this binder for the RunService component, so when the settings screen binds it
        // gets this same instance, whose run status the tests set and read.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, RunService.class), service.onBind(null));
        return service;
    }

    /** From the start with the account (or as a guest when null) to the My tab. */
    private void openMy(String phone) throws Exception {
        // A guest run marks the app as opened before, so launch skips the guide and lands on
        // login.
        if (phone == null) {
            LPPrefsUtil.getInstance().putBoolean("first_open", true);
        } else {
            // Every signed-in account uses 123456, which the password test relies on as the
            // current old password.
            TestServer.signIn(phone, "123456");
        }
        activity = TestServer.launch();
        // As a guest, the browse-without-account link is clicked to leave login before the tab can
        // be reached.
        if (phone == null) click(R.id.lpTvUse);
        click(R.id.tv_tab_my);
    }

    private void openEditUser() throws Exception {
        click(R.id.linUser);
        // The nickname value starts empty and is only filled once the profile has loaded, so
        // waiting on it keeps later reads from seeing blank rows.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestServer.top(activity) instanceof EditUserFragment && !text(R.id.lpTvNickNameValue).isEmpty();
            }
        });
    }

    /**
     * Nickname, sign and ID number all open the same edit screen, with its single field lpEdtName
     * and its next button.
     */
    private void editName(int row, String value) {
        click(row);
        ((EditText) view(R.id.lpEdtName)).setText(value);
        click(R.id.lpTvNext);
    }

    private void pick(int row, int index) {
        click(row);
        // Assumes the row opened an AlertDialog; the chosen item only takes effect when the
        // positive button is pressed.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String profile() {
        // Joins the eight value rows with | so that one equals check covers the whole profile.
        return text(R.id.lpTvNickNameValue) + "|" + text(R.id.lpTvSignValue) + "|" + text(R.id.lpTvCardIdValue) + "|"
                + text(R.id.lpTvGenderValue) + "|" + text(R.id.lpTvKmValue) + "|" + text(R.id.lpTvWeightValue) + "|"
                + text(R.id.lpTvBirthdayValue) + "|" + text(R.id.lpTvProvinceValue);
    }

    @Test
    public void everyProfileChangeIsThereAfterReopening() throws Exception {
        openMy("13800000201");
        openEditUser();
        // The height row keeps the id lpTvKm even though it holds a height.
        assertEquals("身高", text(R.id.lpTvKm)); // the row of the height, picked in CM
        editName(R.id.lpLlNickName, "飞毛腿");
        until(top(EditUserFragment.class));
        editName(R.id.lpLlSign, "每天五公里");
        until(top(EditUserFragment.class));
        editName(R.id.lpLlCardId, "110105194912310021");
        // The ID check runs without waiting, and the edit screen stays open after the refusal, so
        // the field is simply retyped.
        assertEquals(activity.getString(R.string.card_error), ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.lpEdtName)).setText("11010519491231002X");
        click(R.id.lpTvNext);
        until(top(EditUserFragment.class));
        pick(R.id.lpLlGender, 1);
        // The final string expects item 145 of the height list to show as 175, and item 60 of the
        // weight list to show as 65.
        pick(R.id.lpLlKm, 145);
        pick(R.id.lpLlWeight, 60);
        click(R.id.lpLlBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1990, 4, 20) becomes 1990-05-20 in the profile
        // string.
        date.updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.lpLlProvince);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The province picker is only accepted once a dialog other than the date dialog is
                // showing.
                return ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Its default selection is confirmed unchanged, and the freshly picked area shows
        // space-separated.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return profile().equals("飞毛腿|每天五公里|11010519491231002X|女|175|65|1990-05-20|陕西省 西安市");
            }
        });
        // Weight and ID number are also written to preferences, not only shown on screen.
        assertEquals("65", LPPrefsUtil.getInstance().getString("weight"));
        assertEquals("11010519491231002X", LPPrefsUtil.getInstance().getString("card"));

        // Going back and reopening reloads the screen; the area then comes back hyphen-joined,
        // unlike the space-separated form shown right after picking.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        openEditUser();
        assertEquals("飞毛腿|每天五公里|11010519491231002X|女|175|65|1990-05-20|陕西省-西安市", profile());
    }

    @Test
    public void avatarFromTheCameraAfterThePermissionPromptThenFromTheAlbumIsUploadedAndShown() throws Exception {
        openMy("13800000202");
        openEditUser();
        // The prompt from launch is still the next started activity; answering it first makes the
        // following one the camera permission prompt.
        answerPermissionPrompt(false); // the splash asked at the start, and the user declined
        click(R.id.lpLlPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.lpTvCamera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Manifest.permission.CAMERA, answerPermissionPrompt(true)[0]);
        // The camera intent is only started once the CAMERA permission has been granted.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        // The camera writes the photo where TakePhotoUtil asked: external storage, temp/
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Places the fixture at the name the intent's output Uri ends with, so the app finds a
        // real photo when the result arrives.
        Files.copy(Paths.get(PICTURE), new File(new File(Environment.getExternalStorageDirectory(), "temp"),
                output.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // An uploaded picture's URL is the stub server's base followed by files/.
        final String files = TestServer.start().base + "files/";
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LPPrefsUtil.getInstance().getString("pic").startsWith(files);
            }
        });
        final String first = LPPrefsUtil.getInstance().getString("pic");
        // Fetching the saved URL proves the server serves a non-empty file at it.
        try (InputStream in = new URL(first).openStream()) {
            assertTrue(in.read(new byte[16]) > 0);
        }

        click(R.id.lpLlPhoto);
        ShadowDialog.getLatestDialog().findViewById(R.id.lpTvAlbum).performClick();
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album result carries a file Uri to the fixture, with no camera file involved.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PICTURE).getAbsoluteFile())));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The same fixture is uploaded again, yet the test expects pic to change to a
                // different URL.
                return !LPPrefsUtil.getInstance().getString("pic").equals(first);
            }
        });
    }

    /** The user answers the permission prompt on screen; returns what it asked for. */
    private String[] answerPermissionPrompt(boolean grant) {
        // The permission prompt appears in Robolectric as an activity started for result, carrying
        // the requested names.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One result per requested name, all granted or all denied; for example, a single CAMERA
        // request yields a one-element array.
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the application shadow as well means later permission checks pass, not only
        // this callback.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // The result goes back as RESULT_OK either way; a refusal shows only in the results array.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        openMy("13800000203");
        openEditUser();
        click(R.id.lpLlModifyPwd);
        // A wrong old password must leave the change screen open.
        changePassword("000000", "654321");
        until(toast("原密码错误"));
        assertTrue(TestServer.top(activity) instanceof ModifyPwdFragment);
        // The correct old password returns to the edit screen with the success toast.
        changePassword("123456", "654321");
        until(top(EditUserFragment.class));
        assertEquals(activity.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        click(R.id.lpLlModifyPwd);
        // Once changed, the old 123456 is refused again, which shows the server holds the new
        // password.
        changePassword("123456", "abcdef");
        until(toast("原密码错误"));
        // The first recorded request is then checked for method and query.
        List<Request> sent = TestServer.sent();
        changePassword("654321", "abcdef");
        until(top(EditUserFragment.class));
        // the passwords go in the body, not in the address
        assertEquals("POST", sent.get(0).method());
        assertEquals(null, sent.get(0).url().query());
    }

    private void changePassword(String old, String password) {
        // Clears earlier toasts so a matching toast from the previous attempt cannot satisfy the
        // next wait.
        ShadowToast.reset();
        ((EditText) view(R.id.lpTvOldPwd)).setText(old);
        ((EditText) view(R.id.lpTvNewPwd)).setText(password);
        ((EditText) view(R.id.lpTvConPwd)).setText(password);
        click(R.id.lpTvToolBarConfirm);
    }

    @Test
    public void confirmingLogoutClearsTheAccountEndsTheRunAndReturnsToLogin() throws Exception {
        RunService service = bindRunService();
        openMy("13800000204");
        // A nonzero status stands for a run in progress, which logout must reset to 0.
        service.setRunStatus(3);
        click(R.id.linSet);
        assertEquals(activity.getString(R.string.setting_logined), text(R.id.lpTvLogin));
        click(R.id.lpTvLogin);
        // lpTvFind on the sheet confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.lpTvFind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
        assertEquals("", LPPrefsUtil.getInstance().getString("uid"));
        // Logout resets runstate to the start label, clears uid and stops the service's run.
        assertEquals("GO!", LPPrefsUtil.getInstance().getString("runstate"));
        assertEquals(0, service.getRunStatus());
    }

    @Test
    public void openingTheLogoutSheetAndCancellingLeavesEverythingAsItWas() throws Exception {
        RunService service = bindRunService();
        openMy("13800000205");
        String uid = LPPrefsUtil.getInstance().getString("uid");
        // A pause label is set so that any reset by the sheet would show.
        LPPrefsUtil.getInstance().putString("runstate", "暂停跑步");
        service.setRunStatus(3);
        click(R.id.linSet);
        click(R.id.lpTvLogin);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Merely opening the sheet must change nothing.
        assertEquals("暂停跑步", LPPrefsUtil.getInstance().getString("runstate"));
        assertEquals(3, service.getRunStatus());
        sheet.findViewById(R.id.lpTvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel only closes the sheet; settings stays on top.
        assertTrue(!sheet.isShowing() && TestServer.top(activity) instanceof SettingFragment);
        assertEquals(uid, LPPrefsUtil.getInstance().getString("uid"));
        assertEquals("暂停跑步", LPPrefsUtil.getInstance().getString("runstate"));
        assertEquals(3, service.getRunStatus());
    }

    @Test
    public void asAGuestSettingsOfferLogin() throws Exception {
        openMy(null);
        click(R.id.linSet);
        // For a guest the same row reads as a login offer and opens login directly, with no
        // confirmation sheet.
        assertEquals(activity.getString(R.string.now_login), text(R.id.lpTvLogin));
        click(R.id.lpTvLogin);
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
    }

    @Test
    public void aboutShowsTheVersionFromTheManifest() throws Exception {
        openMy(null);
        click(R.id.linAbout);
        assertEquals("V1.0", text(R.id.lpTvVersion));
    }
}
