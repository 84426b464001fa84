// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): gesture, swipe left; start on the first event, end when the finger lifts.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean start, boolean end);
}
