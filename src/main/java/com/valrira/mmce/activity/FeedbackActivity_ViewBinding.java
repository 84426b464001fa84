/*
 * Binds the feedback list screen's top bar, list, submit entry, blank-state views and photo pager
 * into the activity's fields. Each optional typed lookup leaves its field null when the id is
 * absent, and the activity's setup code dereferences these fields directly, so the layout has to
 * provide them all.
 */
package com.valrira.mmce.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * The blank-state icon and text are bound separately from their container, although the
     * activity only toggles the container's visibility.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.topbar = Utils.findOptionalViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.rvFeedback = Utils.findOptionalViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
        target.tvFeedback = Utils.findOptionalViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.iconBlank = Utils.findOptionalViewAsType(source, R.id.icon_blank, "field 'iconBlank'", IconTextView.class);
        target.tvBlank = Utils.findOptionalViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = Utils.findOptionalViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
        target.vpPhotos = Utils.findOptionalViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
    }

    /**
     * Unbinding clears nothing, so the activity's view fields stay set after it runs.
     */
    @Override
    public void unbind() {}
}
