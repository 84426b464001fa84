// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): an in-video question pops up.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

public interface IPolyvOnQuestionOutListener2 {
    void onOut(PolyvQuestionVO questionVO);
}
