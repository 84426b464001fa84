/*
 * Looks up the reason field and commit button by id and assigns them to RequestRefundActivity's
 * public fields; unbind nulls both and the held activity.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class RequestRefundActivity_ViewBinding implements Unbinder {
    private RequestRefundActivity target;

    public RequestRefundActivity_ViewBinding(RequestRefundActivity requestRefundActivity, View view) {
        this.target = requestRefundActivity;
        // A required lookup: a missing id or wrong view type fails at bind time.
        requestRefundActivity.editReason = Utils.findRequiredViewAsType(view, R.id.edit_reason, "field 'editReason'", EditText.class);
        requestRefundActivity.btnCommit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        RequestRefundActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editReason = null;
        target.btnCommit = null;
    }
}
