/*
 * Shows a web page in the layout's web view, taking the address from the fragment arguments under
 * the key "url", and passes taps on the back icon to the host activity's onBackPressed.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.widget.Html5WebView;
import com.orhanobut.logger.Logger;

/**
 * 马拉松报名，赛事报名
 */

public class MarathonDetailFragment extends RunBaseFragment {

    @BindView(R.id.moWebView)
    Html5WebView moWebView;

    public static MarathonDetailFragment newInstance(Bundle args) {
        MarathonDetailFragment fragment = new MarathonDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Arguments must already be set, as newInstance does; a missing or empty url leaves the
        // web view blank.
        Bundle loArgument = getArguments();
        String lsUrl = loArgument.getString("url");
        Logger.d(lsUrl);
        if (!TextUtils.isEmpty(lsUrl))
            moWebView.loadUrl(lsUrl);
    }

	@Override
    protected int getLayoutId() {
        return R.layout.fragment_consult_webview;
    }

    @OnClick(R.id.lpIvBack)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }
}
