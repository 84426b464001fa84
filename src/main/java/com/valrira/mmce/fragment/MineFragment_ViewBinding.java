/*
 * Connects a MineFragment's inflated layout to the fragment: it fills sixteen view fields, routes
 * clicks on two controls to the fragment's methods, and clears those fields again on unbind. The
 * constructor must run on the inflated root view before the fragment reads any of these fields.
 * Each field lookup is optional, so an id missing from the layout leaves that field null. The two
 * click targets are required, so a layout without either one makes construction fail.
 */
package com.valrira.mmce.fragment;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; it is set to null on the first unbind, and that
     * is how a second call is detected.
     */
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment  target,View  source){
        this.target = target;

		// Each optional lookup searches source for the id and returns null when it is absent, so
		// the fragment must null-check these fields; the quoted text only describes the field in
		// error messages.
		target.ivSetting=Utils.findOptionalViewAsType(source,  R.id.iv_setting ,"field 'ivSetting'",ImageView.class);
		target.ivAvatar=Utils.findOptionalViewAsType(source,  R.id.iv_avatar ,"field 'ivAvatar'",ImageView.class);
		target.tvUserNick=Utils.findOptionalViewAsType(source,  R.id.tv_user_nick ,"field 'tvUserNick'",TextView.class);
		target.tvAccount=Utils.findOptionalViewAsType(source,  R.id.tv_account ,"field 'tvAccount'",TextView.class);
		target.llWallet=Utils.findOptionalViewAsType(source,  R.id.ll_wallet ,"field 'llWallet'",LinearLayout.class);
		target.llMyOrder=Utils.findOptionalViewAsType(source,  R.id.ll_my_order ,"field 'llMyOrder'",LinearLayout.class);
		target.llShoppingCart=Utils.findOptionalViewAsType(source,  R.id.ll_shopping_cart ,"field 'llShoppingCart'",LinearLayout.class);
		target.ivMyCourse=Utils.findOptionalViewAsType(source,  R.id.iv_my_course ,"field 'ivMyCourse'",ImageView.class);
		target.rlMyCourse=Utils.findOptionalViewAsType(source,  R.id.rl_my_course ,"field 'rlMyCourse'",RelativeLayout.class);
		target.ivQuestionBank=Utils.findOptionalViewAsType(source,  R.id.iv_question_bank ,"field 'ivQuestionBank'",ImageView.class);
		target.rlQuestionBank=Utils.findOptionalViewAsType(source,  R.id.rl_question_bank ,"field 'rlQuestionBank'",RelativeLayout.class);
		target.ivInvite=Utils.findOptionalViewAsType(source,  R.id.iv_invite ,"field 'ivInvite'",ImageView.class);
		target.rlInvite=Utils.findOptionalViewAsType(source,  R.id.rl_invite ,"field 'rlInvite'",RelativeLayout.class);
		target.rlCustomService=Utils.findOptionalViewAsType(source,  R.id.rl_custom_service ,"field 'rlCustomService'",RelativeLayout.class);
		target.ivFindmore=Utils.findOptionalViewAsType(source,  R.id.iv_findmore ,"field 'ivFindmore'",ImageView.class);
		target.rlMyCoupon=Utils.findOptionalViewAsType(source,  R.id.rl_my_coupon ,"field 'rlMyCoupon'",RelativeLayout.class);
		// A required lookup throws if no view has this id; the debouncing listener ignores a
		// second click posted before the first is handled, so a quick double tap calls ToVip once.
		Utils.findRequiredView(source,  R.id.to_vip ,"method 'ToVip'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.ToVip();
					}
				});
		Utils.findRequiredView(source,  R.id.to_vip_order ,"method 'ToVipOrder'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.ToVipOrder();
					}
				});
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first, which makes any later unbind throw
        // instead of clearing the fragment twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the fragment drop its references to the old view
        // hierarchy once its view is gone.
        target.ivSetting = null;
        target.ivAvatar = null;
        target.tvUserNick = null;
        target.tvAccount = null;
        target.llWallet = null;
        target.llMyOrder = null;
        target.llShoppingCart = null;
        target.ivMyCourse = null;
        target.rlMyCourse = null;
        target.ivQuestionBank = null;
        target.rlQuestionBank = null;
        target.ivInvite = null;
        target.rlInvite = null;
        target.rlCustomService = null;
        target.ivFindmore = null;
        target.rlMyCoupon = null;
    }
}
