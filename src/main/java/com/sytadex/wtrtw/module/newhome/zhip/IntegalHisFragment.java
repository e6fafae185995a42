/*
 * Lists a user's point history, either points earned or points spent on exchanges. The type
 * argument picks both the endpoint and how each row is drawn. initLogic builds the adapter and
 * then calls getData, whose response fills the adapter from the list held in data.desc.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerAdapter;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerHolder;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegalHisFragment extends RunBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Pass TYPE_GET to newInstance for the earned-points history. Any other value, including
     * TYPE_EXCHANGE, gives the exchange history.
     */
    public static final String TYPE_GET = "type_get";
    public static final String TYPE_EXCHANGE = "type_exchange";

    /**
     * Filled by managerArguments. The empty default is treated like the exchange type.
     */
    String type = "";

    private BaseRecyclerAdapter<HashMap<String, Object>> adapter;

    public static IntegalHisFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        IntegalHisFragment fragment = new IntegalHisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integal_his;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        initRecycler();
    }

    private void initRecycler() {
        adapter = new BaseRecyclerAdapter<HashMap<String, Object>>(getActivity(),
                R.layout.item_integal_left) {
            @Override
            public void convert(BaseRecyclerHolder holder, HashMap<String, Object> info, int position, boolean
                    isScrolling) {
                // An earned row with credits 10 shows "+10" beside its act_code. An exchange row
                // with good_integral 50 shows "-50" beside its goods name.
                if (type.equals(TYPE_GET)) {
                    holder.setText(R.id.txtName, info.get("act_code").toString());
                    holder.setText(R.id.txtIntegal, "+" + info.get("credits").toString());
                    holder.setText(R.id.txtTime, info.get("create_time").toString());
                } else {
                    holder.setText(R.id.txtName, info.get("good_name").toString());
                    holder.setText(R.id.txtIntegal, "-" + info.get("good_integral").toString());
                    holder.setText(R.id.txtTime, info.get("create_time").toString());
                }
            }
        };
        // getData runs only after the adapter is attached, because its callback writes into the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getData();
    }

    /**
     * 数据
     */
    private void getData() {
        // The same type test as convert, so the endpoint and the row layout always agree.
        OkGo.<JSONObject>get(type.equals(TYPE_GET)
                ? "https://api.sportsapp.example/Integral/about_integral/acquire_integral.php"
                : "https://api.sportsapp.example/Integral/about_integral/exchange_integral.php")
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();

                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // The history list is the JSON text under the desc key inside
                                // data, converted to a list of maps.
                                List<HashMap<String, Object>> llData = JsonUtils.changeGsonToListMap(JsonUtils.getJSONObject
                                        (jsonObject, "data").getString("desc"));
                                // A null or empty list skips setList, so the adapter keeps its
                                // current items.
                                if (llData != null && llData.size() > 0) {
                                    adapter.setList(llData);
                                }
                            } else {
                                // A non-zero rt_code shows the server's msg text.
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
}
