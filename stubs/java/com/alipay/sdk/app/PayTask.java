/* Stand-in for the Alipay SDK's payment call. There is no wallet to pay with, so every payment
   ends unpaid, as if the user had cancelled it: resultStatus "6001". Written from this app's
   callers. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Never pays, whatever the order says. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
