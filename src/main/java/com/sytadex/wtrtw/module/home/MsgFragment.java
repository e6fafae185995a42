/*
 * Shows a two-tab message screen: a ViewPager whose pages are kept in step with two text tabs,
 * plus a next icon that is visible only while the second tab is selected. initLogic sets the
 * adapter and a page listener and selects the first tab. A tap on a tab and a swipe between pages
 * both go through initTab, so the highlight and the icon follow either kind of input. With a
 * login, tapping the next icon posts a StartFragmentEvent carrying a CollectFragment.
 */
package com.sytadex.wtrtw.module.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.MsgPageAdapter;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.CollectFragment;

import org.greenrobot.eventbus.EventBus;

public class MsgFragment extends RunBaseFragment {
    @BindView(R.id.lpIvNext)
    ImageView lpIvNext;
    @BindView(R.id.lpTvTalk)
    TextView lpTvTalk;
    @BindView(R.id.lpTvConsult)
    TextView lpTvConsult;
    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void setLangView() {
        lpTvTalk.setText(R.string.msg_talk);
        lpTvConsult.setText(R.string.msg_consult);
    }

    @Override
    protected void initLogic() {
        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        lpViewPager.setAdapter(new MsgPageAdapter(getChildFragmentManager()));
        lpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight correct when the user swipes instead of tapping.
                initTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Matches the ViewPager's starting page, 0, so the talk tab starts highlighted and
        // lpIvNext starts hidden.
        initTab(0);
    }

    @OnClick(R.id.lpIvNext)
    public void onClickNext() {
        if (checkLogin()) {
            // This fragment does not open CollectFragment itself. It posts the event, and whoever
            // subscribes to StartFragmentEvent does the navigation.
            EventBus.getDefault().post(new StartFragmentEvent(CollectFragment.newInstance(null)));
        }
    }

    @OnClick({R.id.lpTvTalk, R.id.lpTvConsult})
    public void onClick(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.lpTvTalk:
                index = 0;
                break;
            case R.id.lpTvConsult:
                index = 1;
                break;
            default:
                break;
        }
        // The tabs are updated before the page change. setCurrentItem then fires onPageSelected,
        // which runs initTab again with the same index, so the result is unchanged.
        initTab(index);
        lpViewPager.setCurrentItem(index);
    }

    /**
     * Only indexes 0 and 1 change state. Any other value leaves the tabs and lpIvNext as they
     * were.
     */
    private void initTab(int index) {
        if (index == 0) {
            lpTvTalk.setSelected(true);
            lpTvConsult.setSelected(false);
            lpIvNext.setVisibility(View.GONE);
        } else if (index == 1) {
            lpTvTalk.setSelected(false);
            lpTvConsult.setSelected(true);
            // The next icon is shown only while the consult tab, index 1, is selected.
            lpIvNext.setVisibility(View.VISIBLE);
        }
    }
}
