package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment  target,View  source){
        this.target = target;

		target.ivSetting=Utils.findOptionalViewAsType(source,  2131296676 ,"field 'ivSetting'",ImageView.class);
		target.ivAvatar=Utils.findOptionalViewAsType(source,  2131296609 ,"field 'ivAvatar'",ImageView.class);
		target.tvUserNick=Utils.findOptionalViewAsType(source,  2131297426 ,"field 'tvUserNick'",TextView.class);
		target.tvAccount=Utils.findOptionalViewAsType(source,  2131297101 ,"field 'tvAccount'",TextView.class);
		target.llWallet=Utils.findOptionalViewAsType(source,  2131296829 ,"field 'llWallet'",LinearLayout.class);
		target.llMyOrder=Utils.findOptionalViewAsType(source,  2131296794 ,"field 'llMyOrder'",LinearLayout.class);
		target.llShoppingCart=Utils.findOptionalViewAsType(source,  2131296812 ,"field 'llShoppingCart'",LinearLayout.class);
		target.ivMyCourse=Utils.findOptionalViewAsType(source,  2131296661 ,"field 'ivMyCourse'",ImageView.class);
		target.rlMyCourse=Utils.findOptionalViewAsType(source,  2131296947 ,"field 'rlMyCourse'",RelativeLayout.class);
		target.ivQuestionBank=Utils.findOptionalViewAsType(source,  2131296670 ,"field 'ivQuestionBank'",ImageView.class);
		target.rlQuestionBank=Utils.findOptionalViewAsType(source,  2131296955 ,"field 'rlQuestionBank'",RelativeLayout.class);
		target.ivInvite=Utils.findOptionalViewAsType(source,  2131296649 ,"field 'ivInvite'",ImageView.class);
		target.rlInvite=Utils.findOptionalViewAsType(source,  2131296942 ,"field 'rlInvite'",RelativeLayout.class);
		target.rlCustomService=Utils.findOptionalViewAsType(source,  2131296938 ,"field 'rlCustomService'",RelativeLayout.class);
		target.ivFindmore=Utils.findOptionalViewAsType(source,  2131296657 ,"field 'ivFindmore'",ImageView.class);
		target.rlMyCoupon=Utils.findOptionalViewAsType(source,  2131296946 ,"field 'rlMyCoupon'",RelativeLayout.class);
		Utils.findRequiredView(source,  2131296795 ,"method 'ToVip'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.ToVip();
					}
				});
		Utils.findRequiredView(source,  2131296828 ,"method 'ToVipOrder'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.ToVipOrder();
					}
				});
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
