// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): gesture, slide up on the right half; start on the first event, end when the finger lifts.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
