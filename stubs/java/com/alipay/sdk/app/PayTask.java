package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (billing). No payment can be made here: every payment ends as
 * cancelled by the user, resultStatus "6001". Call it off the main thread, as with the real one.
 */
public class PayTask {

    /**
     * @param activity the screen paying (the real SDK shows its pages over it; nothing is shown here)
     */
    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo the signed order string from the server
     * @return resultStatus, result and memo of the payment
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
