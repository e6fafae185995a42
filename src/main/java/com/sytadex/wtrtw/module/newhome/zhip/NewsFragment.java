/*
 * Shows one news tab as a list, with an auto-turning picture banner as the list header on tab 0
 * only. The tab index from the arguments (miTag) picks the endpoint in getDataSource: tabs 0 and 1
 * have fixed URLs, and every other tab sends the news_cateid entry at the same index as its date
 * parameter. handleView inflates the banner, and initLogic attaches it as the header and starts
 * the first load. On tab 0, each load that is not a load-more also refetches the banner. Row taps
 * and banner taps both post a StartFragmentEvent that opens ConsultWebViewFragment, but they pass
 * different bundles.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.ConsultAdapter;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.entity.result.Banner;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends RunBaseListFragment {

    /**
     * 实例化fragment
     */
    public static NewsFragment newInstance(int tab) {
        Bundle args = new Bundle();
        // The index is read back into miTag by managerArguments, with 0 as the default.
        args.putInt("tab", tab);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built by getAdapter; initLogic and the response callbacks all use this field, so they rely
     * on getAdapter having created it.
     */
    BaseQuickAdapter lpQuickAdapter;

    ConvenientBanner lpBannerView;
    View bannerView;

    /**
     * Tab 0 means banner plus new_list, 1 means new_equip, and any other value means the dated
     * new_equip_list request.
     */
    int miTag = 0;

    @Override
    public BaseQuickAdapter getAdapter() {
        lpQuickAdapter = new ConsultAdapter(R.layout.item_news);
        return lpQuickAdapter;
    }


    private String[] tablist;

    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        if (miTag == 0) {
            // Inflated against the recycler's parent only for layout parameters and not attached
            // (false); initLogic adds it as the adapter header. Other tabs leave bannerView and
            // lpBannerView null.
            bannerView = getLayoutInflater().inflate(R.layout.banner_view, (ViewGroup) lpRecyclerView.getParent(), false);
            lpBannerView = bannerView.findViewById(R.id.lpBannerView);
        }
    }

    @Override
    protected void managerArguments() {
        miTag = getArguments().getInt("tab", 0);
    }


    @Override
    protected void initLogic() {
        super.initLogic();
        // Setup runs only while the adapter holds at most one row, so returning to a filled tab
        // does not add the header again, reload, or reset the listener.
        if (lpQuickAdapter == null || lpQuickAdapter.getData().size() <= 1) {
            // getDataSource indexes this array with miTag, so news_cateid needs an entry at every
            // tab index used.
            tablist = getResources().getStringArray(R.array.news_cateid);
            // The requests in getDataSource send no page or offset parameter, so the page size is
            // set to the largest int.
            setPageSize(Integer.MAX_VALUE);
            if (miTag == 0) {
                lpQuickAdapter.addHeaderView(bannerView);
            }
            getDataSource();
            lpQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows are the maps parsed from the response data; the whole map goes in as
                    // info, its new_id as id, and isShow is true, whereas banner taps pass false.
                    HashMap<String, Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                    if (null != lmItem) {
                        Bundle loBundle = new Bundle();
                        loBundle.putSerializable("info", lmItem);
                        loBundle.putString("id", lmItem.get("new_id").toString());
                        loBundle.putBoolean("isShow", true);
                        EventBus.getDefault().post(new StartFragmentEvent(ConsultWebViewFragment.newInstance(loBundle)));
                    }

                }
            });
        }
    }

    /**
     * 获取banner图
     */
    private void getBanner() {
        // Only rt_code "0" updates the banner; any other code and JSON parse errors leave the
        // current pages as they are, with nothing shown to the user.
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
                                // The TypeToken keeps the ArrayList<Banner> element type for
                                // Convert.fromJson.
                                List<Banner> banners = Convert.fromJson(data, new TypeToken<ArrayList<Banner>>() {
                                }.getType());
                                lpBannerView.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, banners)
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                                // Interval in milliseconds, the same 3000 that onResume uses.
                                lpBannerView.startTurning(3000);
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
        // Only tab 0 inflates a banner, so other tabs skip this.
        if (miTag == 0 && lpBannerView != null) {
            //开始自动翻页
            lpBannerView.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the banner only turns pages while this fragment is resumed.
        if (miTag == 0 && lpBannerView != null) {
            //停止自动翻页
            lpBannerView.stopTurning();
        }
    }

    /**
     * ConvenientBanner page holder: createView builds one ImageView and UpdateUI binds a Banner to
     * it.
     */
    public class LocalImageHolderView implements Holder<Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each picture to the full banner size, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Banner banner) {
            // Loads through the application context; dontAnimate skips Glide's fade when a page is
            // rebound.
            Glide.with(_mActivity.getApplicationContext()).load(banner.message_pic).dontAnimate().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike list rows, only the url goes into info; the banner's id goes in as id
                    // and isShow is false.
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

    @Override
    public void getDataSource() {
        // The banner is refetched only on a refresh (refreshOrLoadMore false) of tab 0, never on
        // load-more.
        if (!refreshOrLoadMore) {
            if (miTag == 0) {
                getBanner();
            }
        }
        String url;
        if (miTag == 0) {
            url = "https://api.newsfeed.example/Interface/news/new_list.php";
        } else if (miTag == 1) {
            url = "https://api.newsfeed.example/Interface/news/new_equip.php";
        } else {
            // For example, miTag 3 requests new_equip_list.php?date= followed by news_cateid[3].
            url = "https://api.newsfeed.example/Interface/news/new_equip_list.php" + "?date=" + tablist[miTag];
        }

        OkGo.<JSONObject>get(url)
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // One map per item in data; a null result is handled the same as
                                // an empty list.
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));

                                // For a non-empty result, load-more appends to the current rows
                                // and a refresh replaces them.
                                if (llData != null && llData.size() > 0) {
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(llData);
                                    } else {
                                        lpQuickAdapter.setNewData(llData);
                                    }
                                } else {
                                    // An empty refresh drops the old rows.
                                    if (!refreshOrLoadMore) {
                                        lpQuickAdapter.setNewData(null);
                                    }
                                    // The empty view is set for both an empty refresh and an empty
                                    // load-more.
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                                // Ends whichever mode was requested, for any rt_code "0" reply,
                                // empty or not.
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }
                            } else {
                                // A non-zero rt_code and malformed JSON both go to handleError,
                                // and neither reaches the end callbacks above.
                                handleError(response);
                            }
                        } catch (JSONException e) {
                            handleError(response);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        handleError(response);
                    }
                });
    }
}
