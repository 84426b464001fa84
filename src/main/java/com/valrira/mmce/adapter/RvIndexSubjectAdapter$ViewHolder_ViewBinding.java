package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class RvIndexSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvIndexSubjectAdapter$ViewHolder_ViewBinding(RvIndexSubjectAdapter.ViewHolder target,
      View source) {
    target.imgSubject =
        ViewFinder.findRequiredViewAsType(source, R.id.img_subject, "field 'imgSubject'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
