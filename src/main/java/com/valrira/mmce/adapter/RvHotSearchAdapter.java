/*
 * Shows a list of plain strings, one per row, each as the text of the single label in
 * item_rv_hot_search. The constructor hands the list to the base adapter, and no click handling is
 * attached here.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvHotSearchAdapter extends BaseRecyclerAdapter<String,RvHotSearchAdapter.ViewHolder>{

    public RvHotSearchAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the row's root element are not applied.
        View view=inflater.inflate(R.layout.item_rv_hot_search,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String hot_search=items.get(position);
        holder.tvBtn.setText(hot_search);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
