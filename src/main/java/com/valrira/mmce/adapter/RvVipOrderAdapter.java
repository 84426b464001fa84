/*
 * Shows a list of VIP order records, one item_vip_orders row each, and forwards taps on the pay
 * button to an optional listener. onCreateViewHolder inflates a row and the ViewHolder binds its
 * fields, then onBindViewHolder fills them from the record at that position. The pay callback is
 * set through setListener and read back through getListener when a tap happens.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.VipOrderHistoryBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvVipOrderAdapter extends BaseRecyclerAdapter<VipOrderHistoryBean, RvVipOrderAdapter.ViewHolder> {

    /**
     * May stay null; taps on the pay button are then ignored.
     */
    public RvVipOrderAdapter.OnPayClickListener listener;

    public RvVipOrderAdapter(Context context, List<VipOrderHistoryBean> items) {
        super(context, items);
    }

    @Override
    public RvVipOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_orders, parent, false);
        RvVipOrderAdapter.ViewHolder viewHolder = new RvVipOrderAdapter.ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOrderNumStr;
        public TextView tvOrderNum;
        public TextView tvOrderState;
        public ImageView ivOrderBg;
        public TextView tvOrderTitle;
        public TextView tvVipTime;
        public TextView tvPriceStr;
        public TextView tvPriceFlag;
        public TextView tvPrice;
        public TextView tvToPay;
        public TextView tvPayTime;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static accessor the click handler uses to read the listener at tap time, so a listener set
     * after binding still receives taps.
     */
    public static RvVipOrderAdapter.OnPayClickListener getListener(RvVipOrderAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(RvVipOrderAdapter.OnPayClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayClickListener {
        /**
         * Receives the adapter position the row had when it was last bound.
         */
        void onPayClick(int position);
    }

    @Override
    public void onBindViewHolder(final RvVipOrderAdapter.ViewHolder holder, final int position) {
        final VipOrderHistoryBean bean = items.get(position);
        holder.tvOrderNum.setText(bean.getOrderid());
        // 1 未支付，其他为已支付
        if (bean.getStatus().equals("1")) {
            // Rows are recycled, so both branches set the state text and both visibilities;
            // otherwise a reused row could keep the previous order's pay button or pay time.
            holder.tvOrderState.setText("待支付");    // 未支付
            holder.tvToPay.setVisibility(View.VISIBLE);
            holder.tvPayTime.setVisibility(View.GONE);
            // The handler is replaced on every bind of an unpaid row, capturing this row's
            // position.
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener(RvVipOrderAdapter.this) != null) {
                        getListener(RvVipOrderAdapter.this).onPayClick(position);
                    }
                }
            });
        } else {
            // Any status other than "1" counts as paid and shows the pay time instead of the
            // button.
            holder.tvOrderState.setText("已完成");    // 已支付
            holder.tvToPay.setVisibility(View.GONE);
            holder.tvPayTime.setVisibility(View.VISIBLE);
            holder.tvPayTime.setText("成交时间 " + bean.getPay_time());
        }

        // Months arrive as a string; a non-numeric value makes parseInt throw. For 14 the text
        // reads 1年2个月, for 24 it reads 2年, and for 6 it reads 6个月.
        int time = Integer.parseInt(bean.getMonths());
        if (time >= 12) {
            int year = time / 12;
            int month = time % 12;
            if (month == 0) {
                holder.tvVipTime.setText("套餐时长：" + year + "年");
            } else {
                holder.tvVipTime.setText("套餐时长：" + year + "年" + month + "个月");
            }
        } else {
            holder.tvVipTime.setText("套餐时长：" + time + "个月");
        }
        // The fee string is shown unchanged, without any formatting.
        holder.tvPrice.setText(bean.getFee());
    }

}
