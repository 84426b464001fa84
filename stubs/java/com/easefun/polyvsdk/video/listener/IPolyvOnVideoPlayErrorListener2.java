// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): a playback error code.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayErrorListener2 {
    void onVideoPlayError(int errorCode);
}
