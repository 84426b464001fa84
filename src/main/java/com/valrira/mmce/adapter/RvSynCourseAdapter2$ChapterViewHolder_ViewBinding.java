/*
 * Copies three views of a chapter row, found by id in the source view, into the ChapterViewHolder
 * fields so the adapter can fill them without searching again. Each lookup is required, so a row
 * layout lacking any id throws an exception naming the field.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSynCourseAdapter2$ChapterViewHolder_ViewBinding implements Unbinder {
    public RvSynCourseAdapter2$ChapterViewHolder_ViewBinding(RvSynCourseAdapter2.ChapterViewHolder target, View source) {
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }
    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    public void unbind() {
    }
}
