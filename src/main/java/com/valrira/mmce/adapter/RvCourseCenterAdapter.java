/*
 * Lists course cards, each with a cover image, title, description, viewer count, video count,
 * question count and price, and opens a video detail screen when a card is tapped.
 * onBindViewHolder fills a card from the CourseBean at that position and sets the tap handler. The
 * handler starts VideoDetailActivity for a result by casting context to CourseCenterActivity, so
 * the adapter must be built with that activity as its context.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.activity.CourseCenterActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.bean.ChapterData;
import com.valrira.mmce.view.RoundImageView;

import app.util.DensityUtil;

import app.ui.adapter.BaseRecyclerAdapter;

import app.util.ImageLoader;

import java.util.List;

public class RvCourseCenterAdapter extends BaseRecyclerAdapter<ChapterData.CourseBean,RvCourseCenterAdapter.ViewHolder> {
    public RvCourseCenterAdapter(Context context, List<ChapterData.CourseBean> items) {
        super(context, items);
    }

    @Override
    public RvCourseCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_course_center,parent,false);
        RvCourseCenterAdapter.ViewHolder viewHolder = new RvCourseCenterAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RvCourseCenterAdapter.ViewHolder holder, int position) {
        // The first card gets a 16dp top margin and the others none, with 16dp sides on every
        // card. Both branches set all four margins because recycled holders keep the margins from
        // their last position.
        if(position==0){
            RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) holder.cvContainer.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(context,16),DensityUtil.dp2px(context,16),DensityUtil.dp2px(context,16)
                    ,0);
        }else{
            RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) holder.cvContainer.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(context,16),0,DensityUtil.dp2px(context,16),0);
        }
        final ChapterData.CourseBean courseBean=items.get(position);
        ImageLoader.getInstance().loadImage(courseBean.getPic_url(),holder.rivPic);
        holder.tvTitle.setText(courseBean.getTitle());
        holder.tvDescription.setText(courseBean.getDescription());
        // Each count is joined with a unit word, and the price gets the full-width currency sign
        // in front.
        holder.tvBuyers.setText(courseBean.getBuyers()+"看过");
        holder.tvVideos.setText(courseBean.getVideos()+"个");
        holder.tvQNum.setText(courseBean.getQ_num()+"道");
        holder.tvPrice.setText("\uffe5"+courseBean.getPrice());
        holder.cvContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the course id and title under the keys cid and cname, and request code
                // 1111 identifies this launch when the result comes back.
                Intent intent = new Intent(context,VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid",courseBean.getCid());
                bundle.putString("cname",courseBean.getTitle());
                intent.putExtras(bundle);
                ((CourseCenterActivity)context).startActivityForResult(intent,1111);
            }
        });
    }

    /**
     * These fields are filled in by ButterKnife.bind from the inflated card layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public CardView cvContainer;
        public RoundImageView rivPic;
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvBuyers;
        public TextView tvVideos;
        public TextView tvQNum;
        public TextView tvPrice;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
