/*
 * Binds the phone-setting screen's views to the activity. The constructor looks up each view by id
 * under the given source view, checks its type and stores it in the target's matching field. The
 * layout must already be inflated, since a missing or wrongly typed required view makes the lookup
 * throw.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    // The quoted field name is used only to describe the failure when the lookup throws.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editOldphonenum = Utils.findRequiredViewAsType(source, R.id.editOldphonenum, "field 'editOldphonenum'", EditText.class);
    target.layoutOldphone = Utils.findRequiredViewAsType(source, R.id.layoutOldphone, "field 'layoutOldphone'", LinearLayout.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.editPhonenum, "field 'editPhonenum'", EditText.class);
    target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.editCaptcha, "field 'editCaptcha'", EditText.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btnSendsms, "field 'btnSendsms'", Button.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
