package com.valrira.mmce.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mmce.R;

import binding.ViewFinder;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    target.lvOndemand = ViewFinder.findView(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = ViewFinder.findView(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = ViewFinder.findView(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }
}
