package com.valrira.mmce.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import f0.ViewFinder;

public
class AIPracticeFragment_ViewBinding implements Unbinder{
    public AIPracticeFragment_ViewBinding(AIPracticeFragment target, View source) {
        target.llContainer= ViewFinder.findRequiredViewAsType(source,R.id.ll_container,"field 'llContainer'", LinearLayout.class);
    }
    public void unbind(){
        //do nothing
    }

}
