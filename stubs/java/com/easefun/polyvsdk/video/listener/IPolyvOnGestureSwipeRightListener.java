// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): gesture, swipe right; start on the first event, end when the finger lifts.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean start, boolean end);
}
