/*
 * Lets the user change the account password. Three text fields take the old password, the new one
 * and its confirmation. The toolbar confirm action checks them, then sends the old and new values
 * with the stored uid to the password update endpoint. Success shows a toast and navigates back,
 * while failures go to handleError.
 */
package com.sytadex.wtrtw.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ModifyPwdFragment extends RunBaseFragment {
    @BindView(R.id.lpTvNewPwd)
    EditText lpTvNewPwd;
    @BindView(R.id.lpTvOldPwd)
    EditText lpTvOldPwd;
    @BindView(R.id.lpTvConPwd)
    EditText lpTvConPwd;
    @BindView(R.id.lpTvToolBarConfirm)
    TextView lpTvToolBarConfirm;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;

    public static ModifyPwdFragment newInstance(Bundle args) {
        ModifyPwdFragment fragment = new ModifyPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    public void setLangView() {
        // All toolbar text and field hints come from string resources, so this screen reads
        // nothing from its arguments.
        lpTvToolBarTitle.setText(R.string.modify_pwd);
        lpTvToolBarConfirm.setText(R.string.confirm);

        lpTvOldPwd.setHint(R.string.modify_old);
        lpTvNewPwd.setHint(R.string.modify_new);
        lpTvConPwd.setHint(R.string.register_input_confirm_paw);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvToolBarConfirm)
    public void onConfirmListener() {
        // Values are trimmed, so leading or trailing spaces are not part of the password that is
        // checked or sent.
        final String oldPwd = lpTvOldPwd.getText().toString().trim();
        final String newPwd = lpTvNewPwd.getText().toString().trim();
        final String confirmPwd = lpTvConPwd.getText().toString().trim();

        // Any empty field aborts without a toast or request.
        if(TextUtils.isEmpty(oldPwd)||TextUtils.isEmpty(newPwd)||TextUtils.isEmpty(confirmPwd)) return;
        // Each of the three values must be 6 to 20 characters after trimming. For example, "abc12"
        // (5 characters) or a 21-character entry shows the same toast and stops.
        if (oldPwd.length() < 6 || oldPwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }
        if (confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            showToast(R.string.input_new_paw);
            return;
        }

        // The match check comes after the length checks, so mismatched values with a bad length
        // report the length toast first.
        if(!newPwd.equals(confirmPwd)){
            showToast(R.string.pwd_not_equal);
            return;
        }

        // The confirmation is checked only locally; the request carries just the uid, the old
        // value as "pass" and the new one as "password".
        OkGo.<JavaBean<EmptyResult>>post("https://api.sportapp.example/Interface/personal_center/update_password.php")
                .tag(this)
                .params("uid",LPPrefsUtil.getInstance().getString("uid"))
                .params("pass",oldPwd)
                .params("password",newPwd)
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity,false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        showToast(R.string.modify_success);
                        // No result bundle is returned to the caller here, unlike in
                        // EditNameFragment.
                        _mActivity.onBackPressed();
                    }

                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


}
