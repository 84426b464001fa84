/*
 * Shows order notifications in a RecyclerView, styles each row as unread or read from its status,
 * and sends row actions back to the hosting OrderMessageActivity. A full bind sets the text,
 * colours and click listeners. A bind with any non-empty payload only applies the read styling and
 * leaves the text and listeners in place. Delete, mark-read and row taps cast the context to
 * OrderMessageActivity and call deleteMessages or markAsRead on it. setEditMode shows a checkbox
 * on every row; each change is written to the bean and reported through CheckedChangeListener.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.activity.MessageDetailActivity;
import com.valrira.mmce.activity.OrderMessageActivity;
import com.valrira.mmce.bean.MessageBean;
import com.valrira.mmce.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvOrderMessageAdapter extends BaseRecyclerAdapter<MessageBean.OrderMessageBean,RvOrderMessageAdapter.MyViewHolder> {


    /**
     * Used to inflate rows, read colours and start the detail screen, and also cast to
     * OrderMessageActivity by the click handlers, so it must be that activity.
     */
    public Context context;
    public CheckedChangeListener checkedChangeListener;
    /**
     * When true, every bound row shows its checkbox and spacer; it is changed through setEditMode
     * so that all rows rebind.
     */
    public boolean editMode;


    public RvOrderMessageAdapter(Context context, List<MessageBean.OrderMessageBean> items) {
        super(context,items);
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_rv_order_message,parent,false);
        // Passing true makes the holder run ButterKnife binding, which fills its view fields.
        return new MyViewHolder(view,true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position, List<Object> payloads) {
        // With no payload the full bind runs; any payload, whatever its content, applies only the
        // read styling below, and the text, time and listeners from the earlier full bind stay as
        // they were.
        if (payloads.isEmpty()){
            onBindViewHolder(myViewHolder, position);
        }else {

            //部分刷新
            int gray=context.getResources().getColor(R.color.read_gray);
            myViewHolder.tvDesc.setTextColor(gray);
            myViewHolder.tvTitle.setTextColor(gray);
            myViewHolder.positive.setVisibility(View.GONE);
            myViewHolder.tvIcon.setImageResource(R.drawable.order_readed);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MessageBean.OrderMessageBean message=items.get(position);
        String newsData = "newsdata" + message.toString();
        String messageText = "message" + message.getMessage();
        holder.tvDesc.setText(message.getMessage());
        holder.tvTitle.setText("订单消息");
        // Shows the first 16 characters of the dateline; a dateline shorter than 16 characters
        // throws StringIndexOutOfBoundsException.
        holder.tvTime.setText(message.getDateline().substring(0,16));
        // Status "0" gets the unread colours, the order icon and a visible positive button; any
        // other value gets the same grey read styling as the payload branch.
        if (message.getStatus().equals("0")){
            holder.tvDesc.setTextColor(context.getResources().getColor(R.color.title_text));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.unread_title));
            holder.positive.setVisibility(View.VISIBLE);
            holder.tvIcon.setImageResource(R.drawable.order_icon);
        }else {
            int gray=context.getResources().getColor(R.color.read_gray);
            holder.tvDesc.setTextColor(gray);
            holder.tvTitle.setTextColor(gray);
            holder.positive.setVisibility(View.GONE);
            holder.tvIcon.setImageResource(R.drawable.order_readed);
        }

        /* 删除*/
        holder.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags the bean as checked before asking the activity to delete the message by
                // its id.
                message.setChecked(true);
                ((OrderMessageActivity) context).deleteMessages(message.getId() );

            }
        });

        /* 右边的正选框 设置为已读状态*/
        holder.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                message.setChecked(true);
                // markAsRead takes a list of adapter positions; here the list holds only this
                // row's position as captured at bind time.
                ArrayList<Integer> selectedPoss = new ArrayList<Integer>();
                selectedPoss.add(position);
                ((OrderMessageActivity) context).markAsRead(message.getId(), selectedPoss);
            }
        });

        /* 点击信息进入详情 */
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a row with status "0" is reported as read; the detail screen opens in
                // either case.
                if (message.getStatus().equals("0")) {
                    message.setChecked(true);
                    ArrayList<Integer> selectedPoss = new ArrayList<Integer>();
                    selectedPoss.add(position);
                    ((OrderMessageActivity) context).markAsRead(message.getId(), selectedPoss);
                }

                Intent detailIntent = new Intent(context, MessageDetailActivity.class);
                // The detail screen receives the message text, the full untrimmed dateline and the
                // type "order" as extras.
                Bundle b = new Bundle();
                b.putString("message", message.getMessage());
                b.putString("date", message.getDateline());
                b.putString("type", "order");
                detailIntent.putExtras(b);
                context.startActivity(detailIntent);
            }
        });

        // This listener replaces the one from the holder's previous row before setChecked runs
        // below, so restoring the checkbox writes to this row's bean rather than the recycled
        // row's; restoring it also fires this listener once with the bean's own value.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                message.setChecked(isChecked);
                // The listener is optional; without one, only the bean is updated.
                if (checkedChangeListener != null)
                    checkedChangeListener.onItemChecked(isChecked);
            }
        });
        // The checkbox is restored from the bean, so a recycled row shows its own message's
        // selection rather than the previous one.
        if (editMode) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            if (message.isChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so the checkboxes appear or disappear together.
        notifyDataSetChanged();
    }

    public void setListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public interface CheckedChangeListener {
        void onItemChecked(boolean isChecked);
    }

    /**
     * The fields are filled by ButterKnife only when the holder is built with bind true; otherwise
     * they stay null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView tvIcon;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvDesc;
        public IconTextView negative;
        public TextView positive;
        public CheckBox cbItem;
        public View cbViewBlank;
        public LinearLayout contentView;

        public MyViewHolder(View view,boolean bind) {
            super(view);
            if (bind){
                ButterKnife.bind(MyViewHolder.this,view);
            }

        }
    }
}
