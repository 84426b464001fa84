package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder holder, View view) {

        holder.ivCourse = ViewFinder.findViewAsType(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        holder.tvSerialized = ViewFinder.findViewAsType(view, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
        holder.tvCourseTitle = ViewFinder.findViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        holder.pbCourseExer = ViewFinder.findViewAsType(view, R.id.pb_course_exer, "field 'pbCourseExer'", ProgressBar.class);
        holder.tvExerComplete = ViewFinder.findViewAsType(view, R.id.tv_exer_complete, "field 'tvExerComplete'", TextView.class);
        holder.tvExerCount = ViewFinder.findViewAsType(view, R.id.tv_exer_count, "field 'tvExerCount'", TextView.class);
        holder.pbCourseVideo = ViewFinder.findViewAsType(view, R.id.pb_course_video, "field 'pbCourseVideo'", ProgressBar.class);
        holder.tvVideoComplete = ViewFinder.findViewAsType(view, R.id.tv_video_complete, "field 'tvVideoComplete'", TextView.class);
        holder.tvVideoCount = ViewFinder.findViewAsType(view, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        holder.tvUsefulTime = ViewFinder.findViewAsType(view, R.id.tv_useful_time, "field 'tvUsefulTime'", TextView.class);
        holder.llUsefulTime = ViewFinder.findViewAsType(view,R.id.ll_useful_time,"field 'llUsefulTime'",LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
