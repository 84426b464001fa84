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

import viewbinding.ViewFinder;

public class LotteryActivity_ViewBinding implements Unbinder {
    public LotteryActivity_ViewBinding(LotteryActivity lotteryActivity, View view) {
        lotteryActivity.imageBg = ViewFinder.findViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        lotteryActivity.iconClose = ViewFinder.findViewAsType(view, R.id.icon_close, "field 'iconClose'", IconTextView.class);
        lotteryActivity.imagePan = ViewFinder.findViewAsType(view, R.id.image_pan, "field 'imagePan'", ImageView.class);
        lotteryActivity.imageStart = ViewFinder.findViewAsType(view, R.id.image_start, "field 'imageStart'", ImageView.class);
        lotteryActivity.layoutPan = ViewFinder.findViewAsType(view, R.id.layout_pan, "field 'layoutPan'", RelativeLayout.class);
        lotteryActivity.ListViewLotteryname = ViewFinder.findViewAsType(view, R.id.ListViewLotteryname, "field 'ListViewLotteryname'", MyListView.class);
        lotteryActivity.layoutNamelist = ViewFinder.findViewAsType(view, R.id.layout_namelist, "field 'layoutNamelist'", LinearLayout.class);
        lotteryActivity.scrollView = ViewFinder.findViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }
}
