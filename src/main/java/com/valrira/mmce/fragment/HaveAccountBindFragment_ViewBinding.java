/*
 * Butter Knife binder that copies the phone and password EditTexts and the bind button TextView
 * from the source view into the fragment's public fields, then nulls them on unbind.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class HaveAccountBindFragment_ViewBinding implements Unbinder {
  private HaveAccountBindFragment target;

  public HaveAccountBindFragment_ViewBinding(HaveAccountBindFragment target, View source) {
    this.target = target;
    // Each lookup is optional, so a missing id leaves that field null instead of throwing.
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findOptionalViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvBindLogin = Utils.findOptionalViewAsType(source, R.id.tv_bind_login, "field 'tvBindLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    HaveAccountBindFragment target = this.target;
    // Unbinding is one-shot: target is cleared first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvBindLogin = null;
  }
}
