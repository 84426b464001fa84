/*
 * Fills every view field of RefundWayActivity from a root view and clears them again on unbind.
 * The constructor looks up all twenty-eight fields at once, so the activity can use any of them as
 * soon as it returns. unbind() nulls the same fields and can run only once per binding, guarded by
 * the target reference.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class RefundWayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set in the constructor and nulled by unbind(), so the binding
     * can no longer reach it.
     */
    private RefundWayActivity target;

    public RefundWayActivity_ViewBinding(RefundWayActivity activity, View view) {
        this.target = activity;
        // Each required lookup throws if the id is absent from the view tree or the view is not of
        // the requested class, naming the field from the quoted description. A missing view
        // therefore fails here, at bind time, rather than later when the activity first uses the
        // field.
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        activity.tvNum1 = Utils.findRequiredViewAsType(view, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        activity.imageT1 = Utils.findRequiredViewAsType(view, R.id.image_t1, "field 'imageT1'", ImageView.class);
        activity.tvStatus1 = Utils.findRequiredViewAsType(view, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
        activity.tvTime1 = Utils.findRequiredViewAsType(view, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        activity.tvDesc1 = Utils.findRequiredViewAsType(view, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
        activity.layoutTalk1 = Utils.findRequiredViewAsType(view, R.id.layout_talk1, "field 'layoutTalk1'", RelativeLayout.class);
        activity.tvNum2 = Utils.findRequiredViewAsType(view, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        // The separator lines are declared as plain View, so they are looked up without a class
        // check or cast.
        activity.line1 = Utils.findRequiredView(view, R.id.line1, "field 'line1'");
        activity.imageT2 = Utils.findRequiredViewAsType(view, R.id.image_t2, "field 'imageT2'", ImageView.class);
        activity.tvStatus2 = Utils.findRequiredViewAsType(view, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
        activity.tvTime2 = Utils.findRequiredViewAsType(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        activity.tvDesc2 = Utils.findRequiredViewAsType(view, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        activity.layoutTalk2 = Utils.findRequiredViewAsType(view, R.id.layout_talk2, "field 'layoutTalk2'", RelativeLayout.class);
        activity.tvNum3 = Utils.findRequiredViewAsType(view, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        activity.line2 = Utils.findRequiredView(view, R.id.line2, "field 'line2'");
        activity.imageT3 = Utils.findRequiredViewAsType(view, R.id.image_t3, "field 'imageT3'", ImageView.class);
        activity.tvStatus3 = Utils.findRequiredViewAsType(view, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
        activity.tvTime3 = Utils.findRequiredViewAsType(view, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        activity.layoutTalk3 = Utils.findRequiredViewAsType(view, R.id.layout_talk3, "field 'layoutTalk3'", RelativeLayout.class);
        activity.tvNum4 = Utils.findRequiredViewAsType(view, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        activity.line3 = Utils.findRequiredView(view, R.id.line3, "field 'line3'");
        activity.imageT4 = Utils.findRequiredViewAsType(view, R.id.image_t4, "field 'imageT4'", ImageView.class);
        activity.tvStatus4 = Utils.findRequiredViewAsType(view, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
        activity.tvTime4 = Utils.findRequiredViewAsType(view, R.id.tv_time4, "field 'tvTime4'", TextView.class);
        activity.tvDesc4 = Utils.findRequiredViewAsType(view, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
        activity.layoutTalk4 = Utils.findRequiredViewAsType(view, R.id.layout_talk4, "field 'layoutTalk4'", RelativeLayout.class);
        activity.btnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for the nulling below after the field itself
        // is cleared.
        RefundWayActivity target = this.target;
        // A second unbind() finds the target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even while this activity
        // object is still held elsewhere. After this, any use of these fields in the activity
        // meets null.
        target.topbar = null;
        target.tvNum1 = null;
        target.imageT1 = null;
        target.tvStatus1 = null;
        target.tvTime1 = null;
        target.tvDesc1 = null;
        target.layoutTalk1 = null;
        target.tvNum2 = null;
        target.line1 = null;
        target.imageT2 = null;
        target.tvStatus2 = null;
        target.tvTime2 = null;
        target.tvDesc2 = null;
        target.layoutTalk2 = null;
        target.tvNum3 = null;
        target.line2 = null;
        target.imageT3 = null;
        target.tvStatus3 = null;
        target.tvTime3 = null;
        target.layoutTalk3 = null;
        target.tvNum4 = null;
        target.line3 = null;
        target.imageT4 = null;
        target.tvStatus4 = null;
        target.tvTime4 = null;
        target.tvDesc4 = null;
        target.layoutTalk4 = null;
        target.btnCancel = null;
    }
}
