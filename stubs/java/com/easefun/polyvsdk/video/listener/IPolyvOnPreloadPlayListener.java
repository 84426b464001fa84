// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): called on the main thread when a preloaded video starts playing.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
