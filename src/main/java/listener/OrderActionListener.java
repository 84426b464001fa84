/*
 * Callbacks for four order-list actions. Three take an order id, and cancelling a refund takes a
 * refund id.
 */
package listener;

/**
 * 订单列表条目上的操作
 */
public interface OrderActionListener {

    void onCancelOrder(String oid);

    void onDeleteOrder(String oid);

    void onBuyAgain(String oid);

    void onCancelRefund(String refundId);
}
