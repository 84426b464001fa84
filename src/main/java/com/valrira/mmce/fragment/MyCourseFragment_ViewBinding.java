package com.valrira.mmce.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    public MyCourseFragment_ViewBinding(MyCourseFragment  target,View  source){
        this.target = target;

		target.ivHistory=Utils.findOptionalViewAsType(source,  2131296645 ,"field 'ivHistory'",ImageView.class);
		target.ivDownload=Utils.findOptionalViewAsType(source,  2131296634 ,"field 'ivDownload'",ImageView.class);
		target.canRefreshHeader=Utils.findOptionalViewAsType(source,  2131296367 ,"field 'canRefreshHeader'",CjktRefreshView.class);
		target.rvCourse=Utils.findOptionalViewAsType(source,  2131296365 ,"field 'rvCourse'",RecyclerView.class);
		target.crlRefresh=Utils.findOptionalViewAsType(source,  2131296400 ,"field 'crlRefresh'",CanRefreshLayout.class);
		target.ivBlank=Utils.findOptionalViewAsType(source,  2131296611 ,"field 'ivBlank'",ImageView.class);
		target.layoutBlank=Utils.findOptionalViewAsType(source,  2131296699 ,"field 'layoutBlank'",RelativeLayout.class);
		Utils.findRequiredView(source,  2131296581 ,"method 'back'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.back();
					}
				});
    }

    @Override
    public void unbind() {
        MyCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHistory = null;
        target.ivDownload = null;
        target.canRefreshHeader = null;
        target.rvCourse = null;
        target.crlRefresh = null;
        target.ivBlank = null;
        target.layoutBlank = null;
    }
}
