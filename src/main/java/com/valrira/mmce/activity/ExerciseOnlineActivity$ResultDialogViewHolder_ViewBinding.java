/*
 * Fills each view field of the result dialog's holder by looking up a fixed resource id in the
 * given source view and casting it to the field's declared type. Because every lookup uses the
 * optional form, an id missing from the layout leaves its field null instead of throwing, so code
 * using the holder must tolerate absent views.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding implements Unbinder {
    /**
     * The source is the dialog's root view, and the lookups can run in any order because each one
     * is independent of the others.
     */
    public ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding(ExerciseOnlineActivity.ResultDialogViewHolder target, View source) {
        target.imageStatus = Utils.findOptionalViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
        target.tvBeat = Utils.findOptionalViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
        target.tvCridits = Utils.findOptionalViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
        target.tvRightrate = Utils.findOptionalViewAsType(source, R.id.tv_rightrate, "field 'tvRightrate'", TextView.class);
        target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.btnGoOn = Utils.findOptionalViewAsType(source, R.id.btn_go_on, "field 'btnGoOn'", Button.class);
        target.btnShare = Utils.findOptionalViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
        target.btnNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.btnLottery = Utils.findOptionalViewAsType(source, R.id.btn_lottery, "field 'btnLottery'", Button.class);
        target.ivCancel = Utils.findOptionalViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", IconTextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding and they
     * are released only with the holder itself.
     */
    @Override
    public void unbind() {}
}
