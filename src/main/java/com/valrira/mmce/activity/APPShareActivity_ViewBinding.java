/*
 * Connects the activity's public view fields to views in its inflated layout. The constructor
 * looks up each view by resource id, checks its type and assigns it to the matching field, so the
 * fields are usable before initViews runs. Lookups use ButterKnife's findRequiredViewAsType, which
 * throws if an id is missing or the view is not of the expected class.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;
import com.valrira.mmce.view.MyListView;
import com.valrira.mmce.view.TopBar;

public class APPShareActivity_ViewBinding implements Unbinder {

    /**
     * view is the root searched for each id; the quoted field name is used only in the exception
     * message when a lookup fails.
     */
    public APPShareActivity_ViewBinding(APPShareActivity appShareActivity, View view) {


        appShareActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        appShareActivity.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        appShareActivity.tvCodetext = Utils.findRequiredViewAsType(view, R.id.tv_codetext, "field 'tvCodetext'", TextView.class);
        appShareActivity.tvCode = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        appShareActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        appShareActivity.btnSms = Utils.findRequiredViewAsType(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        appShareActivity.btnShare = Utils.findRequiredViewAsType(view, R.id.btn_share, "field 'btnShare'", Button.class);
        appShareActivity.tvInviteNum = Utils.findRequiredViewAsType(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        appShareActivity.layoutInviteTitle = Utils.findRequiredViewAsType(view, R.id.layout_invite_title, "field 'layoutInviteTitle'", RelativeLayout.class);
        // MyListView is a custom list type, so the layout element with this id must be that class.
        appShareActivity.mlvUser = Utils.findRequiredViewAsType(view, R.id.mlv_user, "field 'mlvUser'", MyListView.class);
        appShareActivity.layoutContent = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        appShareActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);

    }

    @Override
    public void unbind() {
    }

}
