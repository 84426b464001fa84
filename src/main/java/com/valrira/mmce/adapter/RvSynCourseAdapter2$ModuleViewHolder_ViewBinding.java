/*
 * Finds the module title TextView in a module row and stores it on ModuleViewHolder; if tv_module
 * is absent, findRequiredViewAsType throws with a message naming tvModule.
 */
package com.valrira.mmce.adapter;

import com.valrira.mmce.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSynCourseAdapter2$ModuleViewHolder_ViewBinding implements Unbinder {
    public RvSynCourseAdapter2$ModuleViewHolder_ViewBinding(RvSynCourseAdapter2.ModuleViewHolder target, View source) {
        target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tvModule'", TextView.class);
    }
    public void unbind() {
    }
}
