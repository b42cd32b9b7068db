package com.xueyue.xueyue;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets a test decide how an Alipay payment ends; the billing stand-in itself always answers unpaid. */
@Implements(PayTask.class)
public class ShadowPayTask {
    static String resultStatus = "9000";

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return Map.of("resultStatus", resultStatus, "result", "");
    }
}
