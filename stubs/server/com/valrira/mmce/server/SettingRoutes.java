package com.valrira.mmce.server;

// 个人设置、消息、反馈、分享
final class SettingRoutes {
    private final Store store;

    SettingRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
