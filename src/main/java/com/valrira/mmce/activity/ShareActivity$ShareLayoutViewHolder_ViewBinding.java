/*
 * Binds the five share-target rows of a share layout view holder by looking each id up in a given
 * source view and storing the result in that holder's fields.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import butterknife.internal.Utils;

public class ShareActivity$ShareLayoutViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup is optional, so a layout that lacks one of these ids leaves that field null
     * instead of throwing.
     */
    public ShareActivity$ShareLayoutViewHolder_ViewBinding(ShareActivity.ShareLayoutViewHolder target, View source) {
        target.layoutWechat = Utils.findOptionalViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
        target.layoutMoment = Utils.findOptionalViewAsType(source, R.id.layout_moment, "field 'layoutMoment'", LinearLayout.class);
        target.layoutQq = Utils.findOptionalViewAsType(source, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
        target.layoutQonze = Utils.findOptionalViewAsType(source, R.id.layout_qonze, "field 'layoutQonze'", LinearLayout.class);
        target.layoutWeibo = Utils.findOptionalViewAsType(source, R.id.layout_weibo, "field 'layoutWeibo'", LinearLayout.class);
    }

    /**
     * Does nothing, so the holder's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
