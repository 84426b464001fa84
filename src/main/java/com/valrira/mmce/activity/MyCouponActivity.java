/*
 * Hosts MyCouponFragment in R.id.frame and passes it the intent extras as its arguments. It adds
 * type "coupon" when the caller gave none. All coupon loading and choosing happens in the
 * fragment.
 */
package com.valrira.mmce.activity;

import android.os.Bundle;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.fragment.MyCouponFragment;

/**
 * 我的优惠券 / 订单可用的优惠券（MyCouponFragment的容器）
 * 参数：type("coupon"|"exchangeCoupon")、inWay(0我的优惠券 1订单选券)、orderId
 */
public class MyCouponActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        Bundle bundle = new Bundle();
        // Extras may be absent, so a new bundle is always built and filled from them when they are
        // present.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundle.putAll(extras);
        }
        if (bundle.getString("type") == null) {
            bundle.putString("type", "coupon");
        }
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).commit();
    }

    @Override
    public void initListeners() {

    }

}
