/* Plain stand-in for the Alipay payment SDK (a payment service, not rebuilt; not served by any registry): written from this app's calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** No payment here: every payment comes back unpaid (resultStatus "6001", as when the user cancels). */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment is not available here");
        return result;
    }
}
