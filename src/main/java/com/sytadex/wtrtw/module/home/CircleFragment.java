/*
 * Runs the "run circle" tab. It sets the title and row labels, hides the back arrow, and turns
 * taps on the game and medal rows into StartFragmentEvent posts on the default EventBus. The medal
 * row has two conditions: checkLogin must pass, and a "card" value must be stored in LPPrefsUtil
 * preferences.
 */
package com.sytadex.wtrtw.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.friend.GameFragment;
import com.sytadex.wtrtw.module.friend.GameMainFragment;

import org.greenrobot.eventbus.EventBus;

public class CircleFragment extends RunBaseFragment {
    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvGame)
    TextView lpTvGame;
    @BindView(R.id.lpTvNew)
    TextView lpTvNew;
    @BindView(R.id.lpTvMedal)
    TextView lpTvMedal;

    /**
     * Attaches an empty Bundle so that getArguments returns an object rather than null.
     */
    public static CircleFragment newInstance() {
        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.run_circle);
        lpTvGame.setText(R.string.run_game);
        lpTvMedal.setText(R.string.game_score);
    }

    @Override
    protected void initLogic() {
        lpIvBack.setVisibility(View.GONE);
    }

    @OnClick(R.id.lpRlGame)
    public void onGameClick() {
        // The game list opens without a login check.
        EventBus.getDefault().post(new StartFragmentEvent(GameFragment.newInstance(null)));
    }

    @OnClick(R.id.lpRlMedal)
    public void onMedalClick() {
        if (checkLogin()) {
            // "card" is written by AddFragment's profile fetch from the user's number. When it is
            // null or empty, a need_card toast appears instead of GameMainFragment.
            String card = LPPrefsUtil.getInstance().getString("card");
            if (!TextUtils.isEmpty(card)) {
                EventBus.getDefault().post(new StartFragmentEvent(GameMainFragment.newInstance(null)));
            } else {
                showToast(R.string.need_card);
            }
        }
    }
}
