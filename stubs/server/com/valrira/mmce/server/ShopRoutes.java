package com.valrira.mmce.server;

// 购物车、订单、优惠券、钱包、VIP、抽奖、订单消息
final class ShopRoutes {
    private final Store store;

    ShopRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
