// Billing stand-in for Alipay's PayTask: there is no payment service here, so every payment comes
// back unpaid. It keeps the last order it was handed; only a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The order body of the last payV2. */
    public static volatile String lastOrder;
    /** What payV2 answers: resultStatus 6001 (not paid), unless a test sets another. */
    public static volatile Map<String, String> answer = unpaid();

    public PayTask(Activity activity) {
    }

    public static Map<String, String> unpaid() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "未完成");
        return result;
    }

    /**
     * Ignores isShowPayLoading and opens nothing, unlike Alipay's PayTask, which runs the payment
     * and returns its outcome.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrder = orderInfo;
        return new HashMap<>(answer);
    }
}
