package com.valrira.mmce.server;

// 课程中心、套餐、同步课程、搜索、发现更多、广告、点播
final class CourseRoutes {
    private final Store store;

    CourseRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
