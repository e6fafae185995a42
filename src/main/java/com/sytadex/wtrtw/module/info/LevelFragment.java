/*
 * Shows the user's grade as a web page loaded into an embedded web view, under a localised toolbar
 * title, with a back button that defers to the activity.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.widget.Html5WebView;

/**
 * function : 等级
 */
public class LevelFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.moWebView)
    Html5WebView moWebView;

    public static LevelFragment newInstance(Bundle bundle) {
        LevelFragment fragment = new LevelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.level_title);
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The stored uid is appended right after "?", forming the whole query string with no
        // parameter name. super.initLogic runs first so any base setup happens before the load.
        moWebView.loadUrl("https://api.sportsapp.example/Interface/class/my_grade.html?" + LPPrefsUtil.getInstance().getString("uid"));
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

}
