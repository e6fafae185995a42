/*
 * Drives a password-reset screen. It prefills the phone field from the "tel" argument and lets the
 * user pick a dialing code. It requests a verification code with a GET that sends the phone number
 * and the chosen code, then submits the phone, code and new password with a POST to the same
 * endpoint. A successful code request disables the send button and starts a 60-second countdown
 * that re-enables it, and a successful reset shows a toast and goes back. initLogic reads the
 * bundle that managerArguments stores, so the prefill only happens when that ran first.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPRegUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.module.newhome.zhip.tools.CountryUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ForgetPwdFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarCancel)
    TextView lpTvToolBarCancel;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvTel86)
    TextView lpTvTel86;
    @BindView(R.id.lpEdtlogTel)
    EditText lpEdtlogTel;
    @BindView(R.id.lpTvCode)
    TextView lpTvCode;
    @BindView(R.id.lpEdtCode)
    EditText lpEdtCode;
    @BindView(R.id.lpTvSendCode)
    TextView lpTvSendCode;
    @BindView(R.id.lpTvNewPaw)
    TextView lpTvNewPaw;
    @BindView(R.id.lpEdtNewPaw)
    EditText lpEdtNewPaw;
    @BindView(R.id.lpIvEye)
    ImageView lpIvEye;
    @BindView(R.id.lpBtnCommit)
    TextView lpBtnCommit;

    /**
     * Holds the fragment arguments saved by managerArguments; when it is null, initLogic leaves
     * the phone field empty.
     */
    Bundle bundle;
    /**
     * 重新获取验证码倒计时
     */
    private CountDownTimer lpCodeCountDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            lpTvSendCode.setText("  " + (millisUntilFinished / 1000) + getString(R.string.count_down) + "  ");
        }

        @Override
        public void onFinish() {
            lpTvSendCode.setText(R.string.login_code);
            lpTvSendCode.setEnabled(true);
        }
    };


    /**
     * Dialing code sent as "country" with each code request; it starts as +86 and is replaced
     * whenever the user picks a country, but the reset POST does not include it.
     */
    String phonecode = "+86";

    public static ForgetPwdFragment newInstance(Bundle bundle) {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void managerArguments() {
        bundle = getArguments();
    }

    @Override
    protected void initLogic() {
        if (bundle != null) {
            String tel = bundle.getString("tel");
            lpEdtlogTel.setText(tel);
            // Moves the cursor to the end of the prefilled number so typing continues after it.
            lpEdtlogTel.setSelection(lpEdtlogTel.getText().toString().length());

        }
    }

    @Override
    public void setLangView() {
        lpTvToolBarCancel.setText(R.string.cancel);
        lpTvToolBarTitle.setText(R.string.forget_title);
        lpTvTel86.setText(R.string.login_tel_86);
        lpEdtlogTel.setHint(R.string.input_tel);
        lpTvCode.setText(R.string.login_code);
        lpTvSendCode.setText(R.string.login_code);
        lpEdtCode.setHint(R.string.input_code);
        lpTvNewPaw.setText(R.string.new_paw);
        lpEdtNewPaw.setHint(R.string.input_new_paw);
        lpBtnCommit.setText(R.string.commit_modify);
    }

    @OnClick({R.id.lpTvToolBarCancel, R.id.lpTvTel86})
    public void onClickCancel(View view) {
        // One handler serves both the toolbar cancel and the dialing-code label; any view other
        // than the cancel button opens the country picker.
        if (view.getId() == R.id.lpTvToolBarCancel) {
            _mActivity.onBackPressed();
        } else {
            CountryUtils.dialogPhone(_mActivity, new CountryUtils.ItemSelect() {
                @Override
                public void onSelect(String dialCode) {
                    // Keeps the picked code for later send-code requests and shows it on the
                    // label, replacing the localized text set by setLangView.
                    phonecode = dialCode;
                    lpTvTel86.setText("手机号" + dialCode);
                }
            });

        }
    }

    @OnClick(R.id.lpBtnCommit)
    public void onClickCommit() {
        hideSoftInput();
        String tel = lpEdtlogTel.getText().toString().trim();
        String code = lpEdtCode.getText().toString().trim();
        String newPwd = lpEdtNewPaw.getText().toString().trim();
        // Checks run in order: phone, then code, then password. The first three failures return
        // with no message, and only a trimmed password outside 6 to 20 characters shows a toast,
        // so a 5-character password is rejected while a 20-character one passes.
        if (TextUtils.isEmpty(tel) || !LPRegUtil.isMobileVallid(tel)) {
            return;
        } else if (TextUtils.isEmpty(code)) {
            return;
        } else if (TextUtils.isEmpty(newPwd)) {
            return;
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }
        // Tags the request with this fragment so OkGo can cancel it by that tag; the callback
        // receives the host activity.
        OkGo.<JavaBean<EmptyResult>>post("https://api.app.example/Interface/register_login/forget_pass.php").tag(this)
                .params("phonenumber", tel)
                .params("pass_1", newPwd)
                .params("code", code)
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        // The toast is shown before back navigation leaves this screen.
                        showToast(R.string.forget_success);
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    @OnClick(R.id.lpIvEye)
    public void onClickEye() {
        // The selected flag is toggled after the transformation is applied, so selected means
        // masked. The first click, while unselected, masks the text and sets selected; the next
        // click reveals it and clears selected.
        if (lpIvEye.isSelected()) {
            lpEdtNewPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            lpEdtNewPaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation change.
        lpEdtNewPaw.setSelection(lpEdtNewPaw.getText().toString().length());
        lpIvEye.setSelected(!lpIvEye.isSelected());
    }

    @OnClick(R.id.lpTvSendCode)
    public void onClickSendCode(View view) {
        String tel = lpEdtlogTel.getText().toString().trim();
        // Same phone check as on commit, but here a failure shows a warning toast.
        if (TextUtils.isEmpty(tel) || !LPRegUtil.isMobileVallid(tel)) {
            showToast(R.string.warn_code);
            return;
        }

        OkGo.<JavaBean<EmptyResult>>get("https://api.app.example/Interface/register_login/forget_pass.php").tag(this)
                .params("phonenumber", tel)
                .params("country", phonecode)
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        showToast(R.string.register_send_code);
                        // The button stays disabled until the countdown's onFinish, which blocks
                        // repeat code requests for 60 seconds; after an error it stays enabled.
                        lpTvSendCode.setEnabled(false);
                        lpCodeCountDown.start();
                    }

                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Stops pending ticks, which would otherwise keep calling setText on the send label after
        // the fragment is destroyed.
        if (lpCodeCountDown != null) {
            lpCodeCountDown.cancel();
        }
        super.onDestroy();
    }
}
