/*
 * Shows two tabbed pages of marathon entries, built from the marathon title array. initLogic
 * creates the pages without arguments, attaches the adapter to the pager, and links the tab strip.
 * The pager is never moved, so the first tab, MarathonNoFragment, is shown on open. The toolbar
 * title comes from a string resource, and back defers to the activity.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.info.marathon.MarathonNoFragment;
import com.sytadex.wtrtw.module.info.marathon.MarathonYesFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * function : 马拉松
 */
public class MarathonFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    public static MarathonFragment newInstance(Bundle bundle) {
        MarathonFragment fragment = new MarathonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the fragment_game layout, which must provide lpTab, lpViewPager, the title and
        // the back icon.
        return R.layout.fragment_game;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.marathon_title);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void initLogic() {
        // ViewPager
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        // The array needs at least two entries: indexes 0 and 1 are read directly and would throw
        // on a shorter array.
        String[] tabTitles = getResources().getStringArray(R.array.marathon_title);
        pages.add(FragmentPagerItem.of(tabTitles[0], MarathonNoFragment.class));
        pages.add(FragmentPagerItem.of(tabTitles[1], MarathonYesFragment.class));
        // Child fragment manager so the two tab fragments live and die with this fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip can read the two titles from the adapter.
        lpTab.setViewPager(lpViewPager);
    }
}
