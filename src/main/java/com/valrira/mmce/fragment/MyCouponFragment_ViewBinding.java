/*
 * Binds the one list view of a MyCouponFragment's layout into its field and clears it on unbind;
 * the lookup is optional, so the field is null when the id is absent, and a second unbind throws.
 */
package com.valrira.mmce.fragment;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MyCouponFragment_ViewBinding implements Unbinder {
    private MyCouponFragment target;

    public MyCouponFragment_ViewBinding(MyCouponFragment  target,View  source){
        this.target = target;

		target.rvMyCoupon=Utils.findOptionalViewAsType(source,  R.id.rv_my_coupon ,"field 'rvMyCoupon'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyCoupon = null;
    }
}
