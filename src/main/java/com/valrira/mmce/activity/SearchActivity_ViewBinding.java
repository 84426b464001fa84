/*
 * Binds the views of the search screen layout to fields of a SearchActivity by looking each one up
 * by resource id inside a given root view, using ButterKnife's Utils helpers. All lookups run
 * once, in the constructor. Each lookup is required, so a missing id or a view of the wrong class
 * throws during construction, with a message naming the field. unbind does nothing, so every
 * reference set on the target stays in place after it is called.
 */
package com.valrira.mmce.activity;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * source is the root view that is searched, usually the activity's content; target's fields
     * are assigned directly, so they cannot be private.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", com.valrira.mmce.view.IconTextView.class);
        // Only this lookup uses findRequiredView without a class argument, so viewSearch is stored
        // as a plain View, with no cast check.
        target.viewSearch = Utils.findRequiredView(source, R.id.v_searchLine, "field 'viewSearch'");
        target.editCourse = Utils.findRequiredViewAsType(source, R.id.editCourse, "field 'editCourse'", android.widget.EditText.class);
        target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", android.widget.ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvBack'", android.widget.TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", android.widget.RelativeLayout.class);
        target.iconDelete = Utils.findRequiredViewAsType(source, R.id.grid_deleteAll, "field 'iconDelete'", com.valrira.mmce.view.IconTextView.class);
        // The history and hot-search containers are custom MyListView and MyGridView classes; the
        // lookup throws if the layout declares a different view class for these ids.
        target.gridSearchHistory = Utils.findRequiredViewAsType(source, R.id.grid_search_history, "field 'gridSearchHistory'", com.valrira.mmce.view.MyListView.class);
        target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", android.widget.LinearLayout.class);
        target.gridSearchHot = Utils.findRequiredViewAsType(source, R.id.grid_search_hot, "field 'gridSearchHot'", com.valrira.mmce.view.MyGridView.class);
        target.layoutUnsearch = Utils.findRequiredViewAsType(source, R.id.layout_unsearch, "field 'layoutUnsearch'", android.widget.LinearLayout.class);
        target.layoutChapter = Utils.findRequiredViewAsType(source, R.id.layout_chapter, "field 'layoutChapter'", android.widget.RelativeLayout.class);
        target.listviewChapter = Utils.findRequiredViewAsType(source, R.id.listview_chapter, "field 'listviewChapter'", com.valrira.mmce.view.MyListView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", android.widget.RelativeLayout.class);
        target.listviewVideo = Utils.findRequiredViewAsType(source, R.id.listview_video, "field 'listviewVideo'", com.valrira.mmce.view.MyListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", android.widget.ScrollView.class);
        target.iconCourse = Utils.findRequiredViewAsType(source, R.id.iconCourse, "field 'iconCourse'", com.valrira.mmce.view.IconTextView.class);
        target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", android.support.v7.widget.RecyclerView.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", android.support.v7.widget.RecyclerView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", android.widget.RelativeLayout.class);
        // The field name matches its resource id exactly, including the leading capital letter.
        target.RelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'RelativeLayout1'", android.widget.RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
