/*
 * Walks the wallet top-up and VIP purchase flows as seed user 10001. Payments never complete
 * inside the app here: the wechatpay option toasts that the app is missing, and the default option
 * reports a user cancel. Balances and order states therefore change only after the test calls
 * server.markOrderPaid. The history test seeds 21 records with server.creditCoins and checks
 * paging and the top-bar time filter. The VIP test also posts a PaySuccessEvent on EventBus to
 * make the centre close with its result.
 */
package com.valrira.mmce.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.OnlineRechargeActivity;
import com.valrira.mmce.activity.OpenVipActivity;
import com.valrira.mmce.activity.PayActivity;
import com.valrira.mmce.activity.RechargeHistoryActivity;
import com.valrira.mmce.activity.VipOpenActivity;
import com.valrira.mmce.activity.VipOrderActivity;
import com.valrira.mmce.activity.WalletActivity;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.view.TopBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import event.EventBus;
import event.PaySuccessEvent;
import event.RequestResult;
import prefs.SpUtils;

// 钱包、充值记录、充值付款；VIP 中心、开通、VIP 订单
public class WalletVipTest extends ServerTestCase {

    /**
     * Casts the view to TextView, so the id must name a TextView in the activity's layout.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A top-up of 50 fails through both pay options, an empty amount is refused, and the wallet
     * stays at 0 until order C80001 is marked paid on the server, after which a fresh wallet shows
     * 50.
     */
    @Test
    public void rechargeStaysUnpaidUntilTheTestPays() throws Exception {
        signIn("seed-token-10001");
        // 我的页存下的资料
        SpUtils.putObject(RuntimeEnvironment.getApplication(), "USER_DATA",
                new Gson().fromJson("{\"uid\":\"10001\",\"phone\":\"13800000001\"}", PersonalBean.class));
        // The wallet is built after USER_DATA is stored, and the phone number it shows is the
        // stored profile's phone.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        settle();
        assertEquals("0", text(wallet, R.id.tv_balance_value));
        assertEquals("13800000001", text(wallet, R.id.tv_phonenum));
        wallet.findViewById(R.id.iv_online_recharge).performClick();
        // The Intent from the wallet's recharge tap starts the amount screen; the amount is typed
        // straight into et_recharge.
        OnlineRechargeActivity amount = Robolectric.buildActivity(OnlineRechargeActivity.class, nextActivity()).setup().get();
        ((EditText) amount.findViewById(R.id.et_recharge)).setText("50");
        amount.btnPay.performClick();
        Intent payIntent = nextActivity();
        // The typed "50" reaches PayActivity as the int extra payMoney.
        assertEquals(50, payIntent.getIntExtra("payMoney", 0));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Choosing the wechatpay layout before confirming is what leads to the install toast.
        pay.findViewById(R.id.layout_wechatpay).performClick();
        pay.findViewById(R.id.tv_surepay).performClick();
        settle();
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        // 新开的支付页按它显示的（支付宝）付；新开的充值页没有选好的金额
        pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.tv_surepay).performClick();
        settle();
        assertEquals("支付失败用户取消", ShadowToast.getTextOfLatestToast());
        // A fresh OnlineRechargeActivity built from an empty Intent has no amount, so btnPay
        // toasts instead of starting payment.
        Robolectric.buildActivity(OnlineRechargeActivity.class, new Intent()).setup().get().btnPay.performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        wallet = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        settle();
        // A new wallet still shows "0": neither failed payment credited it.
        assertEquals("0", text(wallet, R.id.tv_balance_value));
        // 支付宝通知服务器付款成功（测试自己的调用）
        server.markOrderPaid("C80001");
        // C80001 is the recharge order made earlier in this test; once it is marked paid, a
        // freshly built wallet reads 50.
        wallet = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        settle();
        assertEquals("50", text(wallet, R.id.tv_balance_value));
    }

    /**
     * Paging and filtering of recharge history: 20 records on the first page, all 21 after one
     * load-more, then the no-more toast. Popup option 4 leaves 19 records, option 1 leaves 1, and
     * load-more and refresh keep that filter.
     */
    @Test
    public void rechargeHistoryFiltersAndPagesWithTheFilter() throws Exception {
        signIn("seed-token-10001");
        // i runs from 0 through 20 inclusive, so 21 records are seeded, each with distinct second
        // and third arguments (100 to 120 and 0 to 200).
        for (int i = 0; i <= 20; i++) {
            server.creditCoins("10001", 100 + i, i * 10);
        }
        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class, new Intent()).setup().get();
        settle();
        ListView logs = (ListView) history.findViewById(R.id.lv_rechare);
        // The first page returns 20 of the 21 records; the first onLoadMore appends the last one.
        assertEquals(20, logs.getAdapter().getCount());
        history.onLoadMore();
        settle();
        assertEquals(21, logs.getAdapter().getCount());
        history.onLoadMore();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        ((TopBar) history.findViewById(R.id.topbar)).getTv_right().performClick();
        // The top bar's right button shows a PopupWindow; Robolectric's application shadow keeps
        // the latest one, so its option list can be reached.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.lv_options);
        // performItemClick(null, 4, 4) selects option 4 by position without a row view.
        options.performItemClick(null, 4, 4);
        settle();
        assertEquals(19, logs.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        settle();
        assertEquals(1, logs.getAdapter().getCount());
        // 上拉、下拉都保持"今天"
        history.onLoadMore();
        settle();
        // Load-more and refresh run with the chosen filter, so the count stays 1 instead of going
        // back to 20 or 21.
        history.onRefresh();
        settle();
        assertEquals(1, logs.getAdapter().getCount());
    }

    /**
     * The VIP centre lists three packages and opens with vipId 1 at price 30, and paying fails
     * in-app. The order list shows three orders with newest 7003 pending. After 7003 is marked
     * paid and PaySuccessEvent is posted, the centre finishes with result 5026 and the order's
     * status becomes "2".
     */
    @Test
    public void vipCentrePaysThroughStandInsAndAnswers5026OnlyWhenPaid() throws Exception {
        signIn("seed-token-10001");
        OpenVipActivity centre = Robolectric.buildActivity(OpenVipActivity.class, new Intent()).setup().get();
        settle();
        RecyclerView packages = (RecyclerView) centre.findViewById(R.id.rv_vip_package);
        assertEquals(3, packages.getAdapter().getItemCount());
        centre.findViewById(R.id.btn_open_vip).performClick();
        Intent open = nextActivity();
        // With no package chosen, btn_open_vip passes vipId 1 and selectedMonthPrice 30.
        assertEquals(1, open.getIntExtra("vipId", 0));
        assertEquals(30, open.getIntExtra("selectedMonthPrice", 0));

        VipOpenActivity vip = Robolectric.buildActivity(VipOpenActivity.class, open).setup().get();
        vip.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("支付失败用户取消", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the centre open; it finishes only on the success event below.
        assertTrue(!centre.isFinishing());

        VipOrderActivity orders = Robolectric.buildActivity(VipOrderActivity.class, new Intent()).setup().get();
        settle();
        assertEquals(3, orders.adapter.getItemCount());
        // The list is measured and laid out by hand so that view holders exist for rows 0 and 1.
        orders.rvVipOrder.measure(0, 0);
        orders.rvVipOrder.layout(0, 0, 1080, 5000);
        View newest = orders.rvVipOrder.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("7003", ((TextView) newest.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("待支付", ((TextView) newest.findViewById(R.id.tv_order_state)).getText().toString());
        // 再付一次（支付宝订单）：仍没付
        newest.findViewById(R.id.tv_to_pay).performClick();
        settle();
        assertEquals("支付失败用户取消", ShadowToast.getTextOfLatestToast());
        // 微信订单：没装微信
        orders.rvVipOrder.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_to_pay).performClick();
        settle();
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        // 付款成功只来自测试：服务器记下，支付页发出 PaySuccessEvent，会员中心回 5026 并关闭
        server.markOrderPaid("7003");
        // No settle() follows the post: by the time it returns, the centre built earlier in this
        // test has set result 5026 and begun finishing.
        EventBus.getInstance().post(new RequestResult<>(new PaySuccessEvent()));
        assertEquals(5026, shadowOf(centre).getResultCode());
        assertTrue(centre.isFinishing());
        // A fresh order list shows status "2" for the newest order, from the markOrderPaid call
        // above.
        orders = Robolectric.buildActivity(VipOrderActivity.class, new Intent()).setup().get();
        settle();
        assertEquals("2", orders.adapter.getItems().get(0).getStatus());
    }
}
