/*
 * Hosts a second toolbar-and-pager screen whose two tabs are GameMycore and GameScoreFragment1,
 * labelled from the game_main_title array. onCreateView binds the annotated views and click
 * handlers to the root built by the base class and keeps the Unbinder, which onDestroyView
 * releases. Tapping text_put posts an event that opens GamePhotoFragment, and the back image
 * returns through the activity. The title, tab strip and pager click handlers have empty bodies.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

public class GameMainFragment extends RunBaseFragment {

    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.text_put)
    TextView textPut;
    @BindView(R.id.lpTabgamemain)
    SmartTabLayout lpTabgamemain;
    @BindView(R.id.lpViewPagergamemain)
    ViewPager lpViewPagergamemain;
    /**
     * Held from onCreateView to onDestroyView; it is null before the first view is created.
     */
    Unbinder unbinder;

    public static GameMainFragment newInstance(Bundle bundle) {
        GameMainFragment fragment = new GameMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamemain;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.gamemain_title);
    }

    @Override
    protected void initLogic() {
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        // Needs at least two entries for the indexing below.
        String[] titles = getResources().getStringArray(R.array.game_main_title);
        pages.add(FragmentPagerItem.of(titles[0], GameMycore.class));
        pages.add(FragmentPagerItem.of(titles[1], GameScoreFragment1.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPagergamemain.setAdapter(adapter);
        // The pager must already have its adapter when the tab strip is linked to it.
        lpTabgamemain.setViewPager(lpViewPagergamemain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so the annotated fields are only valid
        // after this line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown. A second unbind without a fresh bind throws, as the
        // binding's unbind requires.
        unbinder.unbind();
    }

    @OnClick(R.id.lpIvBack)
    public void onLpIvBackClicked() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvToolBarTitle)
    public void onLpTvToolBarTitleClicked() {
    }

    @OnClick(R.id.text_put)
    public void onTextPutClicked() {
        // Passing null gives the photo fragment no arguments bundle.
        EventBus.getDefault().post(new StartFragmentEvent(GamePhotoFragment.newInstance(null)));
    }

    @OnClick(R.id.lpTabgamemain)
    public void onLpTabgamemainClicked() {
    }

    @OnClick(R.id.lpViewPagergamemain)
    public void onLpViewPagergamemainClicked() {
    }
}
