/*
 * Shows one goods item that can be redeemed with points, and submits a mailing order for it.
 * newInstance stores the goods id in the arguments, managerArguments copies it into goodid, and
 * initLogic then calls getData. The order-ready response fills the views and the two point
 * counters. The exchange button runs subOrder, which checks the mail fields and the points before
 * submitOrder sends the order. On success the page is closed and a success fragment is started
 * through EventBus.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ToolUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailFragment extends RunBaseFragment {

    @BindView(R.id.btnDuihuan)
    Button btnDuihuan;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtNum)
    TextView txtNum;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.editBeizhu)
    EditText editBeizhu;

    /**
     * Goods id read from the arguments, sent as good_id by both the order-ready request and the
     * submit request.
     */
    private String goodid;
    /**
     * Points the goods costs, parsed from the "integral" field by setGoodsDetail, compared in
     * subOrder and sent as good_integral.
     */
    private int goodsInte;
    /**
     * Points the user holds, parsed from the "interal" field of the same response.
     */
    private int currentInte;

    /**
     * The "goodid" key must match the key managerArguments reads back.
     */
    public static GoodsDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("goodid", id);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void initLogic() {
        tvTitle.setText("提交订单");
        getData();
    }

    @Override
    protected void managerArguments() {
        // The fragment is expected to come from newInstance, so the arguments bundle exists.
        goodid = getArguments().getString("goodid");
    }

    @OnClick({R.id.btnDuihuan})
    public void onViewClicked() {
        subOrder();
    }


    /**
     * 兑换
     */
    private void subOrder() {
        // Address, name and phone must all be non-empty before any points check runs; the remark
        // is optional.
        if (ToolUtils.isStringEmpty(editAddress.getText().toString()) || ToolUtils.isStringEmpty(editName.getText().toString())
                || ToolUtils.isStringEmpty(editPhone.getText().toString())) {
            LpToastUtil.show(_mActivity, "请填写邮寄信息");
            return;
        }
        // The order goes through when the points are equal or higher: holding 120 against a cost
        // of 150 shows the insufficient-points toast, while 150 against 150 calls submitOrder.
        if (currentInte < goodsInte) {
            LpToastUtil.show(_mActivity, "积分不足");
        } else {
            submitOrder();
        }
    }

    /**
     * 获取订单信息
     */
    private void getData() {
        // The uid comes from the shared preferences and is sent with the goods id; tag(this)
        // groups the request so OkGo can cancel it by tag.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Integral/about_integral/order_ready.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("good_id", goodid)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            // Only an rt_code of "0" fills the page; any other code shows the
                            // server's msg text instead.
                            if ("0".equals(rt_code)) {
                                HashMap<String, Object> info = JsonUtils.changeGsonToMap(jsonObject.getString("data"));
                                setGoodsDetail(info);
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

    private void setGoodsDetail(HashMap<String, Object> info) {
        // Both point keys must hold integer text, because Integer.parseInt turns them into the
        // values that subOrder compares.
        currentInte = Integer.parseInt(info.get("interal").toString());
        goodsInte = Integer.parseInt(info.get("integral").toString());
        txtName.setText(info.get("good_name").toString());
        // The price shown is the same integral value stored in goodsInte, and the quantity is
        // always one.
        txtPrice.setText(info.get("integral").toString());
        txtNum.setText("x1");
        // Name and phone are prefilled from the server, but the address is not, so the user must
        // type it before subOrder passes.
        editName.setText(info.get("name").toString());
        editPhone.setText(info.get("phonenumber").toString());
        Glide.with(_mActivity.getApplicationContext()).load(info.get("pictrue")).
                placeholder(R.drawable.bg_noimg).error(R.drawable.bg_noimg).into(ivGoods);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The remark stays an empty string when the note field is blank, so the remakes parameter
        // is always sent.
        String remark="";
        if(!ToolUtils.isStringEmpty(editBeizhu.getText().toString())){
            remark=editBeizhu.getText().toString();
        }
        // Sends the point cost taken from the loaded data together with the current text of the
        // three mail fields.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Integral/about_integral/order_submit.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("good_id", goodid)
                .params("good_integral", goodsInte)
                .params("name", editName.getText().toString())
                .params("phone", editPhone.getText().toString())
                .params("address", editAddress.getText().toString())
                .params("remakes", remark)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // Closes this page first, then posts the event that opens the
                                // exchange-success page.
                                _mActivity.onBackPressed();
                                EventBus.getDefault().post(new StartFragmentEvent(ExchangeSucFragment.newInstance()));
                            }else{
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
