/*
 * Covers the lottery wheel and the order-message list. lottery() builds the wheel's launch Intent
 * from a remaining-draw count and a video id. spin() clicks start, then draws frames and advances
 * the main looper so the wheel's animation finishes and its result dialog appears; dialogText()
 * reads that dialog. The wheel reports the remaining count back in its result Intent. The message
 * test loads, pages, marks one message read, deletes one row by its swipe action and the rest in
 * edit mode.
 */
package com.valrira.mmce.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.LotteryActivity;
import com.valrira.mmce.activity.MessageDetailActivity;
import com.valrira.mmce.activity.OrderMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// 抽奖；订单消息
public class LotteryMessageTest extends ServerTestCase {

    /**
     * hasLotteryCount is the count the screen starts with; the server can still refuse, as the
     * third wheel in the test shows.
     */
    static Intent lottery(int count) {
        return new Intent().putExtra("hasLotteryCount", count).putExtra("vid", "5001");
    }

    /**
     * Looks the id up through the latest dialog's window; throws if no dialog was shown or the id
     * is not a TextView in it.
     */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    /**
     * Count 2: one win, and confirming it sets result code 25 with count 1. Count 1: a miss, then
     * start toasts that no draws remain, and back press reports count 0. Count 3: the server
     * refuses with its own message.
     */
    @Test
    public void spinsUseTheCountAndTheServerDraws() throws Exception {
        signIn("seed-token-10001");
        LotteryActivity wheel = Robolectric.buildActivity(LotteryActivity.class, lottery(2)).setup().get();
        settle();
        ListView winners = (ListView) wheel.findViewById(R.id.ListViewLotteryname);
        assertEquals(3, winners.getAdapter().getCount());
        spin(wheel);
        assertEquals("恭喜你抽中了", dialogText(R.id.tv_DLDtitle));
        assertEquals("学习笔记本", dialogText(R.id.tv_DLDname));
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_DLDsure).performClick();
        // Confirming the prize dialog sets the result; one spin took the count from 2 to 1.
        assertEquals(25, shadowOf(wheel).getResultCode());
        assertEquals(1, shadowOf(wheel).getResultIntent().getIntExtra("hasLotteryCount", -1));

        wheel = Robolectric.buildActivity(LotteryActivity.class, lottery(1)).setup().get();
        settle();
        // The row is fetched through winners(wheel) because the winners variable still points at
        // the first activity's list. getView(0, null, parent) builds the first row straight from
        // the adapter, without a layout pass.
        assertEquals("小明", ((TextView) winners(wheel).getAdapter().getView(0, null, winners(wheel)).findViewById(R.id.nick_view)).getText().toString());
        spin(wheel);
        assertEquals("差一点点哦~下次继续", dialogText(R.id.tv_DLDtitle));
        // With the count now 0 the start click toasts at once, with no settle() needed.
        wheel.findViewById(R.id.image_start).performClick();
        assertEquals("您的抽奖资格已用完", ShadowToast.getTextOfLatestToast());
        // onBackPressed sets the result as well, so the remaining 0 is reported without any dialog
        // confirm.
        wheel.onBackPressed();
        assertEquals(0, shadowOf(wheel).getResultIntent().getIntExtra("hasLotteryCount", -1));

        // 页面以为还有次数，服务器不再给抽
        wheel = Robolectric.buildActivity(LotteryActivity.class, lottery(3)).setup().get();
        settle();
        wheel.findViewById(R.id.image_start).performClick();
        settle();
        assertEquals("这个视频的抽奖机会已经用完了", ShadowToast.getTextOfLatestToast());
    }

    // 转盘转动：屏幕一帧帧画出来，动画才会开始、结束
    static void spin(LotteryActivity wheel) throws InterruptedException {
        wheel.findViewById(R.id.image_start).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // 80 rounds of 100 ms move the main looper clock 8 seconds in total. Each round draws the
        // decor view into a 100x100 bitmap and also lets 10 ms of real time pass.
        for (int i = 0; i < 80; i++) {
            wheel.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static ListView winners(LotteryActivity wheel) {
        return (ListView) wheel.findViewById(R.id.ListViewLotteryname);
    }

    /**
     * Same forced measure and layout as in CouponTest, since view holders exist only after layout.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Order messages: two load, paging finds nothing more, tapping an unread row marks it read and
     * opens detail with type "order", a swipe delete removes one row, and select-all in edit mode
     * removes the rest.
     */
    @Test
    public void orderMessagesReadPageEditAndDelete() throws Exception {
        signIn("seed-token-10001");
        OrderMessageActivity messages = Robolectric.buildActivity(OrderMessageActivity.class, new Intent()).setup().get();
        settle();
        RecyclerView rv = messages.menuRecyclerViewMessage;
        assertEquals(2, rv.getAdapter().getItemCount());
        // Status "0" marks the first message as unread before it is tapped.
        assertEquals("0", messages.adapter.getItems().get(0).getStatus());
        // onLoadMore is called directly instead of scrolling; both messages came on the first
        // page, so the next page is empty and toasts.
        messages.onLoadMore();
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // 点开未读消息：标为已读并进详情
        row(rv, 0).findViewById(R.id.content_view).performClick();
        settle();
        Intent detail = nextActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("order", detail.getStringExtra("type"));
        // The adapter item already shows "1" right after the tap and settle().
        assertEquals("1", messages.adapter.getItems().get(0).getStatus());
        // A refresh still returns "1", so the read mark reached the server and was not only set in
        // the adapter.
        messages.onRefresh();
        settle();
        assertEquals("1", messages.adapter.getItems().get(0).getStatus());
        // 侧滑删除一条
        row(rv, 1).findViewById(R.id.negative).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One row is left, and rv still belongs to the same activity.
        assertEquals(1, rv.getAdapter().getItemCount());
        // 编辑模式：全选、删除
        messages.topbar.getTv_right().performClick();
        // The top bar's right button enters edit mode, which makes the layoutBtn bar visible.
        assertEquals(View.VISIBLE, messages.layoutBtn.getVisibility());
        // cbAll selects every row, so btnDelete then removes all that remain.
        messages.cbAll.performClick();
        messages.btnDelete.performClick();
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no rows left the empty view shows and edit mode ends, hiding the button bar.
        assertEquals(View.VISIBLE, messages.rlNoData.getVisibility());
        assertTrue(messages.layoutBtn.getVisibility() != View.VISIBLE);
    }
}
