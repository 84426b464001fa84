/*
 * Lets the user pick the storage volume where downloaded videos are saved. initViews builds the
 * list of volumes: an external SD card only when its path is non-empty, then internal storage
 * every time. It gives that list and the previously saved "DOWNLOAD_PATH" value to StorageAdapter.
 * Tapping a row creates a mmce/VideoDownload folder under that volume, points the PolyvSDKClient
 * download directory there, saves the path and marks the row selected. The click listener indexes
 * the same storages list the adapter shows, so list positions map directly to entries.
 */
package com.valrira.mmce.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrira.mmce.R;
import com.valrira.mmce.baseclass.BaseActivity;
import com.valrira.mmce.bean.StorageBean;
import com.valrira.mmce.view.TopBar;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.umeng.analytics.MobclickAgent;

import app.util.AppKeyCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.StorageAdapter;

public class SetDownloadPathActivity extends BaseActivity {
    public TopBar topbar;
    public ListView listViewStorage;
    private StorageAdapter storageAdapter;
    /**
     * Order matches the list rows: the SD card, when present, is at position 0, so internal
     * storage is at 0 or 1.
     */
    private List<StorageBean> storages;

    @Override
    public int getLayoutId() {
        return R.layout.set_download_path;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        // The page label must match the one passed to onPageStart so the analytics start and end
        // events pair up.
        MobclickAgent.onPageEnd("设置下载路径页面");
        super.onPause();
    }
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("设置下载路径页面");
        super.onResume();
    }
    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topBar);
        listViewStorage = (ListView) findViewById(R.id.lv_storage);
        storages = new ArrayList<>();
        PolyvDevMountInfo info = PolyvDevMountInfo.getInstance();
        // When no external card path is reported, the list holds only the internal storage entry.
        if (!TextUtils.isEmpty(info.getExternalSDCardPath())) {
            StorageBean storageBean1 = new StorageBean();
            storageBean1.setStorageName("SD卡");
            storageBean1.setStoragePath(info.getExternalSDCardPath());
            storageBean1.setTotalSize(info.getSDCardTotalSpace());
            storageBean1.setAvaSize(info.getSDCardAvailSpace());
            storages.add(storageBean1);
        }
        StorageBean storageBean2 = new StorageBean();
        storageBean2.setStorageName("内部存储");
        storageBean2.setStoragePath(info.getInternalSDCardPath());
        storageBean2.setTotalSize(PolyvDevMountInfo.getTotalInternalMemorySize());
        storageBean2.setAvaSize(PolyvDevMountInfo.getAvailableInternalMemorySize());
        storages.add(storageBean2);
        // The stored path, or "none" when nothing has been saved yet, is passed as the initially
        // selected path.
        storageAdapter = new StorageAdapter(this, storages, (String) AppKeyCleaner.get(context, "DOWNLOAD_PATH", "none"));
        listViewStorage.setAdapter(storageAdapter);
    }

    @Override
    public void initListeners() {
        // listViewStorage must already be assigned by initViews, or this call throws a
        // NullPointerException.
        listViewStorage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedPath = storages.get(position).getStoragePath();
                PolyvSDKClient client = PolyvSDKClient.getInstance();
                // For example, selecting the path "/storage/sdcard1" gives
                // "/storage/sdcard1/mmce/VideoDownload".
                File downloadDir = new File(selectedPath + "/mmce/VideoDownload");
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                client.setDownloadDir(downloadDir);
                // Saved under the key that initViews reads, so the next time the screen opens this
                // volume is passed to the adapter as the selected one.
                AppKeyCleaner.put(context, "DOWNLOAD_PATH", selectedPath);
                storageAdapter.setSelectedPath(selectedPath);
            }
        });
    }
}
