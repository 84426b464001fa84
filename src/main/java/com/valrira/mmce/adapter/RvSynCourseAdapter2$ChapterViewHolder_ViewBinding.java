package com.valrira.mmce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSynCourseAdapter2$ChapterViewHolder_ViewBinding implements Unbinder {
    public RvSynCourseAdapter2$ChapterViewHolder_ViewBinding(RvSynCourseAdapter2.ChapterViewHolder target, View source) {
        target.tvChapter = Utils.findRequiredViewAsType(source, 2131297128, "field 'tvChapter'", TextView.class);
        target.tvVideoNum = Utils.findRequiredViewAsType(source, 2131297439, "field 'tvVideoNum'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, 2131296607, "field 'ivArrow'", ImageView.class);
    }
    public void unbind() {
    }
}
