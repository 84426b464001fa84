/*
 * Looks up each home-page view by id in an inflated layout and writes it straight into the
 * matching HomepageFragment field, following the Butter Knife binder form.
 */
package com.valrira.mmce.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrira.mmce.R;
import com.valrira.mmce.view.refreshview.XRefreshView;

import butterknife.internal.Utils;

public class HomepageFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup uses Butter Knife's required-view helper. It throws IllegalStateException,
     * quoting the field name, if the id is absent or the view is not of the given class. The
     * lookups run top to bottom, so a failure leaves the earlier fields set and the later ones
     * untouched.
     */
    public HomepageFragment_ViewBinding(HomepageFragment homepageFragment, View view) {
        homepageFragment.llSearch = Utils.findRequiredViewAsType(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        homepageFragment.imgCustomerService = Utils.findRequiredViewAsType(view, R.id.img_customer_service, "field 'imgCustomerService'", ImageView.class);
        // This field is filled from fragment_homeowner_card1, an id whose name does not match the
        // field's. Renaming either one in the layout or here must keep this pairing.
        homepageFragment.cbTopBanner = Utils.findRequiredViewAsType(view, R.id.fragment_homeowner_card1, "field 'cbTopBanner'", ConvenientBanner.class);
        homepageFragment.rvFreeVideos = Utils.findRequiredViewAsType(view, R.id.rv_free_videos, "field 'rvFreeVideos'", RecyclerView.class);
        homepageFragment.rvIndexSubject = Utils.findRequiredViewAsType(view, R.id.rv_index_subject, "field 'rvIndexSubject'", RecyclerView.class);
        homepageFragment.cvToSyncCourse = Utils.findRequiredViewAsType(view, R.id.cv_to_sync_course, "field 'cvToSyncCourse'", CardView.class);
        homepageFragment.imgChapter = Utils.findRequiredViewAsType(view, R.id.img_chapter, "field 'imgChapter'", ImageView.class);
        homepageFragment.tvSyncVersion = Utils.findRequiredViewAsType(view, R.id.tv_sync_version, "field 'tvSyncVersion'", TextView.class);
        homepageFragment.flSynUnselected = Utils.findRequiredViewAsType(view, R.id.fl_syn_unselected, "field 'flSynUnselected'", FrameLayout.class);
        homepageFragment.flSynSelected = Utils.findRequiredViewAsType(view, R.id.fl_syn_selected, "field 'flSynSelected'", FrameLayout.class);
        homepageFragment.tvProgress = Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        homepageFragment.pbProgress = Utils.findRequiredViewAsType(view, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        homepageFragment.xrvOutermost = Utils.findRequiredViewAsType(view, R.id.xrv_outermost, "field 'xrvOutermost'", XRefreshView.class);
    }

    /**
     * Empty, so the fragment's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
