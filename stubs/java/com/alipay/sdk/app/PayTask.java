// Stand-in for the Alipay SDK (com.alipay.sdk.app): there is no Alipay here, so every payment ends as cancelled
// by the user (resultStatus 6001); it can never report a paid order.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    // 在工作线程调用
    public String pay(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here; the real PayTask opens Alipay to pay
        // orderInfo and blocks until the payment ends.
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
