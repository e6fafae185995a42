/*
 * Runs an Alipay payment for a prepared order string on a background thread and passes the SDK's
 * result map to the caller's Handler.
 */
package com.sytadex.wtrtw.module.newhome.zhip.zhifubao;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

//支付宝支付服务
public class AlipayService {
    // 商户PID
    public static final String PID = "";

    public static final String RSA_PRIVATE = "";

    public static final String APPID = "YOUR_APP_ID";

    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Evaluated once when the class loads, so it stays the same for every payment in the process.
     */
    public static final String TARGET_ID = System.currentTimeMillis() + "";
    private Activity activity;
    private Handler mHandler;
    private Activity mContext;

    public AlipayService(Activity activity, Handler mHandler) {
        this.activity = activity;
        this.mHandler = mHandler;
    }

    public void pay(final String orderStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread. The true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Log.e("msgs", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The Handler gets what = SDK_PAY_FLAG (1) with the result map in obj, and
                // processes it on its own looper thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
