/*
 * Covers the cart, confirm-order and order-list flows, including coupons and refunds, against the
 * test server, with each test signing in first. Prices are read as "N超级币" strings from TextViews.
 * Some changes can't be made from the app, so the test calls server.creditCoins or
 * server.markOrderPaid itself and then reloads through onActivityResult or onRefresh. Results
 * between activities are delivered by calling onActivityResult directly with the request and
 * result codes the receiver checks.
 */
package com.valrira.mmce.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.activity.MyCouponNoDisActivity;
import com.valrira.mmce.activity.MyOndemandListActivity;
import com.valrira.mmce.activity.OrderActivity;
import com.valrira.mmce.activity.RefundWayActivity;
import com.valrira.mmce.activity.RequestRefundActivity;
import com.valrira.mmce.activity.ShoppingCartActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// 购物车、确认订单、我的订单（含退款）
public class CartOrderTest extends ServerTestCase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs. The fixed 1080x5000 layout then creates view
     * holders, and rows below 5000 px still come back null.
     */
    static void tapRow(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cartSelectsDeletesAndSettles() throws Exception {
        signIn("seed-token-10001");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        settle();
        // Both items start selected, at 166 in total. Unselecting row 0 leaves 68, so row 0 costs
        // 98. Select-all then toggles between 166 and 0.
        assertEquals("166超级币", cart.tvPrice.getText().toString());
        tapRow(cart.rvActivityShoppingcart, 0);
        assertEquals("68超级币", cart.tvPrice.getText().toString());
        cart.findViewById(R.id.relativelayoutShoppingcart_SelectAll).performClick();
        assertEquals("166超级币", cart.tvPrice.getText().toString());
        cart.findViewById(R.id.relativelayoutShoppingcart_SelectAll).performClick();
        assertEquals("0超级币", cart.tvPrice.getText().toString());
        // 只选第一行（初一几何入门）删除
        tapRow(cart.rvActivityShoppingcart, 0);
        // The right text button turns on edit mode, which shows tv_delete; only the selected row 0
        // is deleted.
        cart.topbar.getTv_right().performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_delete).getVisibility());
        cart.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(1, cart.rvActivityShoppingcart.getAdapter().getItemCount());
        // 剩下的几何证明进阶：没选不能结算，选上再结算
        cart.findViewById(R.id.tv_accounts).performClick();
        assertEquals("请选择要购买的课程或套餐", ShadowToast.getTextOfLatestToast());
        tapRow(cart.rvActivityShoppingcart, 0);
        assertEquals("68超级币", cart.tvPrice.getText().toString());
        cart.findViewById(R.id.tv_accounts).performClick();
        settle();
        // Checkout starts ConfirmOrderActivity with request code 1210, and the same code is passed
        // back below.
        ShadowActivity.IntentForResult started = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(1210, started.requestCode);
        Intent confirm = started.intent;
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // 回来时重新加载：下单的课程已不在购物车
        cart.onActivityResult(1210, 0, null);
        settle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.frameLayoutShoppingcart_NoCourse).getVisibility());

        // The captured intent carries the selection, so the confirm screen shows 68 both as the
        // price and as the total.
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        settle();
        assertEquals("68超级币", order.tvPrice.getText().toString());
        assertEquals("总价:68超级币", order.tvPriceTotal.getText().toString());
    }

    @Test
    public void confirmOrderWithCouponStaysUnpaidUntilCoinsArePaid() throws Exception {
        signIn("seed-token-10001");
        // Opens an existing order by id 9001 at 98; the same intent is reused at the end.
        Intent intent = new Intent().putExtra("id", "9001").putExtra("type", "goOndemandList");
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
        assertEquals("98超级币", order.tvPrice.getText().toString());
        // 选券：只列出能用于此订单的券（几何课满减券、几何入门兑换券）
        order.findViewById(R.id.rl_coupon).performClick();
        Intent pick = nextActivity();
        // The coupon picker receives inWay 1 and the order id as an int, and lists only the two
        // coupons usable on this order.
        assertEquals(1, pick.getIntExtra("inWay", -1));
        assertEquals(9001, pick.getIntExtra("orderId", -1));
        MyCouponNoDisActivity coupons = Robolectric.buildActivity(MyCouponNoDisActivity.class, pick).setup().get();
        settle();
        RecyclerView rv = (RecyclerView) coupons.findViewById(R.id.rv_mycoupon);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_use).performClick();
        assertEquals(16, shadowOf(coupons).getResultCode());
        Intent chosen = shadowOf(coupons).getResultIntent();
        assertEquals("401", chosen.getStringExtra("checkedId"));
        // The picker returns result 16 with checkedId "401", and handing it to the order lowers 98
        // to 78.
        order.onActivityResult(16, 16, chosen);
        assertEquals("78超级币", order.tvPrice.getText().toString());

        // 没有超级币：不付款
        order.findViewById(R.id.tv_submit_order).performClick();
        settle();
        assertEquals("超级币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(!order.isFinishing());
        // 别的课的券不能用
        order.onActivityResult(16, 16, new Intent().putExtra("checkedId", "402").putExtra("value", "10"));
        order.findViewById(R.id.tv_submit_order).performClick();
        settle();
        assertEquals("该优惠券不能用于此订单", ShadowToast.getTextOfLatestToast());

        // 测试自己充值后才付得了（98-20=78）
        server.creditCoins("10001", 100, 0);
        order.onActivityResult(16, 16, chosen);
        order.findViewById(R.id.tv_submit_order).performClick();
        settle();
        assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOndemandListActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
        // Reopening the same order after payment gives the not-pending toast.
        order = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
        assertEquals("该订单不是待支付订单", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tabs are used by index: 0 lists every order, 1 holds 9001 awaiting payment, 2 gains it once
     * paid, 3 holds cancelled orders and 4 holds refunds.
     */
    static OrderFragment tab(OrderActivity orders, int index) {
        return (OrderFragment) orders.fragments.get(index);
    }

    /**
     * The taller 8000 px layout leaves room for order rows that hold nested product lists.
     */
    static RecyclerView.ViewHolder row(OrderFragment tab, int position) {
        tab.rvFragmentOrder.measure(0, 0);
        tab.rvFragmentOrder.layout(0, 0, 1080, 8000);
        return tab.rvFragmentOrder.findViewHolderForAdapterPosition(position);
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void ordersCancelBuyAgainDeleteAndOpen() throws Exception {
        signIn("seed-token-10001");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("type", "0")).setup().get();
        settle();
        // Seeded counts: 2 orders in all, 1 unpaid, 1 cancelled, and the last tab shows its blank
        // view.
        assertEquals(2, tab(orders, 0).adapter.getItemCount());
        assertEquals(1, tab(orders, 1).adapter.getItemCount());
        assertEquals(1, tab(orders, 3).adapter.getItemCount());
        assertEquals(View.VISIBLE, tab(orders, 4).layoutBlank.getVisibility());
        // 打开商品：课程去视频详情
        RecyclerView products = (RecyclerView) row(tab(orders, 0), 0).itemView.findViewById(R.id.rv_product);
        // Tapping a product inside the first order opens VideoDetailActivity for course "101".
        tapRow(products, 0);
        Intent detail = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("cid"));
        // 待支付 → 去支付
        row(tab(orders, 1), 0).itemView.findViewById(R.id.btn_pay).performClick();
        Intent pay = nextActivity();
        assertEquals("9001", pay.getStringExtra("id"));
        // 取消
        row(tab(orders, 1), 0).itemView.findViewById(R.id.btn_cancel_order).performClick();
        confirmDialog();
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab(orders, 1).adapter.getItemCount());
        assertEquals(2, tab(orders, 3).adapter.getItemCount());
        // 再次购买：回到待支付，去确认订单
        View cancelled = row(tab(orders, 3), 1).itemView;
        assertEquals("订单号:S202612019002", ((TextView) cancelled.findViewById(R.id.tv_orderid)).getText().toString());
        cancelled.findViewById(R.id.btn_newlybuy).performClick();
        settle();
        Intent again = nextActivity();
        assertEquals("9002", again.getStringExtra("id"));
        assertEquals(1, tab(orders, 1).adapter.getItemCount());
        // 删除已取消的
        row(tab(orders, 3), 0).itemView.findViewById(R.id.btn_delete_order).performClick();
        confirmDialog();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab(orders, 0).adapter.getItemCount());
    }

    @Test
    public void refundNeedsPaymentAndReasonAndCanBeCancelled() throws Exception {
        signIn("seed-token-10001");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        settle();
        // Before payment, tab 2 is empty.
        assertEquals(0, tab(orders, 2).adapter.getItemCount());
        // 只有测试自己能让订单付款
        server.markOrderPaid("9001");
        // Request 5005 with RESULT_OK makes the order list reload, which picks up the paid order.
        orders.onActivityResult(5005, Activity.RESULT_OK, null);
        settle();
        View paid = row(tab(orders, 2), 0).itemView;
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_refund).getVisibility());
        paid.findViewById(R.id.btn_refund).performClick();
        Intent ask = nextActivity();
        assertEquals(RequestRefundActivity.class.getName(), ask.getComponent().getClassName());
        RequestRefundActivity request = Robolectric.buildActivity(RequestRefundActivity.class, ask).setup().get();
        request.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) request.findViewById(R.id.edit_reason)).setText("课程内容和描述不符");
        request.findViewById(R.id.btn_commit).performClick();
        settle();
        // A refund reason is required. Once filled in, the request screen returns 5015, which is
        // handed to the order list under request 5004 to reload it.
        assertEquals(5015, shadowOf(request).getResultCode());
        orders.onActivityResult(5004, 5015, null);
        settle();
        View refunding = row(tab(orders, 4), 0).itemView;
        assertEquals(View.VISIBLE, refunding.findViewById(R.id.btn_cancel_refund).getVisibility());
        refunding.findViewById(R.id.btn_refundway).performClick();
        Intent way = nextActivity();
        RefundWayActivity progress = Robolectric.buildActivity(RefundWayActivity.class, way).setup().get();
        settle();
        // Cancelling from the refund-progress screen shows the success toast, but the order list
        // only updates after the refreshes below.
        progress.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // 回到列表下拉刷新
        tab(orders, 4).onRefresh();
        tab(orders, 2).onRefresh();
        settle();
        assertEquals(0, tab(orders, 4).adapter.getItemCount());
        assertNull(tab(orders, 2).adapter.getItems().get(0).getRefund());
    }
}
