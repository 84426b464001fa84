package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import binding.ViewFinder;

public class RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends RvMessageAdapter$CommonViewHolder_ViewBinding {
  public RvMessageAdapter$ViewHolderWithMenu_ViewBinding(RvMessageAdapter.ViewHolderWithMenu target,
      View source) {
    super(target, source);

    target.negative = ViewFinder.findRequiredViewAsType(source, R.id.tv_negative, "field 'negative'", IconTextView.class);
    target.positive = ViewFinder.findRequiredViewAsType(source, R.id.tv_positive, "field 'positive'", TextView.class);
  }
}
