/*
 * Shows a list of app entries, each row with an icon loaded through the inherited imageLoader, a
 * title, a description and a count line, and opens the entry's link when a row is clicked. The
 * constructor adds the items with addItems. onBindViewHolder fills a holder's views and then
 * stores the bound entity on it. The click listener is attached once, when the holder is created,
 * and reads that stored entity at click time, so it follows whatever entity the holder currently
 * shows. A click also logs an analytics event named find_app_detail that carries the entry title.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.FindMoreAppBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvFindMoreAdapter extends BaseRecyclerAdapter<FindMoreAppBean.ListEntity,RvFindMoreAdapter.ViewHolder> {
    public RvFindMoreAdapter(Context context, List<FindMoreAppBean.ListEntity> items) {
        super(context);
        addItems(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_find_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindMoreAppBean.ListEntity bean = items.get(position);
        imageLoader.loadImage(bean.getImg(), holder.ivIcon);
        holder.tvContent.setText(bean.getDesc());
        // The count has a fixed suffix appended, so an on_line value of 120 displays as 120次学习.
        holder.tvDownloadNum.setText(bean.getOn_line()+"次学习");
        holder.tvTitle.setText(bean.getTitle());
        holder.setEntity(bean);
    }

    /**
     * Not static, because the click handler uses the enclosing adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FindMoreAppBean.ListEntity entity;
        public ImageView ivIcon;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvDownloadNum;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initClickListener();
        }

        public final void setEntity(FindMoreAppBean.ListEntity entity) {
            this.entity = entity;
        }

        public final void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("appName",entity.getTitle());
                    MobclickAgent.onEvent(context,"find_app_detail",map);
                    Intent intent = new Intent();
                    // A VIEW intent with the parsed link as its data lets the system pick an app
                    // that can show the URL.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(entity.getLinkurl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            });
        }
    }
}
