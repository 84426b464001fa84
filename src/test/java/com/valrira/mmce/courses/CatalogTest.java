/*
 * Covers the catalogue screens against seeded server data: course centre cards, package detail
 * with cart, buy and share, search with hot words and history, links to other apps, and the ads
 * list. Static helpers lay out a RecyclerView at a fixed 720×2400 size so its rows get view
 * holders, tap a row with real touch events, read a TextView's text, and check the class of the
 * next started intent. SyncCourseTest reuses these helpers by static import. Most tests sign in,
 * build an activity, call settle() before asserting on what the server returned, then check view
 * state and started intents.
 */
package com.valrira.mmce.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.AdsActivity;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.activity.CourseCenterActivity;
import com.valrira.mmce.activity.FindMoreActivity;
import com.valrira.mmce.activity.PackageDetailActivity;
import com.valrira.mmce.activity.SearchActivity;
import com.valrira.mmce.activity.ShoppingCartActivity;
import com.valrira.mmce.activity.VideoDetailActivity;
import com.valrira.mmce.activity.WebDisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 课程中心、套餐详情、搜索、发现更多、广告 */
public class CatalogTest extends ServerTestCase {

    /**
     * Until it has been measured and laid out, a RecyclerView has no bound rows and
     * findViewHolderForAdapterPosition returns null. An exact 720×2400 box lays out the rows at
     * the positions these tests use.
     */
    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** 用手指点一行（RecyclerItemClickListener 只认触摸） */
    static void touchRow(RecyclerView rv, int position) {
        // getLeft and getTop are relative to the RecyclerView, so the point is the row's centre in
        // the coordinates the RecyclerView receives.
        View row = holder(rv, position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share downTime t, which makes them one gesture: a DOWN and then an UP 50 ms
        // later at the same point, which reads as a tap.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that an activity was started and that it targets the given class, then returns the
     * intent so callers can check its extras.
     */
    static Intent started(Class<? extends Activity> type) {
        Intent next = nextActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Opens package detail for a sid and waits for its data. Calling it again later gives a fresh
     * screen that reflects what the server now holds.
     */
    static PackageDetailActivity openPackage(String sid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class);
        intent.putExtra("sid", sid);
        PackageDetailActivity a = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        settle();
        return a;
    }

    /** 课程中心：该模块的课程卡片，点卡片进课程详情（价格、立即购买） */
    @Test
    public void courseCentreCardsOpenCourse() throws Exception {
        signIn("seed-token-10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class);
        // id selects the module whose courses are listed, and name becomes the title.
        intent.putExtra("id", 1);
        intent.putExtra("name", "初中几何");
        CourseCenterActivity a = Robolectric.buildActivity(CourseCenterActivity.class, intent).setup().get();
        settle();
        assertEquals("初中几何", a.topbar.getTv_title().getText().toString());
        assertEquals(2, a.rvCourses.getAdapter().getItemCount());
        // Position 1 is the second of the two cards. Its price shows with the currency sign, while
        // the course screen below shows the bare 68.
        View card = holder(a.rvCourses, 1).itemView;
        assertEquals("几何证明进阶", text(card, R.id.tv_title));
        assertEquals("860看过", text(card, R.id.tv_buyers));
        assertEquals("1个", text(card, R.id.tv_videos));
        assertEquals("￥68", text(card, R.id.tv_price));
        card.performClick();
        // The intent the card click started is fed to a new controller, so the course screen is
        // actually built and loaded.
        VideoDetailActivity course = Robolectric.buildActivity(VideoDetailActivity.class, started(VideoDetailActivity.class)).setup().get();
        settle();
        assertEquals("几何证明进阶", course.courseIntroHolder.tvTitle.getText().toString());
        assertEquals("68", course.tvNowPrice.getText().toString());
        assertEquals(View.VISIBLE, course.layoutBtn.getVisibility());
    }

    /** 套餐详情：信息、课程格子；加入购物车后按钮去购物车；立即购买下单；付款后不再显示价格栏；分享 */
    @Test
    public void packageCartBuyAndShare() throws Exception {
        signIn("seed-token-10001");
        PackageDetailActivity a = openPackage("301");
        assertEquals("初一数学全能套餐", a.topbar.getTv_title().getText().toString());
        assertEquals("课程 : 2个", a.tvCourse.getText().toString());
        assertEquals("视频 : 3集", a.tvVideo.getText().toString());
        assertEquals("习题 : 100题", a.tvExercise.getText().toString());
        assertEquals("128", a.tvNowPrice.getText().toString());
        assertEquals(View.VISIBLE, a.layoutBtn.getVisibility());
        assertEquals(View.VISIBLE, a.mlvImgList.getVisibility());
        assertTrue(a.longImages.size() > 0);
        assertEquals(2, a.gvCourses.getAdapter().getCount());
        // Item position 1 is the second course in the grid, whose cid is 102.
        a.gvCourses.performItemClick(null, 1, 1);
        assertEquals("102", started(VideoDetailActivity.class).getStringExtra("cid"));

        // The first press adds the package to the cart and relabels the button. A second press on
        // the same button opens the cart instead of adding the package again.
        a.btnAddcart.performClick();
        settle();
        assertEquals("套餐已成功加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("前往购物车", a.btnAddcart.getText().toString());
        a.btnAddcart.performClick();
        started(ShoppingCartActivity.class);
        // 服务器记住了：再打开时按钮已是"前往购物车"，另一个套餐不是
        assertEquals("前往购物车", openPackage("301").btnAddcart.getText().toString());
        assertFalse("前往购物车".equals(openPackage("302").btnAddcart.getText().toString()));

        // The top bar's right item opens the share dialog. The chat option closes the dialog and
        // shows an install prompt, because the app it needs is not installed here.
        a.topbar.getTv_right().performClick();
        a.shareDialog.findViewById(R.id.share_dialog_wechat).performClick();
        settle();
        assertFalse(a.shareDialog.isShowing());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Buying creates an order whose id travels in the extra "id". Once that order is marked
        // paid on the server, a freshly opened screen for the same package hides the price and buy
        // bar.
        a.btnBuy.performClick();
        settle();
        String order = started(ConfirmOrderActivity.class).getStringExtra("id");
        server.markOrderPaid(order);
        PackageDetailActivity bought = openPackage("301");
        assertEquals(View.GONE, bought.layoutBtn.getVisibility());
    }

    /** 搜索：热词；按键盘搜索出章节和视频；搜不到显示推荐；热词搜索；历史保留、清空 */
    @Test
    public void searchHotWordsHistoryAndResults() throws Exception {
        signIn("seed-token-10001");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        assertEquals(3, a.gridSearchHot.getAdapter().getCount());
        // No search has been made yet, so the history block is hidden.
        assertEquals(View.GONE, a.layoutHistory.getVisibility());

        a.editCourse.setText("有理数");
        // onEditorAction with IME_ACTION_SEARCH fires the same editor-action path as the
        // keyboard's search key.
        a.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, a.layoutChapter.getVisibility());
        assertEquals(View.VISIBLE, a.layoutVideo.getVisibility());
        assertEquals(View.GONE, a.layoutBlank.getVisibility());
        assertEquals(1, a.listviewChapter.getAdapter().getCount());
        a.listviewVideo.performItemClick(null, 0, 0);
        Intent video = started(VideoDetailActivity.class);
        assertEquals("102", video.getStringExtra("cid"));
        assertEquals("5003", video.getStringExtra("vid"));

        // A term with no hits shows the blank block with two suggested courses instead of the
        // chapter list.
        a.editCourse.setText("微积分");
        a.editCourse.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, a.layoutBlank.getVisibility());
        assertEquals(View.GONE, a.layoutChapter.getVisibility());
        assertEquals(2, a.rvSuggest.getAdapter().getItemCount());
        touchRow(a.rvSuggest, 0);
        assertEquals("102", started(VideoDetailActivity.class).getStringExtra("cid"));
        // Touching the first hot word fills the box with "几何" and runs that search, which gives
        // two chapter results.
        touchRow(a.rvHotSearch, 0);
        settle();
        assertEquals("几何", a.editCourse.getText().toString());
        assertEquals(View.GONE, a.layoutBlank.getVisibility());
        assertEquals(2, a.listviewChapter.getAdapter().getCount());
        a.listviewChapter.performItemClick(null, 0, 0);
        assertEquals("101", started(VideoDetailActivity.class).getStringExtra("cid"));

        // Three terms were searched above (有理数, 微积分 and 几何), so the history count of 3 includes
        // the term that found nothing. Item 0 reruns 有理数.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, again.layoutHistory.getVisibility());
        assertEquals(3, again.gridSearchHistory.getAdapter().getCount());
        again.gridSearchHistory.performItemClick(null, 0, 0);
        settle();
        assertEquals("有理数", again.editCourse.getText().toString());
        assertEquals(1, again.listviewVideo.getAdapter().getCount());
        // Clearing the history hides it. The third fresh screen shows that the clearing was
        // stored, not only hidden on this screen.
        again.iconDelete.performClick();
        assertEquals(View.GONE, again.layoutHistory.getVisibility());
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, third.layoutHistory.getVisibility());
    }

    /** 发现更多：别的应用（不含本应用），点一个用浏览器打开 */
    @Test
    public void findMoreOpensAppLink() throws Exception {
        signIn("seed-token-10001");
        FindMoreActivity a = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        settle();
        assertEquals(2, a.rvOtherApp.getAdapter().getItemCount());
        View row = holder(a.rvOtherApp, 0).itemView;
        assertEquals("初中物理", text(row, R.id.tv_title));
        assertEquals("31000次学习", text(row, R.id.tv_download_num));
        // Clicking the row starts an ACTION_VIEW intent whose data is the entry's link, so any
        // browser can handle it.
        row.performClick();
        Intent view = nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/physics", view.getDataString());
    }

    /** 广告：面向本年级、未结束的广告，点开网页；没有广告的用户看到"暂无" */
    @Test
    public void adsListOpensPageOrShowsNone() throws Exception {
        signIn("seed-token-10001");
        AdsActivity a = Robolectric.buildActivity(AdsActivity.class).setup().get();
        settle();
        // With ads present, the empty notice stays hidden.
        assertEquals(View.GONE, a.rlNoAds.getVisibility());
        assertEquals(2, a.rvAds.getAdapter().getItemCount());
        View row = holder(a.rvAds, 1).itemView;
        assertEquals("寒假同步预习营", text(row, R.id.tv_title));
        assertEquals("2099-02-28 23:59", text(row, R.id.tv_date));
        touchRow(a.rvAds, 0);
        Intent web = started(WebDisActivity.class);
        assertEquals("https://www.study-hall.example/activity/geometry", web.getStringExtra("jump_url"));

        // The second seeded user has no matching ads, so the list is empty and the empty notice
        // shows.
        signIn("seed-token-10004");
        AdsActivity none = Robolectric.buildActivity(AdsActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, none.rlNoAds.getVisibility());
        assertEquals(0, none.rvAds.getAdapter().getItemCount());
    }
}
