/*
 * Finds the five views of the password-recovery screen by id and assigns them to
 * GetPasswordBackActivity's public fields. Each lookup goes through findRequiredViewAsType, which
 * throws when the id is missing or the view has another class. A layout without any one of these
 * ids therefore fails when the views are bound, not later when a listener first touches the field.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.VerificationBoxView;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.vbVerification = Utils.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
