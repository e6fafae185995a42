/*
 * Drives phone-number sign-up. The user picks a dial code, requests a verification code, then
 * submits number, code and password; on success the returned uid is saved and the flow moves to
 * CreateUserFragment. ButterKnife fills the fields and routes clicks through @BindView and
 * @OnClick, so the view fields are usable only while bound. The phonecode field is written by the
 * country dialog and read when a code is requested. lpCodeCountDown links the send-code request to
 * its button: a successful send disables the button, the timer re-enables it after sixty seconds,
 * and onDestroy cancels the timer.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LPRegUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.entity.result.RegisterResult;
import com.sytadex.wtrtw.module.newhome.zhip.tools.CountryUtils;
import com.sytadex.wtrtw.module.setting.CreateUserFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RegisterFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarCancel)
    TextView lpTvToolBarCancel;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvLogin)
    TextView lpTvLogin;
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
    @BindView(R.id.lpTvRule)
    TextView lpTvRule;
    @BindView(R.id.lpTvEmail)
    TextView lpTvEmail;

    public static RegisterFragment newInstance(Bundle args) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void setLangView() {
        lpTvToolBarCancel.setText(R.string.cancel);
        lpTvToolBarTitle.setText(R.string.register_title);
        lpTvTel86.setText(R.string.login_tel_86);
        lpEdtlogTel.setHint(R.string.register_tel);
        lpTvCode.setText(R.string.login_code);
        lpTvSendCode.setText(R.string.login_code);
        lpEdtCode.setHint(R.string.register_code);
        lpTvNewPaw.setText(R.string.register_paw);
        lpEdtNewPaw.setHint(R.string.input_new_paw);
        lpBtnCommit.setText(R.string.register);
        lpTvLogin.setText(R.string.login_text);
        lpTvEmail.setText(R.string.register_email);

        // The rule text is coloured blue from the first occurrence of the zhi_pao string to its
        // end. For example, a match at index 12 of a 30-char text colours chars 12 to 29. If the
        // match is at index 0 or missing (-1), start>0 fails and lpTvRule keeps its layout text.
        String ruleText=getStringById(R.string.register_rule);
        int start=ruleText.indexOf(getString(R.string.zhi_pao));
        int end=ruleText.length();
        if (start>0){
            lpTvRule.setText(LpTextUtil.setColorText(RApplication.getInstance(),ruleText,getResources().getColor(R.color.blue_color),start,end,11));
        }
    }

    /**
     * Dial code including the plus, defaulting to +86. It is sent only as the country parameter of
     * the send-code request, not with the register call.
     */
    String phonecode="+86";

    @OnClick({R.id.lpTvToolBarCancel,R.id.lpTvLogin,R.id.lpTvTel86})
    public void onClickCancel(View view) {
        if(view.getId() == R.id.lpTvTel86){
            CountryUtils.dialogPhone(_mActivity, new CountryUtils.ItemSelect() {
                @Override
                public void onSelect(String dialCode) {
                    // Stored first so that a later send-code request uses the picked code; the
                    // label then shows the code after a fixed prefix.
                    phonecode = dialCode;
                    lpTvTel86.setText("手机号" + dialCode);
                }
            });

        }else {
            _mActivity.onBackPressed();
        }

    }

    @OnClick(R.id.lpTvEmail)
    public void onClickEamil(View view) {
       // startWithPop opens the email sign-up screen and removes this one from the back stack,
       // using vertical slide animations.
       extraTransaction().setCustomAnimations(R.anim.slide_in_bottom,R.anim.slide_out_top,R.anim.slide_in_top,R.anim.slide_out_bottom)
                .startWithPop(RegisterEmailFragment.newInstance(null));
    }

    @OnClick(R.id.lpBtnCommit)
    public void onClickCommit() {
        String tel = lpEdtlogTel.getText().toString().trim();
        String code = lpEdtCode.getText().toString().trim();
        String paw = lpEdtNewPaw.getText().toString().trim();

        // An empty field ends the submit silently, with no toast. The checks run in this order, so
        // a bad number is reported before a bad password.
        if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(paw) || TextUtils.isEmpty(code)) {
            return;
        }
        if (!LPRegUtil.isMobileVallid(tel)) {
            showToast(R.string.warn_code);
            return;
        }
        // Length is checked on the trimmed text and the bounds are inclusive: 6 and 20 pass, while
        // 5 and 21 show the hint.
        if (paw.length() < 6 || paw.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }

        // tag(this) marks the request with this fragment so it can be cancelled by tag. Errors go
        // to handleError in the base class.
        OkGo.<JavaBean<RegisterResult>>post("https://api.sportapp.example/Interface/register_login/create_user.php")
                .tag(this)
                .params("phonenumber", tel)
                .params("pass", paw)
                .params("code", code)
                .execute(new DialogCallback<JavaBean<RegisterResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<RegisterResult>> response) {
                        // The uid is saved to preferences under the key uid before the screen
                        // changes. startWithPop removes this form from the back stack.
                        RegisterResult result = response.body().data;
                        LPPrefsUtil.getInstance().putString("uid", result.uid);

                        extraTransaction().setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right)
                                .startWithPop(CreateUserFragment.newInstance(null));
                    }

                    @Override
                    public void onError(Response<JavaBean<RegisterResult>> response) {
                        handleError(response);
                    }
                });
    }

    @OnClick(R.id.lpIvEye)
    public void onClickEye() {
        // When the icon is unselected, masking is applied and the icon becomes selected; when it
        // is selected, plain text is shown and it becomes unselected.
        if (lpIvEye.isSelected()) {
            lpEdtNewPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            lpEdtNewPaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        lpEdtNewPaw.setSelection(lpEdtNewPaw.getText().toString().length());
        lpIvEye.setSelected(!lpIvEye.isSelected());
    }

    /**
     * Sixty seconds with one-second ticks. It is created with the fragment but started only after
     * a code is sent successfully.
     */
    private CountDownTimer lpCodeCountDown = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59,400 ms shows 59.
            lpTvSendCode.setText("  " + millisUntilFinished / 1000 + getString(R.string.count_down) + "  ");
        }

        @Override
        public void onFinish() {
            lpTvSendCode.setText(R.string.login_code);
            // Re-enables the button that the send-code success path disabled.
            lpTvSendCode.setEnabled(true);
        }
    };


    @OnClick(R.id.lpTvSendCode)
    public void onClickSendCode(View view) {
        final String tel = lpEdtlogTel.getText().toString().trim();
        // Unlike submit, an empty number here shows the same warning as an invalid one.
        if (TextUtils.isEmpty(tel) || !LPRegUtil.isMobileVallid(tel)) {
            showToast(R.string.warn_code);
            return;
        }
        Log.e("phone",phonecode+tel+"==="+phonecode.length());

        OkGo.<JavaBean<EmptyResult>>get("https://api.sportapp.example/Interface/register_login/create_user.php")
                    .tag(this)
                    .params("phonenumber", tel)
                    .params("country", phonecode)
                    .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                        @Override
                        public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                            // The button is disabled before the timer starts, so no further
                            // request can be sent until onFinish.
                            showToast(R.string.register_send_code);
                            lpTvSendCode.setEnabled(false);
                            lpCodeCountDown.start();
                        }

                        @Override
                        public void onError(Response<JavaBean<EmptyResult>> response) {
                            handleError(response);
                        }
                    });
    }

    @OnClick(R.id.lpTvRule)
    public void onClickRule() {
       // start, unlike startWithPop, keeps this form on the back stack, so going back from the
       // rules returns to it.
       extraTransaction().setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right)
                .start(RuleFragment.newInstance(null));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing to lpTvSendCode after the
        // fragment is destroyed.
        if (lpCodeCountDown != null) {
            lpCodeCountDown.cancel();
        }
        super.onDestroy();
    }
}
