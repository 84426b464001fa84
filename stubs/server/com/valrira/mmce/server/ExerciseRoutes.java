package com.valrira.mmce.server;

// 视频练习、题库、AI刷题
final class ExerciseRoutes {
    private final Store store;

    ExerciseRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
