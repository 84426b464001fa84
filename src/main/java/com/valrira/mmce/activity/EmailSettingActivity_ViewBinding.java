/*
 * Assigns the email screen's title bar, password and email inputs and send button onto
 * EmailSettingActivity's fields by resource id. Lookups are optional, so a missing id leaves its
 * field null, and unbind clears nothing.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  public EmailSettingActivity_ViewBinding(EmailSettingActivity target, View source) {
    target.topBar = Utils.findOptionalViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.editPassword = Utils.findOptionalViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editEmail = Utils.findOptionalViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.btnGetemail = Utils.findOptionalViewAsType(source, R.id.btn_getemail, "field 'btnGetemail'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
