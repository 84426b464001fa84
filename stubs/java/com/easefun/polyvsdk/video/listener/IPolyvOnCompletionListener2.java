// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): called on the main thread when playback reaches the end.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
