/*
 * Copies views found in an inflated layout into the public view fields of a NoAccountBindFragment,
 * so the fragment can reach its phone, captcha, password and invite-code inputs and its send,
 * agree and bind controls. All lookups run once, in the constructor.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException naming the quoted field if its id is absent from
     * view, so a layout lacking any one of these ids fails here.
     */
    public NoAccountBindFragment_ViewBinding(NoAccountBindFragment fragment, View view) {
        fragment.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        fragment.etCaptcha = Utils.findRequiredViewAsType(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        fragment.tvSendCaptcha = Utils.findRequiredViewAsType(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        fragment.etSetPassword = Utils.findRequiredViewAsType(view, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
        fragment.etInviteCode = Utils.findRequiredViewAsType(view, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        // Stored as a plain View, with no cast to a narrower class.
        fragment.iconCheck = Utils.findRequiredView(view, R.id.icon_check, "field 'iconCheck'");
        fragment.tvAgree = Utils.findRequiredViewAsType(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        fragment.tvCjktagreement = Utils.findRequiredViewAsType(view, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
        fragment.tvRegisterBind = Utils.findRequiredViewAsType(view, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
