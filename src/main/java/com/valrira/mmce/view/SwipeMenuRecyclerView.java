/*
 * A RecyclerView subclass that adds no behaviour of its own; each of its three constructors passes
 * straight to RecyclerView's, so it can be inflated from XML, with or without a style, or built in
 * code.
 */
package com.valrira.mmce.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 消息列表使用的 RecyclerView
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
