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

import binding.ViewFinder;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
    target.rootView = ViewFinder.findViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.lvNormalDiscuss = ViewFinder.findViewAsType(source, R.id.lv_normal_discuss, "field 'lvNormalDiscuss'", ListView.class);
    target.refreshLayout = ViewFinder.findViewAsType(source, R.id.canrefreshlayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.etDiscuss = ViewFinder.findViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.topbar = ViewFinder.findViewAsType(source, R.id.topBar, "field 'topbar'", TopBar.class);
    target.tvSendComment = ViewFinder.findViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    target.iconFace = ViewFinder.findViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
    target.faceViewpager = ViewFinder.findViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
    target.faceDotsContainer = ViewFinder.findViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.llFaceContainer = ViewFinder.findViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
    target.layoutInput = ViewFinder.findViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
