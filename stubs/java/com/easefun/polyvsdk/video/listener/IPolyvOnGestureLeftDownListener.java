// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): gesture, slide down on the left half; start on the first event, end when the finger lifts.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
