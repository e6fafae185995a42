/*
 * Shows a paged list of races or news items, chosen by an integer type and loaded over HTTP into a
 * GameListAdapter. getAdapter builds the adapter and its join-button handler, initLogic starts the
 * first load and attaches the row-click handler, and getDataSource fetches a page and either fills
 * or appends to the adapter. Other screens open when a StartFragmentEvent is posted on EventBus,
 * or, for sign-up on banner items, when GameSignActivity is started.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.info.marathon.MarathonDetailFragment;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.GameListAdapter;
import com.sytadex.wtrtw.module.newhome.zhip.tools.IntentUtils;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ParamUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListFragment extends RunBaseListFragment{
    /**
     * Set from the arguments; 10 selects the race-list endpoint, and any other value is passed to
     * the news endpoint.
     */
    int type =0;
    public static GameListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        GameListFragment fragment = new GameListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getInt("type", 0);
    }

    /**
     * Assigned only in getAdapter; initLogic dereferences it, so getAdapter must have run first.
     */
    GameListAdapter lpQuickAdapter;
    @Override
    public BaseQuickAdapter getAdapter() {
        lpQuickAdapter = new GameListAdapter(R.layout.item_gamelist);
        lpQuickAdapter.setOnJoinGame(new GameListAdapter.OnJoinGame() {
            @Override
            public void onClick(HashMap<String,Object> item) {
                if (checkLogin()) {
                    if (!item.containsKey("home_banner_img")){
                        // Example: with a stored card, new_id 42 and stored uid 7, the sign-up
                        // page URL ends in marathon_id=42&uid=7 and is opened in
                        // MarathonDetailFragment.
                        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("card"))) {
                            Bundle loBundle = new Bundle();
                            loBundle.putString("url","https://api.marathon-app.example/Interface/class/match_sign_up.html?marathon_id="+item.get("new_id").toString()+"&uid="+ LPPrefsUtil.getInstance().getString("uid"));
                            EventBus.getDefault().post(new StartFragmentEvent(MarathonDetailFragment.newInstance(loBundle)));
                        } else
                            showToast(R.string.need_card);
                    }else {
                        // Only a status containing 报名进行中 opens GameSignActivity, passing maid and
                        // maname taken from id and name; any other status is shown as a toast.
                        if (item.get("status").toString().contains("报名进行中")){
                            List<ParamUtils.NameValue> list = new ArrayList<>();
                            ParamUtils.NameValue idParam = new ParamUtils.NameValue("maid",item.get("id").toString());
                            ParamUtils.NameValue nameParam = new ParamUtils.NameValue("maname",item.get("name").toString());
                            list.add(idParam);
                            list.add(nameParam);
                            IntentUtils.startAtyWithParams(_mActivity,GameSignActivity.class,list);
                        }else {
                            LpToastUtil.show(_mActivity,item.get("status").toString());
                        }
                    }

                }
            }
        });
        return lpQuickAdapter;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        getDataSource();
        lpQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String,Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                // Rows with new_id open ConsultWebViewFragment with the whole map as info, new_id
                // as id and isShow true; other rows open WebFragment on introduce_url with an
                // empty first argument.
                if (lmItem.containsKey("new_id")){
                    if (lmItem != null) {
                        Bundle loBundle = new Bundle();
                        loBundle.putSerializable("info", lmItem);
                        loBundle.putString("id",lmItem.get("new_id").toString());
                        loBundle.putBoolean("isShow",true);
                        EventBus.getDefault().post(new StartFragmentEvent(ConsultWebViewFragment.newInstance(loBundle)));
                    }
                }else{
                    EventBus.getDefault().post(new StartFragmentEvent(WebFragment.newInstance("",lmItem.get("introduce_url").toString())));
                }
            }
        });
    }

    @Override
    public void getDataSource() {
        String url;
        // Example: type 10 uses the marathons_home endpoint; type 3 uses the news endpoint with
        // ?type=3 appended.
        if (type == 10){
            url = "https://api.marathon-app.example/Interface/marathon_apply/marathons_home.php";
        }else {
            url = "https://api.marathon-app.example/Interface/news/danan.php?type=" + type;
        }

        Log.e("URL",url);
        // The request is tagged with this fragment so OkGo can cancel it by tag; DialogCallback
        // gets the host activity and two flags whose meaning it defines.
        OkGo.<JSONObject>get(url)
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();

                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            // An rt_code of "0" means success; the list comes from marathons_list
                            // for type 10 and from data otherwise, and JsonUtils turns both into
                            // maps.
                            if ("0".equals(rt_code)) {
                                List<HashMap<String,Object>> llData;
                                if (type ==10){
                                    llData = JsonUtils.changeGsonToListMap(jsonObject.getString("marathons_list"));
                                }else {
                                    llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                                }

                                // A null or empty list sets the no_data empty view without
                                // touching the current rows; a non-empty list is appended when
                                // refreshOrLoadMore is true and replaces the rows otherwise.
                                if (llData != null && llData.size() > 0) {
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(llData);
                                    } else
                                        lpQuickAdapter.setNewData(llData);
                                } else
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                // The matching end callback also runs for empty lists, so the end
                                // of a refresh or load-more is signalled whether or not rows came
                                // back.
                                if (!refreshOrLoadMore)
                                    onRefreshEnd();
                                else
                                    onLoadMoreEnd();
                            } else {
                                // A non-zero rt_code and a JSONException from a missing key both
                                // go to handleError; neither calls onRefreshEnd or onLoadMoreEnd
                                // here.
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
