package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class RequestRefundActivity_ViewBinding implements Unbinder {
    public RequestRefundActivity_ViewBinding(RequestRefundActivity requestRefundActivity, View view) {
        requestRefundActivity.editReason = Utils.findRequiredViewAsType(view, R.id.edit_reason, "field 'editReason'", EditText.class);
        requestRefundActivity.btnCommit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }
}
