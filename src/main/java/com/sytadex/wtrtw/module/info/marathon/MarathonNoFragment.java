/*
 * Lists marathon events in two recycler views, one always present and one that a text toggle shows
 * or hides. initLogic creates both lists empty, wires their item taps and fetches the event list
 * once. The response's "present" array fills the first list and its "future" array fills the
 * second. Tapping an event, when checkLogin passes, posts a StartFragmentEvent carrying
 * MarathonDetailFragment with a sign-up page address built from the event id and the stored uid.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.MarathonAdapter;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.adapter.Marath;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 马拉松-赛事列表（含可展开的历史赛事）
 */

public class MarathonNoFragment extends RunBaseFragment {

    @BindView(R.id.lpRecyclerView)
    RecyclerView lpRecyclerView;
    @BindView(R.id.lpTvHistory)
    TextView lpTvHistory;
    @BindView(R.id.lpHistoryRecyclerView)
    RecyclerView lpHistoryRecyclerView;

    /**
     * Both adapters are created in initLogic before getData runs, so the response callback finds
     * them set when it calls setNewData.
     */
    BaseQuickAdapter lpBaseQuickAdapter,lpHistoryAdapter;

    public static MarathonNoFragment newInstance(Bundle args) {
        MarathonNoFragment fragment = new MarathonNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marathon_no;
    }

    @Override
    public void setLangView() {
        lpTvHistory.setText(R.string.history_up_game);
    }

    @Override
    protected void initLogic() {
        lpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        lpBaseQuickAdapter = new MarathonAdapter(R.layout.item_marathon, null);
        lpBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lpRecyclerView.setAdapter(lpBaseQuickAdapter);
        lpBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap does nothing unless checkLogin returns true, and a null item at that
                // position is skipped.
                if (checkLogin()) {
                    Marath marath = (Marath) adapter.getItem(position);
                    if (marath != null) {
                        Bundle bundle = new Bundle();
                        // The address carries the event id and the uid from preferences;
                        // MarathonDetailFragment reads it back from the same "url" key.
                        String lsUrl = "https://api.app-backend.example/Interface/class/match_sign_up.html?marathon_id=" + marath.event_id + "&uid=" + LPPrefsUtil.getInstance().getString("uid");
                        bundle.putString("url", lsUrl);
                        // The fragment is not started here; posting the event leaves that to
                        // whatever subscribes to StartFragmentEvent.
                        EventBus.getDefault().post(new StartFragmentEvent(MarathonDetailFragment.newInstance(bundle)));
                    }
                }
            }
        });
		
		lpHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        lpHistoryAdapter = new MarathonAdapter(R.layout.item_marathon, null);
        lpHistoryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lpHistoryRecyclerView.setAdapter(lpHistoryAdapter);
        // The second list uses the same tap handling, so an event in either list opens the same
        // kind of sign-up page.
        lpHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkLogin()) {
                    Marath marath = (Marath) adapter.getItem(position);
                    if (marath != null) {
                        Bundle bundle = new Bundle();
                        String lsUrl = "https://api.app-backend.example/Interface/class/match_sign_up.html?marathon_id=" + marath.event_id + "&uid=" + LPPrefsUtil.getInstance().getString("uid");
                        bundle.putString("url", lsUrl);
                        EventBus.getDefault().post(new StartFragmentEvent(MarathonDetailFragment.newInstance(bundle)));
                    }
                }
            }
        });

        getData();
    }

    private void getData() {
        // tag(this) marks the request with this fragment so OkGo can find or cancel it by that
        // tag.
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/marathon/marathon_list.php").tag(this).execute(new DialogCallback<JSONObject>(_mActivity, true) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    String rt_code = jsonObject.getString("rt_code");
                    // Only rt_code "0" counts as success; any other code shows the server's msg
                    // and leaves both lists as they were.
                    if ("0".equals(rt_code)) {
						// A missing data, present or future key throws JSONException and lands in
						// handleError. If only "future" is missing, the first list has already
						// been replaced.
						JSONObject data = jsonObject.getJSONObject("data");
                        String result = data.getString("present");
                        List<Marath> lpMarathList = Convert.fromJson(result, new TypeToken<ArrayList<Marath>>() {
                        }.getType());
                        lpBaseQuickAdapter.setNewData(lpMarathList);
						
						result = data.getString("future");
						lpMarathList = Convert.fromJson(result, new TypeToken<ArrayList<Marath>>() {
                        }.getType());
                        lpHistoryAdapter.setNewData(lpMarathList);
						
						// The toggle label is made visible only on this success path.
						lpTvHistory.setVisibility(View.VISIBLE);
                    } else {
                        showToast(jsonObject.getString("msg"));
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

    @OnClick(R.id.lpTvHistory)
    public void onHistoryListener() {
        // Toggles the second list. If it is visible, it is hidden and the label returns to
        // history_up_game, the text setLangView sets. Otherwise it is shown and the label switches
        // to history_down_game.
        if (lpHistoryRecyclerView.getVisibility() == View.VISIBLE) {
            lpHistoryRecyclerView.setVisibility(View.GONE);
            lpTvHistory.setText(R.string.history_up_game);
        } else {
            lpHistoryRecyclerView.setVisibility(View.VISIBLE);
            lpTvHistory.setText(R.string.history_down_game);
        }
    }
}
