/*
 * Shows one year of run records as swipeable month pages, with the current year in the toolbar.
 * initLogic builds one MonthRecordFragment page for each entry in the month title array. It hands
 * each page its title, attaches the pager to the tab strip, then opens the current month.
 * lpCalendar is read both for the toolbar year and for the starting page, so both reflect the
 * moment the fragment was created.
 */
package com.sytadex.wtrtw.module.info;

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

import java.util.Calendar;

/**
 * function : 我的记录
 */
public class HistoryFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;
    @BindView(R.id.lpHistoryViewPager)
    ViewPager lpHistoryViewPager;

    /**
     * Captured once when the fragment is constructed and never refreshed, so a fragment kept alive
     * across a new year or month still shows the old year and opens the old month.
     */
    private Calendar lpCalendar = Calendar.getInstance(); // 日历对象

    public static HistoryFragment newInstance(Bundle bundle) {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void setLangView() {
        // Calendar.YEAR is an int, so the title is the plain year number with no localisation or
        // suffix.
        lpTvToolBarTitle.setText(String.valueOf(lpCalendar.get(Calendar.YEAR)));
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @Override
    protected void initLogic() {
        // ViewPager
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        // The number of pages equals the length of this resource array. An empty array gives an
        // empty pager.
        String[] monthTitles = getResources().getStringArray(R.array.month_title);

        // 每个月一页
        for (int i = 0; i < monthTitles.length; i++) {
            Bundle bundle = new Bundle();
            // The child page receives its month title, not a numeric index, under the key "index".
            bundle.putString("index", monthTitles[i]);
            pages.add(FragmentPagerItem.of(monthTitles[i], MonthRecordFragment.class, bundle));
        }
        // The child fragment manager ties the month pages to this fragment's lifecycle rather than
        // the activity's.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpHistoryViewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        lpTab.setViewPager(lpHistoryViewPager);
        // Calendar.MONTH is zero-based: in March it returns 2, which selects the third page, the
        // title at monthTitles[2].
        lpHistoryViewPager.setCurrentItem(lpCalendar.get(Calendar.MONTH));
    }

}
