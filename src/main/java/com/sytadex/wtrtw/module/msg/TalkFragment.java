/*
 * Shows a feed of talk posts from the topic_select endpoint. A header button opens the write page,
 * and each row offers praise, comment, and report or delete. getDataSource loads the whole list
 * and either replaces or appends the adapter rows. It runs again on every resume, after a
 * successful praise, and whenever an UpdateTalkListEvent arrives. Row taps and comment taps open
 * the details page with the row map under "talk_info", sent as a StartFragmentEvent on the default
 * EventBus. The report dialog is kept in lpBottomDialog so the buttons bound in handReportView can
 * dismiss it.
 */
package com.sytadex.wtrtw.module.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.TalkAdapter;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.event.UpdateTalkListEvent;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is a HashMap<String, Object> parsed from the server JSON. The code reads its "id" and
 * "uid" keys through toString(), so both keys must be present in every row.
 */
public class TalkFragment extends RunBaseListFragment {

    private ImageView moIvReleaseTalk;
    /**
     * Holds the report dialog that was opened last. The dialog's buttons dismiss it through this
     * field. The builder chain assigns the field before show() is called, so the field is set by
     * the time any button can be tapped.
     */
    private BottomDialog lpBottomDialog;

    /**
     * Arguments are passed through as given; this fragment reads none of them.
     */
    public static TalkFragment newInstance(Bundle bundle) {
        TalkFragment loFragment = new TalkFragment();
        loFragment.setArguments(bundle);
        return loFragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data, and rows arrive later from getDataSource. The field is
        // set only here but is used by initLogic and every callback, so this method must run
        // before initLogic.
        lpQuickAdapter = new TalkAdapter(R.layout.item_talk, null);
        return lpQuickAdapter;
    }

    BaseQuickAdapter lpQuickAdapter;

