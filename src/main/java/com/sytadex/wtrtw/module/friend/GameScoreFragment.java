/*
 * Shows a list of Score entries fetched for the card number stored in preferences. initLogic sets
 * the page size and starts the request. getDataSource sends a GET with that card as id_id, reads
 * data.event as a JSON array of Score, and then either appends to or replaces the adapter contents
 * according to refreshOrLoadMore from the base class. A non-"0" rt_code, a missing JSON key or a
 * transport error goes to handleError.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.GameScoreAdapter;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.entity.adapter.Score;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameScoreFragment extends RunBaseListFragment {
    /**
     * Assigned in getAdapter; the response callback writes into it, so getAdapter must have run
     * before a response arrives.
     */
    BaseQuickAdapter lpQuickAdapter;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;


    @Override
    public void setLangView() {

    }


    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        // The back icon uses the host activity's normal back handling.
        _mActivity.onBackPressed();
    }

    public static GameScoreFragment newInstance(Bundle bundle) {
        GameScoreFragment fragment = new GameScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_score;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Null data means the list starts empty until the first response fills it.
        lpQuickAdapter = new GameScoreAdapter(R.layout.item_score, null);
        return lpQuickAdapter;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The request carries no paging parameters, so the page size is made as large as an int
        // allows and the one response is treated as the whole list.
        setPageSize(Integer.MAX_VALUE);
        getDataSource();
    }

    @Override
    public void getDataSource() {
        // tag(this) lets OkGo cancel requests belonging to this fragment by tag.
        OkGo.<JSONObject>get("https://api.race-portal.example/Interface/grade_match/data_app.php")
                .params("id_id", LPPrefsUtil.getInstance().getString("card"))
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        Log.e("gamescorefragmentshuju", response.body().toString());
                        try {
                            // If rt_code is missing, getString throws JSONException, which leads
                            // to the catch block and handleError.
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // event holds JSON array text; Convert.fromJson turns it into a
                                // list, using a TypeToken for ArrayList<Score>.
                                String json = jsonObject.getJSONObject("data").getString("event");
                                Log.e("mDatagame", json);
                                List<Score> scores = Convert.fromJson(json, new TypeToken<ArrayList<Score>>() {
                                }.getType());

                                Log.e("scoregame",String.valueOf(scores));
                                // A null or empty result shows the no_data layout and leaves the
                                // current items as they are; for example, an event value of "[]"
                                // gives size 0 and the empty view.
                                if (scores != null && scores.size() > 0) {
                                    // When true this is a load-more, so items are appended; when
                                    // false it is a refresh, so the data is replaced.
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(scores);
                                    } else {
                                        lpQuickAdapter.setNewData(scores);
                                    }
                                } else {
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                                // The matching end call runs even when the list came back empty,
                                // so the pending refresh or load-more state always finishes on
                                // this path.
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }

                            } else {
                                handleError(response);
                            }
                        } catch (JSONException e) {
                            // A malformed body is handled the same way as a server-side error
                            // code.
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
