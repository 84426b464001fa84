package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public class MyCourseFragment_ViewBinding implements Unbinder {
    public MyCourseFragment_ViewBinding(MyCourseFragment  target,View  source){

		target.ivHistory=ViewFinder.findViewAsType(source,  2131296645 ,"field 'ivHistory'",ImageView.class);
		target.ivDownload=ViewFinder.findViewAsType(source,  2131296634 ,"field 'ivDownload'",ImageView.class);
		target.canRefreshHeader=ViewFinder.findViewAsType(source,  2131296367 ,"field 'canRefreshHeader'",CjktRefreshView.class);
		target.rvCourse=ViewFinder.findViewAsType(source,  2131296365 ,"field 'rvCourse'",RecyclerView.class);
		target.crlRefresh=ViewFinder.findViewAsType(source,  2131296400 ,"field 'crlRefresh'",CanRefreshLayout.class);
		target.ivBlank=ViewFinder.findViewAsType(source,  2131296611 ,"field 'ivBlank'",ImageView.class);
		target.layoutBlank=ViewFinder.findViewAsType(source,  2131296699 ,"field 'layoutBlank'",RelativeLayout.class);
		ViewFinder.findView(source,  2131296581 ,"method 'back'").setOnClickListener(new ViewClickListener(){
					@Override
					public  void onViewClick(View  view){
						target.back();
					}
				});
    }
}
