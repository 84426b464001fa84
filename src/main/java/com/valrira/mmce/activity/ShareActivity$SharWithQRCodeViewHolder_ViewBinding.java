/*
 * Binds the four views that SharWithQRCodeViewHolder adds, after the parent binding runs first.
 * Each lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class ShareActivity$SharWithQRCodeViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
    public ShareActivity$SharWithQRCodeViewHolder_ViewBinding(ShareActivity.SharWithQRCodeViewHolder target, View source) {
        super(target, source);
        target.rlShareContent = Utils.findOptionalViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
        target.ivQRCode = Utils.findOptionalViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
        target.tvShareTitle = Utils.findOptionalViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
        // The cancel control here is an ImageView under btn_cancel_164, unlike the result card's
        // TextView.
        target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btn_cancel_164, "field 'btnCancel'", ImageView.class);
    }
}
