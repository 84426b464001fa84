/*
 * Fills the tv field of RvPopAdapter.ViewHolder from the row view passed in; if the row has no
 * R.id.tv view, tv stays null instead of an exception being thrown.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvPopAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvPopAdapter$ViewHolder_ViewBinding(RvPopAdapter.ViewHolder viewHolder, View source) {
        viewHolder.tv = Utils.findOptionalViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
