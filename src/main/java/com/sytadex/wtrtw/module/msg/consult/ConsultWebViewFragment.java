/*
 * Shows one web page taken from the arguments and can turn on a button that adds the item to the
 * user's collection. The "info" map supplies the url, "id" names the item sent to the collect
 * endpoint, and "isShow" decides whether that button is made visible.
 */
package com.sytadex.wtrtw.module.msg.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.widget.Html5WebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultWebViewFragment extends RunBaseFragment {
    @BindView(R.id.lpIvNext)
    ImageView lpIvNext;

    /**
     * Item id read from the arguments; onViewNext sends it as new_id.
     */
    String id;

    @BindView(R.id.moWebView)
    Html5WebView moWebView;

    public static ConsultWebViewFragment newInstance(Bundle bundle) {
        ConsultWebViewFragment loFragment = new ConsultWebViewFragment();
        loFragment.setArguments(bundle);
        return loFragment;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The "info" map is required, and only its "url" entry is read from it.
        HashMap<String, Object> lmInfo = (HashMap<String, Object>) getArguments().get("info");
        id = getArguments().getString("id");
        boolean isShow = getArguments().getBoolean("isShow");

        // When isShow is false, the button's visibility is left as the layout sets it.
        if (isShow) {
            lpIvNext.setVisibility(View.VISIBLE);
            lpIvNext.setImageResource(R.mipmap.ic_col);
        }

        // A missing or empty url leaves the web view without a page.
        if (lmInfo.get("url") != null) {
            String lsUrl = lmInfo.get("url").toString();
            if (!TextUtils.isEmpty(lsUrl)) {
                moWebView.loadUrl(lsUrl);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consult_webview;
    }

    @OnClick({R.id.lpIvNext})
    public void onViewNext() {
        // Collecting needs a login. Success shows col_success, and a non-zero rt_code shows the
        // server's msg.
        if (checkLogin()) {
            OkGo.<JSONObject>get("https://api.app-backend.example/Interface/news_collect/collect_insert.php")
                    .tag(this)
                    .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                    .params("new_id", id)
                    .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            JSONObject jsonObject = response.body();
                            try {
                                String rt_code = jsonObject.getString("rt_code");
                                if ("0".equals(rt_code)) {
                                    showToast(R.string.col_success);
                                } else {
                                    showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<JSONObject> response) {
                            handleError(response);
                        }
                    });
        }
    }

    @OnClick(R.id.lpIvBack)
    public void onViewClicked() {
        // Back defers to the activity's own back handling.
        _mActivity.onBackPressed();
    }
}
