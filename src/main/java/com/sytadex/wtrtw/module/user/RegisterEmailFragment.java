/*
 * Runs the email registration screen: it sets localized labels, validates the email and both
 * password inputs, posts them, and on success saves the returned uid and moves on to
 * CreateUserFragment. onClickCommit checks in a fixed order and stops at the first failure with
 * its own toast, except for blank fields, which return silently. Each eye icon uses its own
 * selected state as the flag for toggling its password field's masking. Cancel and the login link
 * go back, the tel link swaps this screen for RegisterFragment, and the rule link opens
 * RuleFragment on top of this screen.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.sytadex.wtrtw.entity.result.RegisterResult;
import com.sytadex.wtrtw.module.setting.CreateUserFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

//        邮箱注册
public class RegisterEmailFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarCancel)
    TextView lpTvToolBarCancel;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvTel86)
    TextView lpTvTel86;
    @BindView(R.id.lpEdtlogTel)
    EditText lpEdtlogTel;
    @BindView(R.id.lpTvNewPaw)
    TextView lpTvNewPaw;
    @BindView(R.id.lpIvEye)
    ImageView lpIvEye;
    @BindView(R.id.lpEdtNewPaw)
    EditText lpEdtNewPaw;
    @BindView(R.id.lpBtnCommit)
    TextView lpBtnCommit;
    @BindView(R.id.lpTvLogin)
    TextView lpTvLogin;
    @BindView(R.id.lpTvTel)
    TextView lpTvTel;
    @BindView(R.id.lpTvConfirmPaw)
    TextView lpTvConfirmPaw;
    @BindView(R.id.lpIvConfirmEye)
    ImageView lpIvConfirmEye;
    @BindView(R.id.lpEdtConfirmPaw)
    EditText lpEdtConfirmPaw;
    @BindView(R.id.lpTvRule)
    TextView lpTvRule;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_email_register;
    }

    @Override
    public void setLangView() {
        lpTvToolBarCancel.setText(R.string.cancel);
        lpTvToolBarTitle.setText(R.string.register_email);
        lpTvTel86.setText(R.string.register_login_email);
        lpEdtlogTel.setHint(R.string.register_input_email);
        lpTvNewPaw.setText(R.string.register_paw);
        lpEdtNewPaw.setHint(R.string.input_new_paw);
        lpBtnCommit.setText(R.string.register);
        lpTvLogin.setText(R.string.login_text);
        lpTvTel.setText(R.string.register_title);
        lpTvConfirmPaw.setText(R.string.register_confirm_paw);
        lpEdtConfirmPaw.setHint(R.string.register_input_confirm_paw);
        // Colors the rule text in blue from the first occurrence of the zhi_pao string to the end,
        // with size argument 11, only when that string appears after position 0. For example, if
        // it is found at index 10 of a 30-character text, characters 10 to 29 are colored; at
        // index 0 or when absent (-1), lpTvRule keeps its layout text.
        String txt = getStringById(R.string.register_rule);
        if (txt.indexOf(getString(R.string.zhi_pao)) > 0) {
            lpTvRule.setText(LpTextUtil.setColorText(RApplication.getInstance(), txt, getResources().getColor(R.color.blue_color), txt.indexOf(getString(R.string.zhi_pao)), txt.length(), 11.0F));
        }
    }

    @OnClick({R.id.lpTvToolBarCancel, R.id.lpTvLogin})
    public void onClickCancel(View view) {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvTel)
    public void onClickTel(View view) {
        extraTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top, R.anim.slide_in_top, R.anim.slide_out_bottom).startWithPop(RegisterFragment.newInstance(null));
    }

    //    点击提交-注册
    @OnClick(R.id.lpBtnCommit)
    public void onClickCommit() {
        String email = lpEdtlogTel.getText().toString().trim();
        String pwd = lpEdtNewPaw.getText().toString().trim();
        String cPwd = lpEdtConfirmPaw.getText().toString().trim();
        // A field that is blank after trimming ends the submit with no message.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(cPwd)) {
            return;
        }
        if (!LPRegUtil.isEmailVallid(email)) {
            showToast(R.string.warn_email);
            return;
        }
        // Each password must be 6 to 20 characters inclusive after trimming; for example, 5 or 21
        // characters shows the input_new_paw toast and stops before the equality check.
        if (pwd.length() < 6 || pwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }
        if (cPwd.length() < 6 || cPwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }
        // Exact, case-sensitive comparison.
        if (!pwd.equals(cPwd)) {
            showToast(R.string.pwd_not_equal);
            return;
        }
        // tag(this) labels the request with this fragment, so code that cancels requests by tag
        // can find it.
        OkGo.<JavaBean<RegisterResult>>post("https://api.app-host.example/Interface/register_login/create_email.php")
                .tag(this)
                .params("email", email)
                .params("pass", pwd)
                .execute(new DialogCallback<JavaBean<RegisterResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<RegisterResult>> response) {
                        // The server's uid is stored under the "uid" key before leaving;
                        // startWithPop removes this form, so Back from CreateUserFragment does not
                        // return to it.
                        RegisterResult data = response.body().data;
                        LPPrefsUtil.getInstance().putString("uid", data.uid);
                        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(CreateUserFragment.newInstance(null));
                    }

                    @Override
                    public void onError(Response<JavaBean<RegisterResult>> response) {
                        handleError(response);
                    }
                });
    }

    //    点击显示隐藏密码
    @OnClick(R.id.lpIvEye)
    public void onClickEye() {
        // Trace: on the first tap the icon is unselected, so masking is applied and the icon
        // becomes selected; on the second tap it is selected, so plain text is shown and the icon
        // is deselected.
        if (lpIvEye.isSelected()) {
            lpEdtNewPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示密码
        } else {
            lpEdtNewPaw.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码
        }
        // Changing the transformation method can move the caret, so it is put back at the end, for
        // example at 8 for an 8-character password.
        lpEdtNewPaw.setSelection(lpEdtNewPaw.getText().toString().length());
        lpIvEye.setSelected(!lpIvEye.isSelected());
    }

    //    点击显示隐藏 -确认密码
    @OnClick(R.id.lpIvConfirmEye)
    public void onClickConfirmEye() {
        // Same toggle as onClickEye, applied to the confirmation field using its own icon's
        // selected state.
        if (lpIvConfirmEye.isSelected()) {
            lpEdtConfirmPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示密码
        } else {
            lpEdtConfirmPaw.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码
        }
        lpEdtConfirmPaw.setSelection(lpEdtConfirmPaw.getText().toString().length());
        lpIvConfirmEye.setSelected(!lpIvConfirmEye.isSelected());
    }

    //    点击规则
    @OnClick(R.id.lpTvRule)
    public void onClickRule() {
        // start, rather than startWithPop, keeps this form on the stack, so coming back from the
        // rules keeps what the user typed.
        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).start(RuleFragment.newInstance(null));
    }

    /**
     * bundle may be null, as in the RegisterFragment.newInstance(null) call in onClickTel.
     */
    public static RegisterEmailFragment newInstance(Bundle bundle) {
        RegisterEmailFragment fragment = new RegisterEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
