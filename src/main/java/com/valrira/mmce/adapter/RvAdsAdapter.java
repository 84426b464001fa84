/*
 * Shows a list of ad entries, each with a title, an optional description, a shortened end time and
 * an image loaded by Picasso. The adapter reads directly from the dataList reference passed in, so
 * changes to that list appear after a notify call.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.bean.AdsData;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {
    public Context context;
    public List<AdsData.DataBean> dataList;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_ads, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean dataBean = dataList.get(position);
        holder.tvTitle.setText(dataBean.getTitle());

        // An empty content string hides the description so it takes no space; content must not be
        // null, since equals is called on it.
        if (!dataBean.getContent().equals("")) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(dataBean.getContent());
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        // Keeps the first 16 characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd HH:mm; a shorter string throws StringIndexOutOfBoundsException.
        holder.tvDate.setText(dataBean.getEnd_time().substring(0, 16));
        // Picasso loads the image asynchronously into the recycled ImageView.
        Picasso.with(context).load(dataBean.getImg()).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;
        public ImageView iv;
        public TextView tvDate;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
