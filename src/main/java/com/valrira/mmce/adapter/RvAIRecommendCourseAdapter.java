/*
 * Shows recommended courses from AIPracticeResultBean.SuggestBean items in a RecyclerView. It uses
 * items, inflater, imageLoader and context from BaseRecyclerAdapter. Each holder gets an
 * item_ai_recommend_course view, and binding loads the cover from the item's picture URL and sets
 * its title.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.AIPracticeResultBean;

import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DensityUtil;

import java.util.List;

public class RvAIRecommendCourseAdapter extends BaseRecyclerAdapter<AIPracticeResultBean.SuggestBean,RvAIRecommendCourseAdapter.ViewHolder>
{
    public RvAIRecommendCourseAdapter(Context context, List<AIPracticeResultBean.SuggestBean> items)
    {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        AIPracticeResultBean.SuggestBean suggestBean = items.get(position);
        // The first item gets a 13dp left padding. Other positions reset it to zero, because
        // holders are reused and would otherwise keep the padding.
        if(position==0){
            holder.itemView.setPadding(DensityUtil.dp2px(context,13f),0,0,0);
        }else {
            holder.itemView.setPadding(0,0,0,0);
        }
        imageLoader.display(suggestBean.getPic_url(),holder.ivCover);
        holder.tvTitle.setText(suggestBean.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType)
    {
        // With no parent, the inflater cannot build layout params from the root's XML attributes.
        // The RecyclerView's layout manager supplies default params when it attaches the view.
        View view = inflater.inflate(R.layout.item_ai_recommend_course,null,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
@BindView(R.id.iv_cover)
        public ImageView ivCover ;
@BindView(R.id.tv_title)
        public TextView tvTitle ;
        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
