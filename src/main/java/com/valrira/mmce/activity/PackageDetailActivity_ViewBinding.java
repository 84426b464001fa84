/*
 * Copies views out of an inflated package detail layout into the matching public fields of
 * PackageDetailActivity, with one lookup per field in the constructor. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType. It throws if the id is absent from the given root or
 * if the view there cannot be cast to the requested class, so the layout and these field types
 * must change together. The binding keeps nothing of its own.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;
import com.valrira.mmce.view.MyGridView;
import com.valrira.mmce.view.MyListView;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class PackageDetailActivity_ViewBinding implements Unbinder {
    /**
     * The view passed in must be the root that contains every id below. Fields are written in the
     * order shown, so a failing lookup leaves the earlier fields set and the later ones
     * unassigned.
     */
    public PackageDetailActivity_ViewBinding(PackageDetailActivity packageDetailActivity, View view) {
        packageDetailActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        packageDetailActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        packageDetailActivity.ivPreView = Utils.findRequiredViewAsType(view, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
        // The custom list, grid and icon types are passed as classes to cast to, so the layout
        // must declare these exact types or subclasses of them.
        packageDetailActivity.mlvImgList = Utils.findRequiredViewAsType(view, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
        packageDetailActivity.iconCourse = Utils.findRequiredViewAsType(view, R.id.icon_course, "field 'iconCourse'", IconTextView.class);
        packageDetailActivity.tvCourse = Utils.findRequiredViewAsType(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
        packageDetailActivity.iconVideo = Utils.findRequiredViewAsType(view, R.id.icon_video, "field 'iconVideo'", IconTextView.class);
        packageDetailActivity.tvVideo = Utils.findRequiredViewAsType(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        packageDetailActivity.iconExercise = Utils.findRequiredViewAsType(view, R.id.icon_exercise, "field 'iconExercise'", IconTextView.class);
        packageDetailActivity.tvExercise = Utils.findRequiredViewAsType(view, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        packageDetailActivity.tvCourseCount = Utils.findRequiredViewAsType(view, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
        packageDetailActivity.tvCourseNum = Utils.findRequiredViewAsType(view, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        packageDetailActivity.gvCourses = Utils.findRequiredViewAsType(view, R.id.gv_courses, "field 'gvCourses'", MyGridView.class);
        // Unlike the other ids, this one is camelCase, so the layout has to keep it spelled
        // exactly as R.id.scrollView.
        packageDetailActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        packageDetailActivity.btnBuy = Utils.findRequiredViewAsType(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        packageDetailActivity.btnAddcart = Utils.findRequiredViewAsType(view, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
        packageDetailActivity.tvNowPrice = Utils.findRequiredViewAsType(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        // The old price, its strike line and the two price containers are separate required views,
        // so removing any of them from the layout makes binding throw.
        packageDetailActivity.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        packageDetailActivity.llYpriceContainer = Utils.findRequiredViewAsType(view, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
        packageDetailActivity.tvOldPriceLine = Utils.findRequiredViewAsType(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
        packageDetailActivity.llPriceContainer = Utils.findRequiredViewAsType(view, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
        packageDetailActivity.layoutBtn = Utils.findRequiredViewAsType(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    }

    /**
     * This method does nothing, so the activity fields keep their view references after unbind is
     * called.
     */
    @Override
    public void unbind() {
    }
}
