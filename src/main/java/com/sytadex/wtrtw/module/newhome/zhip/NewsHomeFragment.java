/*
 * Hosts the news section as a scrollable tab bar over a ViewPager, with one NewsFragment per entry
 * of the news_cate string array. Each page's fragment is created with its own index as its tab.
 * After the pager is wired, the tab given in the arguments is selected. The header buttons go
 * back, or open the collection list when the user is logged in.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.CollectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯主页
 */
public class NewsHomeFragment extends RunBaseFragment {

    @BindView(R.id.tabNews)
    TabLayout tabNews;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled by initFragment and served as-is by the pager adapter, so getItem never creates
     * fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 实例化fragment
     */
    public static NewsHomeFragment newInstance(int tab) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        NewsHomeFragment fragment = new NewsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentPagerAdapter adapter;
    /**
     * Page to open first; managerArguments sets it, with 0 as the default.
     */
    int tab;
    private String[] tablist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        initFragment();
    }

    @Override
    protected void managerArguments() {
        tab = getArguments().getInt("tab", 0);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.clear();
        tablist = getResources().getStringArray(R.array.news_cate);
        // Index i is both the page position and the NewsFragment tab, so page i is titled
        // news_cate[i] while its content uses news_cateid[i].
        for (int i = 0; i < tablist.length; i++) {
            NewsFragment newsFragment = NewsFragment.newInstance(i);
            fragments.add(newsFragment);
        }
        // The child fragment manager keeps the page fragments scoped to this fragment.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tablist[position];
            }
        };
        viewPager.setAdapter(adapter);
        tabNews.setTabMode(TabLayout.MODE_SCROLLABLE); //设置tab模式为可滚动
        // Builds one tab per pager page, labelled from getPageTitle.
        tabNews.setupWithViewPager(viewPager);
        // Set after the tabs are linked so that the tab bar shows the same page.
        viewPager.setCurrentItem(tab);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the root view made by the base
        // class; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgBack) {
            _mActivity.onBackPressed();
        } else if (view.getId() == R.id.imgRight) {
            // Without a login nothing is posted, so the collection screen does not open.
            if (checkLogin()) {//检验是否登录
                EventBus.getDefault().post(new StartFragmentEvent(CollectFragment.newInstance(null)));
            }
        }
    }
}
