/*
 * Shows a two-choice screen that passes its incoming arguments unchanged to whichever next screen
 * the user picks. newInstance stores the bundle as arguments, managerArguments copies them into
 * lpBundle, and the yes and no handlers hand lpBundle to BindYesFragment or BindNoFragment while
 * popping this screen.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

public class MidFragemnt extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvYes)
    TextView lpTvYes;
    @BindView(R.id.lpTvNo)
    TextView lpTvNo;
    /**
     * Filled in managerArguments. It is null when newInstance was given null, and is then passed
     * on as null.
     */
    Bundle lpBundle;

    public static MidFragemnt newInstance(Bundle bundle) {
        MidFragemnt mid = new MidFragemnt();
        mid.setArguments(bundle);
        return mid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mid;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.bind_title);
        lpTvYes.setText(R.string.bind_yes_title);
        lpTvNo.setText(R.string.bind_no_title);
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvYes)
    public void onYesListener() {
        // Both choices use the same slide animations; startWithPop pops this screen, so Back from
        // the next screen does not return here.
        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(BindYesFragment.newInstance(lpBundle));
    }

    @OnClick(R.id.lpTvNo)
    public void onNoListener() {
        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(BindNoFragment.newInstance(lpBundle));
    }
}
