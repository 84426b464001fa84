/*
 * Single selection for a RecyclerView: a tap records the item's adapter position and marks only
 * that item's view as selected.
 */
package listener;

import android.support.v7.widget.RecyclerView;

/**
 * 网格单选：点击条目即选中它（selected状态），selectedPosition记录选中位置
 */
public class GridItemSelectListener extends RecyclerItemClickListener {

    /**
     * -1 means nothing has been selected yet.
     */
    public int selectedPosition = -1;

    public GridItemSelectListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        selectedPosition = viewHolder.getAdapterPosition();
        onItemSelected(viewHolder);
    }

    /**
     * 选中某项：只让它处于selected状态
     */
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Only the attached child views are updated; a row bound later keeps whatever selected
        // state its adapter gives it.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            holder.itemView.setSelected(holder.getAdapterPosition() == selectedPosition);
        }
    }
}
