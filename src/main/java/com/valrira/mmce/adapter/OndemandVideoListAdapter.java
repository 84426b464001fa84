/*
 * Feeds a list view with on-demand video rows, one item_ondemand_video_list row per
 * OndemadVideoBean in videos. setVideos swaps the list and asks the view to redraw. getCount
 * treats a null list as empty, while getItem and getView read the list directly. getView reuses
 * rows through the ViewHolder kept in each row's tag, then fills the cover image, the title and
 * the formatted expiry time. Only the last row gets extra bottom padding.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.OndemadVideoBean;
import com.valrira.mmce.net.TokenStore;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.List;

public class OndemandVideoListAdapter extends BaseAdapter
{
    public Context context;
    public List<OndemadVideoBean> videos;
    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> videos)
    {
        this.context = context;
        this.videos = videos;
        TokenStore.getTokenStore();
    }
    /**
     * The caller's list reference is stored as is, so later changes to that list appear on the
     * next redraw; notifyDataSetChanged makes the list view ask for its rows again.
     */
    public void setVideos(List<OndemadVideoBean> data){
        this.videos = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        // A null list reports zero rows, so the list view never calls getItem or getView with it.
        return videos==null?0:videos.size();
    }
    @Override
    public Object getItem(int position)
    {
        return videos.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids follow positions and change when setVideos
        // supplies a reordered list.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        // A new row is inflated against the parent with attachToRoot false, so it gets the
        // parent's layout params without being added twice. The holder is stored in the tag so
        // that recycled rows skip the view lookups.
        if (convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ondemand_video_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        OndemadVideoBean bean = videos.get(position);
        ImageLoader.getInstance().display(bean.getImg(),holder.ivVideoPic,107,67);
        holder.tvVideoName.setText(bean.getTitle());
        holder.tvExpireTime.setText(TimeUtils.formatHoursMinutes(bean.getExpire_time()));
        // Only the last row gets an 18dp bottom padding; with 5 videos, that is position 4. The
        // else branch resets the padding to zero because a recycled row may have been the last row
        // before.
        if(position==videos.size()-1){
            holder.llContainer.setPadding(0, 0, 0, DensityUtil.dp2px(context, 18));
        }else {
            holder.llContainer.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }
    public static class ViewHolder
    {
@BindView(R.id.ll_container)
        public LinearLayout llContainer ;
@BindView(R.id.iv_video_pic)
        public ImageView ivVideoPic ;
@BindView(R.id.tv_video_name)
        public TextView tvVideoName ;
@BindView(R.id.tv_expire_time_end)
        public TextView tvExpireTimeEnd ;
@BindView(R.id.tv_expire_time)
        public TextView tvExpireTime ;
@BindView(R.id.tv_expire_time_fore)
        public TextView tvExpireTimeFore ;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
