/*
 * Shows a localised title and text from string resources and returns to the previous screen when
 * the back icon is tapped. Its views are attached by ShootFragment_ViewBinding.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

public class ShootFragment extends RunBaseFragment {

    @BindView(R.id.lpTvText)
    TextView lpTvText;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;

    public static ShootFragment newInstance(Bundle args) {
        ShootFragment fragment = new ShootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoot;
    }

    @Override
    public void setLangView() {
        // Both texts come only from resources; this fragment loads no data.
        lpTvToolBarTitle.setText(R.string.run_shoot);
        lpTvText.setText(R.string.shoot_title);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }
}
