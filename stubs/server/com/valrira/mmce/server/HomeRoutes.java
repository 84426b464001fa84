package com.valrira.mmce.server;

// 主页四个标签和我的课程
final class HomeRoutes {
    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
