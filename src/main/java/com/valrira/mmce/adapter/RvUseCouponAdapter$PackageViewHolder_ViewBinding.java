package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

public class RvUseCouponAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  public RvUseCouponAdapter$PackageViewHolder_ViewBinding(RvUseCouponAdapter.PackageViewHolder target,
      View source) {
    target.ivPackagePic = ViewFinder.findRequiredView(source, 2131296665, "field 'ivPackagePic'", ImageView.class);
    target.llPackageBuyerNum = ViewFinder.findRequiredView(source, 2131296797, "field 'llPackageBuyerNum'", LinearLayout.class);
    target.tvPackageBuyerNum = ViewFinder.findRequiredView(source, 2131297298, "field 'tvPackageBuyerNum'", TextView.class);
    target.tvTitle = ViewFinder.findRequiredView(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.tvCourse = ViewFinder.findRequiredView(source, 2131297150, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = ViewFinder.findRequiredView(source, 2131297156, "field 'tvCourseNum'", TextView.class);
    target.tvVideo = ViewFinder.findRequiredView(source, 2131297431, "field 'tvVideo'", TextView.class);
    target.tvVideoNum = ViewFinder.findRequiredView(source, 2131297439, "field 'tvVideoNum'", TextView.class);
    target.tvExercise = ViewFinder.findRequiredView(source, 2131297197, "field 'tvExercise'", TextView.class);
    target.tvExerciseNum = ViewFinder.findRequiredView(source, 2131297200, "field 'tvExerciseNum'", TextView.class);
    target.tvFavorableSuperCoinPrice = ViewFinder.findRequiredView(source, 2131297213, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = ViewFinder.findRequiredView(source, 2131297385, "field 'tvSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPriceLine = ViewFinder.findRequiredView(source, 2131297386, "field 'tvSuperCoinPriceLine'", TextView.class);
    target.tvExpireTime = ViewFinder.findRequiredView(source, 2131297210, "field 'tvExpireTime'", TextView.class);
    target.llPackage = ViewFinder.findRequiredView(source, 2131296796, "field 'llPackage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
