package com.valrira.mmce.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binding.ViewFinder;

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity_ViewBinding(PayActivity payActivity, View view) {
        payActivity.tvPaymoney = ViewFinder.findRequiredViewAsType(view, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
        payActivity.iconAlipay = ViewFinder.findRequiredViewAsType(view, R.id.icon_alipay, "field 'iconAlipay'", IconTextView.class);
        payActivity.iconAlipayCheck = ViewFinder.findRequiredViewAsType(view, R.id.icon_alipay_check, "field 'iconAlipayCheck'", IconTextView.class);
        payActivity.layoutAlipay = ViewFinder.findRequiredViewAsType(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
        payActivity.iconWechatpay = ViewFinder.findRequiredViewAsType(view, R.id.icon_wechatpay, "field 'iconWechatpay'", IconTextView.class);
        payActivity.iconWechatpayCheck = ViewFinder.findRequiredViewAsType(view, R.id.icon_wechatpay_check, "field 'iconWechatpayCheck'", IconTextView.class);
        payActivity.layoutWechatpay = ViewFinder.findRequiredViewAsType(view, R.id.layout_wechatpay, "field 'layoutWechatpay'", RelativeLayout.class);
        payActivity.tvSurepay = ViewFinder.findRequiredViewAsType(view, R.id.tv_surepay, "field 'tvSurepay'", TextView.class);
        payActivity.activityPay = ViewFinder.findRequiredViewAsType(view, R.id.activity_pay, "field 'activityPay'", FrameLayout.class);
        payActivity.line = ViewFinder.findRequiredView(view, R.id.line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
