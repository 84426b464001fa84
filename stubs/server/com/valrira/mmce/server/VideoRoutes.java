package com.valrira.mmce.server;

// 视频详情、评论、下载、观看历史
final class VideoRoutes {
    private final Store store;

    VideoRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
