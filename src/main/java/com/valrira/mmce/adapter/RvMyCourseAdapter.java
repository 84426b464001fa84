/*
 * Lists a user's courses as rows that show the cover, progress on exercises and videos, and
 * remaining days; tapping a row opens VideoDetailActivity for that course. onBindViewHolder fills
 * the views from the CourseBean and stores the bean in the holder through setCourse. The click
 * listener is set once in the holder's constructor and reads that stored course at click time, so
 * a recycled row opens the course it currently shows. Most counts arrive as strings and are parsed
 * with Integer.parseInt.
 */
package com.valrira.mmce.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.mmce.R;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.bean.MyChapterBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;

public class RvMyCourseAdapter extends BaseRecyclerAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {
    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> data) {
        // Uses the context-only base constructor, then adds the given list through addItems.
        super(context);
        addItems(data);
    }

    @Override
    public void onBindViewHolder(RvMyCourseAdapter.ViewHolder holder, int position) {
        MyChapterBean.CourseBean course = items.get(position);
        imageLoader.loadImage(course.getImg(), holder.ivCourse);
        // The serialized badge shows only while fewer videos exist than the total, e.g. 8 of 12
        // shows it and 12 of 12 hides it; non-numeric counts throw NumberFormatException.
        if (Integer.parseInt(course.getVideos()) < Integer.parseInt(course.getTotal_videos())) {
            holder.tvSerialized.setVisibility(View.VISIBLE);
        } else {
            holder.tvSerialized.setVisibility(View.GONE);
        }
        holder.tvCourseTitle.setText(course.getTitle());
        // Bar maximums are the parsed totals and progress is the completed count, so 3 done of 10
        // questions fills 30% of the exercise bar.
        holder.pbCourseExer.setMax(Integer.parseInt(course.getTotal_questions()));
        holder.pbCourseExer.setProgress(course.getComplete_questions());
        holder.pbCourseVideo.setMax(Integer.parseInt(course.getTotal_videos()));
        holder.pbCourseVideo.setProgress(course.getComplete_videos());
        holder.tvExerComplete.setText(String.valueOf(course.getComplete_questions()));
        holder.tvExerCount.setText(course.getTotal_questions());
        holder.tvVideoComplete.setText(String.valueOf(course.getComplete_videos()));
        holder.tvVideoCount.setText(course.getTotal_videos());
        // Zero remaining days hides the block with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (course.getExpire_day() == 0) {
            holder.llUsefulTime.setVisibility(View.INVISIBLE);
        } else {
            holder.llUsefulTime.setVisibility(View.VISIBLE);
            holder.tvUsefulTime.setText(String.valueOf(course.getExpire_day()));
        }

        // Must run on every bind because the click listener reads this field rather than the
        // adapter position.
        holder.setCourse(course);
    }


    @Override
    public RvMyCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_my_course, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyChapterBean.CourseBean course;

        public ImageView ivCourse;
        public TextView tvSerialized;
        public TextView tvCourseTitle;
        public ProgressBar pbCourseExer;
        public TextView tvExerComplete;
        public TextView tvExerCount;
        public ProgressBar pbCourseVideo;
        public TextView tvVideoComplete;
        public TextView tvVideoCount;
        public TextView tvUsefulTime;
        public LinearLayout llUsefulTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupClickListener();
        }

        /**
         * 课程的点击事件
         */
        public final void setupClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the analytics event "mycourse_item_mid" before navigating.
                    MobclickAgent.onEvent(context, "mycourse_item_mid");
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    // The course's cid, sid and mid go out as extras, and the result returns to
                    // the host with request code 5007, so context must be an Activity or the cast
                    // throws.
                    intent.putExtra("cid", course.getCid());
                    intent.putExtra("subject_id", course.getSid());
                    intent.putExtra("module_id", course.getMid());
                    ((Activity) context).startActivityForResult(intent, 5007);
                }
            });
        }

        public final void setCourse(MyChapterBean.CourseBean course) {
            this.course = course;
        }
    }
}
