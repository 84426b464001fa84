package com.valrira.mmce.activity;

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
    public SyncCourseActivity_ViewBinding(SyncCourseActivity syncCourseActivity, View view) {
        syncCourseActivity.tvSynVersionStr = Utils.findRequiredViewAsType(view, 2131297391, "field 'tvSynVersionStr'", TextView.class);
        syncCourseActivity.ivSynVersionFlag = Utils.findRequiredViewAsType(view, 2131296683, "field 'ivSynVersionFlag'", ImageView.class);
        syncCourseActivity.llSynVersion = Utils.findRequiredViewAsType(view, 2131296818, "field 'llSynVersion'", LinearLayout.class);
        syncCourseActivity.tvSynGradeStr = Utils.findRequiredViewAsType(view, 2131297390, "field 'tvSynGradeStr'", TextView.class);
        syncCourseActivity.ivSynGradeFlag = Utils.findRequiredViewAsType(view, 2131296682, "field 'ivSynGradeFlag'", ImageView.class);
        syncCourseActivity.llSynGrade = Utils.findRequiredViewAsType(view, 2131296816, "field 'llSynGrade'", LinearLayout.class);
        syncCourseActivity.llVersionGrade = Utils.findRequiredViewAsType(view, 2131296824, "field 'llVersionGrade'", LinearLayout.class);
        syncCourseActivity.tlSynModule = Utils.findRequiredViewAsType(view, 2131297077, "field 'tlSynModule'", TabLayout.class);
        syncCourseActivity.rvSynCourse = Utils.findRequiredViewAsType(view, 2131296984, "field 'rvSynCourse'", RecyclerView.class);
        syncCourseActivity.llSynLayout = Utils.findRequiredViewAsType(view, 2131296817, "field 'llSynLayout'", LinearLayout.class);
        syncCourseActivity.synchronize_money_linback = Utils.findRequiredViewAsType(view, 2131297042, "field 'synchronize_money_linback'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback1 = Utils.findRequiredViewAsType(view, 2131297046, "field 'synchronize_money_reback1'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback2 = Utils.findRequiredViewAsType(view, 2131297047, "field 'synchronize_money_reback2'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_reback3 = Utils.findRequiredViewAsType(view, 2131297048, "field 'synchronize_money_reback3'", RelativeLayout.class);
        syncCourseActivity.synchronize_money_close = Utils.findRequiredViewAsType(view, 2131297041, "field 'synchronize_money_close'", ImageView.class);
        syncCourseActivity.synchronize_money_text1 = Utils.findRequiredViewAsType(view, 2131297049, "field 'synchronize_money_text1'", TextView.class);
        syncCourseActivity.synchronize_money_text2 = Utils.findRequiredViewAsType(view, 2131297050, "field 'synchronize_money_text2'", TextView.class);
        syncCourseActivity.synchronize_money_text3 = Utils.findRequiredViewAsType(view, 2131297051, "field 'synchronize_money_text3'", TextView.class);
        syncCourseActivity.synchronize_money_money1 = Utils.findRequiredViewAsType(view, 2131297043, "field 'synchronize_money_money1'", TextView.class);
        syncCourseActivity.synchronize_money_money2 = Utils.findRequiredViewAsType(view, 2131297044, "field 'synchronize_money_money2'", TextView.class);
        syncCourseActivity.synchronize_money_money3 = Utils.findRequiredViewAsType(view, 2131297045, "field 'synchronize_money_money3'", TextView.class);
        syncCourseActivity.sync_kemu = Utils.findRequiredViewAsType(view, 2131297040, "field 'sync_kemu'", TextView.class);
        syncCourseActivity.tvOpenVip = Utils.findRequiredViewAsType(view, 2131297290, "field 'tvOpenVip'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
