package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.PersonalItemView;

import binding.ViewFinder;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
    target.imageLogo = ViewFinder.findRequiredView(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.tvVersion = ViewFinder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivAgreement = ViewFinder.findRequiredView(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
    target.pivPhone = ViewFinder.findRequiredView(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivEmail = ViewFinder.findRequiredView(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    target.pivQQqun = ViewFinder.findRequiredView(source, R.id.piv_QQqun, "field 'pivQQqun'", PersonalItemView.class);
    target.tvWebsite = ViewFinder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.pivUseraggrement = ViewFinder.findRequiredView(source, R.id.piv_useraggrement, "field 'pivUseraggrement'", PersonalItemView.class);
  }

  @Override
  public void unbind() {
  }
}
