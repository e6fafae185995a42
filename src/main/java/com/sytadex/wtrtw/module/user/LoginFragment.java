/*
 * Runs the sign-in screen. One layout holds a password form and a phone-plus-code form, and
 * loginType switches between them by changing which rows are visible. The social buttons get a
 * platform id through the share SDK and send it to the server in exchange for a user. Password
 * login, code login and social logins whose result has a phone each store the returned id under
 * the "uid" preference and then open MainHomeFragment. handleView reads that key to send an
 * already signed-in user on to the home screen. Code login needs onSendCode first, which sends
 * phonecode with the number and starts lpCodeCountDown.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LPRegUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.OpenResult;
import com.sytadex.wtrtw.entity.result.RegisterResult;
import com.sytadex.wtrtw.entity.result.UserCode;
import com.sytadex.wtrtw.entity.result.UserInfo;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.newhome.zhip.tools.CountryUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

public class LoginFragment extends RunBaseFragment {


    @BindView(R.id.lpLllogUser)
    LinearLayout lpLllogUser;
    @BindView(R.id.LpRlpwd)
    RelativeLayout LpRlpwd;
    @BindView(R.id.lpBtnLogin)
    TextView lpBtnLogin;
    @BindView(R.id.lpTvLoginType)
    TextView lpTvLoginType;
    @BindView(R.id.lpTvUse)
    TextView lpTvUse;
    @BindView(R.id.lpEdtlogUser)
    EditText lpEdtlogUser;
    @BindView(R.id.lpEdtlogPwd)
    EditText lpEdtlogPwd;
    @BindView(R.id.lpLlTel)
    LinearLayout lpLlTel;
    @BindView(R.id.lpEdtlogTel)
    EditText lpEdtlogTel;
    @BindView(R.id.lpLlCode)
    LinearLayout lpLlCode;
    @BindView(R.id.lpEdtCode)
    EditText lpEdtCode;
    @BindView(R.id.lpTvRegister)
    TextView lpTvRegister;
    @BindView(R.id.lpTvSendCode)
    TextView lpTvSendCode;
    @BindView(R.id.lpTvTel86)
    TextView lpTvTel86;
    @BindView(R.id.lpTvCode)
    TextView lpTvCode;
    /**
     * Built only on the first showDialog call and reused after that. The listeners wired in
     * handForgetView dismiss this same instance.
     */
    private BottomDialog lpBottomDialog;
    /**
     * Replaced by a new spinner on every authorization call. It is shown in onStart and dismissed
     * in onComplete, onError and onCancel.
     */
    protected KProgressHUD lpKProgressHUD;

    // false:tel  true:user
    private boolean loginType = true;

    /**
     * The bundle is only attached as arguments. Nothing in this class reads it back.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);

        // A non-empty uid left by an earlier login counts as signed in, so on first creation the
        // home screen is pushed over this one.
        String uid = LPPrefsUtil.getInstance().getString("uid");
        // A restored login screen already has the screens above it.
        if (!TextUtils.isEmpty(uid) && savedInstanceState == null) {
            extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .start(MainHomeFragment.newInstance());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void setLangView() {
        lpEdtlogUser.setHint(R.string.hint_login_user);
        lpEdtlogPwd.setHint(R.string.hint_login_paw);
        lpBtnLogin.setText(R.string.login_text);
        // The label always offers the mode that is not showing. loginType true means the password
        // form is visible, so the label offers phone login. onClickLoginType keeps this text in
        // step when it flips the flag.
        if (loginType) {
            lpTvLoginType.setText(R.string.login_type_tel);
        } else {
            lpTvLoginType.setText(R.string.login_type_run);
        }
        lpTvUse.setText(R.string.login_use);
        lpTvRegister.setText(R.string.login_register);
        lpTvTel86.setText(R.string.login_tel_86);
        lpEdtlogTel.setHint(R.string.login_tel);
        lpTvCode.setText(R.string.login_code);
        // The send-code button starts with the same text as the code label. lpCodeCountDown's
        // onFinish restores this text after each countdown.
        lpTvSendCode.setText(R.string.login_code);

    }

    @OnClick(R.id.lpIvHelp)
    public void onClickHelp(View view) {
        showDialog();
    }

    /**
     * Dial prefix sent as the "country" parameter by onSendCode. It stays "+86" until a choice is
     * made in onClickTel86.
     */
    String phonecode = "+86";

    @OnClick(R.id.lpTvTel86)
    public void onClickTel86(View view) {
        CountryUtils.dialogPhone(_mActivity, new CountryUtils.ItemSelect() {
            @Override
            public void onSelect(String dialCode) {
                // The prefix is stored for the next code request, and the label shows it after
                // fixed text.
                phonecode = dialCode;
                lpTvTel86.setText("手机号" + dialCode);
            }
        });
    }

    private void showDialog() {
        // Any open instance is dismissed before show(), and the builder below runs only while the
        // field is null. Later calls reuse the same dialog and its view listener.
        if (lpBottomDialog != null) {
            lpBottomDialog.dismiss();
        }
        if (lpBottomDialog == null) {
            lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            // bindView hands the inflated dialog_forget view to handForgetView,
                            // which fills its texts and click handlers.
                            handForgetView(v);
                        }
                    }).setLayoutRes(R.layout.dialog_forget)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }
        lpBottomDialog.show();
    }

    /**
     * Fills the account-help sheet. "Find password" closes the sheet and opens ForgetPwdFragment;
     * "cancel" only closes it.
     */
    private void handForgetView(View view) {
        TextView lpTvTitle = view.findViewById(R.id.lpTvTitle);
        lpTvTitle.setText(R.string.account_problem);
        TextView lpTvFind = view.findViewById(R.id.lpTvFind);
        lpTvFind.setText(R.string.find_password);
        TextView lpTvCancel = view.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        lpTvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpBottomDialog.dismiss();
                String input_user = lpEdtlogUser.getText().toString().trim();
                Bundle lpBundle = new Bundle();
                // The username field is passed on as "tel" only when it is non-empty and passes
                // the mobile check. Otherwise ForgetPwdFragment gets an empty bundle.
                if (!TextUtils.isEmpty(input_user) && LPRegUtil.isMobileVallid(input_user)) {
                    lpBundle.putString("tel", input_user);
                }
                extraTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top, R.anim.slide_in_top, R.anim.slide_out_bottom)
                        .start(ForgetPwdFragment.newInstance(lpBundle));
            }
        });
        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpBottomDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.lpBtnLogin)
    public void onClickLogin(View view) {
        // The keyboard is hidden before any check, so it also closes when an empty field stops the
        // login.
        hideSoftInput();
        if (loginType) {
            String input_user = lpEdtlogUser.getText().toString().trim();
            String input_pwd = lpEdtlogPwd.getText().toString().trim();
            // If either field is empty, nothing is sent and no message is shown.
            if (!TextUtils.isEmpty(input_user) && !TextUtils.isEmpty(input_pwd)) {
                // The trimmed password must be 6 to 20 characters long. For example, 5 or 21
                // characters show the input_new_paw toast, and no request is sent.
                if (input_pwd.length() < 6 || input_pwd.length() > 20) {
                    showToast(R.string.input_new_paw);
                    return;
                }
                OkGo.<JavaBean<RegisterResult>>post("https://api.sports-server.example/Interface/register_login/login.php")
                        .tag(this)
                        .params("phonenumber", input_user)
                        .params("password", input_pwd)
                        .execute(new DialogCallback<JavaBean<RegisterResult>>(_mActivity, false) {
                            @Override
                            public void onSuccess(Response<JavaBean<RegisterResult>> response) {
                                RegisterResult result = response.body().data;
                                // The uid is saved before the home screen opens, so a later launch
                                // passes straight through handleView.
                                LPPrefsUtil.getInstance().putString("uid", result.uid);
                                // The typed password is cleared so it is not visible if the user
                                // comes back to this screen.
                                lpEdtlogPwd.getText().clear();
                                extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                        .start(MainHomeFragment.newInstance());
                                lpEdtlogPwd.getText().clear();
                                lpEdtCode.getText().clear();
                            }

                            @Override
                            public void onError(Response<JavaBean<RegisterResult>> response) {
                                // Failure handling is left to the base class handleError.
                                handleError(response);
                            }
                        });
            }
        } else {
            String tel = lpEdtlogTel.getText().toString().trim();
            String code = lpEdtCode.getText().toString().trim();
            // Phone mode needs both a number and a code. An invalid number shows the same
            // warn_code toast as onSendCode.
            if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
                if (!LPRegUtil.isMobileVallid(tel)) {
                    showToast(R.string.warn_code);
                    return;
                }
                OkGo.<JavaBean<UserInfo>>post("https://api.sports-server.example/Interface/register_login/code_login.php")
                        .tag(this)
                        .params("phonenumber", tel)
                        .params("code", code)
                        .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, false) {
                            @Override
                            public void onSuccess(Response<JavaBean<UserInfo>> response) {
                                UserInfo result = response.body().data;
                                // The code-login response is a UserInfo, and its id field is what
                                // gets stored as uid, unlike RegisterResult.uid in password login.
                                LPPrefsUtil.getInstance().putString("uid", result.id);
                                extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                        .start(MainHomeFragment.newInstance());
                                lpEdtlogPwd.getText().clear();
                                lpEdtCode.getText().clear();
                            }

                            @Override
                            public void onError(Response<JavaBean<UserInfo>> response) {
                                handleError(response);
                            }
                        });
            }
        }
    }

    /**
     * Fades the view from fully opaque to transparent over duration milliseconds. The login-type
     * label stays disabled while the fade runs, so another tap cannot start a switch partway
     * through.
     */
    private void setHideAnimation(View view, int duration) {
        AlphaAnimation mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lpTvLoginType.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lpTvLoginType.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // With fill-after off, the view is not held at alpha 0 after the fade. Its final state
        // comes from the visibility the caller sets.
        mHideAnimation.setFillAfter(false);

        view.startAnimation(mHideAnimation);
    }

    /**
     * Mirror of setHideAnimation, fading from transparent to opaque. It uses the same rule of
     * disabling the label while running.
     */
    private void setShowAnimation(View view, int duration) {
        AlphaAnimation mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lpTvLoginType.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lpTvLoginType.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mShowAnimation.setFillAfter(false);
        view.startAnimation(mShowAnimation);
    }


    @OnClick(R.id.lpTvLoginType)
    public void onClickLoginType(View view) {
        // loginType is flipped only at the end of the method, so this branch reads the mode being
        // left. True hides the username and password rows and shows the phone and code rows, each
        // with an 800 ms fade.
        if (loginType) {
            lpTvLoginType.setText(R.string.login_type_run);
            setHideAnimation(lpLllogUser, 800);
            setHideAnimation(LpRlpwd, 800);
            setShowAnimation(lpLlTel, 800);
            setShowAnimation(lpLlCode, 800);
            lpLllogUser.setVisibility(View.GONE);
            LpRlpwd.setVisibility(View.GONE);
            lpLlTel.setVisibility(View.VISIBLE);
            lpLlCode.setVisibility(View.VISIBLE);

        } else {
            lpTvLoginType.setText(R.string.login_type_tel);
            setShowAnimation(lpLllogUser, 800);
            setShowAnimation(LpRlpwd, 800);
            setHideAnimation(lpLlTel, 800);
            setHideAnimation(lpLlCode, 800);
            lpLllogUser.setVisibility(View.VISIBLE);
            LpRlpwd.setVisibility(View.VISIBLE);
            lpLlTel.setVisibility(View.GONE);
            lpLlCode.setVisibility(View.GONE);
        }
        // The flag is flipped last, after both forms and the label have been updated for the new
        // mode.
        loginType = !loginType;
    }

    /**
     * Each social button only chooses the platform constant. getUser later turns that constant
     * into the server's numeric "num" value.
     */
    @OnClick(R.id.LpLlWeChat)
    public void onClickWechat(View view) {
        authorization(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.LpLlWebo)
    public void onClickWebo(View view) {
        authorization(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.LpLlQQ)
    public void onClickQQ(View view) {
        authorization(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.LpLlIn)
    public void onClickIn(View view) {
        authorization(SHARE_MEDIA.LINKEDIN);
    }

    /**
     * A fresh spinner is built per attempt. The share config is applied before getPlatformInfo is
     * called, and the listener callbacks close the spinner and route the result.
     */
    private void authorization(final SHARE_MEDIA platform) {
        lpKProgressHUD = KProgressHUD.create(_mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(_mActivity).setShareConfig(config);

        UMShareAPI.get(_mActivity).getPlatformInfo(_mActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                lpKProgressHUD.show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The null and isShowing checks keep dismiss from running on a spinner that never
                // appeared.
                if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                    lpKProgressHUD.dismiss();
                }
                // The "uid" entry of the platform's user-info map becomes the openid sent to the
                // server.
                String uid = data.get("uid");
                getUser(platform, uid);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                    lpKProgressHUD.dismiss();
                }
                String msg = throwable.getMessage();
                throwable.printStackTrace();
                // Three outcomes: a message containing the localized uninstalled_app text shows
                // that text, and any other message or an empty one shows auth_failed.
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains(getString(R.string.uninstalled_app))) {
                        showToast(R.string.uninstalled_app);
                    } else {
                        showToast(getString(R.string.auth_failed));
                    }
                } else {
                    showToast(getString(R.string.auth_failed));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancelled authorization only closes the spinner, with no toast.
                if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                    lpKProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Sends openid and num both as query parameters and, as strings, in the bundle. If MidFragemnt
     * is opened, it gets the same values the server saw. For example, QQ puts the int 2 in the
     * params and "2" in the bundle. A platform outside the four branches adds no num.
     */
    private void getUser(SHARE_MEDIA platform, String uid) {
        final Bundle bundle = new Bundle();
        HttpParams params = new HttpParams();
        params.put("openid", uid);
        bundle.putString("openid", uid);
        if (platform == SHARE_MEDIA.WEIXIN) {
            params.put("num", 1);
            bundle.putString("num", "1");//1 微信 2 QQ 3 微博 4 领英
        } else if (platform == SHARE_MEDIA.QQ) {
            params.put("num", 2);
            bundle.putString("num", "2");//1 微信 2 QQ 3 微博 4 领英
        } else if (platform == SHARE_MEDIA.SINA) {
            params.put("num", 3);
            bundle.putString("num", "3");//1 微信 2 QQ 3 微博 4 领英
        } else if (platform == SHARE_MEDIA.LINKEDIN) {
            params.put("num", 4);
            bundle.putString("num", "4");//1 微信 2 QQ 3 微博 4 领英
        }
        OkGo.<JavaBean<OpenResult>>get("https://api.sports-server.example/Interface/open_authorization/oauth.php")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<JavaBean<OpenResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<OpenResult>> response) {
                        OpenResult result = response.body().data;
                        // A null phone opens MidFragemnt with the openid/num bundle and stores no
                        // uid. Any non-null phone stores result.uid and goes straight to the home
                        // screen.
                        if (result.phone == null) {
                            extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                    .start(MidFragemnt.newInstance(bundle));
                        } else {
                            LPPrefsUtil.getInstance().putString("uid", result.uid);
                            extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                    .start(MainHomeFragment.newInstance());
                        }
                    }

                    @Override
                    public void onError(Response<JavaBean<OpenResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Requests a verification code for the typed number. An empty or invalid number gets the
     * warn_code toast instead.
     */
    @OnClick(R.id.lpTvSendCode)
    public void onSendCode(View view) {
        String tel = lpEdtlogTel.getText().toString().trim();
        // The number is sent with the chosen phonecode as "country" and a fixed num of "1".
        if (!TextUtils.isEmpty(tel) && LPRegUtil.isMobileVallid(tel)) {
            OkGo.<JavaBean<UserCode>>get("https://api.sports-server.example/Interface/register_login/code_login.php")
                    .tag(this)
                    .params("phonenumber", tel)
                    .params("country", phonecode)
                    .params("num", "1")
                    .execute(new DialogCallback<JavaBean<UserCode>>(_mActivity, false) {
                        @Override
                        public void onSuccess(Response<JavaBean<UserCode>> response) {
                            showToast(R.string.register_send_code);
                            // The button stays disabled until lpCodeCountDown finishes, which
                            // prevents another request during the 60 seconds.
                            lpTvSendCode.setEnabled(false);
                            lpCodeCountDown.start();
                        }

                        @Override
                        public void onError(Response<JavaBean<UserCode>> response) {
                            handleError(response);
                        }
                    });
        } else {
            showToast(R.string.warn_code);
        }
    }

    /**
     * Registration opens with a null bundle, so RegisterFragment gets no prefilled values from
     * here.
     */
    @OnClick({R.id.lpTvRegister})
    public void onClickRegister(View view) {
        extraTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top, R.anim.slide_in_top, R.anim.slide_out_bottom)
                .start(RegisterFragment.newInstance(null));
    }

    /**
     * Opens the home screen without storing a uid, so the next launch shows this login screen
     * again.
     */
    @OnClick({R.id.lpTvUse})
    public void onClickUse(View view) {
        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .start(MainHomeFragment.newInstance());
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows the whole seconds left, padded with
     * two spaces on each side.
     */
    private CountDownTimer lpCodeCountDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remainder. For example, 58500 ms left shows 58,
            // followed by the count_down text.
            lpTvSendCode.setText("  " + millisUntilFinished / 1000 + getString(R.string.count_down) + "  ");

        }

        @Override
        public void onFinish() {
            // Puts back the original label and re-enables the send button that onSendCode
            // disabled.
            lpTvSendCode.setText(R.string.login_code);
            lpTvSendCode.setEnabled(true);
        }
    };

    @Override
    public void onDestroy() {
        // Stopping the timer here prevents further ticks from writing to lpTvSendCode after the
        // fragment is gone.
        if (lpCodeCountDown != null) {
            lpCodeCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the whole hosting activity. Returning true marks the event as handled, so no
        // fragment is popped back to.
        _mActivity.finish();
        return true;
    }

}
