/*
 * Lists the user's points-shop orders. One GET returns every order, and the type argument then
 * picks the rows shown: "2" keeps only orders whose status is the unshipped text, "3" only the
 * shipped text, and any other value shows all of them. The adapter built in getAdapter is kept in
 * a field and filled from the response callback. Each row is bound from a string-keyed map.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseListFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment extends RunBaseListFragment {
    /**
     * Filter code from the factory arguments, read in managerArguments.
     */
    String type;
    @BindView(R.id.iv_nodata)
    ImageView noDataView;

    public static MyOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    private BaseQuickAdapter adapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Kept in the field because getDataSource writes to it from the callback. The adapter
        // starts with no data.
        adapter = new MyOrderAdapter(R.layout.item_order, null);
        return adapter;
    }

    @Override
    protected void initLogic() {
        // The request sends no page parameters, so the page size is set to the largest int value
        // before the first load.
        setPageSize(Integer.MAX_VALUE);
        getDataSource();
    }

    /**
     * Keeps the maps whose status string equals the unshipped text exactly, in server order. An
     * empty input gives an empty list.
     */
    private List<HashMap<String, Object>> getUnshippedOrders(List<HashMap<String, Object>> llData) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < llData.size(); i++) {
            HashMap<String, Object> map = llData.get(i);
            if (map.get("status").toString().equals("未发货"))
                list.add(map);
        }
        return list;
    }

    /**
     * Same scan as getUnshippedOrders, but matching the shipped status text.
     */
    private List<HashMap<String, Object>> getShippedOrders(List<HashMap<String, Object>> llData) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < llData.size(); i++) {
            HashMap<String, Object> map = llData.get(i);
            if (map.get("status").toString().equals("已发货"))
                list.add(map);
        }
        return list;
    }

    @Override
    public void getDataSource() {
        OkGo.<JSONObject>get("https://api.app.example/Integral/about_integral/order_list.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // Each map holds one order's fields under the keys that convert
                                // later reads, such as order_num and status.
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(jsonObject.getString("data"));
                                // The filtered branches always replace the list, so an empty
                                // result clears it. The all-orders branch below changes nothing
                                // when the list is null or empty, leaving earlier rows in place.
                                if (type.equals("2")) {
                                    adapter.setNewData(getUnshippedOrders(llData));
                                } else if (type.equals("3")) {
                                    adapter.setNewData(getShippedOrders(llData));
                                } else {
                                    if (llData != null && llData.size() > 0) {
                                        // refreshOrLoadMore comes from the base list fragment:
                                        // true appends to the existing rows, false replaces them.
                                        if (refreshOrLoadMore) {
                                            adapter.addData(llData);
                                        } else {
                                            adapter.setNewData(llData);
                                        }
                                    }
                                }

                                // Ends whichever of refresh or load-more started this request, for
                                // the filtered branches too.
                                if (!refreshOrLoadMore) {
                                    onRefreshEnd();
                                } else {
                                    onLoadMoreEnd();
                                }
                            } else {
                                // A non-zero rt_code is passed to handleError with the raw
                                // response instead of showing msg.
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

    class MyOrderAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {
        public MyOrderAdapter(int layoutResId, @Nullable List<HashMap<String, Object>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
            // Quantity is always shown as x1. Every other text comes from the map through
            // toString, with fixed labels prepended.
            helper.setText(R.id.txtOrderid, "订单编号：" + item.get("order_num").toString())
                .setText(R.id.txtName, item.get("good_name").toString())
                .setText(R.id.txtPrice, item.get("good_integral").toString())
                .setText(R.id.txtNum, "x1")
                .setText(R.id.txtSendName, "收货人："+item.get("name").toString())
                .setText(R.id.txtPhone, "联系电话："+item.get("phone").toString())
                .setText(R.id.txtState, "发货状态："+item.get("status").toString())
                .setText(R.id.txtExpress, item.get("fly_desc").toString())
                .setText(R.id.txtTime, "时间："+item.get("fly_time").toString())
                .setText(R.id.txtAddress, "收货地址："+item.get("address").toString());
            // The image URL is read from the "pictrue" key as spelled; bg_noimg is shown if
            // loading fails.
            Glide.with(mContext.getApplicationContext()).load(item.get("pictrue").toString()).error(R.drawable.bg_noimg).into((ImageView) helper.getView(R.id.ivOrder));
        }
    }
}
