package com.valrira.mmce.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binder.ViewFinder;

public class VipOpenActivity_ViewBinding implements Unbinder {
    public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
        target.tvVipOpenTop = ViewFinder.findRequiredView(source, R.id.tv_vip_open_top, "field 'tvVipOpenTop'", ImageView.class);
        target.tvVipOpenTime = ViewFinder.findRequiredView(source, R.id.tv_vip_open_time, "field 'tvVipOpenTime'", TextView.class);
        target.tvVipOpenPrice = ViewFinder.findRequiredView(source, R.id.tv_vip_open_price, "field 'tvVipOpenPrice'", TextView.class);
        target.itvWxpay = ViewFinder.findRequiredView(source, R.id.itv_wxpay, "field 'itvWxpay'", IconTextView.class);
        target.ivWxpayCheck = ViewFinder.findRequiredView(source, R.id.iv_wxpay_check, "field 'ivWxpayCheck'", ImageView.class);
        target.rlWxpay = ViewFinder.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
        target.itvAlipay = ViewFinder.findRequiredView(source, R.id.itv_alipay, "field 'itvAlipay'", IconTextView.class);
        target.ivAlipayCheck = ViewFinder.findRequiredView(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        target.rlAlipay = ViewFinder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.btnConfirm = ViewFinder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
