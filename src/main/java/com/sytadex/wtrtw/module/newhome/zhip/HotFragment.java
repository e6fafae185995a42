/*
 * Builds the hot page, which has four parts: category tabs from a string array, four topic rows, a
 * news list fetched from the server, and a bottom activity banner. getNewsData starts
 * getBottomData only after the list loads successfully, so the banner always loads second. The
 * banner response stores its link in web, and the banner click reads that field. Every tap posts a
 * StartFragmentEvent on EventBus that carries the fragment to open.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends RunBaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linAddTab)
    LinearLayout tabLayout;
    @BindView(R.id.linAddTopic)
    LinearLayout linAddTopic;
    @BindView(R.id.linAddNews)
    LinearLayout linAddNews;
    @BindView(R.id.imgHotAct)
    ImageView imgHotAct;
    Unbinder unbinder;

    /**
     * Link for the banner, filled by getBottomData. While it is empty, a banner tap does nothing.
     */
    String web = "";

    public static HotFragment newInstance() {
        Bundle args = new Bundle();

        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initLogic() {
        initView();
    }

    private void initView() {
        tvTitle.setText("热门");
        initTablayout();
        addTopicView();
        getNewsData();
    }

    /**
     * 初始化标签
     */
    private void initTablayout() {
        // Each tab row is tagged with its index, and a tap opens NewsHomeFragment at that index.
        // For example, tapping the third category passes 2.
        final String[] categories = getResources().getStringArray(R.array.news_cate);
        // Clearing first keeps tabs from doubling if initView runs again.
        tabLayout.removeAllViews();
        for (int i = 0; i < categories.length; i++) {
            final View view = LayoutInflater.from(_mActivity).inflate(R.layout.item_tab_hot, null);
            ((TextView) view.findViewById(R.id.txtTitle)).setText(categories[i]);
            view.setTag(i);
            view.findViewById(R.id.txtTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sits on the title view but reads the tag from the captured row
                    // view.
                    EventBus.getDefault().post(new StartFragmentEvent(NewsHomeFragment.newInstance((Integer) view.getTag())));
                }
            });
            tabLayout.addView(view);
        }
    }

    /**
     * 动态添加热门话题
     */
    private void addTopicView() {
        linAddTopic.removeAllViews();
        // Always inflates exactly four topic rows, whatever the server data.
        for (int i = 0; i < 4; i++) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_topic, null);
            TextView tvTopic = view.findViewById(R.id.txtTopic);
            ImageView ivBg = view.findViewById(R.id.imgBg);
            linAddTopic.addView(view);
        }
    }

    /**
     * 添加新闻列表
     *
     * @param llData
     */
    private void addNewsView(List<HashMap<String, Object>> llData) {
        // Each call replaces the whole news list with the rows for llData.
        linAddNews.removeAllViews();
        for (int i = 0; i < llData.size(); i++) {
            final HashMap<String, Object> map = llData.get(i);
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news, null);
            TextView title = view.findViewById(R.id.tvTitle);
            TextView content = view.findViewById(R.id.tvContent);
            TextView tvSee = view.findViewById(R.id.tvSee);
            ImageView imageView = view.findViewById(R.id.rivLeft);
            // Each item must carry the name, sub_title and num_favorites keys; toString on a
            // missing key throws NullPointerException.
            title.setText(map.get("name").toString());
            content.setText(map.get("sub_title").toString());

            tvSee.setText(map.get("num_favorites").toString());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map == null) {
                        return;
                    }
                    // The web view fragment receives the whole item map as a Serializable under
                    // "info", its new_id under "id", and isShow set to true.
                    Bundle loBundle = new Bundle();
                    loBundle.putSerializable("info", map);
                    loBundle.putString("id", map.get("new_id").toString());
                    loBundle.putBoolean("isShow", true);
                    EventBus.getDefault().post(new StartFragmentEvent(
                            ConsultWebViewFragment.newInstance(loBundle)));
                }
            });
            // Glide loads the "images" value and shows the default icon while loading or when
            // loading fails.
            Glide.with(_mActivity.getApplicationContext()).load(map.get("images")).dontAnimate().
                    placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(imageView);
            linAddNews.addView(view);
        }
    }

    /**
     * 加载底部热门活动
     */
    private void getBottomData() {
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/article_show/article_url_display.php")
                .tag(this)
                .execute(new DialogCallback<JSONObject>(getActivity(), true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // Reads two values from data: url is the banner image, and web is
                                // the page a banner tap opens.
                                final String url = JsonUtils.getString(jsonObject.getJSONObject("data"), "url");
                                web = JsonUtils.getString(jsonObject.getJSONObject("data"), "web");
                                Glide.with(_mActivity.getApplicationContext()).load(url).dontAnimate().
                                        placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(imgHotAct);

                            } else {
                                // Unlike the other fragments, a non-zero code here goes to
                                // handleError rather than a msg toast.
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

    private void getNewsData() {
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/news/new_equip_limit.php")
                .tag(this)
                .execute(new DialogCallback<JSONObject>(getActivity(), true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString
                                        ("data"));
                                // The list is drawn before the banner request starts, so a failed
                                // news request also leaves the banner unloaded.
                                addNewsView(llData);
                                getBottomData();
                            } else {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }


    /**
     * img_top always opens the fixed points-info page, while imgHotAct opens web only after the
     * banner data has set it.
     */
    @OnClick({R.id.img_top, R.id.imgHotAct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top:
                EventBus.getDefault().post(new StartFragmentEvent(WebFragment.newInstance("积分送不停",
                        "https://api.sportsapp.example/Integral/about_integral/integral_about.html")));
                break;
            case R.id.imgHotAct:
                if (!web.isEmpty()) {
                    EventBus.getDefault().post(new StartFragmentEvent(WebFragment.newInstance("热门活动",
                            web)));
                }


                break;
        }
    }
}
