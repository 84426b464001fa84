/*
 * Looks up the back icon, both password fields and the reset button by id in the given root and
 * stores them in RestPasswordActivity's public fields; unbind nulls all four along with the held
 * activity.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

public class RestPasswordActivity_ViewBinding implements Unbinder {
    private RestPasswordActivity target;

    /**
     * Each lookup is required and typed, so a missing id or mismatched view class fails at bind
     * time.
     */
    public RestPasswordActivity_ViewBinding(RestPasswordActivity restPasswordActivity, View view) {
        this.target = restPasswordActivity;
        restPasswordActivity.itvBack = Utils.findRequiredViewAsType(view, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        restPasswordActivity.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        restPasswordActivity.etPasswordSure = Utils.findRequiredViewAsType(view, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
        restPasswordActivity.tvReset = Utils.findRequiredViewAsType(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    }

    @Override
    public void unbind() {
        RestPasswordActivity target = this.target;
        // A repeat unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itvBack = null;
        target.etPassword = null;
        target.etPasswordSure = null;
        target.tvReset = null;
    }
}
