/*
 * Looks up this screen's views in the inflated layout by id and assigns them to the activity's
 * public fields; each lookup is optional, so a missing view leaves its field null.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  public OneClickLoginActivity_ViewBinding(final OneClickLoginActivity target, View source) {
    target.etUrlChange = Utils.findOptionalViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
    target.tvUrlChange = Utils.findOptionalViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLogin = Utils.findOptionalViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgreement = Utils.findOptionalViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.layoutLogin = Utils.findOptionalViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  public void unbind() {
  }
}
