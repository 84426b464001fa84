// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.video.listener): the answer tip after a wrong answer.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnQuestionAnswerTipsListener {
    void onTips(String msg);
}
