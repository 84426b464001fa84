/*
 * Shows a list of selectable video index titles in a RecyclerView and keeps one of them
 * highlighted. Selection lives in two places: the selected flag on each IndexItem, which survives
 * rebinding, and selectedView, the TextView currently drawn as selected. onBindViewHolder restores
 * the highlight from the flag. A click moves the flag and calls selectHolder, which swaps the
 * highlighted view and notifies the registered OnIndexSelectedListener only when that view
 * changes.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DensityUtil;

import java.util.List;

public class RecycleVideoIndexAdapter extends BaseRecyclerAdapter<RecycleVideoIndexAdapter.IndexItem, RecycleVideoIndexAdapter.ViewHolder> {
    /**
     * The index TextView last passed to selectHolder; it is compared by identity so that repeat
     * selections do not notify again.
     */
    public View selectedView;

    public interface OnIndexSelectedListener{
        void onHolderSelected(ViewHolder holder);
    }
    public class IndexItem{
        public boolean selected;
        public String title;

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    /**
     * Optional; while it is null, selection changes are not reported.
     */
    public OnIndexSelectedListener indexListener;
    public RecycleVideoIndexAdapter(Context context, List<IndexItem> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final IndexItem item = items.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();
        // The first item gets a left margin of 13.5 dp and all others 0; the else branch is needed
        // because a recycled holder may previously have shown position 0.
        if(position==0){
            layoutParams.leftMargin = DensityUtil.dp2px(context,13.5f);
        }else {
            layoutParams.leftMargin=DensityUtil.dp2px(context,0);
        }
        if(item.isSelected()){
            selectHolder(holder);
        }else {
            // An unselected item only clears its own view; selectedView is left unchanged.
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(item.getTitle());
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every item's flag before setting this one leaves at most one item
                // flagged when rows are rebound.
                for(IndexItem other : items){
                    other.setSelected(false);
                }
                item.setSelected(true);
                selectHolder(holder);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_play_index, parentViewGroup, false);
        return new ViewHolder(view);
    }
    public void setIndexListener(OnIndexSelectedListener onIndexSelectListener){
        this.indexListener = onIndexSelectListener;
    }
    public final void selectHolder(ViewHolder holder){
        // Selecting the view that is already highlighted skips both the unselect and the listener
        // call, so tapping the current index does not notify twice.
        if(selectedView != holder.tvVideoIndex){
            if(selectedView != null){
                selectedView.setSelected(false);
            }
            holder.tvVideoIndex.setSelected(true);
            if(indexListener!=null){
                indexListener.onHolderSelected(holder);
            }
        }
        // Assigned in both cases, so selectedView always names the last view passed in.
        selectedView = holder.tvVideoIndex;
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
@BindView(R.id.ll_container)
        public LinearLayout llContainer ;
@BindView(R.id.tv_video_index)
        public TextView tvVideoIndex ;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
