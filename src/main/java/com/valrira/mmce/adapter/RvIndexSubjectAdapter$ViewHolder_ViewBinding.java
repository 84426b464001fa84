/*
 * Sets the index-subject holder's imgSubject to the ImageView with id img_subject in the row,
 * throwing an error that names the field if the view is missing or is not an ImageView.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvIndexSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvIndexSubjectAdapter$ViewHolder_ViewBinding(RvIndexSubjectAdapter.ViewHolder target,
      View source) {
    target.imgSubject =
        Utils.findRequiredViewAsType(source, R.id.img_subject, "field 'imgSubject'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
