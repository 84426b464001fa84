package com.valrira.mmce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AIPracticeResultActivity_ViewBinding implements Unbinder {
  public AIPracticeResultActivity_ViewBinding(AIPracticeResultActivity target, View source) {
    target.tvFinalMarks = Utils.findRequiredViewAsType(source, 2131297218, "field 'tvFinalMarks'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, 2131297381, "field 'tvSubject'", TextView.class);
    target.tvModule = Utils.findRequiredViewAsType(source, 2131297263, "field 'tvModule'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, 2131296651, "field 'ivLevel'", ImageView.class);
    target.tvFirstLevel = Utils.findRequiredViewAsType(source, 2131297219, "field 'tvFirstLevel'", TextView.class);
    target.tvFirstLevelRank = Utils.findRequiredViewAsType(source, 2131297220, "field 'tvFirstLevelRank'", TextView.class);
    target.tvSecondLevel = Utils.findRequiredViewAsType(source, 2131297351, "field 'tvSecondLevel'", TextView.class);
    target.tvSecondLevelRank = Utils.findRequiredViewAsType(source, 2131297352, "field 'tvSecondLevelRank'", TextView.class);
    target.tvThirdLevel = Utils.findRequiredViewAsType(source, 2131297398, "field 'tvThirdLevel'", TextView.class);
    target.tvThirdLevelRank = Utils.findRequiredViewAsType(source, 2131297399, "field 'tvThirdLevelRank'", TextView.class);
    target.tvForthLevel = Utils.findRequiredViewAsType(source, 2131297221, "field 'tvForthLevel'", TextView.class);
    target.tvForthLevelRank = Utils.findRequiredViewAsType(source, 2131297222, "field 'tvForthLevelRank'", TextView.class);
    target.tvFifthLevel = Utils.findRequiredViewAsType(source, 2131297215, "field 'tvFifthLevel'", TextView.class);
    target.tvFifthLevelRank = Utils.findRequiredViewAsType(source, 2131297216, "field 'tvFifthLevelRank'", TextView.class);
    target.tvEasyMarks = Utils.findRequiredViewAsType(source, 2131297185, "field 'tvEasyMarks'", TextView.class);
    target.tvSimpleMarks = Utils.findRequiredViewAsType(source, 2131297363, "field 'tvSimpleMarks'", TextView.class);
    target.tvNormalMarks = Utils.findRequiredViewAsType(source, 2131297278, "field 'tvNormalMarks'", TextView.class);
    target.tvHardMarks = Utils.findRequiredViewAsType(source, 2131297228, "field 'tvHardMarks'", TextView.class);
    target.tvInsaneMarks = Utils.findRequiredViewAsType(source, 2131297240, "field 'tvInsaneMarks'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, 2131297135, "field 'tvComment'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, 2131297109, "field 'tvAuthor'", TextView.class);
    target.tvBackHost = Utils.findRequiredViewAsType(source, 2131297112, "field 'tvBackHost'", TextView.class);
    target.tvPracticeAgain = Utils.findRequiredViewAsType(source, 2131297312, "field 'tvPracticeAgain'", TextView.class);
    target.rvRecommendCourse = Utils.findRequiredViewAsType(source, 2131296981, "field 'rvRecommendCourse'", RecyclerView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, 2131296787, "field 'llLevel'", LinearLayout.class);
    target.tvSecondFirstLevel = Utils.findRequiredViewAsType(source, 2131297349, "field 'tvSecondFirstLevel'", TextView.class);
    target.tvSecondSecondLevel = Utils.findRequiredViewAsType(source, 2131297353, "field 'tvSecondSecondLevel'", TextView.class);
    target.tvSecondThirdLevel = Utils.findRequiredViewAsType(source, 2131297354, "field 'tvSecondThirdLevel'", TextView.class);
    target.tvSecondForthLevel = Utils.findRequiredViewAsType(source, 2131297350, "field 'tvSecondForthLevel'", TextView.class);
    target.tvSecondFifthLevel = Utils.findRequiredViewAsType(source, 2131297348, "field 'tvSecondFifthLevel'", TextView.class);
    target.llSecondIntoLevel = Utils.findRequiredViewAsType(source, 2131296810, "field 'llSecondIntoLevel'", LinearLayout.class);
    target.flQuestionLevel = Utils.findRequiredViewAsType(source, 2131296481, "field 'flQuestionLevel'", FrameLayout.class);
    target.llMarks = Utils.findRequiredViewAsType(source, 2131296791, "field 'llMarks'", LinearLayout.class);
    target.tvEasyRank = Utils.findRequiredViewAsType(source, 2131297186, "field 'tvEasyRank'", TextView.class);
    target.tvSimpleRank = Utils.findRequiredViewAsType(source, 2131297364, "field 'tvSimpleRank'", TextView.class);
    target.tvNormalRank = Utils.findRequiredViewAsType(source, 2131297279, "field 'tvNormalRank'", TextView.class);
    target.tvHardRank = Utils.findRequiredViewAsType(source, 2131297229, "field 'tvHardRank'", TextView.class);
    target.tvInsaneRank = Utils.findRequiredViewAsType(source, 2131297241, "field 'tvInsaneRank'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296610, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297409, "field 'tvTitle'", TextView.class);
    target.llLevelDown = Utils.findRequiredViewAsType(source, 2131296788, "field 'llLevelDown'", LinearLayout.class);
    target.llLevelUp = Utils.findRequiredViewAsType(source, 2131296789, "field 'llLevelUp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
