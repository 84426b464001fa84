// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.log): error events. There is no Polyv server here,
// so they go to logcat.
package com.easefun.polyvsdk.log;

import android.util.Log;

import java.util.List;

public class PolyvErrorEventSender {

    public static void sendErrorEvent(String vid, String msg, List<String> errorMsgList) {
        StringBuilder sb = new StringBuilder("vid=").append(vid).append(' ').append(msg);
        if (errorMsgList != null) {
            for (String error : errorMsgList) {
                sb.append('\n').append(error);
            }
        }
        Log.e("PolyvErrorEventSender", sb.toString());
    }
}
