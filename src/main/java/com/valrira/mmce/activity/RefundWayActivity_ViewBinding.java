package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import f0.b_2;

public class RefundWayActivity_ViewBinding implements Unbinder {
    public RefundWayActivity_ViewBinding(RefundWayActivity activity, View view) {
        activity.topbar = b_2.b(view, R.id.topbar, "field 'topbar'", TopBar.class);
        activity.tvNum1 = b_2.b(view, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        activity.imageT1 = b_2.b(view, R.id.image_t1, "field 'imageT1'", ImageView.class);
        activity.tvStatus1 = b_2.b(view, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
        activity.tvTime1 = b_2.b(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        activity.tvDesc1 = b_2.b(view, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
        activity.layoutTalk1 = b_2.b(view, R.id.layout_talk1, "field 'layoutTalk1'", RelativeLayout.class);
        activity.tvNum2 = b_2.b(view, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        activity.line1 = b_2.a(view, R.id.line1, "field 'line1'");
        activity.imageT2 = b_2.b(view, R.id.image_t2, "field 'imageT2'", ImageView.class);
        activity.tvStatus2 = b_2.b(view, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
        activity.tvTime2 = b_2.b(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        activity.tvDesc2 = b_2.b(view, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        activity.layoutTalk2 = b_2.b(view, R.id.layout_talk2, "field 'layoutTalk2'", RelativeLayout.class);
        activity.tvNum3 = b_2.b(view, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        activity.line2 = b_2.a(view, R.id.line2, "field 'line2'");
        activity.imageT3 = b_2.b(view, R.id.image_t3, "field 'imageT3'", ImageView.class);
        activity.tvStatus3 = b_2.b(view, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
        activity.tvTime3 = b_2.b(view, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        activity.layoutTalk3 = b_2.b(view, R.id.layout_talk3, "field 'layoutTalk3'", RelativeLayout.class);
        activity.tvNum4 = b_2.b(view, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        activity.line3 = b_2.a(view, R.id.line3, "field 'line3'");
        activity.imageT4 = b_2.b(view, R.id.image_t4, "field 'imageT4'", ImageView.class);
        activity.tvStatus4 = b_2.b(view, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
        activity.tvTime4 = b_2.b(view, R.id.tv_time4, "field 'tvTime4'", TextView.class);
        activity.tvDesc4 = b_2.b(view, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
        activity.layoutTalk4 = b_2.b(view, R.id.layout_talk4, "field 'layoutTalk4'", RelativeLayout.class);
        activity.btnCancel = b_2.b(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }
}
