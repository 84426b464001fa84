/*
 * Fills the view fields of a LoginActivity for the login screen. The constructor looks up each
 * field's view by resource id inside the given source view, casts it to the field's declared type,
 * and assigns all seventeen fields in turn. Unbinding does nothing afterwards.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The source view must contain every listed id. ButterKnife's findRequiredViewAsType throws if
     * an id is absent or its view has a different class, and puts the quoted field description in
     * the error message. If that happens partway through, the fields assigned before the failing
     * lookup stay set on the target. The target's fields must be visible from this package.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
        target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.itvDelete = Utils.findRequiredViewAsType(source, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
        target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        target.llCaptchaLogin = Utils.findRequiredViewAsType(source, R.id.ll_captcha_login, "field 'llCaptchaLogin'", LinearLayout.class);
        target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
        target.itvSecondDelete = Utils.findRequiredViewAsType(source, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        target.tvUserAagreement = Utils.findRequiredViewAsType(source, R.id.tv_user_aagreement, "field 'tvUserAagreement'", TextView.class);
        target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tv_police, "field 'tvPolice'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    /**
     * Clears nothing, so every field keeps its view reference after this call.
     */
    @Override
    public void unbind() {
    }
}
