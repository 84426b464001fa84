/*
 * Binds PayActivity's two channel rows with their icons and check marks, the amount and confirm
 * labels, the root frame and a divider from the pay layout into the activity's public fields. Each
 * lookup throws if its id is missing. All but the divider are also cast to the given class. The
 * Alipay task, the WeChat API and the amount are not views, so the activity sets them itself.
 * unbind is empty, so the references remain.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity_ViewBinding(PayActivity payActivity, View view) {
        payActivity.tvPaymoney = Utils.findRequiredViewAsType(view, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
        payActivity.iconAlipay = Utils.findRequiredViewAsType(view, R.id.icon_alipay, "field 'iconAlipay'", IconTextView.class);
        payActivity.iconAlipayCheck = Utils.findRequiredViewAsType(view, R.id.icon_alipay_check, "field 'iconAlipayCheck'", IconTextView.class);
        payActivity.layoutAlipay = Utils.findRequiredViewAsType(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
        payActivity.iconWechatpay = Utils.findRequiredViewAsType(view, R.id.icon_wechatpay, "field 'iconWechatpay'", IconTextView.class);
        payActivity.iconWechatpayCheck = Utils.findRequiredViewAsType(view, R.id.icon_wechatpay_check, "field 'iconWechatpayCheck'", IconTextView.class);
        payActivity.layoutWechatpay = Utils.findRequiredViewAsType(view, R.id.layout_wechatpay, "field 'layoutWechatpay'", RelativeLayout.class);
        payActivity.tvSurepay = Utils.findRequiredViewAsType(view, R.id.tv_surepay, "field 'tvSurepay'", TextView.class);
        payActivity.activityPay = Utils.findRequiredViewAsType(view, R.id.activity_pay, "field 'activityPay'", FrameLayout.class);
        // This is a plain lookup with no cast, which matches the divider field's View type.
        payActivity.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
    }
}
