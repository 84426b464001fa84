/*
 * Shows the nine fixed amounts in RECHARGE_AMOUNTS as rows, regardless of any item list, and
 * reports a tapped amount with its index through AmountSelectListener. The row at selectedPosition
 * is disabled to mark the current choice. It starts at 0, so the first amount begins selected.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvRechargeMoneyAdapter extends BaseRecyclerAdapter<Integer, RvRechargeMoneyAdapter.ViewHolder> {

    /**
     * Sets the row count; for example, position 2 shows "500元" and reports 500 when tapped.
     */
    public static final int[] RECHARGE_AMOUNTS = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000,};
    public int selectedPosition;
    public AmountSelectListener amountSelectListener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public RvRechargeMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return RECHARGE_AMOUNTS.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_recharge_money, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvRecharge.setText(RECHARGE_AMOUNTS[position] + "元");
        if (selectedPosition == position) {
            holder.tvRecharge.setEnabled(false);
        } else {
            holder.tvRecharge.setEnabled(true);
        }
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setListener before any tap, because it is
                // called here directly.
                amountSelectListener.onAmountSelected(RECHARGE_AMOUNTS[position], position);

                // notifyDataSetChanged only schedules a rebind, so the rows redraw using the
                // selectedPosition assigned on the next line; the tapped view is disabled directly
                // so it changes at once.
                notifyDataSetChanged();
                selectedPosition=position;
                v.setEnabled(false);

            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }

    public void setListener(AmountSelectListener listener) {
        this.amountSelectListener=listener;
    }

    public interface AmountSelectListener {
        void onAmountSelected(int amount, int position);
    }
}
