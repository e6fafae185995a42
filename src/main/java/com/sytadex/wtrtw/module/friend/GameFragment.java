/*
 * Hosts a toolbar with a back button above a two-tab pager: CurrentFragment first and NextFragment
 * second. The tab labels are the first two entries of the game_title string array. initLogic
 * builds the pager items with the application context and the child fragment manager, then links
 * the tab strip to the pager.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class GameFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    public static GameFragment newInstance(Bundle bundle) {
        GameFragment fragment = new GameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.game_title);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void initLogic() {
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        // The array needs at least two entries, or the indexing below throws.
        String[] titles = getResources().getStringArray(R.array.game_title);
        pages.add(FragmentPagerItem.of(titles[0], CurrentFragment.class));
        pages.add(FragmentPagerItem.of(titles[1], NextFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip reads its tab titles from the pager's
        // adapter.
        lpTab.setViewPager(lpViewPager);
    }
}
