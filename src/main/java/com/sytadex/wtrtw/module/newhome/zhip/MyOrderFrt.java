/*
 * Shows a screen with a toolbar title and three order tabs. Each tab is a MyOrderFragment page
 * told which list to show through a "type" argument. The layout id, the title text and the page
 * setup come from overrides of RunBaseFragment. initLogic fills the ViewPager and then hands it to
 * the SmartTabLayout.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

/**
 * My orders: tabs for all, unshipped and shipped orders.
 */
public class MyOrderFrt extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    /**
     * The arguments are an empty Bundle, and this class reads nothing from them.
     */
    public static MyOrderFrt newInstance() {
        MyOrderFrt fragment = new MyOrderFrt();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText("我的订单");
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void initLogic() {
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        String[] titles = {"全部", "未发货", "已发货"};
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            // Types are 1-based strings. The tab at index 0 gets "1" and index 2 gets "3", so the
            // pages receive "1" to "3" in tab order.
            args.putString("type", String.valueOf(i + 1));
            pages.add(FragmentPagerItem.of(titles[i], MyOrderFragment.class, args));
        }
        // The child fragment manager scopes the order pages to this fragment. setViewPager comes
        // after setAdapter so the tab strip can build its tabs from the adapter's page titles.
        lpViewPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        lpTab.setViewPager(lpViewPager);
    }
}
