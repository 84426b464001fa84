/*
 * Wires the thirteen views of a video row onto VideoViewHolder: the title and length texts, the
 * free, lock and last-learned markers, and the exercise, download and video icons, status texts
 * and LinearLayouts. Every lookup is required, so a row layout lacking any of these ids fails when
 * this constructor runs, with an exception that names the field.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSynCourseAdapter2$VideoViewHolder_ViewBinding implements Unbinder {
    /**
     * Each class argument must match the widget type in the layout, because findRequiredViewAsType
     * casts the found view and throws if it is of another class.
     */
    public RvSynCourseAdapter2$VideoViewHolder_ViewBinding(RvSynCourseAdapter2.VideoViewHolder target, View source) {
        target.ivFreeFlag = Utils.findRequiredViewAsType(source, R.id.iv_free_flag, "field 'ivFreeFlag'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.ivToExercise = Utils.findRequiredViewAsType(source, R.id.iv_to_exercise, "field 'ivToExercise'", ImageView.class);
        target.tvExerciseStatus = Utils.findRequiredViewAsType(source, R.id.tv_exercise_status, "field 'tvExerciseStatus'", TextView.class);
        target.llExercise = Utils.findRequiredViewAsType(source, R.id.ll_exercise, "field 'llExercise'", LinearLayout.class);
        target.ivToDownload = Utils.findRequiredViewAsType(source, R.id.iv_to_download, "field 'ivToDownload'", ImageView.class);
        target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
        target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        target.ivToVideo = Utils.findRequiredViewAsType(source, R.id.iv_to_video, "field 'ivToVideo'", ImageView.class);
        target.tvVideoLength = Utils.findRequiredViewAsType(source, R.id.tv_video_length, "field 'tvVideoLength'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.tvLastLearnedFlag = Utils.findRequiredViewAsType(source, R.id.tv_last_learned_flag, "field 'tvLastLearnedFlag'", TextView.class);
    }
    /**
     * Does nothing, so the holder keeps its view references after unbind is called.
     */
    public void unbind() {
    }
}
