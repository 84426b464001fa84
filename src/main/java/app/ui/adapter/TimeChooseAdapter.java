/*
 * Shows time labels in a RecyclerView with at most one highlighted row, and reports clicks and
 * long clicks to a listener by adapter position. Each item is a map: the text comes from
 * "timechoose" and the item id from "_id". The caller moves the highlight with
 * setSelectedPosition, which rebinds every row. The click handlers use the RecyclerView passed to
 * the constructor to turn a clicked view into a position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mmce.R;

import java.util.List;
import java.util.Map;

public class TimeChooseAdapter extends RecyclerView.Adapter<TimeChooseAdapter.TimeHolder> {
    private Context context;
    private RecyclerView recyclerView = null;
    private List<Map<String,String>> items;
    /**
     * -1 means no row is highlighted, since no bound position equals it.
     */
    private int selectedPosition = -1;
    private ItemClickListener itemListener;
    public TimeChooseAdapter(Context context, List<Map<String,String>> items,RecyclerView recyclerView){
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void setSelectedPosition(int selectedPosition) {
        // An unchanged position skips the full rebind; any other value, even one out of range, is
        // stored and all rows are redrawn.
        if(selectedPosition!=this.selectedPosition){
            this.selectedPosition = selectedPosition;
            this.notifyDataSetChanged();
        }

    }
    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public TimeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item is inflated without a parent, so its root layout params are not applied;
        // wrap-content params are set explicitly instead.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.datelistself_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return new TimeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeHolder timeHolder, int i) {
        timeHolder.timeView.setText(items.get(i).get("timechoose"));
        // Both branches restyle the row, because a recycled holder keeps the previous row's
        // background and text colour.
        if (selectedPosition == i) {
            timeHolder.timeView.setBackgroundResource(R.drawable.datablue);//设置背景
            timeHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            timeHolder.timeView.setBackgroundResource(R.color.wordlight);
            timeHolder.timeView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // A missing "_id" key or a non-numeric value throws here.
        return Long.parseLong(items.get(position).get("_id").toString());
    }

    class TimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        TextView timeView;
        public TimeHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time_choose);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            /**调用接口的点击方法*/
            if (itemListener != null) {
                // The position may be RecyclerView.NO_POSITION if the view is no longer attached
                // as a child.
                int position = recyclerView.getChildAdapterPosition(v);
                itemListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(itemListener != null){
                int position = recyclerView.getChildAdapterPosition(v);
                // The listener's result tells the framework whether the long click was consumed;
                // with no listener it is not.
                return itemListener.onItemLongClick(v,position);
            }else return false;

        }
    }
    public interface ItemClickListener {
        void onItemClick(View v, int position);
        boolean onItemLongClick(View v, int position);
    }

}
