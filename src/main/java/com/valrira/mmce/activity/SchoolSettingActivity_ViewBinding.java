/*
 * Looks up the ListView by id in the given root and stores it in SchoolSettingActivity's listview
 * field; unbind clears it and the held activity, and throws if called twice.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mmce.R;

public class SchoolSettingActivity_ViewBinding implements Unbinder {
    private SchoolSettingActivity target;

    public SchoolSettingActivity_ViewBinding(SchoolSettingActivity schoolSettingActivity, View view) {
        this.target = schoolSettingActivity;
        // A required lookup, so a layout without this id fails here.
        schoolSettingActivity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        SchoolSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
    }
}
