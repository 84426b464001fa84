package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import viewbind.ViewFinder;

public class HaveAccountBindFragment_ViewBinding implements Unbinder {
  public HaveAccountBindFragment_ViewBinding(HaveAccountBindFragment target, View source) {
    target.etPhone = ViewFinder.findViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = ViewFinder.findViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvBindLogin = ViewFinder.findViewAsType(source, R.id.tv_bind_login, "field 'tvBindLogin'", TextView.class);
  }
}
