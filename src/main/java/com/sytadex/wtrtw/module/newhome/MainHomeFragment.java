/*
 * Hosts four tab fragments in one container and switches between them with a row of four tab
 * TextViews. On a fresh start onActivityCreated creates all four and shows the first. After a
 * restore it finds the existing children instead. The shown tab's index is saved in the instance
 * state, restored in handleView, and used to mark the selected tab. A sticky ModifyMenuEvent sets
 * the run flag here and on RunActivity.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseMainFragment;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.zhip.HotFragment;
import com.sytadex.wtrtw.module.newhome.zhip.MyFragment;
import com.sytadex.wtrtw.module.newhome.zhip.RunCircleFragment;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: the run, hot, circle and my tabs over a bottom bar. Screens opened from any tab
 * come on top through StartFragmentEvent.
 */
public class MainHomeFragment extends RunBaseMainFragment {
    /**
     * Index of the shown tab, 0 to 3, shared by tabs and mFragments. It is saved under
     * "fragmentIndex".
     */
    private int fragmentIndex = 0;
    /**
     * Position i holds the fragment for tabs[i], so both arrays must keep the same order.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * The order here is run, hot, circle, my, matching the order in which mFragments is filled.
     */
    @BindViews({R.id.tv_tab_run, R.id.tv_tab_hot, R.id.tv_tab_circle, R.id.tv_tab_my})
    TextView[] tabs;

    public static MainHomeFragment newInstance() {
        Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored tabs are looked up instead of being loaded again.
        SupportFragment firstFragment = findChildFragment(RunFragment.class);
        // With no RunFragment among the children, none were restored, so all four are created and
        // position 0 is shown.
        if (null == firstFragment) {
            mFragments[0] = RunFragment.newInstance();
            mFragments[1] = HotFragment.newInstance();
            mFragments[2] = RunCircleFragment.newInstance();
            mFragments[3] = MyFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, 0, mFragments);
        } else {
            // The library has restored these children, so creating new ones would stack duplicates
            // in the container.
            mFragments[0] = firstFragment;
            mFragments[1] = findChildFragment(HotFragment.class);
            mFragments[2] = findChildFragment(RunCircleFragment.class);
            mFragments[3] = findChildFragment(MyFragment.class);
        }
    }

    @Override
    public void handleView(View view, @Nullable Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0, the run tab. A saved 2, for example, marks the circle tab
            // selected.
            fragmentIndex = savedInstanceState.getInt("fragmentIndex");
        }
        // This relies on tabs already being bound, because it indexes the array.
        tabs[fragmentIndex].setSelected(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentIndex", fragmentIndex);
    }

    @OnClick({R.id.tv_tab_run, R.id.tv_tab_hot, R.id.tv_tab_circle, R.id.tv_tab_my})
    public void onClick(View view) {
        // Tapping the tab already shown matches nothing and changes nothing. With 0 shown, tapping
        // hot deselects tabs[0], selects hot, shows mFragments[1], hides mFragments[0] and sets
        // the index to 1.
        for (int index = 0; index < tabs.length; index++) {
            if (tabs[index] == view && index != fragmentIndex) {
                tabs[fragmentIndex].setSelected(false);
                view.setSelected(true);
                showHideFragment(mFragments[index], mFragments[fragmentIndex]);
                fragmentIndex = index;
            }
        }
    }

    /**
     * Sticky, so the run state is known as soon as the home appears: 1, 2 and 3 mean a run is
     * going on, and back then offers to keep it running in the background.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyMenuEvent(ModifyMenuEvent event) {
        // Status 0 or any value outside 1-3 clears the flag.
        isRun = event.status == 1 || event.status == 2 || event.status == 3;
        // Copied so the launcher's static flag matches what the home screen last received.
        RunActivity.isRun = isRun;
    }
}
