package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class NickSettingActivity_ViewBinding implements Unbinder {
  public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
    target.editNick = ViewFinder.findView(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.btnComplete = ViewFinder.findView(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }
}
