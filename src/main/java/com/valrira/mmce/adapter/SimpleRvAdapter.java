/*
 * Shows a fixed array of strings, one row per string, using a row layout the caller picks. Each
 * such layout must contain a TextView with id tv, because the holder binds that view on creation.
 * The strings are copied into the base adapter's item list in array order, and each bind sets the
 * row's text from that list.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.ui.adapter.BaseRecyclerAdapter;

public class SimpleRvAdapter extends BaseRecyclerAdapter<String, SimpleRvAdapter.ViewHolder> {

    public int layoutId;

    public SimpleRvAdapter(Context context, int layoutId, String[] strs) {
        super(context);
        for (int i = 0; i < strs.length; i++) {
            addItem(strs[i]);
        }
        // Set before any row can be created, since onCreateViewHolder inflates this layout for
        // every row.
        this.layoutId = layoutId;
    }

    @Override
    public SimpleRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        final SimpleRvAdapter.ViewHolder viewHolder = new SimpleRvAdapter.ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Sets the string stored at this position; no other view in the row changes.
        holder.tv.setText(items.get(position));
    }

}
