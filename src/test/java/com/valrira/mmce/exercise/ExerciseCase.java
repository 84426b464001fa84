/*
 * Shared helpers for the exercise-screen tests, built on ServerTestCase. Robolectric's WebView
 * runs no JavaScript, so tests call pageLoaded to fire the WebViewClient's onPageFinished, use
 * page to fetch the bridge object, and use lastJs to read what native code last sent to the page.
 * tapRow lays the list out when needed and sends a down/up touch pair, because row clicks are
 * detected from touches rather than from click listeners.
 */
package com.valrira.mmce.exercise;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.valrira.mmce.ServerTestCase;

import org.robolectric.shadows.ShadowToast;

/** 做题页面的测试：网页在 Robolectric 里不跑 JS，像页面那样在加载完后调用桥的方法 */
abstract class ExerciseCase extends ServerTestCase {

    static final String STUDENT = "seed-token-10001";

    /** 页面加载完（WebViewClient.onPageFinished） */
    static void pageLoaded(WebView webView) {
        // Passes the last loaded URL, which is the page's own URL only while nothing has been
        // evaluated on it yet, so call this before any JavaScript is sent.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    /** 页面里注册为 "android" 的桥 */
    @SuppressWarnings("unchecked")
    static <T> T page(WebView webView) {
        // The cast is unchecked, so asking for the wrong bridge type fails with a
        // ClassCastException at the caller's assignment.
        return (T) shadowOf(webView).getJavascriptInterface("android");
    }

    /** 原生最近一次交给页面执行的 JS */
    static String lastJs(WebView webView) {
        // String.valueOf turns a missing URL into "null", so a startsWith assertion fails instead
        // of throwing a NullPointerException.
        return String.valueOf(shadowOf(webView).getLastLoadedUrl());
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** 手指点一下列表的第 position 行（条目点击由 OnItemTouchListener 的手势识别） */
    static void tapRow(RecyclerView list, int position) {
        // A zero width means the list was never laid out and findViewByPosition would return null,
        // so the whole window is measured at exactly 720 wide and at most 1280 tall.
        if (list.getWidth() == 0) {
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends a down and an up at the centre of the row, 50 ms apart, with both events starting
        // at the same downtime t.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
