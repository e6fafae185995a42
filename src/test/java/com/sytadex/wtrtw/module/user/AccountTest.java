/*
 * Drives sign-in, registration, password reset and profile completion from app launch against the
 * stub server, using the accounts and SMS codes that ApiServer provides. setUp starts the server,
 * marks the app as opened before so launch lands on login, and obtains the request list, which the
 * @After check walks to keep secret parameters out of request addresses. Helpers act on views
 * found in the top fragment only, idle the main looper after clicks, and wait through
 * TestServer.until for screens, toasts and row values. Server-side results are checked by fetching
 * personal_display.php directly with HttpURLConnection.
 */
package com.sytadex.wtrtw.module.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.home.MainFragment;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.setting.CreateUserFragment;
import com.sytadex.wtrtw.module.setting.EditNameFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import okhttp3.Request;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and account jobs from the program's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The stub server. Its accounts create users and hand out the SMS code last sent to a number,
     * and its base is the root of every direct fetch.
     */
    private ApiServer server;
    private RunActivity activity;
    private List<Request> sent;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Without this flag a launch shows the guide first, as a first launch does.
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        sent = TestServer.sent();
    }

    /** Passwords, SMS codes and ID numbers go in the body of a request, never in its address. */
    @After
    public void noSecretInAnAddress() {
        // Checks each recorded request against every listed secret parameter name.
        for (Request request : sent) {
            for (String secret : new String[]{"password", "pass", "pass_1", "code", "number"}) {
                // The URL is the failure message, so a failing check shows which request carried
                // the secret.
                assertNull(request.url() + "", request.url().queryParameter(secret));
            }
        }
    }

    @Test
    public void passwordLoginOpensHomeAndIsRememberedOnTheNextStart() throws Exception {
        String uid = server.accounts.create("13700040001", null, "secret1").uid;
        activity = TestServer.launch();
        // The refused login must leave login on top and store no uid.
        login("13700040001", "wrong12");
        toast("密码错误");
        assertTrue(top() instanceof LoginFragment);
        login("13700040001", "secret1");
        showing(MainHomeFragment.class);
        assertEquals(uid, LPPrefsUtil.getInstance().getString("uid"));
        // A fresh launch with the uid already stored goes straight to home.
        activity = TestServer.launch();
        assertTrue(top() instanceof MainHomeFragment);
    }

    @Test
    public void passwordOutside6To20IsRefusedBeforeAnyRequest() throws Exception {
        // Accounts with these passwords exist: only a request would let them in.
        server.accounts.create("13700040002", null, "abcde");
        // 5 and 21 characters, just outside the accepted 6 to 20.
        server.accounts.create("13700040003", null, "abcdefghijklmnopqrstu");
        activity = TestServer.launch();
        for (String[] account : new String[][]{{"13700040002", "abcde"}, {"13700040003", "abcdefghijklmnopqrstu"}}) {
            ShadowToast.reset();
            login(account[0], account[1]);
            toast(activity.getString(R.string.input_new_paw));
        }
        // Runs anything still queued before checking that no login happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof LoginFragment);
        assertEquals("", LPPrefsUtil.getInstance().getString("uid"));
    }

    @Test
    public void codeLoginWithTheSmsCode() throws Exception {
        String uid = server.accounts.create("13700040004", null, "secret1").uid;
        activity = TestServer.launch();
        click(R.id.lpTvLoginType);
        assertEquals(View.VISIBLE, view(R.id.lpLlTel).getVisibility());
        click(R.id.lpTvTel86);
        // Item 1 of the country code list shows as 手机号+1.
        pick(1);
        assertEquals("手机号+1", text(R.id.lpTvTel86));
        // A 10-digit number is refused locally with warn_code.
        type(R.id.lpEdtlogTel, "1380000020");
        click(R.id.lpTvSendCode);
        toast(activity.getString(R.string.warn_code));
        type(R.id.lpEdtlogTel, "13700040004");
        click(R.id.lpTvSendCode);
        toast(activity.getString(R.string.register_send_code));
        assertFalse(view(R.id.lpTvSendCode).isEnabled());
        // The send button stays disabled during the countdown; after 60 simulated seconds it is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(view(R.id.lpTvSendCode).isEnabled());
        // Takes the code the stub server issued for this number.
        type(R.id.lpEdtCode, server.accounts.code("13700040004"));
        click(R.id.lpBtnLogin);
        showing(MainHomeFragment.class);
        assertEquals(uid, LPPrefsUtil.getInstance().getString("uid"));
    }

    @Test
    public void browsingWithoutAccountAsksToLogInForARun() throws Exception {
        activity = TestServer.launch();
        click(R.id.lpTvUse);
        showing(MainHomeFragment.class);
        click(R.id.txtRun);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A guest starting a run gets a please_login dialog whose positive button opens login.
        assertEquals(activity.getString(R.string.please_login), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        showing(LoginFragment.class);
    }

    @Test
    public void unboundIdentityBindsToAnAccountThenLogsStraightIn() throws Exception {
        String uid = server.accounts.create("13700040005", null, "secret1").uid;
        activity = TestServer.launch();
        // A third-party identity with no linked account leads to the bind-or-register choice.
        click(R.id.lpIvWechat);
        showing(MidFragemnt.class);
        click(R.id.lpTvYes);
        showing(BindYesFragment.class);
        type(R.id.lpEdtlogUser, "13700040005");
        type(R.id.lpEdtlogPwd, "secret1");
        click(R.id.lpBtnLogin);
        showing(MainHomeFragment.class);
        assertEquals(uid, LPPrefsUtil.getInstance().getString("uid"));

        // Clearing uid logs the user out without touching the server-side binding.
        LPPrefsUtil.getInstance().putString("uid", "");
        activity = TestServer.launch();
        click(R.id.lpIvWechat);
        // The identity is now bound, so the same icon goes straight to home with the same uid.
        showing(MainHomeFragment.class);
        assertEquals(uid, LPPrefsUtil.getInstance().getString("uid"));
    }

    @Test
    public void unboundIdentityRegistersANewAccount() throws Exception {
        activity = TestServer.launch();
        click(R.id.lpIvQQ);
        showing(MidFragemnt.class);
        // Choosing no leads to registering a new account for the identity.
        click(R.id.lpTvNo);
        showing(BindNoFragment.class);
        type(R.id.lpEdtlogUser, "13700040006");
        click(R.id.lpTvSendCode);
        toast(activity.getString(R.string.register_send_code));
        type(R.id.lpEdtCode, server.accounts.code("13700040006"));
        type(R.id.lpEdtlogPwd, "secret1");
        click(R.id.lpBtnLogin);
        showing(CreateUserFragment.class);
        String uid = LPPrefsUtil.getInstance().getString("uid");
        // The server profile for the stored uid holds the registered number.
        assertEquals("13700040006", display(uid).getString("phonenumber"));
    }

    @Test
    public void registerWithPhoneAfterReadingTheAgreement() throws Exception {
        server.accounts.create("13700040007", null, "secret1");
        activity = TestServer.launch();
        click(R.id.lpTvRegister);
        showing(RegisterFragment.class);
        click(R.id.lpTvRule);
        showing(RuleFragment.class);
        // The agreement page loads from a URL; the part from Interface/ onward is refetched from
        // the stub server.
        String url = shadowOf((WebView) view(R.id.moWebView)).getLastLoadedUrl();
        assertTrue(get(url.substring(url.indexOf("Interface/"))).contains("用户协议"));
        activity.onBackPressed();
        showing(RegisterFragment.class);

        type(R.id.lpEdtlogTel, "13700040007");
        click(R.id.lpTvSendCode);
        // A number that already has an account is refused before any code is sent.
        toast("该手机号已注册");
        type(R.id.lpEdtlogTel, "13700040008");
        click(R.id.lpTvSendCode);
        toast(activity.getString(R.string.register_send_code));
        type(R.id.lpEdtCode, server.accounts.code("13700040008"));
        type(R.id.lpEdtNewPaw, "secret1");
        click(R.id.lpBtnCommit);
        showing(CreateUserFragment.class);
        assertEquals("13700040008", display(LPPrefsUtil.getInstance().getString("uid")).getString("phonenumber"));
    }

    @Test
    public void registerWithEmailThenLogInWithIt() throws Exception {
        activity = TestServer.launch();
        openEmailRegister();
        registerEmail("reg4@example.com", "secret1", "secret1");
        showing(CreateUserFragment.class);

        // Clears the session so the next launch lands on login.
        LPPrefsUtil.getInstance().putString("uid", "");
        activity = TestServer.launch();
        login("reg4@example.com", "secret1");
        showing(MainHomeFragment.class);
    }

    @Test
    public void emailRegistrationChecksAddressAndConfirmation() throws Exception {
        activity = TestServer.launch();
        openEmailRegister();
        // An address without a dotted domain is refused with warn_email.
        registerEmail("reg4@example", "secret1", "secret1");
        toast(activity.getString(R.string.warn_email));
        registerEmail("reg4b@example.com", "secret1", "secret2");
        // Mismatched passwords are refused as well, and the register screen stays on top.
        toast(activity.getString(R.string.pwd_not_equal));
        assertTrue(top() instanceof RegisterEmailFragment);
    }

    @Test
    public void profileIsCompletedRowByRowAfterRegistering() throws Exception {
        activity = TestServer.launch();
        openEmailRegister();
        registerEmail("profile4@example.com", "secret1", "secret1");
        showing(CreateUserFragment.class);

        click(R.id.lpLlName);
        showing(EditNameFragment.class);
        type(R.id.lpEdtName, "张三");
        click(R.id.lpTvNext);
        showing(CreateUserFragment.class);
        assertEquals("张三", text(R.id.lpTvNameValue));
        click(R.id.lpLlCardId);
        showing(EditNameFragment.class);
        type(R.id.lpEdtName, "110101199003071233");
        click(R.id.lpTvNext);
        showing(CreateUserFragment.class);
        // The ID number is also saved to preferences when it is accepted.
        assertEquals("110101199003071233", LPPrefsUtil.getInstance().getString("card"));
        click(R.id.lpLlGender);
        pick(1);
        // Gender item 1 shows as 女 and is stored on the server as sex 2.
        until(R.id.lpTvGenderValue, "女");
        click(R.id.lpLlBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so (1990, 2, 7) becomes 1990-03-07.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(R.id.lpTvBirthdayValue, "1990-03-07");
        click(R.id.lpLlCountry);
        pick(4);
        until(R.id.lpTvCountryValue, "美国");
        click(R.id.lpLlProvince);
        // The province picker may appear later, so the test waits for it; its default selection is
        // then accepted.
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(R.id.lpTvProvinceValue, "陕西省 西安市");
        click(R.id.lpLlWhere);
        pick(2);
        until(R.id.lpTvWhereValue, "微信");

        // The server stores the area hyphen-joined, while the screen shows it space-separated.
        JSONObject profile = display(LPPrefsUtil.getInstance().getString("uid"));
        assertEquals("张三", profile.getString("firstname"));
        assertEquals("110101199003071233", profile.getString("number"));
        assertEquals("2", profile.getString("sex"));
        assertEquals("1990-03-07", profile.getString("birthtime"));
        assertEquals("美国", profile.getString("country"));
        assertEquals("陕西省-西安市", profile.getString("area"));
        assertEquals("微信", profile.getString("source"));

        // Back from profile completion leads to MainFragment, not MainHomeFragment.
        click(R.id.lpIvBack);
        showing(MainFragment.class);
    }

    @Test
    public void idCardIsCheckedBeforeSaving() throws Exception {
        activity = TestServer.launch();
        openEmailRegister();
        registerEmail("card4@example.com", "secret1", "secret1");
        showing(CreateUserFragment.class);
        click(R.id.lpLlCardId);
        showing(EditNameFragment.class);
        // A wrong check character, then a date that does not exist.
        for (String card : new String[]{"110101199003071234", "110101199002301236"}) {
            // Without this reset, the first card_error toast would satisfy the second wait.
            ShadowToast.reset();
            type(R.id.lpEdtName, card);
            click(R.id.lpTvNext);
            toast(activity.getString(R.string.card_error));
        }
        assertTrue(top() instanceof EditNameFragment);
        // The old 15-digit form has no check character.
        type(R.id.lpEdtName, "110101900307123");
        click(R.id.lpTvNext);
        showing(CreateUserFragment.class);
        assertEquals("110101900307123", text(R.id.lpTvCardIdValue));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        server.accounts.create("13700040009", null, "oldpass1");
        activity = TestServer.launch();
        type(R.id.lpEdtlogUser, "13700040009");
        click(R.id.lpIvHelp);
        // The help icon opens a bottom sheet as a child fragment tagged BottomDialog; its lpTvFind
        // leads to the reset screen.
        Fragment sheet = top().getChildFragmentManager().findFragmentByTag("BottomDialog");
        ((DialogFragment) sheet).getDialog().findViewById(R.id.lpTvFind).performClick();
        showing(ForgetPwdFragment.class);
        // The reset screen is prefilled with the number typed on login.
        assertEquals("13700040009", text(R.id.lpEdtlogTel));
        click(R.id.lpTvSendCode);
        toast(activity.getString(R.string.register_send_code));
        type(R.id.lpEdtCode, server.accounts.code("13700040009"));
        type(R.id.lpEdtNewPaw, "newpass1");
        click(R.id.lpBtnCommit);
        showing(LoginFragment.class);
        toast(activity.getString(R.string.forget_success));

        // After the reset the old password is refused and the new one logs in.
        login("13700040009", "oldpass1");
        toast("密码错误");
        login("13700040009", "newpass1");
        showing(MainHomeFragment.class);
    }

    private void openEmailRegister() throws Exception {
        click(R.id.lpTvRegister);
        showing(RegisterFragment.class);
        click(R.id.lpTvEmail);
        showing(RegisterEmailFragment.class);
    }

    private void registerEmail(String email, String password, String confirm) {
        type(R.id.lpEdtlogTel, email);
        type(R.id.lpEdtNewPaw, password);
        type(R.id.lpEdtConfirmPaw, confirm);
        click(R.id.lpBtnCommit);
    }

    private void login(String user, String password) {
        type(R.id.lpEdtlogUser, user);
        type(R.id.lpEdtlogPwd, password);
        click(R.id.lpBtnLogin);
    }

    private Fragment top() {
        return TestServer.top(activity);
    }

    private View view(int id) {
        // Looks only inside the top fragment's view, so ids repeated on screens lower in the stack
        // are never matched.
        return top().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Sets the text without any click or looper idle.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the single-choice dialog on top and confirms it. */
    private void pick(int index) {
        // Assumes the latest dialog is an AlertDialog; anything else throws ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showing(final Class<?> screen) throws Exception {
        TestServer.until(() -> screen.isInstance(top()));
    }

    private void toast(final String text) throws Exception {
        TestServer.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void until(final int id, final String value) throws Exception {
        // Re-reads the view each time, because a screen that is replaced changes which view the id
        // finds.
        TestServer.until(() -> value.equals(text(id)));
    }

    /** The profile as personal_display.php returns it. */
    private JSONObject display(String uid) throws Exception {
        // The profile fields sit under the data key of the JSON response.
        return new JSONObject(get("Interface/personal_center/personal_display.php?uid=" + uid)).getJSONObject("data");
    }

    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the whole body a single token; an empty body makes next()
            // throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
