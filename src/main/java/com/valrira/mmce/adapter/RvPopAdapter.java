/*
 * Lists plain strings and disables the row at selectedPosition to mark it as the current choice.
 * setSelectedPosition stores a new index and rebinds all rows, so the previous choice is enabled
 * again.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvPopAdapter extends BaseRecyclerAdapter<String, RvPopAdapter.ViewHolder> {
    /**
     * Compared with the row position by unboxing, so it must be non-null when rows bind; an index
     * outside the list leaves every row enabled.
     */
    public Integer selectedPosition;


    public RvPopAdapter(Context context, List<String> items, Integer selectedPosition) {
        super(context,items);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String name=items.get(position);

        holder.tv.setText(name);

        // For example, with selectedPosition 2, row 2 is disabled and all other rows are enabled;
        // both branches set the state so that recycled views don't keep an old value.
        if (position == selectedPosition) {
            holder.tv.setEnabled(false);
        } else {
            holder.tv.setEnabled(true);
        }

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.item_rv_pop,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);

        }

    }
}
