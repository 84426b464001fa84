/*
 * Binds the activity's top bar and storage list views from the given root view by id, failing at
 * once if either is missing or of the wrong type; unbind does no work, so both fields stay set.
 */
package com.valrira.mmce.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.valrira.mmce.R;
import com.valrira.mmce.view.TopBar;

import butterknife.internal.Utils;

public class SetDownloadPathActivity_ViewBinding implements Unbinder {
    public SetDownloadPathActivity_ViewBinding(SetDownloadPathActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", TopBar.class);
        target.listViewStorage = Utils.findRequiredViewAsType(source, R.id.lv_storage, "field 'listViewStorage'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
