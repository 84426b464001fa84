/*
 * Fills each public view field of a MyDailogBuilder.ViewHolder by looking up its id inside the
 * given source view and casting the result to the declared widget type. Every one of the eight
 * views is required, so a layout that lacks any of these ids fails while the holder is being
 * built, with a message that names the field.
 */
package com.valrira.mmce.utils.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class MyDailogBuilder$ViewHolder_ViewBinding implements Unbinder {
  public MyDailogBuilder$ViewHolder_ViewBinding(MyDailogBuilder.ViewHolder target, View source) {
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'",TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'",Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'",Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'",LinearLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'",LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'",LinearLayout.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references for as long as it lives.
   */
  @Override
  public void unbind() {
  }
}
