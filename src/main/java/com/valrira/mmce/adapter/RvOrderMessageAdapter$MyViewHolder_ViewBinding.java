/*
 * Wires a message row's views into an RvOrderMessageAdapter.MyViewHolder by looking up each id in
 * the row view passed to the constructor and storing the match in the holder's matching field. The
 * lookups run once, during construction, so the holder's fields are filled before the adapter
 * reads them.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.IconTextView;

import butterknife.internal.Utils;

public class RvOrderMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public RvOrderMessageAdapter$MyViewHolder_ViewBinding(RvOrderMessageAdapter.MyViewHolder myViewHolder, View source) {
        myViewHolder.negative = Utils.findOptionalViewAsType(source, R.id.negative, "field 'negative'", IconTextView.class);
        myViewHolder.positive = Utils.findOptionalViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
        // This is the only required lookup here: if cb_view_blank is absent, Butter Knife throws
        // instead of leaving the field null, so the row layout must contain it.
        myViewHolder.cbViewBlank = Utils.findRequiredView(source, R.id.cb_view_blank, "field 'cbViewBlank'");
        myViewHolder.tvIcon = Utils.findOptionalViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
        myViewHolder.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        myViewHolder.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        myViewHolder.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        myViewHolder.contentView = Utils.findOptionalViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        myViewHolder.cbItem = Utils.findOptionalViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
