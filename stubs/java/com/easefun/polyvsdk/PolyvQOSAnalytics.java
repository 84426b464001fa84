// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): playback quality reports. There is no Polyv
// statistics server here, so errors go to logcat.
package com.easefun.polyvsdk;

import android.os.Build;
import android.util.Log;

public class PolyvQOSAnalytics {
    private static final String TAG = "PolyvQOSAnalytics";

    public static void error(String sessionId, String vid, String errorType, String requestUri, String responseCode,
                             String responseBody, String errorMsg, String param) {
        Log.e(TAG, "session=" + sessionId + " vid=" + vid + " type=" + errorType + " uri=" + requestUri
                + " code=" + responseCode + " body=" + responseBody + " msg=" + errorMsg + " " + param);
    }

    // 设备信息
    public static String getQOSAnalyticsParam() {
        return "android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }
}
