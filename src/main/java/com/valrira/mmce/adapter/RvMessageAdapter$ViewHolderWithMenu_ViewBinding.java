/*
 * Binds the two extra menu views of a message holder, negative as an IconTextView at tv_negative
 * and positive as a TextView at tv_positive. The call to super first binds the fields it shares
 * with the common holder.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends RvMessageAdapter$CommonViewHolder_ViewBinding {
  public RvMessageAdapter$ViewHolderWithMenu_ViewBinding(RvMessageAdapter.ViewHolderWithMenu target,
      View source) {
    super(target, source);

    target.negative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'negative'", IconTextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'positive'", TextView.class);
  }
}
