/*
 * Looks up the five register-screen views by id in the given root view and stores them in
 * RegisterActivity's public fields; unbind clears those fields and the held activity.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.VerificationBoxView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Each lookup is required, so a layout missing one of these ids fails here rather than leaving
     * a null field.
     */
    public RegisterActivity_ViewBinding(RegisterActivity registerActivity, View view) {
        this.target = registerActivity;
        registerActivity.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        registerActivity.tvRegister = Utils.findRequiredViewAsType(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerActivity.btnSendsms = Utils.findRequiredViewAsType(view, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
        registerActivity.itvBack = Utils.findRequiredViewAsType(view, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        registerActivity.vbVerification = Utils.findRequiredViewAsType(view, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding happens at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNumber = null;
        target.tvRegister = null;
        target.btnSendsms = null;
        target.itvBack = null;
        target.vbVerification = null;
    }
}
