package com.valrira.mmce.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import f0.b_2;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity activity, View view) {
        activity.topbar = b_2.b(view, R.id.topbar, "field 'topbar'", TopBar.class);
        activity.canRefreshHeader = b_2.b(view, R.id.canRefreshHeader, "field 'canRefreshHeader'", CjktRefreshView.class);
        activity.lvRechare = b_2.b(view, R.id.lv_rechare, "field 'lvRechare'", ListView.class);
        activity.canRefreshFooter = b_2.b(view, R.id.canRefreshFooter, "field 'canRefreshFooter'", RotateRefreshView.class);
        activity.crlRefresh = b_2.b(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        activity.tvBlank = b_2.b(view, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        activity.layoutBlank = b_2.b(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }
}
