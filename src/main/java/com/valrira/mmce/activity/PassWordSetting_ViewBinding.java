package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class PassWordSetting_ViewBinding implements Unbinder {
    public PassWordSetting_ViewBinding(PassWordSetting passWordSetting, View view) {
        passWordSetting.editOldpassword = ViewFinder.findRequiredViewAsType(view, R.id.edit_oldpassword, "field 'editOldpassword'", EditText.class);
        passWordSetting.editNewpassword = ViewFinder.findRequiredViewAsType(view, R.id.edit_newpassword, "field 'editNewpassword'", EditText.class);
        passWordSetting.editSurepassword = ViewFinder.findRequiredViewAsType(view, R.id.edit_surepassword, "field 'editSurepassword'", EditText.class);
        passWordSetting.btnSure = ViewFinder.findRequiredViewAsType(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
