// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): player info (701/702 = buffering start/end).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
