/*
 * Fills the fifteen view fields that PackageViewHolder declares with @BindView, using the same ids
 * as those annotations. ButterKnife.bind(this, view) in the holder's constructor finds this class
 * by the holder's binary name plus _ViewBinding and runs its constructor. The views cover the
 * package picture, buyer count, title, course, video and exercise labels and counts, two coin
 * prices with the line view beside them, the expiry time and the whole package layout.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvUseCouponAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per inflated package row; any id missing from the package row layout makes
   * findRequiredViewAsType throw, so the layout and the annotations must change together.
   */
  public RvUseCouponAdapter$PackageViewHolder_ViewBinding(RvUseCouponAdapter.PackageViewHolder target,
      View source) {
    target.ivPackagePic = Utils.findRequiredViewAsType(source, R.id.iv_package_pic, "field 'ivPackagePic'", ImageView.class);
    target.llPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.ll_package_buyer_num, "field 'llPackageBuyerNum'", LinearLayout.class);
    target.tvPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.tv_package_buyer_num, "field 'tvPackageBuyerNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
  }

  /**
   * Leaves every field assigned; nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
