package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class SchoolSettingActivity_ViewBinding implements Unbinder {
    public SchoolSettingActivity_ViewBinding(SchoolSettingActivity schoolSettingActivity, View view) {
        schoolSettingActivity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
    }
}
