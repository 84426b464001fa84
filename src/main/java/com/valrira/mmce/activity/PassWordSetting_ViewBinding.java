/*
 * Binds the three password entries and the confirm button of the password change layout into
 * PassWordSetting's public fields. Each lookup throws if its id is missing from the root or if the
 * view has another type, and unbind leaves the references in place.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class PassWordSetting_ViewBinding implements Unbinder {
    public PassWordSetting_ViewBinding(PassWordSetting passWordSetting, View view) {
        passWordSetting.editOldpassword = Utils.findRequiredViewAsType(view, R.id.edit_oldpassword, "field 'editOldpassword'", EditText.class);
        passWordSetting.editNewpassword = Utils.findRequiredViewAsType(view, R.id.edit_newpassword, "field 'editNewpassword'", EditText.class);
        passWordSetting.editSurepassword = Utils.findRequiredViewAsType(view, R.id.edit_surepassword, "field 'editSurepassword'", EditText.class);
        passWordSetting.btnSure = Utils.findRequiredViewAsType(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
