/*
 * Lists one month's runs for the current user, under a header with year and month distances and
 * run counts. initLogic adds the header and the row click handler, then getDataSource requests the
 * month summary. Its reply fills the four header TextViews and replaces or appends the adapter's
 * rows. Tapping a row calls getRecordDetail, which fetches that run and posts a StartFragmentEvent
 * opening RecordDetailFragment with the run JSON and isShow set to true. updateList repeats
 * getDataSource whenever an UpdateListEvent reaches this fragment, as after a run is deleted on
 * the detail screen.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.RunRecordeAdapter;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.entity.adapter.MonthResult;
import com.sytadex.wtrtw.entity.result.IMonthResult;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.event.UpdateListEvent;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:月记录
 */

public class MonthRecordFragment extends RunBaseListFragment {
    /**
     * Tab title read from the "index" argument; the request and the month header both use it
     * without its last character.
     */
    String monthTitle;

    public static MonthRecordFragment newInstance(Bundle bundle) {
        MonthRecordFragment fragment = new MonthRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        // Fails on null if the fragment was not built through newInstance with a bundle, and
        // monthTitle stays null if the bundle has no "index".
        monthTitle = getArguments().getString("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_month;
    }

    /**
     * Assigned only in getAdapter; initLogic calls getHeaderLayoutCount on it, so getAdapter must
     * have run first.
     */
    private BaseQuickAdapter lpQuickAdapter;
    /**
     * Header views from the inflated head layout; they are null until initLogic adds the header,
     * yet getDataSource writes to them on every successful reply.
     */
    TextView lpTvYearLength;
    TextView lpTvYearNum;
    TextView lpTvMonthLength;
    TextView lpTvMonthNum;

    @Override
    public BaseQuickAdapter getAdapter() {
        lpQuickAdapter = new RunRecordeAdapter(R.layout.item_record, null);
        return lpQuickAdapter;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Keeps a second run of initLogic from adding another header and another touch listener
        // when the adapter already has the header.
        if (lpQuickAdapter.getHeaderLayoutCount() == 0) {
            // The recycler's parent is passed only for layout params; attachToRoot is false
            // because the adapter attaches the header itself.
            View view = getLayoutInflater().inflate(R.layout.item_record_head, (ViewGroup) lpRecyclerView.getParent(), false);
            lpTvYearLength = view.findViewById(R.id.lpTvYearLength);
            lpTvYearNum = view.findViewById(R.id.lpTvYearNum);

            lpTvMonthLength = view.findViewById(R.id.lpTvMonthLength);
            lpTvMonthNum = view.findViewById(R.id.lpTvMonthNum);

            lpQuickAdapter.addHeaderView(view);
            lpRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MonthResult monthResult = (MonthResult) adapter.getItem(position);
                    // Only the row's run_id is passed on; the full run JSON is fetched fresh for
                    // the detail screen.
                    getRecordDetail(monthResult.run_id);
                }
            });
        }

        // The month request sends no paging parameters, so the whole month arrives in one reply;
        // the largest int as page size matches that.
        setPageSize(Integer.MAX_VALUE);
        getDataSource();
    }

    private void getRecordDetail(String run_id) {
        // rt_code "0" turns into a bundle holding the data object as a JSON string under "data"
        // and isShow true, the two keys RecordDetailFragment reads. Any other code shows the
        // server's msg, and a reply lacking rt_code, data or msg goes to handleError.
        OkGo.<JSONObject>get("https://api.sample.example/Interface/run/run_select_my.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("run_id", run_id)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Bundle lpBundle = new Bundle();
                                lpBundle.putString("data", data.toString());
                                lpBundle.putBoolean("isShow", true);
                                EventBus.getDefault().post(new StartFragmentEvent(RecordDetailFragment.newInstance(lpBundle)));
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


    /**
     * Created once with the fragment, so the year sent and shown is the current year at that
     * moment, not one taken from monthTitle.
     */
    private Calendar lpCalendar = Calendar.getInstance();

    @Override
    public void getDataSource() {
        Logger.i("send request");
        OkGo.<JSONObject>get("https://api.sample.example/Interface/run/run_month.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("year", String.valueOf(lpCalendar.get(Calendar.YEAR)))
                .params("month", monthTitle.substring(0, monthTitle.length() - 1))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                IMonthResult iMonthResult = Convert.fromJson(data.toString(), IMonthResult.class);
                                // distance_year is formatted to two decimals, so 123.456 becomes
                                // 123.46, and KM is appended.
                                String yearLengthText = String.valueOf(lpCalendar.get(Calendar.YEAR)) + getString(R.string.year_score) + String.format("%.2f", iMonthResult.distance_year) + "KM";
                                // The colored span runs from just after the first colon to the
                                // start of KM; with no colon, indexOf gives -1, so the span starts
                                // at 0.
                                lpTvYearLength.setText(LpTextUtil.setColorText(RApplication.getInstance(), yearLengthText, getResources().getColor(R.color.red_color), yearLengthText.indexOf(":") + 1, yearLengthText.indexOf("KM"), 11));
                                lpTvYearNum.setText(iMonthResult.number_year + getString(R.string.score_num));
                                String monthLengthText = monthTitle.substring(0, monthTitle.length() - 1) + getString(R.string.month_score) + String.format("%.2f", iMonthResult.distance_mouth) + "KM";
                                lpTvMonthLength.setText(LpTextUtil.setColorText(RApplication.getInstance(), monthLengthText, getResources().getColor(R.color.red_color), monthLengthText.indexOf(":") + 1, monthLengthText.indexOf("KM"), 11));
                                lpTvMonthNum.setText(iMonthResult.number_month + getString(R.string.score_num));

                                // Run rows come from the "datas" string inside data, parsed apart
                                // from the summary fields read above.
                                String runsJson = data.getString("datas");
                                List<MonthResult> monthResultList = Convert.fromJson(runsJson, new TypeToken<ArrayList<MonthResult>>() {
                                }.getType());

                                if (monthResultList != null && monthResultList.size() > 0) {
                                    // refreshOrLoadMore true appends to the current rows; false
                                    // replaces them, as on a first load or a refresh.
                                    if (refreshOrLoadMore) {
                                        lpQuickAdapter.addData(monthResultList);
                                    } else {
                                        lpQuickAdapter.setNewData(monthResultList);
                                    }
                                }else {
                                    // An emptied month (its last run deleted) drops its old rows.
                                    lpQuickAdapter.setNewData(new ArrayList<MonthResult>());
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                            } else {
                                handleError(response);
                            }
                        } catch (JSONException e) {
                            handleError(response);
                            e.printStackTrace();
                        }

                        // Runs after every success, including a non-zero rt_code or a parse
                        // failure, so the indicator for the current mode is always stopped.
                        if (!refreshOrLoadMore) {
                            onRefreshEnd();
                        } else {
                            onLoadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // A failed request also ends whichever indicator the current mode started.
                        handleError(response);
                        if (!refreshOrLoadMore) {
                            onRefreshEnd();
                        } else {
                            onLoadMoreEnd();
                        }
                    }
                });

    }

    /**
     * Called on the main thread for each UpdateListEvent delivered to this fragment, refetching
     * the month so deleted runs drop out of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(UpdateListEvent event) {
        getDataSource();
    }

}
