/*
 * Shows a one-line editor for a single user profile field and saves it through a request to the
 * personal information endpoint. The field is chosen by the "type" string in the fragment
 * arguments. managerArguments stores the arguments in lpBundle, which setLangView uses for the
 * toolbar title and initLogic uses to prefill the editor with "value". On save, the trimmed text
 * is sent with the stored "uid" as parameter "name", "number", "username" or "signature",
 * depending on the type. A successful response shows a toast, hands the saved text back under
 * "result" with RESULT_OK through setFragmentResult, and leaves the screen through the activity's
 * back handling.
 */
package com.sytadex.wtrtw.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.IDCardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * EditNameFragment_ViewBinding fills the four view fields and routes the back icon to onClickBack
 * and the save text to onClickNext.
 */
public class EditNameFragment extends RunBaseFragment {
    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvNext)
    TextView lpTvNext;
    @BindView(R.id.lpEdtName)
    EditText lpEdtName;

    /**
     * Holds the arguments captured in managerArguments, with keys "title", "value" and "type".
     * While it is null, setLangView and onClickNext pop the fragment instead of working.
     */
    Bundle lpBundle;

    /**
     * The arguments are attached before the fragment is shown so that managerArguments can read
     * them back with getArguments.
     */
    public static EditNameFragment newInstance(Bundle args) {
        EditNameFragment fragment = new EditNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    /**
     * The title comes from the caller's "title" string, while the action text is always the save
     * string. Without arguments there is nothing to edit, so the fragment pops itself.
     */
    @Override
    public void setLangView() {
        if (lpBundle != null) {
            lpTvToolBarTitle.setText(lpBundle.getString("title"));
            lpTvNext.setText(R.string.save);
        } else pop();
    }

    @Override
    protected void initLogic() {

        // Prefills the current value and places the cursor after its last character, so typing
        // appends. For example, "Runner" gives selection index 6.
        if(lpBundle!=null){
            lpEdtName.setText(lpBundle.getString("value"));
            lpEdtName.setSelection(lpEdtName.getText().toString().length());
        }
    }

    @Override
    protected void managerArguments() {
        // This is the only place lpBundle is assigned.
        lpBundle = this.getArguments();
    }

    @OnClick(R.id.lpIvBack)
    public void onClickBack() {
        // Hiding the keyboard first keeps it from staying open over the previous page after the
        // back press.
        hideSoftInput();
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvNext)
    public void onClickNext() {
        hideSoftInput();
        // Whitespace-only input trims to an empty string and is rejected with a toast before any
        // request, so "  " never reaches the network.
        final String value = lpEdtName.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            showToast(R.string.empty);
            return;
        }

        // The type decides which parameter carries the value. All four branches call the same
        // endpoint and differ only in the parameter name, the HTTP method, and the extra
        // validation and local storage for "card". A missing bundle or an empty type pops the
        // fragment.
        if(lpBundle!=null){
            String type = lpBundle.getString("type");
            if(!TextUtils.isEmpty(type)){
                if("name".equals(type)){
                    // tag(this) ties the request to this fragment in OkGo so it can be cancelled
                    // by that tag. The uid is read from preferences at click time, not when the
                    // screen opens.
                    OkGo.<JavaBean<EmptyResult>>get("https://api.sportapp.example/Interface/personal_center/personal_information.php")
                            .tag(this)
                            .params("name", value)
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity,false) {
                                @Override
                                public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                                    // The value handed back to the caller is the trimmed text that
                                    // was sent, not anything parsed from the EmptyResult body.
                                    showToast(R.string.modify_success);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("result",value);
                                    setFragmentResult(RESULT_OK,bundle);
                                    _mActivity.onBackPressed();
                                }

                                @Override
                                public void onError(Response<JavaBean<EmptyResult>> response) {
                                    // This path does not leave the screen; reporting the failure
                                    // is delegated to handleError.
                                    handleError(response);
                                }
                            });
                }else if("card".equals(type)){
                    // The identity number is checked with IDCardUtil before any request. An
                    // invalid number stops here with a toast and the editor keeps its text.
                    if (!IDCardUtil.isIDCard(value)) {
                        showToast(R.string.card_error);
                        return;
                    }
                    // Unlike the other three branches, this one is a POST, with the value in
                    // parameter "number".
                    OkGo.<JavaBean<EmptyResult>>post("https://api.sportapp.example/Interface/personal_center/personal_information.php")
                            .tag(this)
                            .params("number", value)
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity,false) {
                                @Override
                                public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                                    // Besides being returned as the result, the accepted number is
                                    // cached in preferences under "card" before the toast and back
                                    // navigation.
                                    LPPrefsUtil.getInstance().putString("card",value);
                                    showToast(R.string.modify_success);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("result",value);
                                    setFragmentResult(RESULT_OK,bundle);
                                    _mActivity.onBackPressed();
                                }

                                @Override
                                public void onError(Response<JavaBean<EmptyResult>> response) {
                                    handleError(response);
                                }
                            });
                }else if("nickname".equals(type)){
                    // The nickname is sent as "username", and the success path matches the name
                    // branch.
                    OkGo.<JavaBean<EmptyResult>>get("https://api.sportapp.example/Interface/personal_center/personal_information.php")
                            .tag(this)
                            .params("username", value)
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity,false) {
                                @Override
                                public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                                    showToast(R.string.modify_success);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("result",value);
                                    setFragmentResult(RESULT_OK,bundle);
                                    _mActivity.onBackPressed();
                                }

                                @Override
                                public void onError(Response<JavaBean<EmptyResult>> response) {
                                    handleError(response);
                                }
                            });
                }else if("sign".equals(type)){
                    // The signature text is sent as "signature", with the same success and error
                    // handling as the name branch.
                    OkGo.<JavaBean<EmptyResult>>get("https://api.sportapp.example/Interface/personal_center/personal_information.php")
                            .tag(this)
                            .params("signature", value)
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity,false) {
                                @Override
                                public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                                    showToast(R.string.modify_success);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("result",value);
                                    setFragmentResult(RESULT_OK,bundle);
                                    _mActivity.onBackPressed();
                                }

                                @Override
                                public void onError(Response<JavaBean<EmptyResult>> response) {
                                    handleError(response);
                                }
                            });
                }
            }else pop();
        }else pop();

    }
}
