// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): the loaded video handed to OnVideoLoaded.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    public Video(String vid) {
        super(vid);
    }
}
