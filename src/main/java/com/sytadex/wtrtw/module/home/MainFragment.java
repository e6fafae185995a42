/*
 * Hosts four tab fragments in one container and switches between them when the bottom icons are
 * tapped. It also holds the run button, which needs a login and then the fine-location permission
 * before it starts the run screen. onActivityCreated creates the child fragments, or on a restored
 * screen looks them up. handleView builds the icon list and restores the selected index, and
 * onClick then moves the selection and shows the chosen fragment. A sticky ModifyMenuEvent sets
 * the run icon and a shared isRun flag. The permission flow goes through
 * MainFragmentPermissionsDispatcher, both when a check is requested and when its result arrives.
 */
package com.sytadex.wtrtw.module.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseMainFragment;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.event.PauseTimeEvent;
import com.sytadex.wtrtw.event.RunTimeEvent;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.run.StartRunActivity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * This annotation pairs with MainFragmentPermissionsDispatcher, which calls needsPermission only
 * once the permission is held.
 */
@RuntimePermissions
public class MainFragment extends RunBaseMainFragment {
    /**
     * These indexes are used both into mFragments and into viewList, so the two must keep the same
     * order.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    /**
     * Starts at FIRST to match the tab that loadMultipleRootFragment shows first; a restored
     * screen takes the saved one.
     */
    private int fragmentIndex = FIRST;
    /**
     * Filled in handleView in tab order: info, msg, circle, add. Position i is the icon for index
     * i.
     */
    private ArrayList<View> viewList = new ArrayList<>();

    /**
     * Filled once in onActivityCreated, in either the create path or the lookup path. onClick
     * reads it by index.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    @BindView(R.id.lpIvInfo)
    ImageView lpIvInfo;
    @BindView(R.id.lpIvMsg)
    ImageView lpIvMsg;
    @BindView(R.id.lpIvCircle)
    ImageView lpIvCircle;
    @BindView(R.id.lpIvAdd)
    ImageView lpIvAdd;
    @BindView(R.id.lpIvRun)
    ImageView lpIvRun;

    /**
     * 初始化fragment
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing InfoFragment child means the child fragments survived recreation. Making new
        // ones would stack duplicates in lpFlContent.
        SupportFragment firstFragment = findChildFragment(InfoFragment.class);
        if (null == firstFragment) {
            mFragments[FIRST] = InfoFragment.newInstance();
            mFragments[SECOND] = MsgFragment.newInstance();
            mFragments[THIRD] = CircleFragment.newInstance();
            mFragments[FOURTH] = AddFragment.newInstance();
            // Adds all four fragments to lpFlContent, with the one at FIRST shown and the others
            // hidden.
            loadMultipleRootFragment(R.id.lpFlContent, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOURTH]);
        } else {
            // Child fragments already exist: look them up instead of creating new ones
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(MsgFragment.class);
            mFragments[THIRD] = findChildFragment(CircleFragment.class);
            mFragments[FOURTH] = findChildFragment(AddFragment.class);
        }
    }

    @Override
    public void handleView(final View view, @Nullable Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        // Added in the same order as the index constants, so initTab(i) highlights the icon that
        // matches mFragments[i].
        viewList.add(lpIvInfo);
        viewList.add(lpIvMsg);
        viewList.add(lpIvCircle);
        viewList.add(lpIvAdd);
        // Only a restored screen has a saved index. A fresh one keeps FIRST.
        if (savedInstanceState != null) {
            fragmentIndex = savedInstanceState.getInt("fragmentIndex");
        }
        // Highlights the icon for the current index. For example, a saved index of 2 selects
        // lpIvCircle and deselects the other three.
        initTab(fragmentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as the read in handleView. If the two differ, restore falls back to getInt's
        // default of 0.
        outState.putInt("fragmentIndex", fragmentIndex);
    }

    @OnClick({R.id.lpIvInfo, R.id.lpIvMsg, R.id.lpIvCircle, R.id.lpIvAdd})
    public void onClick(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.lpIvInfo:
                index = FIRST;
                break;
            case R.id.lpIvMsg:
                index = SECOND;
                break;
            case R.id.lpIvCircle:
                index = THIRD;
                break;
            case R.id.lpIvAdd:
                index = FOURTH;
                break;
            default:
                break;
        }
        // Tapping the tab already shown does nothing. This also skips the redundant show and hide.
        if (fragmentIndex != index) {
            initTab(index);
            // showHideFragment takes the fragment to show first and the one to hide second. The
            // hide side uses the old fragmentIndex, so fragmentIndex must be updated only after
            // this call.
            showHideFragment(mFragments[index], mFragments[fragmentIndex]);
            fragmentIndex = index;
        }
    }

    private void initTab(int index) {
        // Skips a negative index and an empty viewList, for example when this runs before
        // handleView has filled the list.
        if (index >= 0 && viewList.size() > 0) {
            for (int i = 0; i < viewList.size(); i++) {
                if (i == index) {
                    viewList.get(i).setSelected(true);
                } else {
                    viewList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * 跑步
     */
    @OnClick(R.id.lpIvRun)
    public void onClickRun(View view) {
        // Without a login nothing happens. With one, the dispatcher either starts the run at once
        // or asks for location permission first.
        if (checkLogin()) {
            MainFragmentPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
        }
    }

    /**
     * Because the subscription is sticky, the fragment also receives the last ModifyMenuEvent
     * posted before it registered, so the icon is right on first display.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyMenuEvent(ModifyMenuEvent event) {
        // Status 1, 2 or 3 shows the running icon and sets both isRun flags. Any other status
        // shows the start icon and clears them, which keeps this fragment and RunActivity in step.
        if (event.status == 2 || event.status == 3 || event.status == 1) {
            lpIvRun.setImageResource(R.mipmap.ic_ing_run);
            isRun = true;
            RunActivity.isRun = true;
        } else {
            lpIvRun.setImageResource(R.mipmap.ic_start_run);
            isRun = false;
            RunActivity.isRun = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherEvent(RunTimeEvent event) {

    }

    /**
     * Reached only through MainFragmentPermissionsDispatcher, either right away when the
     * permission is already held or after the user grants it.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void needsPermission() {
        _mActivity.startActivity(new Intent(_mActivity, StartRunActivity.class));
        // The transition override must come right after startActivity to apply to that launch.
        _mActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_in_bottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseTimeEvent(PauseTimeEvent event) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
