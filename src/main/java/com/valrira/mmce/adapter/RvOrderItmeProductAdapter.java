/*
 * Shows a list of OrderBean.ProductBean entries as order rows and opens a product-specific screen
 * when a row is tapped. onCreateViewHolder inflates the row layout, and the holder's constructor
 * has ButterKnife fill its public view fields. onBindViewHolder then fills in the video count,
 * exercise count and either a subject or a chapter count. It also appends a two-character type
 * label to the title, styles that label in orange at 12 dip, and loads the product image. The
 * is_package string drives both the row text and the click target.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.MyOndemandListActivity;
import com.valrira.mmce.activity.PackageDetailActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.bean.OrderBean;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvOrderItmeProductAdapter extends BaseRecyclerAdapter<OrderBean.ProductBean, RvOrderItmeProductAdapter.OrderItemViewHolder> {


    public RvOrderItmeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
        // product is final so that the click listener below reads this row's own bean.
        final OrderBean.ProductBean product = getItems().get(position);
        String productTitle = product.getTitle();
        holder.tvVideo.setText("视频：" + product.getVideos() + "集");
        holder.tvExercise.setText("习题：" + product.getQ_num() + "题");
        // A value other than "0", "1" or "2" sets neither the third line nor a suffix, so
        // tvSubject keeps whatever a recycled row last showed.
        switch (product.getIs_package()) {
            case "0":
                //课程
                holder.tvSubject.setText("科目：" + product.getSubject());
                productTitle = productTitle + " 课程";
                break;
            case "1":
                //套餐
                holder.tvSubject.setText("课程：" + product.getChapters_num() + "个");
                productTitle = productTitle + " 套餐";
                break;
            case "2":
                //点播视频
                holder.tvSubject.setText("科目：" + product.getSubject());
                productTitle = productTitle + " 视频";
                break;
        }
        SpannableString ss = new SpannableString(productTitle);
        // Each suffix is a space plus a two-character label, so the last two characters are the
        // label: a title "Math" becomes "Math 课程", length 7, and the span covers indices 5 to 7.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)), productTitle.length() - 2, productTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Passing true makes 12 a size in dip rather than in pixels.
        ss.setSpan(new AbsoluteSizeSpan(12, true), productTitle.length() - 2, productTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(ss);
        imageLoader.loadImage(product.getImg(), holder.ivCourse);
        // The listener is replaced on every bind, so a recycled row never opens the item it
        // previously showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" and "1" pass the product ID, under "cid" and "sid" respectively; every
                // other value, "2" included, opens the on-demand list with no extras.
                if (product.getIs_package().equals("0")) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", product.getP_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (product.getIs_package().equals("1")) {
                    Intent intent = new Intent(context, PackageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", product.getP_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyOndemandListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = inflater.inflate(R.layout.item_rv_order_product, parent, false);
        return new OrderItemViewHolder(v);
    }

    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvVideo;
        public TextView tvExercise;
        public TextView tvSubject;
        public ImageView ivCourse;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // This fills the public fields from the row layout; onBindViewHolder relies on them
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
