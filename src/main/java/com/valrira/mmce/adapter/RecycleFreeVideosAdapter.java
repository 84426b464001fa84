/*
 * Fills a RecyclerView with free-video cards from the HomepageBean.VideosBean entries that
 * BaseRecyclerAdapter keeps in items. onCreateViewHolder inflates item_video_cardview for each
 * holder. onBindViewHolder sets the card's margins, title, learning count, cover image and
 * duration. getItemViewType returns 1 for every position, so every card passes the view-type check
 * and shows its duration.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.HomepageBean;

import app.util.ImageLoader;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.DensityUtil;

import java.util.List;

public class RecycleFreeVideosAdapter extends BaseRecyclerAdapter<HomepageBean.VideosBean,RecycleFreeVideosAdapter.ViewHolder>{
    public RecycleFreeVideosAdapter(Context context, List<HomepageBean.VideosBean> lists) {
        super(context, lists);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The result is 1 for every position whatever the item holds, so all holders share one
        // view type.
        HomepageBean.VideosBean video = items.get(position);
        int type = 1;
        return type;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first card gets a 16dp left margin and the others get none; both branches set 2dp
        // top and bottom. Both branches write all four margins because RecyclerView reuses
        // holders, and a holder first bound at position 0 would otherwise keep its left margin.
        if(position==0){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(context,16),DensityUtil.dp2px(context,2),0,DensityUtil.dp2px(context,2));
        }else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0,DensityUtil.dp2px(context,2),0,DensityUtil.dp2px(context,2));
        }
        HomepageBean.VideosBean videosBean = items.get(position);
        holder.tvTitle.setText(videosBean.getTitle());
        // Concatenation turns the learning count into text followed by a fixed suffix.
        holder.tvWatchNum.setText(videosBean.getIslearning()+"次学习");
        ImageLoader.getInstance().display(videosBean.getImg(),holder.ivCoursePic);
        // This is always true, since getItemViewType returns 1 for every position.
        if(holder.getItemViewType()==1)
        {
            holder.tvRbInfo.setText(videosBean.getDuration());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // The card is inflated against the RecyclerView parent with attachToRoot false. That gives
        // the root RecyclerView.LayoutParams, which the cast in onBindViewHolder needs when
        // container is the item's root.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.item_video_cardview, parentView, false);
        ViewHolder viewHolder = new ViewHolder(viewRoot);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
@BindView(R.id.container)
        public CardView container ;
@BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic ;
@BindView(R.id.tv_title)
        public TextView tvTitle;
@BindView(R.id.tv_watch_num)
        public TextView tvWatchNum ;
@BindView(R.id.tv_rb_info)
        public TextView tvRbInfo ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
