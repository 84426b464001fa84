/*
 * Looks up each view of the feedback screen in a source view tree by resource id and stores it,
 * cast to its widget type, in the matching field of a SubmitFeedActivity, so those fields are
 * usable once the constructor returns.
 */
package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

public class SubmitFeedActivity_ViewBinding implements Unbinder {
    /**
     * Butter Knife's required-view helper throws if an id is missing from source or the view has
     * another type; the quoted string names the field in that message.
     */
    public SubmitFeedActivity_ViewBinding(SubmitFeedActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.editFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'editFeedback'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.llIvs = Utils.findRequiredViewAsType(source, R.id.ll_ivs, "field 'llIvs'", LinearLayout.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPicNum'", TextView.class);
        target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
        // The layout must use the support-library ViewPager or a subclass of it, or this cast
        // fails.
        target.vpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
        target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", TextView.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

    }
}
