/*
 * Supplies exactly two pages: position 0 builds a new TalkFragment and any other position a
 * ConsultFragment, each from newInstance(null).
 */
package com.sytadex.wtrtw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sytadex.wtrtw.module.msg.ConsultFragment;
import com.sytadex.wtrtw.module.msg.TalkFragment;

public class MsgPageAdapter extends FragmentPagerAdapter {

    public MsgPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position==0?  TalkFragment.newInstance(null) : ConsultFragment.newInstance(null);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
