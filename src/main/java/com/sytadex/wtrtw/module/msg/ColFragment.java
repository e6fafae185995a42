/*
 * Shows the user's saved articles for one tab in a swipeable list, and lets them open or delete
 * each entry. getDataSource sends the stored uid and a tab-derived show value, then fills or
 * appends to the adapter. Item-child clicks either post a StartFragmentEvent for a detail page or
 * call deleteNew. deleteNew removes the row only after the server answers with rt_code "0".
 */
package com.sytadex.wtrtw.module.msg;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.CollectAdapter;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.sytadex.wtrtw.widget.SwipeItemLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ColFragment extends RunBaseListFragment {
    /**
     * Tab index taken from the "consult_type" argument, 0 when absent; the request sends it
     * shifted by one.
     */
    private int miTag = 0;
    /**
     * Assigned only in getAdapter, so it stays null until that call has run.
     */
    BaseQuickAdapter lpQuickAdapter;

    public static ColFragment newInstance(Bundle bundle) {
        ColFragment fragment = new ColFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        // Assumes arguments were set, as newInstance does; getArguments() returning null would
        // throw here.
        miTag = getArguments().getInt("consult_type", 0);
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The largest int is passed as the page size, and the request sends no paging parameter,
        // so each fetch asks for the whole list.
        setPageSize(Integer.MAX_VALUE);
        // Lets rows be swiped open to reveal the delete control handled below.
        lpRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(_mActivity));
        // Relies on getAdapter having run already (through super.initLogic or earlier), or
        // lpQuickAdapter is still null.
        lpQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are the maps that JsonUtils builds from the server's data array, so they
                // are read by key.
                HashMap<String, Object> lmItem = (HashMap<String, Object>) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.lpLLNew:
                        Bundle loBundle = new Bundle();
                        loBundle.putSerializable("info", lmItem);
                        loBundle.putBoolean("isShow", false);
                        // toString() throws if the row has no "new_id" entry.
                        loBundle.putString("id", lmItem.get("new_id").toString());
                        EventBus.getDefault().post(new StartFragmentEvent(ConsultWebViewFragment.newInstance(loBundle)));
                        break;
                    case R.id.delete:
                        String new_id = lmItem.get("new_id").toString();
                        // The adapter position is captured now and used later, when the delete
                        // response arrives.
                        deleteNew(new_id, position);
                        break;
                }
            }
        });
        // The first load runs after the listeners are attached.
        getDataSource();
    }

    private void deleteNew(String new_id, final int position) {
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/news_collect/collect_delete.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("new_id", new_id)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            // The server marks success with rt_code "0"; any other code leaves the
                            // list unchanged and shows the server's msg.
                            if ("0".equals(rt_code)) {
                                lpQuickAdapter.remove(position);
                                // Deleting the last row leaves an empty list, so the no_data
                                // layout is shown instead.
                                if (lpQuickAdapter.getData().size() == 0) {
                                    lpQuickAdapter.setEmptyView(R.layout.no_data);
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; no toast and no row removal.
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
    public BaseQuickAdapter getAdapter() {
        // Each call builds a fresh adapter and replaces the field.
        lpQuickAdapter = new CollectAdapter(R.layout.item_col);
        return lpQuickAdapter;
    }

    @Override
    public void getDataSource() {
        HttpParams params = new HttpParams();
        params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
        // Tab 0 sends show=1, tab 1 sends show=2, and so on.
        params.put("show", miTag + 1);
        OkGo.<JSONObject>get("https://api.app-backend.example/Interface/news_collect/collect_select.php")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    String rt_code = jsonObject.getString("rt_code");
                    if ("0".equals(rt_code)) {
                        List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                        // A null or empty list sets the empty view but does not clear rows already
                        // shown.
                        if (llData != null && llData.size() > 0) {
                            // When true, new rows are appended and onLoadMoreEnd runs below; when
                            // false, the list is replaced and onRefreshEnd runs.
                            if (refreshOrLoadMore) {
                                lpQuickAdapter.addData(llData);
                            } else {
                                lpQuickAdapter.setNewData(llData);
                            }

                        } else {
                            lpQuickAdapter.setEmptyView(R.layout.no_data);
                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                    // This also runs when rt_code is not "0", so the refresh or load-more
                    // indicator is always ended on a parsed response.
                    if (!refreshOrLoadMore) {
                        onRefreshEnd();
                    } else {
                        onLoadMoreEnd();
                    }

                } catch (JSONException e) {
                    // On a JSON parse failure, the matching end callback above is skipped and
                    // handleError is called instead.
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
