/*
 * Application singleton that points the video SDK's download folder at the storage chosen in
 * settings, falling back to internal storage. Through lifecycle callbacks it also keeps a list of
 * each activity created and not yet destroyed. exitApp walks that list to finish them all.
 */
package com.valrira.mmce.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

import app.util.AppKeyCleaner;

public class MyApplication extends Application {

    /**
     * Set in onCreate; it is null if read before the application is created.
     */
    private static MyApplication instance;
    //当前打开的所有Activity
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 视频下载目录：设置里选过的存储（DOWNLOAD_PATH），没选过用内部存储
        String downloadPath = (String) AppKeyCleaner.get(this, "DOWNLOAD_PATH", PolyvDevMountInfo.getInstance().getInternalSDCardPath());
        // Appends a fixed subfolder, e.g. "/storage/emulated/0" gives
        // "/storage/emulated/0/mmce/VideoDownload"; in this file the folder is set only here, at
        // process start.
        PolyvSDKClient.getInstance().setDownloadDir(new File(downloadPath + "/mmce/VideoDownload"));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 退出应用：关闭所有打开的Activity
     */
    public void exitApp() {
        // Iterates a copy so that the list can change, for example through onActivityDestroyed,
        // without breaking the loop; activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once rather than waiting for each onActivityDestroyed; a later remove of an
        // activity that is no longer listed then does nothing.
        activities.clear();
    }
}
