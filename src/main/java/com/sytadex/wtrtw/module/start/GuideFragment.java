/*
 * Shows the guide as a pager of centred text pages, one page per entry of the guide_title string
 * array, with a single button below it. initLogic loads the array and wires up the adapter and a
 * page listener. The adapter and onClickNext both read the pages field, so initLogic must run
 * before the pager or the button is used. The button moves forward a page at a time. On the last
 * page it stores first_open as true and starts LoginFragment through startWithPop, with slide
 * animations.
 */
package com.sytadex.wtrtw.module.start;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.user.LoginFragment;

/**
 * The guide shown on the first launch. Its last step marks the app as opened and goes to login.
 */
public class GuideFragment extends RunBaseFragment {

    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;
    @BindView(R.id.lpTvNext)
    TextView lpTvNext;
    /**
     * Titles from R.array.guide_title; its length is the page count and decides which page counts
     * as the last.
     */
    private String[] pages;

    public static GuideFragment newInstance(Bundle bundle) {
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initLogic() {
        pages = getResources().getStringArray(R.array.guide_title);
        // Pages are plain TextViews built on demand. instantiateItem returns the view itself as
        // the page key, which is why isViewFromObject compares by identity and destroyItem casts
        // the key back to a View.
        lpViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected fires only when the page changes, so the button text for the first page
        // comes from the layout rather than from this listener.
        lpViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lpTvNext.setText(position == pages.length - 1 ? R.string.guide_start : R.string.guide_next);
            }
        });
    }

    @OnClick(R.id.lpTvNext)
    public void onClickNext() {
        // Example: with 3 titles, on page 1 next is 2 and the pager moves; on page 2 next is 3,
        // which is not below 3, so the guide finishes.
        int next = lpViewPager.getCurrentItem() + 1;
        if (next < pages.length) {
            lpViewPager.setCurrentItem(next);
        } else {
            // The flag is written before the transaction. The four animations are enter, exit, and
            // the reverse pair played when going back.
            LPPrefsUtil.getInstance().putBoolean("first_open", true);
            extraTransaction().setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(LoginFragment.newInstance(null));
        }
    }
}
