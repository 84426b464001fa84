/*
 * Stores the row's R.id.title TextView in the holder's title field, once at construction. The
 * lookup is optional, so a layout lacking that id yields a null title.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSearchSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvSearchSuggestAdapter$ViewHolder_ViewBinding(RvSearchSuggestAdapter.ViewHolder viewHolder, View source) {
        viewHolder.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
