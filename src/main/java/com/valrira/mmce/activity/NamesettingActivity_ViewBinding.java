/*
 * Looks up the name field and the complete button in the given view and stores them on the
 * NamesettingActivity. unbind clears both fields, and a second unbind throws because the first one
 * drops the target reference.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class NamesettingActivity_ViewBinding implements Unbinder {
  private NamesettingActivity target;

  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    this.target = target;
    // This is an optional lookup, so a layout without this id leaves the field null instead of
    // failing.
    target.editName = Utils.findOptionalViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = Utils.findOptionalViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    NamesettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.btnComplete = null;
  }
}
