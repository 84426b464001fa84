package com.valrira.mmce.fragment;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a MyCourseFragment's refresh layout, refresh header, course list and empty-state views
 * into its fields, and routes clicks on the back control to the fragment's back method. All seven
 * fields are looked up optionally and cleared again by unbind, which may run only once per
 * binding.
 */
public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    public MyCourseFragment_ViewBinding(MyCourseFragment  target,View  source){
        this.target = target;

		target.ivHistory=Utils.findOptionalViewAsType(source,  R.id.iv_history ,"field 'ivHistory'",ImageView.class);
		target.ivDownload=Utils.findOptionalViewAsType(source,  R.id.iv_download ,"field 'ivDownload'",ImageView.class);
		// A missing id leaves this header null, so code that drives the refresh animation has to
		// allow for that.
		target.canRefreshHeader=Utils.findOptionalViewAsType(source,  R.id.can_refresh_header ,"field 'canRefreshHeader'",CjktRefreshView.class);
		target.rvCourse=Utils.findOptionalViewAsType(source,  R.id.rv_course ,"field 'rvCourse'",RecyclerView.class);
		target.crlRefresh=Utils.findOptionalViewAsType(source,  R.id.crl_refresh ,"field 'crlRefresh'",CanRefreshLayout.class);
		target.ivBlank=Utils.findOptionalViewAsType(source,  R.id.iv_blank ,"field 'ivBlank'",ImageView.class);
		target.layoutBlank=Utils.findOptionalViewAsType(source,  R.id.layout_blank ,"field 'layoutBlank'",RelativeLayout.class);
		// Unlike the fields, the back control is required, so a layout without it makes
		// construction throw; debouncing keeps a double tap from calling back twice.
		Utils.findRequiredView(source,  R.id.itv_back ,"method 'back'").setOnClickListener(new DebouncingOnClickListener(){
					@Override
					public  void doClick(View  view){
						target.back();
					}
				});
    }

    @Override
    public void unbind() {
        MyCourseFragment target = this.target;
        // A null target means unbind already ran for this binding.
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
