/*
 * Fills the view fields of DiscussDetailActivity from its layout. The constructor searches the
 * source view tree by resource id and assigns each match, cast to the field's type, directly onto
 * the activity.
 */
package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  /**
   * Lookups are optional, so any id absent from the inflated layout leaves that field null, and
   * code using the field must allow for that.
   */
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
    target.rootView = Utils.findOptionalViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.lvNormalDiscuss = Utils.findOptionalViewAsType(source, R.id.lv_normal_discuss, "field 'lvNormalDiscuss'", ListView.class);
    // Field and id names differ here and for topbar below (canrefreshlayout to refreshLayout,
    // topBar to topbar), so renaming either side needs this line changed too.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.canrefreshlayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.etDiscuss = Utils.findOptionalViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.topbar = Utils.findOptionalViewAsType(source, R.id.topBar, "field 'topbar'", TopBar.class);
    target.tvSendComment = Utils.findOptionalViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    target.iconFace = Utils.findOptionalViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
    target.faceViewpager = Utils.findOptionalViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
    target.faceDotsContainer = Utils.findOptionalViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.llFaceContainer = Utils.findOptionalViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
    target.layoutInput = Utils.findOptionalViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
  }

  /**
   * Leaves every field set; nothing is cleared or released.
   */
  @Override
  public void unbind() {
  }
}
