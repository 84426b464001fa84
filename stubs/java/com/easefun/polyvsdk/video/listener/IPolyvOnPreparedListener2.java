// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): called on the main thread once the video is prepared.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
