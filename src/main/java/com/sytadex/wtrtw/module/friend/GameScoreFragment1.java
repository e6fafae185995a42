/*
 * Shows the user's event history for the stored card number: a list of Score1 items plus a count
 * line in textnum. initLogic sets the page size, inflates a header from item_score1 to find a
 * LineChart, attaches child-click handling to the adapter and starts a POST request. getDataSource
 * fills textnum from data.num and the list from data.arr, appending or replacing according to
 * refreshOrLoadMore. onCreateView binds the views and onDestroyView releases them, so textnum is
 * usable only between those two calls. The chart gesture and value-selection interface methods all
 * have empty bodies.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.GameScoreAdapter1;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.entity.adapter.Score1;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameScoreFragment1 extends RunBaseListFragment implements  OnChartGestureListener,
        OnChartValueSelectedListener {
    BaseQuickAdapter lpQuickAdapter;

    /**
     * Set in initLogic from the inflated header view; null before initLogic runs.
     */
    LineChart mLineChart;
    @BindView(R.id.textnum)
    TextView textnum;
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    public static GameScoreFragment1 newInstance(Bundle bundle) {
        GameScoreFragment1 fragment = new GameScoreFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamescore1;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        lpQuickAdapter = new GameScoreAdapter1(R.layout.item_score1, null);
        return lpQuickAdapter;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        setPageSize(Integer.MAX_VALUE);
        // Reset to a new empty list each time initLogic runs.
        values = new ArrayList<>();
        // Uses the RecyclerView's parent only to build layout params; with attachToRoot false, the
        // header is not added to that parent.
        View headView = getLayoutInflater().inflate(R.layout.item_score1, (ViewGroup) lpRecyclerView.getParent(), false);
        mLineChart = headView.findViewById(R.id.chart);
        // Only child views the adapter registers as clickable reach this listener. For wkfzqm or
        // wkqmxs it logs the position and rebinds that row with notifyItemChanged; any other id
        // does nothing.
        lpQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.wkfzqm:
                        Log.e("234555",String.valueOf(position));

                        lpQuickAdapter.notifyItemChanged(position);

                        break;
                    case R.id.wkqmxs:
                        lpQuickAdapter.notifyItemChanged(position);
                        Log.e("4747454",String.valueOf(position));
                        break;
                }
            }
        });


        // The fetch starts only after the child-click listener is in place.
        getDataSource();
    }

    @Override
    public void getDataSource() {
        // Unlike the other list screens, this one sends a POST, with the card as number_id.
        OkGo.<JSONObject>post("https://api.race-portal.example/Myrun/grade/my_history.php")
                .params("number_id", LPPrefsUtil.getInstance().getString("card"))
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        Log.e("gamescu11111", response.body().toString());
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // An empty num shows the no-records text; otherwise the count is
                                // shown with a suffix, so a num of "3" displays "3个赛事".
                                String num = data.getString("num");
                                if(TextUtils.isEmpty(num)){
                                    textnum.setText("无赛事记录");
                                }else {
                                    textnum.setText(num+"个赛事");
                                }

                              // arr holds JSON array text and is decoded into Score1 items.
                              String json = data.getString("arr");
                               List<Score1> scores = Convert.fromJson(json, new TypeToken<ArrayList<Score1>>() {
                               }.getType());
                                Log.e("njkghjgbjh111", String.valueOf(scores));
                                // A null or empty list shows the no_data layout; otherwise the
                                // items are appended on load-more or replace the data on refresh.
                                if (scores != null && scores.size() > 0) {
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(scores);
                                    } else {
                                        lpQuickAdapter.setNewData(scores);
                                    }
                                } else {
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }

                            } else {
                                handleError(response);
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

    ArrayList<Entry> values;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and the binding below runs on that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; after this, textnum is null.
        unbinder.unbind();
    }

    /**
     * This click binding is not optional, so ButterKnife.bind requires a view with id wkqmxs in
     * this layout; the handler itself does nothing.
     */
    @OnClick(R.id.wkqmxs)
    public void onViewClicked() {
    }


    /**
     * The chart callbacks from here to the end of the class do nothing.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
