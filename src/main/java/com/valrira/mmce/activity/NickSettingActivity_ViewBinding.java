/*
 * Looks up the nickname input and complete button in a source view and stores them on a
 * NickSettingActivity, then clears both fields on unbind.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class NickSettingActivity_ViewBinding implements Unbinder {
  private NickSettingActivity target;

  public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
    this.target = target;
    // An optional lookup leaves the field null, rather than throwing, if the layout lacks the id.
    target.editNick = Utils.findOptionalViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.btnComplete = Utils.findOptionalViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    NickSettingActivity target = this.target;
    // unbind can run once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNick = null;
    target.btnComplete = null;
  }
}
