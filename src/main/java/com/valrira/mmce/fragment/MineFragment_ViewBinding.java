package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment_ViewBinding(MineFragment  target,View  source){

		target.ivSetting=ViewFinder.findViewAsType(source,  2131296676 ,"field 'ivSetting'",ImageView.class);
		target.ivAvatar=ViewFinder.findViewAsType(source,  2131296609 ,"field 'ivAvatar'",ImageView.class);
		target.tvUserNick=ViewFinder.findViewAsType(source,  2131297426 ,"field 'tvUserNick'",TextView.class);
		target.tvAccount=ViewFinder.findViewAsType(source,  2131297101 ,"field 'tvAccount'",TextView.class);
		target.llWallet=ViewFinder.findViewAsType(source,  2131296829 ,"field 'llWallet'",LinearLayout.class);
		target.llMyOrder=ViewFinder.findViewAsType(source,  2131296794 ,"field 'llMyOrder'",LinearLayout.class);
		target.llShoppingCart=ViewFinder.findViewAsType(source,  2131296812 ,"field 'llShoppingCart'",LinearLayout.class);
		target.ivMyCourse=ViewFinder.findViewAsType(source,  2131296661 ,"field 'ivMyCourse'",ImageView.class);
		target.rlMyCourse=ViewFinder.findViewAsType(source,  2131296947 ,"field 'rlMyCourse'",RelativeLayout.class);
		target.ivQuestionBank=ViewFinder.findViewAsType(source,  2131296670 ,"field 'ivQuestionBank'",ImageView.class);
		target.rlQuestionBank=ViewFinder.findViewAsType(source,  2131296955 ,"field 'rlQuestionBank'",RelativeLayout.class);
		target.ivInvite=ViewFinder.findViewAsType(source,  2131296649 ,"field 'ivInvite'",ImageView.class);
		target.rlInvite=ViewFinder.findViewAsType(source,  2131296942 ,"field 'rlInvite'",RelativeLayout.class);
		target.rlCustomService=ViewFinder.findViewAsType(source,  2131296938 ,"field 'rlCustomService'",RelativeLayout.class);
		target.ivFindmore=ViewFinder.findViewAsType(source,  2131296657 ,"field 'ivFindmore'",ImageView.class);
		target.rlMyCoupon=ViewFinder.findViewAsType(source,  2131296946 ,"field 'rlMyCoupon'",RelativeLayout.class);
		ViewFinder.findView(source,  2131296795 ,"method 'ToVip'").setOnClickListener(new ViewClickListener(){
					@Override
					public  void onViewClick(View  view){
						target.ToVip();
					}
				});
		ViewFinder.findView(source,  2131296828 ,"method 'ToVipOrder'").setOnClickListener(new ViewClickListener(){
					@Override
					public  void onViewClick(View  view){
						target.ToVipOrder();
					}
				});
    }
}
