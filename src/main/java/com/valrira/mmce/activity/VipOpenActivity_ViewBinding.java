/*
 * Binds the ten view fields of VipOpenActivity to views found in source by layout id, each cast to
 * the declared type. Utils.findRequiredViewAsType throws an exception naming the field when a view
 * is missing or has another type. The layout must therefore contain every id used here.
 */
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

import butterknife.internal.Utils;

public class VipOpenActivity_ViewBinding implements Unbinder {
    /**
     * All fields are assigned in this one pass, so they are set as soon as the binding is
     * constructed.
     */
    public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
        target.tvVipOpenTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_top, "field 'tvVipOpenTop'", ImageView.class);
        target.tvVipOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_time, "field 'tvVipOpenTime'", TextView.class);
        target.tvVipOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_price, "field 'tvVipOpenPrice'", TextView.class);
        target.itvWxpay = Utils.findRequiredViewAsType(source, R.id.itv_wxpay, "field 'itvWxpay'", IconTextView.class);
        target.ivWxpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_check, "field 'ivWxpayCheck'", ImageView.class);
        target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
        target.itvAlipay = Utils.findRequiredViewAsType(source, R.id.itv_alipay, "field 'itvAlipay'", IconTextView.class);
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    /**
     * unbind does nothing, so the target keeps its view references after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
