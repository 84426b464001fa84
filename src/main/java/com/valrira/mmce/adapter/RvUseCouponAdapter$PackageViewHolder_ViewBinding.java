package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvUseCouponAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  public RvUseCouponAdapter$PackageViewHolder_ViewBinding(RvUseCouponAdapter.PackageViewHolder target,
      View source) {
    target.ivPackagePic = Utils.findRequiredViewAsType(source, 2131296665, "field 'ivPackagePic'", ImageView.class);
    target.llPackageBuyerNum = Utils.findRequiredViewAsType(source, 2131296797, "field 'llPackageBuyerNum'", LinearLayout.class);
    target.tvPackageBuyerNum = Utils.findRequiredViewAsType(source, 2131297298, "field 'tvPackageBuyerNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, 2131297150, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, 2131297156, "field 'tvCourseNum'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, 2131297431, "field 'tvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, 2131297439, "field 'tvVideoNum'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, 2131297197, "field 'tvExercise'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, 2131297200, "field 'tvExerciseNum'", TextView.class);
    target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, 2131297213, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, 2131297385, "field 'tvSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, 2131297386, "field 'tvSuperCoinPriceLine'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, 2131297210, "field 'tvExpireTime'", TextView.class);
    target.llPackage = Utils.findRequiredViewAsType(source, 2131296796, "field 'llPackage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
