/*
 * Binds ll_container to AIPracticeFragment.llContainer. findRequiredViewAsType fails if that view
 * is missing or has another type.
 */
package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public
class AIPracticeFragment_ViewBinding implements Unbinder{
    public AIPracticeFragment_ViewBinding(AIPracticeFragment target, View source) {
        target.llContainer= Utils.findRequiredViewAsType(source,R.id.ll_container,"field 'llContainer'", LinearLayout.class);
    }
    public void unbind(){
        //do nothing
    }

}