    @Override
    protected void initLogic() {
        super.initLogic();
        // getDataSource sends no page or offset parameters and gets the whole list in one reply,
        // so the page size is made as large as an int allows.
        setPageSize(Integer.MAX_VALUE);
        // The header is inflated against the list's parent with attachToRoot false. Its layout
        // params therefore come from that parent, but the adapter, not the parent, adds it.
        final View loHeaderView = getLayoutInflater().inflate(R.layout.header_talk,
                (ViewGroup) lpRecyclerView.getParent(), false);
        moIvReleaseTalk = loHeaderView.findViewById(R.id.moIvReleaseTalk);
        lpQuickAdapter.addHeaderView(loHeaderView);
        // The header's write button stays when the feed is empty.
        lpQuickAdapter.setHeaderAndEmpty(true);
        moIvReleaseTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write page opens only when checkLogin returns true; otherwise the tap does
                // nothing here.
                if (checkLogin()) {
                    EventBus.getDefault().post(new StartFragmentEvent(ReleaseTalkFragment.newInstance(null)));
                }
            }
        });
        lpQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                Bundle loBundle = new Bundle();
                // The row map is passed as a Serializable. HashMap qualifies, but every value
                // inside it must be serializable as well.
                loBundle.putSerializable("talk_info", lmItem);
                EventBus.getDefault().post(new StartFragmentEvent(TalkDetailsFragment.newInstance(loBundle)));
            }
        });

        lpQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final HashMap<String, Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                Logger.d(lmItem.get("uid").toString());
                Bundle loBundle;
                switch (view.getId()) {
                    // The praise icon and its count text share one action.
                    case R.id.loIvPraise:
                    case R.id.loTvPraise:
                        if (checkLogin()) {
                            // Praise needs a login and sends the stored uid together with the
                            // row's "id" as topic_id.
                            OkGo.<JSONObject>get("https://api.app-backend.example/Interface/praise/zan_insert.php")
                                    .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                                    .params("topic_id", lmItem.get("id").toString())
                                    .tag(this)
                                    .execute(new DialogCallback<JSONObject>(_mActivity, false, false) {
                                        @Override
                                        public void onSuccess(Response<JSONObject> response) {
                                            JSONObject jsonObject = response.body();
                                            try {
                                                String rt_code = jsonObject.getString("rt_code");
                                                if ("0".equals(rt_code)) {
                                                    // A successful praise reloads the whole list instead
                                                    // of patching one row, so the count shown always
                                                    // comes from the server.
                                                    getDataSource();
                                                } else {
                                                    showToast(jsonObject.getString("msg"));
                                                }
                                            } catch (JSONException e) {
                                                // A reply without "rt_code" (or, on the else path,
                                                // without "msg") lands here and is reported the same
                                                // way as a network failure.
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

                        break;
                    // Comment opens the same details page as a plain row tap.
                    case R.id.loTvComment:
                        loBundle = new Bundle();
                        loBundle.putSerializable("talk_info", lmItem);
                        EventBus.getDefault().post(new StartFragmentEvent(TalkDetailsFragment.newInstance(loBundle)));

                        break;
                    case R.id.loTvReport:
                        if (checkLogin()) {

                            if (lmItem != null) {
                                // The dialog is built on the child fragment manager, so it belongs
                                // to this fragment. bindView hands the row and its adapter
                                // position on to handReportView.
                                lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                                        .setViewListener(new BottomDialog.ViewListener() {
                                            @Override
                                            public void bindView(View v) {
                                                handReportView(v, lmItem, position);
                                            }
                                        })
                                        .setLayoutRes(R.layout.dialog_report)
                                        .setDimAmount(0.5f)
                                        .setTag("BottomDialog");
                                lpBottomDialog.show();
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the feed when the user comes back from the write or
        // details page.
        getDataSource();
    }


    /**
     * Fills the report dialog. When the row's "uid" equals the stored uid (row uid "15", stored
     * "15"), only Delete is visible; for anyone else, only Report is visible. Cancel just closes
     * the dialog. Both Report and Delete dismiss the dialog before starting their request.
     */
    private void handReportView(View view, final HashMap<String, Object> pmItem, final int position) {
        TextView lpTvDelete = view.findViewById(R.id.lpTvDelete);
        lpTvDelete.setText(R.string.delete);
        TextView lpTvReport = view.findViewById(R.id.lpTvReport);
        lpTvReport.setText(R.string.report);
        if (pmItem.get("uid").toString().equals(LPPrefsUtil.getInstance().getString("uid"))) {
            lpTvDelete.setVisibility(View.VISIBLE);
            lpTvReport.setVisibility(View.GONE);
        } else {
            lpTvDelete.setVisibility(View.GONE);
            lpTvReport.setVisibility(View.VISIBLE);
        }
        TextView lpTvCancel = view.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        lpTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                if (pmItem != null) {
                    // Report posts the current uid as uid_warn plus the row id. The reply only
                    // produces a toast and leaves the list as it is.
                    OkGo.<JSONObject>post("https://api.app-backend.example/Interface/topic/topic_warn.php")
                            .tag(this)
                            .params("uid_warn", LPPrefsUtil.getInstance().getString("uid"))
                            .params("id", pmItem.get("id").toString())
                            .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                                @Override
                                public void onSuccess(Response<JSONObject> response) {
                                    JSONObject jsonObject = response.body();
                                    try {
                                        String rt_code = jsonObject.getString("rt_code");
                                        if ("0".equals(rt_code)) {
                                            LpToastUtil.show(RApplication.getInstance(),
                                                    getResources().getString(R.string.report_success));
                                        } else {
                                            showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                }
            }
        });

        lpTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                if (pmItem != null) {
                    // Delete sends the current uid and the row id. On success, the row is removed
                    // locally at the position captured when the dialog opened, with no reload from
                    // the server.
                    OkGo.<JSONObject>get("https://api.app-backend.example/Interface/topic/topic_delect.php")
                            .tag(this)
                            .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                            .params("id", pmItem.get("id").toString())
                            .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                                @Override
                                public void onSuccess(Response<JSONObject> response) {
                                    JSONObject jsonObject = response.body();
                                    try {
                                        String rt_code = jsonObject.getString("rt_code");
                                        if ("0".equals(rt_code)) {
                                            lpQuickAdapter.remove(position);
                                        } else {
                                            showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                }
            }
        });

        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
            }
        });
    }

    /**
     * Requests the feed, and on rt_code "0" parses "data" into row maps. When refreshOrLoadMore is
     * false (a refresh), the rows replace the adapter contents and onRefreshEnd runs. When it is
     * true (load-more), the rows are appended and onLoadMoreEnd runs. Any other rt_code shows the
     * server's msg as a toast.
     */
    @Override
    public void getDataSource() {
        HttpParams params = new HttpParams();
        // uid is sent only when one is stored, so a logged-out user still gets the feed, just
        // without it.
        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
        }
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/topic/topic_select.php")
                .params(params)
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
                                    // An empty refresh drops the old rows.
                                    if (!refreshOrLoadMore) {
                                        lpQuickAdapter.setNewData(null);
                                    }
                                    // no_data is set as the empty view for both an empty refresh
                                    // and an empty load-more; after a load-more, any rows already
                                    // present stay in place.
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }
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
     * Delivered on the main thread. Any UpdateTalkListEvent that reaches this fragment through the
     * bus reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdateTalkListEvent event) {
        getDataSource();
    }
}
