/*
 * Drives the coupon screens as a signed-in seed user: the coupon list opened from the profile
 * (inWay 0) or to pay an order (inWay 1), the screen listing what one coupon applies to, and the
 * expired-coupon screen. Each test builds an activity and calls settle() before reading rows
 * through row() and text(). It follows every launched screen by passing the Intent from
 * nextActivity() into the next buildActivity call. Server state carries across the steps of a
 * test, so later assertions depend on earlier redemptions or clears.
 */
package com.valrira.mmce.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.MyCouponNoDisActivity;
import com.valrira.mmce.activity.OrderActivity;
import com.valrira.mmce.activity.UseCouponActivity;
import com.valrira.mmce.activity.UselessCouponActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.WebDisActivity;
import com.valrira.mmce.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// 我的优惠券、用抵扣券、兑换课程、过期券
public class CouponTest extends ServerTestCase {

    /**
     * Returns the item view at an adapter position. A RecyclerView creates no view holders until
     * it is measured and laid out, so a 1080 by 5000 layout pass is forced first.
     * findViewHolderForAdapterPosition returns null for a position it has not bound, which would
     * throw here.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Profile entry: the list holds three coupons with the exchange coupon at row 0 and a discount
     * coupon at row 1. The discount coupon's use button passes ticket_id 401 on. The apply-to
     * screen then lists one package on its first page and one course on its second.
     */
    @Test
    public void myCouponsLeadToCoursesAndPackagesTheyApplyTo() throws Exception {
        signIn("seed-token-10001");
        MyCouponNoDisActivity mine = Robolectric.buildActivity(MyCouponNoDisActivity.class,
                new Intent().putExtra("inWay", 0)).setup().get();
        // The list is read only after settle(), since its rows come from the server.
        settle();
        RecyclerView rv = (RecyclerView) mine.findViewById(R.id.rv_mycoupon);
        // 兑换券在前，抵扣券在后；过期的不在这里
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("立即兑换", text(row(rv, 0), R.id.btn_use));
        assertEquals("几何课满减券", text(row(rv, 1), R.id.tv_name));
        assertEquals("立即使用", text(row(rv, 1), R.id.btn_use));
        // Only row 1's button is used here; its label is the use-now text, while row 0 carries the
        // redeem label.
        row(rv, 1).findViewById(R.id.btn_use).performClick();
        Intent use = nextActivity();
        assertEquals("401", use.getStringExtra("ticket_id"));

        // The launched Intent is reused as-is, so UseCouponActivity receives the same ticket_id
        // extra.
        UseCouponActivity lists = Robolectric.buildActivity(UseCouponActivity.class, use).setup().get();
        settle();
        // The package fragment is on the pager's first page, so it is read before any page change.
        RecyclerView packages = lists.packageFragment.rvMyCoupon;
        assertEquals(1, packages.getAdapter().getItemCount());
        row(packages, 0).performClick();
        Intent web = nextActivity();
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("sid=302", web.getStringExtra("jump_type"));
        // Moving the ViewPager to page 1 brings up the course fragment; settle() lets its list
        // load before rvMyCoupon is read.
        lists.vpUseCoupon.setCurrentItem(1);
        settle();
        RecyclerView courses = lists.courseFragment.rvMyCoupon;
        assertEquals(1, courses.getAdapter().getItemCount());
        row(courses, 0).performClick();
        Intent video = nextActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("cid"));
    }

    /**
     * Order entry (inWay 1, orderId 9001): redeeming row 0 through its confirm dialog pays the
     * order. The screen toasts, starts MainActivity with TabFragment 1, and the third order tab
     * then holds one order with amount "0".
     */
    @Test
    public void exchangeCouponPaysTheOrderOnceAndShowsTheServerAnswer() throws Exception {
        signIn("seed-token-10001");
        Intent pick = new Intent().putExtra("inWay", 1).putExtra("orderId", 9001);
        MyCouponNoDisActivity coupons = Robolectric.buildActivity(MyCouponNoDisActivity.class, pick).setup().get();
        settle();
        RecyclerView rv = (RecyclerView) coupons.findViewById(R.id.rv_mycoupon);
        row(rv, 0).findViewById(R.id.btn_use).performClick();
        // The confirm dialog is the latest one shown; its tv_ok button sends the redemption.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Intent main = nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("TabFragment", 0));
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        settle();
        // fragments.get(2) is the third order tab, where the redeemed order must appear.
        assertEquals(1, ((OrderFragment) orders.fragments.get(2)).adapter.getItemCount());
        assertEquals("0", ((OrderFragment) orders.fragments.get(2)).adapter.getItems().get(0).getAmount());

        // 同一张券再兑换：对话框按这次点的券重建，服务器拒绝并显示原因
        row(rv, 0).findViewById(R.id.btn_use).performClick();
        // The rv from the first part is reused, and its row 0 still offers the coupon after the
        // first redemption, so the same coupon can be tried again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("该兑换券不能兑换此订单的课程", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The top bar's right button opens the expired list. Clearing it empties the list, a fresh
     * instance built from the same Intent shows none either, and clearing an empty list only
     * toasts.
     */
    @Test
    public void expiredCouponsAreListedAndCleared() throws Exception {
        signIn("seed-token-10001");
        MyCouponNoDisActivity mine = Robolectric.buildActivity(MyCouponNoDisActivity.class,
                new Intent().putExtra("inWay", 0)).setup().get();
        // No settle() runs before this click; the button works before the coupon list has loaded.
        mine.topBar.getTv_right().performClick();
        Intent next = nextActivity();
        UselessCouponActivity useless = Robolectric.buildActivity(UselessCouponActivity.class, next).setup().get();
        settle();
        assertEquals(2, useless.rvMyCoupon.getAdapter().getItemCount());
        assertEquals("已过期", text(row(useless.rvMyCoupon, 0), R.id.btn_use));
        useless.topBar.getTv_right().performClick();
        settle();
        assertEquals(0, useless.rvMyCoupon.getAdapter().getItemCount());
        // A new activity built from the same Intent shows zero as well, so the clear outlasted the
        // first activity's adapter.
        useless = Robolectric.buildActivity(UselessCouponActivity.class, next).setup().get();
        settle();
        assertEquals(0, useless.rvMyCoupon.getAdapter().getItemCount());
        useless.topBar.getTv_right().performClick();
        // No settle() before the check, so the empty-list toast is shown at click time.
        assertEquals("已经没有优惠券可以清理！", ShadowToast.getTextOfLatestToast());
    }
}
