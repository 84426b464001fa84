/*
 * Exposes native actions to the page shown in WebDisActivity's WebView and forwards them to the
 * activity. Each annotated method is called from JavaScript and moves its work onto the UI thread.
 * buySuccess works the other way, calling a page function from native code. The bridge holds no
 * state of its own beyond the two references.
 */
package bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valrira.mmce.activity.WebDisActivity;

/**
 * H5 页面(WebDisActivity)的 JS 接口，以 "android" 注册到 WebView。
 * 页面通过 window.android.xxx() 调起支付、下单、复制微信号、打开小程序等，均在主线程执行。
 */
public class JsBridge {

    private final WebDisActivity activity;
    private final WebView webView;

    public JsBridge(Context context, WebView webView) {
        // The context must be a WebDisActivity; any other context throws ClassCastException here.
        this.activity = (WebDisActivity) context;
        this.webView = webView;
    }

    /**
     * 购买成功，通知页面刷新
     */
    public void buySuccess() {
        // Without @JavascriptInterface the page cannot call this, so it runs from native code. It
        // posts to the WebView's thread so the page's buySuccess() runs there.
        webView.post(() -> webView.loadUrl("javascript:buySuccess()"));
    }

    /**
     * 支付完成后的去向："web"、"onDemand"、"goOndemandList"，其它值为预报名
     */
    @JavascriptInterface
    public void setPayType(final String payType) {
        // WebView calls bridge methods on its own background thread, so the field is written on
        // the UI thread, where the activity reads it.
        activity.runOnUiThread(() -> activity.payType = payType);
    }

    /**
     * 支付，payWay 0 微信，1 支付宝
     */
    @JavascriptInterface
    public void startPay(final String verId, final int payWay) {
        activity.runOnUiThread(() -> {
            activity.showLoadingDialog("正在加载...");
            activity.startPay(verId, payWay);
        });
    }

    @JavascriptInterface
    public void submitOrder(final String goodId) {
        activity.runOnUiThread(() -> activity.submitOrder(goodId));
    }

    @JavascriptInterface
    public void openConfirmOrder(final String verId) {
        activity.runOnUiThread(() -> activity.openConfirmOrder(verId));
    }

    @JavascriptInterface
    public void copyWechatNumber(final String wechatNumber) {
        activity.runOnUiThread(() -> activity.copyWechatNumber(wechatNumber));
    }

    @JavascriptInterface
    public void showWechatDialog(final int position) {
        activity.runOnUiThread(() -> activity.showWechatDialog(position));
    }

    @JavascriptInterface
    public void launchMiniProgram(final int campId) {
        activity.runOnUiThread(() -> activity.launchMiniProgram(campId));
    }
}
