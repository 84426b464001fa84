package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import binding.ViewFinder;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    target.topBar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editOldphonenum = ViewFinder.findRequiredViewAsType(source, R.id.editOldphonenum, "field 'editOldphonenum'", EditText.class);
    target.layoutOldphone = ViewFinder.findRequiredViewAsType(source, R.id.layoutOldphone, "field 'layoutOldphone'", LinearLayout.class);
    target.editPhonenum = ViewFinder.findRequiredViewAsType(source, R.id.editPhonenum, "field 'editPhonenum'", EditText.class);
    target.editCaptcha = ViewFinder.findRequiredViewAsType(source, R.id.editCaptcha, "field 'editCaptcha'", EditText.class);
    target.btnSendsms = ViewFinder.findRequiredViewAsType(source, R.id.btnSendsms, "field 'btnSendsms'", Button.class);
    target.btnComplete = ViewFinder.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
