/*
 * Shows homepage modules as a row of images, picking a bundled image by matching each module's
 * name against four fixed subject names. Names matching none of the four leave the image as it is.
 * The first item also gets a left margin of 16 dp, converted to pixels by DensityUtil.dp2px, so
 * the list starts inset from the edge.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.HomepageBean;

import app.util.DensityUtil;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvIndexSubjectAdapter extends BaseRecyclerAdapter<HomepageBean.ModulesBean,RvIndexSubjectAdapter.ViewHolder>{

    public RvIndexSubjectAdapter(Context context, List<HomepageBean.ModulesBean> items) {
        super(context, items);
    }


    @Override
    public RvIndexSubjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_rv_index_subjects,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvIndexSubjectAdapter.ViewHolder holder, int position) {
        if (position ==0){
            // The cast holds only while img_subject sits directly inside a RelativeLayout in
            // item_rv_index_subjects; otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.imgSubject.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(context,16),0,0,0);
        }
        HomepageBean.ModulesBean module = items.get(position);
        String subjectName=module.getName();
        // equals is called on the constant, so a null module name matches none of the four
        // branches instead of throwing.
        if ("初中几何".equals(subjectName)){
            holder.imgSubject.setImageResource(R.mipmap.subject_index_jihe);
        }else if("初中代数".equals(subjectName)){
            holder.imgSubject.setImageResource(R.mipmap.subject_index_dailishu);
        }else if ("概率与统计".equals(subjectName)){
            holder.imgSubject.setImageResource(R.mipmap.subject_index_chouyang);
        }else if ("综合专题".equals(subjectName)){
            holder.imgSubject.setImageResource(R.mipmap.subject_index_zonghe);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView imgSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
