/*
 * Renders each entry of an order list on the confirm-order screen as one ListView row. getView
 * reuses a recycled row and its ViewHolder when one is given, resets what a previous entry may
 * have changed, then fills the row from an OrderInfoBean.OrderCommonBean. The bean's is_package
 * value picks the row variant: 0 and 1 show the bean's validity, 1 also shows a collapsible nested
 * course list, and 2 shows fixed validity text and hides the info block. The showYprice flag
 * passed to the constructor decides for all rows whether the Yprice text and its line appear.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.bean.OrderInfoBean;
import com.valrira.mmce.view.IconTextView;

import app.ui.adapter.NestedListAdapter;
import app.util.ImageLoader;

import java.util.List;

/**
 * 确认订单中的订单列表适配器
 */
public class ListViewConfirmOrderAdapter extends BaseAdapter
{
    public Context context;
    /**
     * Backing list, indexed directly by position in getCount, getItem and getView, so it must not
     * be null.
     */
    public List<OrderInfoBean.OrderCommonBean> orderList;
    /**
     * Replaced with a new NestedListAdapter each time a row with is_package 1 is bound, so it
     * holds only the chapters of the most recently bound package row.
     */
    public NestedListAdapter courseAdapter;
    /**
     * The true default is always overwritten by the constructor argument.
     */
    public boolean showYprice=true;
    public ListViewConfirmOrderAdapter(Context context, List<OrderInfoBean.OrderCommonBean> orderList,boolean showYprice)
    {
        this.context = context;
        this.orderList = orderList;
        this.showYprice=showYprice;
    }
    @Override
    public int getCount()
    {
        return orderList.size();
    }
    @Override
    public Object getItem(int position)
    {
        return orderList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they do not stay with an entry when orderList changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one and cache its holder in
        // the tag; otherwise read back the holder stored there earlier.
        if(convertView==null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_confirm_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        //初始化不显示课程
        holder.rlCourse.setVisibility(View.GONE);
        holder.lvCourse.setVisibility(View.GONE);
        // The info block is restored on every bind because the video branch hides it, and a
        // recycled row would otherwise keep it hidden.
        holder.llInfoContainer.setVisibility(View.VISIBLE);

        OrderInfoBean.OrderCommonBean bean = orderList.get(position);
        ImageLoader.getInstance().display(bean.getImg(),holder.ivPic);
        //加上类型后缀
        String name =  bean.getName();
        // Each known type appends a two-character suffix, which the spans below depend on; for
        // example, a name "Math" with is_package 1 becomes "Math套餐".
        if(bean.getIs_package()==0)//单品
        {
            name = name + "课程";
            holder.tvValidity.setText(bean.getValidity());
        }
        else if(bean.getIs_package()==1)//套餐
        {
            name = name + "套餐";
            holder.tvValidity.setText(bean.getValidity());
            holder.rlCourse.setVisibility(View.VISIBLE);
            holder.tvCourseNum.setText(bean.getCount()+"套");
            // Tapping the course header toggles the nested list between visible and gone; the list
            // starts gone on every bind.
            holder.rlCourse.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    holder.lvCourse.setVisibility(holder.lvCourse.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                }
            });
            courseAdapter = new NestedListAdapter(context,bean.getChapters());
            holder.lvCourse.setAdapter(courseAdapter);
            //阻止父容器拦截课程列表的触摸事件
            holder.lvCourse.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    holder.lvCourse.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false after the request lets the nested ListView still receive the
                    // event and scroll.
                    return false;
                }
            });
        }
        else if(bean.getIs_package()==2)//视频
        {
            name = name + "视频";
            // Video entries show fixed one-day validity text instead of bean.getValidity().
            holder.tvValidity.setText("一天有效期");
            holder.llInfoContainer.setVisibility(View.GONE);
        }
        SpannableString builder = new SpannableString(name);
        // Both spans cover name.length()-2 to name.length(), the appended suffix; the size span
        // means 10 dip, because its second argument is true.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.dark_red)),name.length()-2,name.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(10,true),name.length()-2,name.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(builder);
        holder.tvPrice.setText(bean.getPrice());
        if(showYprice){
            holder.tvYprice.setVisibility(View.VISIBLE);
            holder.tvYpriceLine.setVisibility(View.VISIBLE);
            holder.tvYprice.setText(bean.getYprice());
            // Measuring with UNSPECIFIED specs gives the text's natural width, and the line is
            // then made 2 pixels wider; for example, a measured width of 60 px gives a 62 px line.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.tvYprice.measure(w, h);
            int textLineWidth = holder.tvYprice.getMeasuredWidth();
            holder.tvYpriceLine.setWidth(textLineWidth+2);
        }else {
            holder.tvYprice.setVisibility(View.GONE);
            holder.tvYpriceLine.setVisibility(View.GONE);
        }
        // The video and question counts get the suffixes 集 and 题 and are set for every type,
        // whichever branch ran above.
        holder.tvVideoNum.setText(bean.getVideos()+"集");
        holder.tvTestNum.setText(bean.getQ_num()+"题");
        return convertView;
    }
    /**
     * Caches a row's views so that recycled rows skip the lookups; ButterKnife.bind fills these
     * fields by id.
     */
    public class ViewHolder
    {
@BindView(R.id.iv_pic)
        public ImageView ivPic ;
@BindView(R.id.tv_name)
        public TextView tvName ;
@BindView(R.id.ttv_video)
        public TextView ttvVideo ;
@BindView(R.id.tv_video_num)
        public TextView tvVideoNum ;
@BindView(R.id.tv_test)
        public TextView tvTest ;
@BindView(R.id.tv_test_num)
        public TextView tvTestNum ;
@BindView(R.id.ll_info_container)
        public LinearLayout llInfoContainer ;
@BindView(R.id.tv_sub)
        public TextView tvSub ;
@BindView(R.id.ll_sub_info)
        public LinearLayout llSubInfo ;
@BindView(R.id.tv_validity)
        public TextView tvValidity ;
@BindView(R.id.tv_price)
        public TextView tvPrice ;
@BindView(R.id.tv_yprice)
        public TextView tvYprice ;
@BindView(R.id.tv_yprice_line)
        public TextView tvYpriceLine ;
@BindView(R.id.rl_yprice)
        public RelativeLayout rlYprice ;
@BindView(R.id.rl_content)
        public RelativeLayout rlContent ;
@BindView(R.id.tv_course)
        public TextView tvCourse ;
@BindView(R.id.tv_course_num)
        public TextView tvCourseNum ;
@BindView(R.id.tv_course_icon)
        public IconTextView tvCourseIcon ;
@BindView(R.id.rl_course)
        public RelativeLayout rlCourse ;
@BindView(R.id.lv_course)
        public ListView lvCourse ;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
