/*
 * Binds the twenty views of a confirm-order row to the public fields of
 * ListViewConfirmOrderAdapter.ViewHolder, and can clear them again. The constructor looks up each
 * view by id inside the row's root view, casts it to its declared type and stores it straight into
 * the holder. unbind later sets the same fields to null and drops the holder reference. Binding
 * comes first, and unbind may run only once, because the target field also records whether the
 * bindings are still live.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

public class ListViewConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; it becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private ListViewConfirmOrderAdapter.ViewHolder target;

  public ListViewConfirmOrderAdapter$ViewHolder_ViewBinding(ListViewConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // Every lookup is required: if an id is missing from source or the view has another type,
    // ButterKnife throws with the quoted field name in its message, so the layout and this list
    // must stay in step.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ttvVideo = Utils.findRequiredViewAsType(source, R.id.ttv_video, "field 'ttvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_test_num, "field 'tvTestNum'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.llSubInfo = Utils.findRequiredViewAsType(source, R.id.ll_sub_info, "field 'llSubInfo'", LinearLayout.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
    target.rlYprice = Utils.findRequiredViewAsType(source, R.id.rl_yprice, "field 'rlYprice'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    // This is the only custom view type here, so the layout's view for tv_course_icon must be an
    // IconTextView or the lookup fails.
    target.tvCourseIcon = Utils.findRequiredViewAsType(source, R.id.tv_course_icon, "field 'tvCourseIcon'", IconTextView.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
  }

  @Override
  public void unbind() {
    ListViewConfirmOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder, so a holder kept elsewhere no
    // longer refers to them.
    target.ivPic = null;
    target.tvName = null;
    target.ttvVideo = null;
    target.tvVideoNum = null;
    target.tvTest = null;
    target.tvTestNum = null;
    target.llInfoContainer = null;
    target.tvSub = null;
    target.llSubInfo = null;
    target.tvValidity = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvYpriceLine = null;
    target.rlYprice = null;
    target.rlContent = null;
    target.tvCourse = null;
    target.tvCourseNum = null;
    target.tvCourseIcon = null;
    target.rlCourse = null;
    target.lvCourse = null;
  }
}
