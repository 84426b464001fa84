/*
 * Fills the eleven view fields of an RvMyCourseAdapter.ViewHolder from a course row: cover image,
 * serialized badge, title, exercise and video progress bars with their counts, and the
 * remaining-days text with its container. Each lookup is optional, so a layout missing an id
 * leaves that field null rather than throwing.
 */
package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs from ButterKnife.bind in the holder constructor, so every field is set before
     * setupClickListener and any onBindViewHolder touch them.
     */
    public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder holder, View view) {

        holder.ivCourse = Utils.findOptionalViewAsType(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        holder.tvSerialized = Utils.findOptionalViewAsType(view, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
        holder.tvCourseTitle = Utils.findOptionalViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        holder.pbCourseExer = Utils.findOptionalViewAsType(view, R.id.pb_course_exer, "field 'pbCourseExer'", ProgressBar.class);
        holder.tvExerComplete = Utils.findOptionalViewAsType(view, R.id.tv_exer_complete, "field 'tvExerComplete'", TextView.class);
        holder.tvExerCount = Utils.findOptionalViewAsType(view, R.id.tv_exer_count, "field 'tvExerCount'", TextView.class);
        holder.pbCourseVideo = Utils.findOptionalViewAsType(view, R.id.pb_course_video, "field 'pbCourseVideo'", ProgressBar.class);
        holder.tvVideoComplete = Utils.findOptionalViewAsType(view, R.id.tv_video_complete, "field 'tvVideoComplete'", TextView.class);
        holder.tvVideoCount = Utils.findOptionalViewAsType(view, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        holder.tvUsefulTime = Utils.findOptionalViewAsType(view, R.id.tv_useful_time, "field 'tvUsefulTime'", TextView.class);
        holder.llUsefulTime = Utils.findOptionalViewAsType(view,R.id.ll_useful_time,"field 'llUsefulTime'",LinearLayout.class);
    }

    /**
     * Empty, so unbinding leaves every view reference in the holder.
     */
    @Override
    public void unbind() {
    }
}
