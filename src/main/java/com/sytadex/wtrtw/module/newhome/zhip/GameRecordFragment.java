/*
 * Shows the current user's sign-up records in a RecyclerView and opens payment for unpaid ones.
 * initLogic sets the title and calls initRecycler, which builds the adapter, attaches it and only
 * then calls getData, so the response always has an adapter to fill. Records are fetched for the
 * phone stored in preferences, and a click on an unpaid row posts a GamePayFragment through
 * EventBus.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerAdapter;
import com.sytadex.wtrtw.module.newhome.zhip.adapter.BaseRecyclerHolder;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRecordFragment extends RunBaseFragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Row adapter over the maps parsed from the orders_list JSON array; it is created in
     * initRecycler.
     */
    private BaseRecyclerAdapter<HashMap<String,Object>> adapter;

    public static GameRecordFragment newInstance() {
        Bundle args = new Bundle();
        GameRecordFragment fragment = new GameRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamerecord;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        tvTitle.setText("报名记录");
        initRecycler();
    }

    private void initRecycler() {
        adapter = new BaseRecyclerAdapter<HashMap<String,Object>>(getActivity(), R.layout.item_game_record) {
            @Override
            public void convert(BaseRecyclerHolder holder, final HashMap<String,Object> item, int position, boolean isScrolling) {


                // Each key read here must be present with a non-null value, because toString is
                // called on each one.
                holder.setText(R.id.txtMaraName, item.get("marathon_name").toString());
                // Example: a marathon_option of 10km is shown as +10km.
                holder.setText(R.id.txtZu, "+"+item.get("marathon_option").toString());
                holder.setText(R.id.txtMaTime, item.get("addtime").toString());
                holder.setText(R.id.txtMaState, item.get("marathon_status").toString());
                holder.setText(R.id.txtUserName, item.get("player_name").toString());
                holder.setText(R.id.txtSex, item.get("sex").toString());
                holder.setText(R.id.txtNumber, item.get("number").toString());
                holder.setText(R.id.txtPayState, item.get("success").toString());
                // The txtExam label always shows the same fixed text; no record field feeds it.
                holder.setText(R.id.txtExam, "审核通过");
                holder.setText(R.id.txtPhoneNumber, item.get("phonenumber").toString());
                LinearLayout itemRow = holder.getView(R.id.linItem);
                itemRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only rows whose success value equals 未支付 react; the record's marathon_id
                        // and phonenumber become the maid and phone arguments that GamePayFragment
                        // reads.
                        if (item.get("success").equals("未支付")){
                            Bundle bundle = new Bundle();
                            bundle.putString("maid",item.get("marathon_id").toString());
                            bundle.putString("phone",item.get("phonenumber").toString());
                            EventBus.getDefault().post(new StartFragmentEvent(GamePayFragment.newInstance(bundle)));
                        }
                    }
                });
            }
        };

        // The layout manager and adapter are set before getData, so setList lands on an attached
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        getData();
    }
    private void getData() {
        // The phone saved in preferences selects whose records come back; the request is tagged
        // with this fragment.
        OkGo.<JSONObject>get("https://api.marathon-app.example/Interface/marathon_apply/orders_record.php")
                .params("phone", LPPrefsUtil.getInstance().getString("phone"))
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject object = response.body();
                        try {
                            // Rows are read directly from orders_list; if that key is missing, a
                            // JSONException is thrown and handled by handleError.
                            List<HashMap<String,Object>> llData = JsonUtils.changeGsonToListMap(object.getString("orders_list"));
                            // A null or empty list leaves the adapter as it was, and no empty
                            // state is set here.
                            if (llData != null && llData.size() > 0) {
                               adapter.setList(llData);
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

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }
}
