/*
 * Wires the sync course screen's views into the public fields of a SyncCourseActivity by looking
 * each one up by resource id in a given root view. The constructor does all the work in one pass,
 * one field per id, and requires every view to be present with the declared type. It implements
 * ButterKnife's Unbinder so it can serve as the binding handle.
 */
package com.valrira.mmce.activity;

import com.valrira.mmce.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class SyncCourseActivity_ViewBinding implements Unbinder {
    /**
     * The root must already hold the inflated layout. findRequiredViewAsType throws
     * IllegalStateException, quoting the field text passed in, when an id is missing or its view
     * is not the expected class. Renaming, removing or retyping any of these views in the layout
     * therefore breaks binding here rather than later with a null.
     */
    public SyncCourseActivity_ViewBinding(SyncCourseActivity syncCourseActivity, View view) {
        // The version selector is a label text, a flag image and the row around them; the grade
        // selector below follows the same three-view pattern.
        syncCourseActivity.tvSynVersionStr = Utils.findRequiredViewAsType(view, R.id.tv_syn_version_str, "field 'tvSynVersionStr'", TextView.class);
        syncCourseActivity.ivSynVersionFlag = Utils.findRequiredViewAsType(view, R.id.iv_syn_version_flag, "field 'ivSynVersionFlag'", ImageView.class);
        syncCourseActivity.llSynVersion = Utils.findRequiredViewAsType(view, R.id.ll_syn_version, "field 'llSynVersion'", LinearLayout.class);
        syncCourseActivity.tvSynGradeStr = Utils.findRequiredViewAsType(view, R.id.tv_syn_grade_str, "field 'tvSynGradeStr'", TextView.class);
        syncCourseActivity.ivSynGradeFlag = Utils.findRequiredViewAsType(view, R.id.iv_syn_grade_flag, "field 'ivSynGradeFlag'", ImageView.class);
        syncCourseActivity.llSynGrade = Utils.findRequiredViewAsType(view, R.id.ll_syn_grade, "field 'llSynGrade'", LinearLayout.class);
        // This row holds both selectors.
        syncCourseActivity.llVersionGrade = Utils.findRequiredViewAsType(view, R.id.ll_version_grade, "field 'llVersionGrade'", LinearLayout.class);
        // The tab strip is the app's own TabLayout class, so the layout must declare that class
        // and not the support library one.
        syncCourseActivity.tlSynModule = Utils.findRequiredViewAsType(view, R.id.tl_syn_module, "field 'tlSynModule'", TabLayout.class);
        syncCourseActivity.rvSynCourse = Utils.findRequiredViewAsType(view, R.id.rv_syn_course, "field 'rvSynCourse'", RecyclerView.class);
        syncCourseActivity.llSynLayout = Utils.findRequiredViewAsType(view, R.id.ll_syn_layout, "field 'llSynLayout'", LinearLayout.class);
        // The money panel is a background layout, three numbered option layouts, a close image,
        // and numbered text and money labels; each numbered field binds the id with the same
        // suffix.
        syncCourseActivity.synchronize_money_linback = Utils.findRequiredViewAsType(view, R.id.synchronize_money_linback, "field 'synchronize_money_linback'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback1 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_reback1, "field 'synchronize_money_reback1'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback2 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_reback2, "field 'synchronize_money_reback2'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback3 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_reback3, "field 'synchronize_money_reback3'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_close = Utils.findRequiredViewAsType(view, R.id.synchronize_money_close, "field 'synchronize_money_close'", ImageView.class);
        syncCourseActivity.synchronize_money_text1 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_text1, "field 'synchronize_money_text1'", TextView.class);
        syncCourseActivity.synchronize_money_text2 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_text2, "field 'synchronize_money_text2'", TextView.class);
        syncCourseActivity.synchronize_money_text3 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_text3, "field 'synchronize_money_text3'", TextView.class);
        syncCourseActivity.synchronize_money_money1 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_money1, "field 'synchronize_money_money1'", TextView.class);
        syncCourseActivity.synchronize_money_money2 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_money2, "field 'synchronize_money_money2'", TextView.class);
        syncCourseActivity.synchronize_money_money3 = Utils.findRequiredViewAsType(view, R.id.synchronize_money_money3, "field 'synchronize_money_money3'", TextView.class);
        syncCourseActivity.sync_kemu = Utils.findRequiredViewAsType(view, R.id.sync_kemu, "field 'sync_kemu'", TextView.class);
        syncCourseActivity.tvOpenVip = Utils.findRequiredViewAsType(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the activity's fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
