/*
 * Shows the running-circle topic feed in a two-column staggered grid, with the shared picture
 * banner as its header. initLogic wires the list first, because that creates the banner view, and
 * then fetches the banner and the topics. Topics reload on pull-to-refresh and on any
 * UpdateTalkListEvent, which is delivered on the main thread. The banner turns pages only between
 * onResume and onPause, and the add button opens the posting screen for logged-in users.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.result.Banner;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.event.UpdateTalkListEvent;
import com.sytadex.wtrtw.module.msg.ReleaseTalkFragment;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.RunCircleAdapter;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑圈
 */

public class RunCircleFragment extends RunBaseFragment {
    @BindView(R.id.tvTitle)
    TextView textTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced with a new instance each time initRecycler runs.
     */
    private RunCircleAdapter adapter;

    public static RunCircleFragment newInstance() {

        Bundle args = new Bundle();
        RunCircleFragment fragment = new RunCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runcircle;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        textTitle.setText("跑圈");
        // Must run before getBanner, because it assigns convenientBanner, which the banner
        // callback fills.
        initRecycler();
        getBanner();
        // The topic request is made only when the adapter has no rows.
        if (adapter == null || adapter.getDatas().size() <= 0) {
            getDataSource();
        }
    }

    private void initRecycler() {
        // A pull-to-refresh calls getDataSource again, which replaces the whole list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataSource();
            }

        });
        // Load-more is off, so every request reloads the complete topic list.
        refreshLayout.setEnableLoadMore(false);
        adapter = new RunCircleAdapter(_mActivity);
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Inflated against the RecyclerView only for layout parameters and not attached; the
        // adapter shows it as its header.
        View bannerView = getLayoutInflater().inflate(R.layout.banner_view, recyclerView, false);
        convenientBanner = bannerView.findViewById(R.id.lpBannerView);
        adapter.setHeaderView(bannerView);
        recyclerView.setAdapter(adapter);
    }

    int page = 0;
    int pageSize = 30;

    protected void onRefreshEnd() {
    }

    protected void onLoadMoreEnd() {
    }

    public boolean refreshOrLoadMore = false;

    public void getDataSource() {
        HttpParams params = new HttpParams();
        // The stored uid is sent only when it is non-empty, so requests made while logged out
        // carry no uid.
        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
        }
        OkGo.<JSONObject>get("https://api.newsfeed.example/Interface/topic/topic_select.php")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {

                        JSONObject jsonObject = response.body();
                        // The refresh spinner stops before parsing, so it also ends when the
                        // rt_code or the JSON is bad.
                        refreshLayout.finishRefresh();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                                if (llData != null) {
                                    // setDatas replaces every row; a null list keeps the previous
                                    // rows.
                                    adapter.setDatas(llData);
                                }
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }
                            } else {
                                // A non-zero rt_code shows the server's msg as a toast; if msg is
                                // missing, a JSONException is thrown and the reply goes to
                                // handleError.
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            handleError(response);
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<JSONObject> response) {
                        // Network failures stop the spinner too, so the layout never stays in the
                        // refreshing state.
                        refreshLayout.finishRefresh();
                        handleError(response);
                    }
                });
    }

    /**
     * Assigned in initRecycler, filled by getBanner, and started and stopped by onResume and
     * onPause.
     */
    private ConvenientBanner convenientBanner;

    /**
     * 获取banner图
     */
    private void getBanner() {
        // Same banner endpoint as the news tab; only rt_code "0" changes the pages, and parse
        // errors are only printed.
        OkGo.<JSONObject>get("https://api.newsfeed.example/Interface/news/message_pic.php")
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                String data = jsonObject.getString("data");
                                List<Banner> banners = Convert.fromJson(data, new TypeToken<ArrayList<Banner>>() {
                                }.getType());
                                convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, banners)
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                                // 3000 ms between pages, matching onResume.
                                convenientBanner.startTurning(3000);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        handleError(response);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays null until initRecycler has run, hence the check.
        if (convenientBanner != null) {
            //开始自动翻页
            convenientBanner.startTurning(3000);
        }
    }

    /**
     * Any UpdateTalkListEvent reloads the topic list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdateTalkListEvent event) {
        getDataSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so pages only turn while this fragment is resumed.
        if (convenientBanner != null) {
            //停止翻页
            convenientBanner.stopTurning();
        }
    }

    /**
     * Banner page holder: each page is one stretched ImageView, bound to a Banner in UpdateUI.
     */
    public class LocalImageHolderView implements Holder<Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Banner banner) {
            // Loads through the application context; dontAnimate skips the fade when a page is
            // rebound.
            Glide.with(_mActivity.getApplicationContext()).load(banner.message_pic).dontAnimate().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner taps pass only the url as info, the banner id as id, and isShow false
                    // to the web view fragment.
                    HashMap<String, Object> lmItem = new HashMap<>();
                    lmItem.put("url", banner.url);
                    Bundle loBundle = new Bundle();
                    loBundle.putSerializable("info", lmItem);
                    loBundle.putString("id", banner.id);
                    loBundle.putBoolean("isShow", false);
                    EventBus.getDefault().post(new StartFragmentEvent(ConsultWebViewFragment.newInstance(loBundle)));
                }
            });
        }
    }


    Unbinder unbinder;

    /**
     * Posting a new topic requires a login; without one, no event is posted.
     */
    @OnClick(R.id.ivAdd)
    public void onViewClicked() {
        //检验是否登录
        if (checkLogin()) {
            EventBus.getDefault().post(new StartFragmentEvent(ReleaseTalkFragment.newInstance(null)));
        }
    }
}
