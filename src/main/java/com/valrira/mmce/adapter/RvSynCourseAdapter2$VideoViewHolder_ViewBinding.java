package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

public class RvSynCourseAdapter2$VideoViewHolder_ViewBinding implements Unbinder {
    public RvSynCourseAdapter2$VideoViewHolder_ViewBinding(RvSynCourseAdapter2.VideoViewHolder target, View source) {
        target.ivFreeFlag = ViewFinder.findRequiredView(source, 2131296643, "field 'ivFreeFlag'", ImageView.class);
        target.tvVideo = ViewFinder.findRequiredView(source, 2131297431, "field 'tvVideo'", TextView.class);
        target.ivToExercise = ViewFinder.findRequiredView(source, 2131296686, "field 'ivToExercise'", ImageView.class);
        target.tvExerciseStatus = ViewFinder.findRequiredView(source, 2131297205, "field 'tvExerciseStatus'", TextView.class);
        target.llExercise = ViewFinder.findRequiredView(source, 2131296778, "field 'llExercise'", LinearLayout.class);
        target.ivToDownload = ViewFinder.findRequiredView(source, 2131296685, "field 'ivToDownload'", ImageView.class);
        target.tvDownloadStatus = ViewFinder.findRequiredView(source, 2131297184, "field 'tvDownloadStatus'", TextView.class);
        target.llDownload = ViewFinder.findRequiredView(source, 2131296773, "field 'llDownload'", LinearLayout.class);
        target.ivToVideo = ViewFinder.findRequiredView(source, 2131296689, "field 'ivToVideo'", ImageView.class);
        target.tvVideoLength = ViewFinder.findRequiredView(source, 2131297437, "field 'tvVideoLength'", TextView.class);
        target.ivLock = ViewFinder.findRequiredView(source, 2131296654, "field 'ivLock'", ImageView.class);
        target.llVideo = ViewFinder.findRequiredView(source, 2131296825, "field 'llVideo'", LinearLayout.class);
        target.tvLastLearnedFlag = ViewFinder.findRequiredView(source, 2131297251, "field 'tvLastLearnedFlag'", TextView.class);
    }
    public void unbind() {
    }
}
