package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSynCourseAdapter2$VideoViewHolder_ViewBinding implements Unbinder {
    public RvSynCourseAdapter2$VideoViewHolder_ViewBinding(RvSynCourseAdapter2.VideoViewHolder target, View source) {
        target.ivFreeFlag = Utils.findRequiredViewAsType(source, 2131296643, "field 'ivFreeFlag'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, 2131297431, "field 'tvVideo'", TextView.class);
        target.ivToExercise = Utils.findRequiredViewAsType(source, 2131296686, "field 'ivToExercise'", ImageView.class);
        target.tvExerciseStatus = Utils.findRequiredViewAsType(source, 2131297205, "field 'tvExerciseStatus'", TextView.class);
        target.llExercise = Utils.findRequiredViewAsType(source, 2131296778, "field 'llExercise'", LinearLayout.class);
        target.ivToDownload = Utils.findRequiredViewAsType(source, 2131296685, "field 'ivToDownload'", ImageView.class);
        target.tvDownloadStatus = Utils.findRequiredViewAsType(source, 2131297184, "field 'tvDownloadStatus'", TextView.class);
        target.llDownload = Utils.findRequiredViewAsType(source, 2131296773, "field 'llDownload'", LinearLayout.class);
        target.ivToVideo = Utils.findRequiredViewAsType(source, 2131296689, "field 'ivToVideo'", ImageView.class);
        target.tvVideoLength = Utils.findRequiredViewAsType(source, 2131297437, "field 'tvVideoLength'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, 2131296654, "field 'ivLock'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, 2131296825, "field 'llVideo'", LinearLayout.class);
        target.tvLastLearnedFlag = Utils.findRequiredViewAsType(source, 2131297251, "field 'tvLastLearnedFlag'", TextView.class);
    }
    public void unbind() {
    }
}
