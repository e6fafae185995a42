/*
 * Shows the about screen. getLayoutId tells the base fragment which layout to use, and ButterKnife
 * fills the annotated TextViews. setLangView writes localized strings and the app's version into
 * those views. A tap on the back arrow is bound to onBackListener.
 */
package com.sytadex.wtrtw.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.util.RunAppUtil;

public class AboutFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvAd)
    TextView lpTvAd;
    @BindView(R.id.lpTvAdEn)
    TextView lpTvAdEn;
    @BindView(R.id.lpTvVersion)
    TextView lpTvVersion;
    @BindView(R.id.lpTvKefu)
    TextView lpTvKefu;
    @BindView(R.id.lpTvKefuTel)
    TextView lpTvKefuTel;

    /**
     * The bundle is attached as the fragment's arguments, but this class never reads them itself.
     */
    public static AboutFragment newInstance(Bundle bundle) {
        AboutFragment aboutFragment = new AboutFragment();
        aboutFragment.setArguments(bundle);
        return aboutFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.about_title);
        lpTvAd.setText(R.string.about_adv);
        lpTvAdEn.setText(R.string.about_ad_en);
        // Prefixes the installed version name with V, so a version name of 1.2.0 is shown as
        // V1.2.0.
        lpTvVersion.setText("V"+ RunAppUtil.getLocalVersionName(RApplication.getInstance()));
        lpTvKefu.setText(R.string.kefu);
        lpTvKefuTel.setText(R.string.kefu_tel);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        // Hands the back action to the host activity's own back handling.
        _mActivity.onBackPressed();
    }

}
