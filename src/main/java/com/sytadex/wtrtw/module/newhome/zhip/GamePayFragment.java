/*
 * Payment screen for one race sign-up order, identified by the maid and phone in its argument
 * bundle. On start it fetches the order confirmation and fills the labels. The pay button fetches
 * an order string and hands it to AlipayService together with handler, and handler turns the
 * returned status into a toast, plus a back press on success. The bundle is read in
 * managerArguments and reused by both requests.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.newhome.zhip.zhifubao.AlipayService;
import com.sytadex.wtrtw.module.newhome.zhip.zhifubao.PayResult;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePayFragment extends RunBaseFragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.txtMaraName)
    TextView txtMaraName;
    @BindView(R.id.txtMaTime)
    TextView txtMaTime;
    @BindView(R.id.txtZu)
    TextView txtZu;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.txtSex)
    TextView txtSex;
    @BindView(R.id.btnPay)
    Button btnPay;
    /**
     * Holds the arguments; callers such as GameRecordFragment put the maid and phone keys into it.
     */
    Bundle lpBundle;
    public static GamePayFragment newInstance(Bundle args) {
        GamePayFragment fragment = new GamePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @Override
    protected void initLogic() {
        // Without arguments the title stays unset and nothing is loaded.
        if (lpBundle != null) {
            tvTitle.setText("报名缴费");

            getOrderData(lpBundle.getString("maid"),lpBundle.getString("phone"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gamepay;
    }

    private  void getOrderData(String maID,String phone){
        Log.e("MID","--------"+maID);
        // The confirmation request sends the race id as marathons_id, while the payment request
        // below sends it as marathon_id.
        OkGo.<JSONObject>get("https://api.marathon-app.example/Interface/marathon_apply/form_confirm.php")
                .tag(this)
                .params("marathons_id",maID)
                .params("phone", phone)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            // An rt_code of "0" fills the labels from confirm_arr and its nested
                            // order_info, and any other code toasts msg; a missing key throws a
                            // JSONException that is only logged, so labels filled before it keep
                            // their text.
                            if (jsonObject.getString("rt_code").equals("0")){
                                JSONObject confirm_arr = jsonObject.getJSONObject("confirm_arr");
                                txtMaraName.setText(confirm_arr.getString("marathons_name"));
                                JSONObject order_info= confirm_arr.getJSONObject("order_info");
                                txtMaTime.setText(order_info.getString("addtime"));
                                txtZu.setText(order_info.getString("marathon"));
                                // Only the price gets a prefix label; the other fields are shown
                                // as received.
                                txtPrice.setText("报名费："+order_info.getString("money"));
                                txtUserName.setText(order_info.getString("name"));
                                txtNumber.setText(order_info.getString("number"));
                                txtPhoneNumber.setText(order_info.getString("phonenumber"));
                                txtSex.setText(order_info.getString("sex"));

                            } else {
                                showToast(jsonObject.getString("msg"));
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
    /**
     * Message.what codes handled by handler; SDK_PAY_FLAG carries a Map<String,String> result in
     * obj, and SDK_AUTH_FLAG carries a value whose text is shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, and
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the branch; resultInfo is just logged.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("msgs","states-----"+resultStatus +"----"+resultInfo);
                    // 判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onAlipaySuccess();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            onALipayDoing();
                        } else {
                            // 其他值判断为支付失败
                            onALipayFailure();
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    LpToastUtil.show(_mActivity, "检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Creates a new AlipayService bound to the activity and handler for each payment and passes it
     * the order string.
     */
    private void aliaypays(String orderStr) {
        AlipayService service = new AlipayService(_mActivity, handler);


        service.pay(orderStr);
    }

    private void getAliPayData(String maID,String phone){
        Log.e("MID","--------"+maID);
        OkGo.<JSONObject>get("https://www.marathon-app.example/api/pay/alipay-sdk-PHP-3.0.1/index.php")
                .tag(this)
                .params("marathon_id",maID)
                .params("phone", phone)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                         JSONObject jsonObject = response.body();
                        try {
                            // The order string comes back in rt_msg when rt_code is "0"; otherwise
                            // msg is toasted and no payment starts.
                            if (jsonObject.getString("rt_code").equals("0")){
                                String orderStr = jsonObject.getString("rt_msg");
                                // Every literal amp; is removed, which turns escaped ampersands
                                // back into plain ones; for example, a=1&amp;b=2 becomes a=1&b=2.
                                // The contains test only skips the replace when nothing matches.
                                if (orderStr.contains("amp;")){
                                    orderStr = orderStr.replaceAll("amp;","");
                                }
                                aliaypays(orderStr);

                            } else {
                                showToast(jsonObject.getString("msg"));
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

    @OnClick({R.id.imgBack, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                _mActivity.onBackPressed();
                break;
            case R.id.btnPay:
                // Requires arguments, since lpBundle is dereferenced here; the same maid and phone
                // are sent as marathon_id and phone.
                getAliPayData(lpBundle.getString("maid"),lpBundle.getString("phone"));
                break;
        }
    }

    private void onALipayFailure() {
        LpToastUtil.show(_mActivity, "支付失败");
    }

    private void onALipayDoing() {
        LpToastUtil.show(_mActivity, "支付处理中");
    }

    /**
     * A successful payment leaves the screen with a back press after the toast; failed and pending
     * results keep the user on this screen.
     */
    private void onAlipaySuccess() {
        LpToastUtil.show(_mActivity, "支付成功");
        _mActivity.onBackPressed();
    }


}
