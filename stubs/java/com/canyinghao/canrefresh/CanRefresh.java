// Stand-in for CanRefresh (com.canyinghao.canrefresh): a header or footer view of CanRefreshLayout.
package com.canyinghao.canrefresh;

public interface CanRefresh {
    // 下拉刷新 / 释放立即刷新 / 正在刷新... 等状态文字
    void onRefreshStateChanged(String state);
}
