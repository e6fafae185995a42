/*
 * Links a third-party login to an existing phone account. The user enters a phone number and
 * password and can pick a dial code. onClickBind posts these with "num" and "openid" from the
 * arguments Bundle. On success the returned id is saved as "uid" and this screen is replaced by
 * MainHomeFragment. Unlike the registration form, there is no verification-code step.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LPRegUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.UserInfo;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.newhome.zhip.tools.CountryUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class BindYesFragment extends RunBaseFragment {

    @BindView(R.id.lpTvTel86)
    TextView lpTvTel86;
    @BindView(R.id.lpTvToolBarCancel)
    TextView lpTvToolBarCancel;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpEdtlogUser)
    EditText lpEdtlogUser;
    @BindView(R.id.lpEdtlogPwd)
    EditText lpEdtlogPwd;
    @BindView(R.id.lpBtnLogin)
    TextView lpBtnLogin;
    /**
     * Filled in managerArguments, and supplies "num" and "openid" to the bind request.
     */
    Bundle lpBundle;
    /**
     * Starts as "+86" and is updated by the dial-code picker.
     */
    String phonecode = "+86";

    public static BindYesFragment newInstance(Bundle bundle) {
        BindYesFragment fragment = new BindYesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_yes;// 布局文件
    }

    @Override
    public void setLangView() {
        lpTvToolBarCancel.setText(R.string.cancel);// 取消
        lpTvToolBarTitle.setText(R.string.bind_account);
        lpTvTel86.setText(phonecode);
        lpEdtlogUser.setHint(R.string.input_tel);
        lpEdtlogPwd.setHint(R.string.register_login_paw);
        lpBtnLogin.setText(R.string.bind_login);
    }

    @Override
    protected void initLogic() {
        // With no arguments the screen closes, since there is nothing to bind to.
        if (lpBundle == null) {
            pop();
        }
    }

    @OnClick(R.id.lpTvTel86)
    public void onClickTel86(View v) {//选择区号
        // The chosen dial code replaces phonecode and the label text.
        CountryUtils.dialogPhone(_mActivity, new CountryUtils.ItemSelect() {
            @Override
            public void onSelect(String dialCode) {
                phonecode = dialCode;
                lpTvTel86.setText(dialCode);
            }
        });
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @OnClick(R.id.lpTvToolBarCancel)
    public void onClickCancel(View v) {
        // Leaves through the activity's back handling.
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpBtnLogin)
    public void onClickBind(View v) {
        String input_user = lpEdtlogUser.getText().toString().trim();
        String input_pwd = lpEdtlogPwd.getText().toString().trim();
        // Either field empty returns silently, without a toast.
        if (TextUtils.isEmpty(input_user) || TextUtils.isEmpty(input_pwd)) {
            return;
        }
        if (!LPRegUtil.isMobileVallid(input_user)) {
            showToast(R.string.warn_code);
            return;
        }
        // The trimmed password must be 6 to 20 characters, so "12345" (5 characters) shows
        // input_new_paw.
        if (input_pwd.length() < 6 || input_pwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }

        // tag(this) ties the request to this fragment for tag-based cancellation.
        OkGo.<JavaBean<UserInfo>>post("https://api.example/Interface/open_authorization/phone.php")
                .tag(this)
                .params("phonenumber", input_user)
                .params("password", input_pwd)
                .params("num", lpBundle.getString("num"))
                .params("openid", lpBundle.getString("openid"))
                .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        // The returned account id is stored under "uid".
                        UserInfo userInfo = response.body().data;
                        LPPrefsUtil.getInstance().putString("uid", userInfo.id);// 保存用户编号
                        // startWithPop shows the home screen and removes this one, so back does
                        // not reopen the form.
                        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim
                                .slide_in_left, R.anim.slide_out_right).startWithPop(MainHomeFragment.newInstance());
                    }

                    @Override
                    public void onError(Response<JavaBean<UserInfo>> response) {
                        handleError(response);
                    }
                });
    }
}
