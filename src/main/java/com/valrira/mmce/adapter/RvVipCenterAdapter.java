/*
 * Shows VIP packages as tiles with single selection. selectedPosition marks one tile,
 * onBindViewHolder gives that tile the selected background and every other tile the normal one,
 * and setSelectedPosition moves the mark and redraws all rows so the old tile loses its highlight.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.VipPackageBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvVipCenterAdapter extends BaseRecyclerAdapter<VipPackageBean, RvVipCenterAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first tile is highlighted before any choice is made; a value outside the
     * list range highlights none.
     */
    public int selectedPosition = 0;

    public RvVipCenterAdapter(Context context, List<VipPackageBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageBean packageBean = items.get(position);
        holder.tvTitle.setText(packageBean.getTitle());
        holder.tvPrice.setText("¥" + packageBean.getPrice());

        // Both branches set a background, so a recycled tile never keeps a stale highlight.
        if (selectedPosition == position) {
            holder.rlContent.setBackgroundResource(R.mipmap.vip_tile_selected);
        } else {
            holder.rlContent.setBackgroundResource(R.mipmap.vip_tile_normal);
        }
    }

    /**
     * Does not check the range; notifyDataSetChanged rebinds every tile, not just the two whose
     * state changed.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_vip_center, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
