/*
 * Shows a list of feedback entries in a RecyclerView, and runs their image taps and "go" links.
 * Each row shows the content, the time, an optional reply, up to three thumbnails, a type tag, and
 * for question or video feedback a link that opens the related screen. onCreateViewHolder inflates
 * each row into a FeedbackViewHolder, and onBindViewHolder fills it from the item at that position
 * in getItems(). Image taps pass the row's image list and slot index to an ImageClickListener.
 * Callers set that listener with setImageClickListener, and it is read through the static getter
 * when the tap happens.
 */
package com.valrira.mmce.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.ExerciseSingleActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.bean.FeedbackBean;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvFeedbackAdapter extends BaseRecyclerAdapter<FeedbackBean.SuggestBean, RvFeedbackAdapter.FeedbackViewHolder> {
    /**
     * Read when a tap happens, not when the row is bound, so setting or replacing it also affects
     * rows already on screen.
     */
    public ImageClickListener imageClickListener;

    public RvFeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, int position) {
        final FeedbackBean.SuggestBean suggestBean = getItems().get(position);
        holder.tvContent.setText(suggestBean.getContent());
        holder.tvTime.setText(suggestBean.getCreate_time());

        // A null reply and an empty reply both hide the reply view; the VISIBLE branch is needed
        // to undo a GONE left on a recycled row.
        if (suggestBean.getReply() == null || suggestBean.getReply().length() == 0) {
            holder.tvReply.setVisibility(View.GONE);
        } else {
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText(suggestBean.getReply());
        }
        final List<String> images = suggestBean.getImages();

        // Every image slot is reset to the placeholder and disabled before loading, because
        // holders are recycled and a row with fewer images would otherwise show, and respond to,
        // an earlier row's pictures.
        holder.iv1.setEnabled(false);
        holder.iv2.setEnabled(false);
        holder.iv3.setEnabled(false);
        holder.iv1.setImageResource(R.drawable.dst_pic);
        holder.iv2.setImageResource(R.drawable.dst_pic);
        holder.iv3.setImageResource(R.drawable.dst_pic);
        if (images != null && images.size() > 0) {
            holder.llIvs.setVisibility(View.VISIBLE);
            // Only indexes 0 to 2 have a view, so later entries are skipped. A null or empty entry
            // keeps its slot as a disabled placeholder: for ["a", "", "c"] the first and third
            // views load and the second stays blank.
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) != null && images.get(i).length() > 0) {
                    if (i == 0) {
                        holder.iv1.setEnabled(true);
                        imageLoader.display(images.get(i), holder.iv1);
                    } else if (i == 1) {
                        holder.iv2.setEnabled(true);
                        imageLoader.display(images.get(i), holder.iv2);
                    } else if (i == 2) {
                        holder.iv3.setEnabled(true);
                        imageLoader.display(images.get(i), holder.iv3);
                    }
                }
            }
        } else {
            holder.llIvs.setVisibility(View.GONE);
        }

        // Hidden by default; only types "3" and "5" make it visible again below.
        holder.tvGo.setVisibility(View.GONE);
        final String submit_type = suggestBean.getSubmit_type();
        //建议1  投诉2  题目反馈3  视频反馈5
        if (submit_type.equals("1")) {
            holder.tvTag.setText("建议");
            holder.tvTag.setBackgroundColor(Color.parseColor("#8BB7D5"));
        } else if (submit_type.equals("2")) {
            holder.tvTag.setText("投诉");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D68C8C"));
        } else if (submit_type.equals("3")) {
            holder.tvTag.setText("题目反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#D6C28C"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看题目");
        } else if (submit_type.equals("5")) {
            holder.tvTag.setText("视频反馈");
            holder.tvTag.setBackgroundColor(Color.parseColor("#7DA992"));
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("查看视频");
        }

        // The index passed is the view's slot, which equals the entry's position in images because
        // slots follow list order.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getImageClickListener(RvFeedbackAdapter.this)!=null){
                    getImageClickListener(RvFeedbackAdapter.this).onImageClick(images,0);
                }
            }
        });
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageClickListener(RvFeedbackAdapter.this).onImageClick(images,1);
            }
        });
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageClickListener(RvFeedbackAdapter.this).onImageClick(images,2);
            }
        });

        // One id field serves both link types. For question feedback it is parsed into the int
        // extra "qid", and Integer.parseInt throws NumberFormatException on text that isn't a
        // number. For video feedback it is passed unchanged as the string extra "vid".
        final String questionId = suggestBean.getQuestion_id();
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit_type was captured as final at bind time, so the click acts on this row's
                // own type and not on whatever the holder shows later.
                if (submit_type.equals("3")) {
                    Intent intent = new Intent(context, ExerciseSingleActivity.class);
                    intent.putExtra("qid", Integer.parseInt(questionId));
                    context.startActivity(intent);
                } else if (submit_type.equals("5")) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("vid", questionId);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_rv_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    /**
     * Takes the adapter as an argument and returns its listener, which is null until
     * setImageClickListener has been called.
     */
    public static ImageClickListener getImageClickListener(RvFeedbackAdapter mAdapter) {
        return mAdapter.imageClickListener;
    }


    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
        public LinearLayout llIvs;
        public TextView tvTime;
        public TextView tvReply;
        public TextView tvTag;
        public TextView tvGo;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's whole image list, including any empty entries, and the slot index
     * 0, 1 or 2 that was tapped.
     */
    public static interface ImageClickListener {
        public void onImageClick(List<String> images,int position);
    }

}
