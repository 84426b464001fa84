/*
 * Shows the title of each SearchActivity.SearchItem as a single text row.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.activity.SearchActivity;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvSearchSuggestAdapter extends BaseRecyclerAdapter<SearchActivity.SearchItem, RvSearchSuggestAdapter.ViewHolder> {

    public RvSearchSuggestAdapter(Context context, List<SearchActivity.SearchItem> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchActivity.SearchItem item = items.get(position);
        holder.title.setText(item.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not applied
        // and RecyclerView gives the row default layout params.
        View view = inflater.inflate(R.layout.item_rv_search_suggest, null, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);

        }
    }
}
