/*
 * Builds the saved-articles screen as a pager with one ColFragment tab per entry in the
 * consult_title string array. Each tab gets its array index as "consult_type", which ColFragment
 * turns into its show request value. The back button and toolbar title are handled here.
 */
package com.sytadex.wtrtw.module.msg;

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

public class CollectFragment extends RunBaseFragment {
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    public static CollectFragment newInstance(Bundle bundle) {
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLangView() {
        // Sets the toolbar title text; lpTvToolBarTitle must already be bound.
        lpTvToolBarTitle.setText(R.string.col_list);
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        pop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initLogic() {
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        String[] consult_title = getResources().getStringArray(R.array.consult_title);
        // Titles and tab indexes stay aligned: the tab at index i shows consult_title[i] and
        // receives i, so reordering the array changes which list each tab loads.
        for (int i = 0; i < consult_title.length; i++) {
            Bundle loBundle = new Bundle();
            loBundle.putInt("consult_type", i);
            pages.add(FragmentPagerItem.of(consult_title[i], ColFragment.class, loBundle));
        }
        // Child fragment manager, because the tab pages are nested inside this fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        lpTab.setViewPager(lpViewPager);
    }
}
