/*
 * Fills the activity's eight public view fields from the inflated layout using ButterKnife's
 * Utils.findOptionalViewAsType, and unbind clears them again. The constructor keeps the activity
 * as target so unbind knows whose fields to null. Unbind may run only once, since a second call
 * finds target null and throws IllegalStateException.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyListView;

import butterknife.internal.Utils;

public class LotteryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private LotteryActivity target;

    public LotteryActivity_ViewBinding(LotteryActivity lotteryActivity, View view) {
        this.target = lotteryActivity;
        lotteryActivity.imageBg = Utils.findOptionalViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        lotteryActivity.iconClose = Utils.findOptionalViewAsType(view, R.id.icon_close, "field 'iconClose'", IconTextView.class);
        lotteryActivity.imagePan = Utils.findOptionalViewAsType(view, R.id.image_pan, "field 'imagePan'", ImageView.class);
        lotteryActivity.imageStart = Utils.findOptionalViewAsType(view, R.id.image_start, "field 'imageStart'", ImageView.class);
        lotteryActivity.layoutPan = Utils.findOptionalViewAsType(view, R.id.layout_pan, "field 'layoutPan'", RelativeLayout.class);
        lotteryActivity.ListViewLotteryname = Utils.findOptionalViewAsType(view, R.id.ListViewLotteryname, "field 'ListViewLotteryname'", MyListView.class);
        lotteryActivity.layoutNamelist = Utils.findOptionalViewAsType(view, R.id.layout_namelist, "field 'layoutNamelist'", LinearLayout.class);
        lotteryActivity.scrollView = Utils.findOptionalViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        LotteryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once unbinding is done.
        target.imageBg = null;
        target.iconClose = null;
        target.imagePan = null;
        target.imageStart = null;
        target.layoutPan = null;
        target.ListViewLotteryname = null;
        target.layoutNamelist = null;
        target.scrollView = null;
    }
}
