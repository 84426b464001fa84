// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): gesture, a tap (start and end both true).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
