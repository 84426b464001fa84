/*
 * Lists expired coupons for viewing only. BaseRecyclerAdapter supplies the items list, the context
 * and the inflater, and this subclass only inflates a row and fills it. Rows get no click handling
 * here, and every button gets the same unavailable background whatever the coupon.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.UselessCouponBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvUselessCouponAdapter extends BaseRecyclerAdapter<UselessCouponBean.ExpiredEntity, RvUselessCouponAdapter.UselessCouponViewHolder> {

    public RvUselessCouponAdapter(Context context, List<UselessCouponBean.ExpiredEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(UselessCouponViewHolder viewHolder, int position) {
        // Position indexes the inherited items list directly, so it must be within that list's
        // size.
        UselessCouponBean.ExpiredEntity uselessCouponBean = items.get(position);
        viewHolder.tvName.setText(uselessCouponBean.getName());
        viewHolder.tvType.setText(uselessCouponBean.getType_name());
        // The expiry time is shown after a fixed label and a space.
        viewHolder.tvTime.setText("失效时间 " + uselessCouponBean.getExpire_time());
        // The button shows the coupon's status text rather than an action. Its background is
        // replaced on every bind, so all recycled rows look the same.
        viewHolder.btnUse.setText(uselessCouponBean.getStatus());
        viewHolder.btnUse.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_unavailable_coupon));
    }

    @Override
    public UselessCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_useless_coupon, parent, false);
        return new UselessCouponViewHolder(view);
    }

    /**
     * Static, unlike the coupon adapter's holders, because it needs nothing from the adapter;
     * ButterKnife.bind fills its fields.
     */
    public static class UselessCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.btn_use)
        public Button btnUse;

        public UselessCouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
