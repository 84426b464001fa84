package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class NamesettingActivity_ViewBinding implements Unbinder {
  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    target.editName = ViewFinder.findView(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = ViewFinder.findView(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }
}
