/*
 * Shows already-decoded bitmaps from LongImageInfoBean items, each in one image view sized to the
 * bean's own width and height. Rows are reused through a ViewHolder kept in the view tag.
 * releaseBitmaps recycles every bitmap and drops the list, after which getCount reports zero rows.
 * It has to run only after the list stops drawing these rows, because a recycled bitmap cannot be
 * drawn again.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.LongImageInfoBean;

import java.util.List;

public class PackageImgListAdapter extends BaseAdapter
{
    public List<LongImageInfoBean> images;
    public Context context;

    public PackageImgListAdapter(Context context,List<LongImageInfoBean> images) {
        this.context = context;
        this.images = images;
    }
    public void setImages(List<LongImageInfoBean> data){
        this.images = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
       // A null list, including the state after releaseBitmaps, gives zero rows.
       return images==null?0:images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_package_img_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        LongImageInfoBean bean = images.get(position);
        // The bean's width and height are written straight into the image view's existing layout
        // params as raw pixel values, with no dp conversion.
        holder.ivDisplay.getLayoutParams().width = bean.getImageWidth();
        holder.ivDisplay.getLayoutParams().height = bean.getImageHeight();

        holder.ivDisplay.setImageBitmap(bean.getBitmap());
        return convertView;
    }
    public void releaseBitmaps()
    {
        // Each bitmap is recycled to free its pixel memory, and a bean with a null bitmap throws
        // NullPointerException here. The list reference is then dropped, so getCount returns 0.
        if(images!=null)
        {
            for(LongImageInfoBean imageInfo:images)
            {
                imageInfo.getBitmap().recycle();
            }
            images = null;
        }
        // Requests a garbage collection even when images was already null.
        System.gc();
    }
    public static class ViewHolder
    {
@BindView(R.id.iv_display)
        public ImageView ivDisplay ;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
