/*
 * Lists news items of one of two kinds, chosen by the "consult_type" argument. Type 0 loads the
 * news list and shows an auto-turning banner above it; any other value loads the equipment list
 * with no banner. getDataSource fetches the list and, on a refresh of type 0, the banner too. The
 * two requests run independently and fill the adapter and the banner on success. Tapping a row or
 * a banner image opens ConsultWebViewFragment through a StartFragmentEvent, and only rows ask for
 * the collect button. The banner turns automatically only between resume and pause.
 */
package com.sytadex.wtrtw.module.msg.consult;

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

public class EventFragment extends RunBaseListFragment {
    /**
     * Assigned only for type 0 and stays null otherwise, which the resume and pause hooks check
     * for.
     */
    ConvenientBanner lpBannerView;

    /**
     * 0 means news with a banner; any other value means equipment. Defaults to 0 when the argument
     * is absent.
     */
    private int miTag = 0;

    public static EventFragment newInstance(Bundle bundle) {
        EventFragment loFragment = new EventFragment();
        loFragment.setArguments(bundle);
        return loFragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        lpQuickAdapter = new ConsultAdapter(R.layout.item_consult);
        return lpQuickAdapter;
    }

    View bannerView;

    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        // The banner is inflated against the list's parent but not attached to it. initLogic adds
        // it as the header, so this method must run first.
        if (miTag == 0) {
            bannerView = getLayoutInflater().inflate(R.layout.banner_view,
                    (ViewGroup) lpRecyclerView.getParent(), false);
            lpBannerView = bannerView.findViewById(R.id.lpBannerView);
        }
    }

    @Override
    protected void managerArguments() {
        // handleView and initLogic both branch on miTag, so this must run before them; otherwise
        // they treat the page as type 0.
        miTag = getArguments().getInt("consult_type", 0);
    }

    BaseQuickAdapter lpQuickAdapter;

    @Override
    protected void initLogic() {
        super.initLogic();
        // The list requests send no paging parameters and return every item at once.
        setPageSize(Integer.MAX_VALUE);
        if (miTag == 0) {
            lpQuickAdapter.addHeaderView(bannerView);
        }
        // The first load starts once the banner header is in place.
        getDataSource();
        lpQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                if (lmItem != null) {
                    Bundle loBundle = new Bundle();
                    loBundle.putSerializable("info", lmItem);
                    // Every row must carry "new_id". It becomes the id that the web page collects,
                    // and isShow true asks that page to show the collect button.
                    loBundle.putString("id", lmItem.get("new_id").toString());
                    loBundle.putBoolean("isShow", true);
                    EventBus.getDefault().post(new StartFragmentEvent(ConsultWebViewFragment.newInstance(loBundle)));
                }
            }
        });
    }


    /**
     * Fetches the banner list. On rt_code "0" it replaces the banner pages and restarts turning
     * every 3000 ms. Other codes and parse failures leave the banner as it was.
     */
    private void getBanner() {
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/news/message_pic.php")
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

                                // The creator supplies a new LocalImageHolderView for each page,
                                // and the page indicator is aligned to the right.
                                lpBannerView.setPages(
                                        new CBViewHolderCreator<LocalImageHolderView>() {
                                            @Override
                                            public LocalImageHolderView createHolder() {
                                                return new LocalImageHolderView();
                                            }
                                        }, banners)
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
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
        // 开始自动翻页
        if (miTag == 0) {
            // The null check covers type-0 pages whose banner has not been found yet.
            if (lpBannerView != null) {
                lpBannerView.startTurning(3000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动翻页
        if (miTag == 0) {
            if (lpBannerView != null) {
                lpBannerView.stopTurning();
            }
        }
    }

    @Override
    public void getDataSource() {
        // Only a refresh of a type-0 page also reloads the banner; load-more leaves it alone.
        if (!refreshOrLoadMore) {
            if (miTag == 0) {
                getBanner();
            }
        }
        // miTag picks the endpoint: 0 gets new_list, and any other value gets new_equip.
        OkGo.<JSONObject>get(miTag == 0 ? "https://api.app-backend.example/Interface/news/new_list.php" :
                "https://api.app-backend.example/Interface/news/new_equip.php")
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                                if (llData != null && llData.size() > 0) {
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(llData);
                                    } else {
                                        lpQuickAdapter.setNewData(llData);
                                    }

                                } else {
                                    // An empty reply keeps any rows already shown and sets no_data
                                    // as the empty view, even on a refresh.
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }
                            } else {
                                // A non-zero rt_code goes through handleError, and neither
                                // onRefreshEnd nor onLoadMoreEnd is called on that path.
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

    /**
     * An inner class, so it can use _mActivity both for Glide and for the navigation posted when a
     * banner is tapped.
     */
    public class LocalImageHolderView implements Holder<Banner> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // One ImageView per holder, stretched with FIT_XY to fill the page.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Banner banner) {

            // Glide is given the application context, so this load follows the application's
            // lifecycle rather than the fragment's.
            Glide.with(_mActivity.getApplicationContext())
                    .load(banner.message_pic)
                    .dontAnimate()
                    .into(imageView);
            // The listener is replaced on every UpdateUI, so it opens the banner the view
            // currently shows. The url goes into "info" and the banner id into "id", and isShow
            // false leaves the collect button as the layout sets it.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
}
