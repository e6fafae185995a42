/*
 * Builds the news tabs as a pager with one EventFragment per title in the consult_title string
 * array, passing each tab its index as "consult_type". It uses the same title array and argument
 * key as CollectFragment, so both screens show matching tabs.
 */
package com.sytadex.wtrtw.module.msg;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.msg.consult.EventFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 资讯tabs
 */
public class ConsultFragment extends RunBaseFragment {

    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    public static ConsultFragment newInstance(Bundle bundle) {
        ConsultFragment fragment = new ConsultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    protected void initLogic() {
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        String[] consult_title = getResources().getStringArray(R.array.consult_title);
        // The tab at index i gets title consult_title[i] and argument i, so array order decides
        // each tab's content.
        for (int i = 0; i < consult_title.length; i++) {
            Bundle loBundle = new Bundle();
            loBundle.putInt("consult_type", i);
            pages.add(FragmentPagerItem.of(consult_title[i], EventFragment.class, loBundle));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPager.setAdapter(adapter);
        // Tabs are created from the adapter, so the adapter must be set on the pager first.
        lpTab.setViewPager(lpViewPager);
    }
}
