/*
 * Checks pages that show documents and web content: the agreement activity, the privacy policy
 * opened online or from a bundled asset when offline, and WebDisActivity with its token-appended
 * URL, title updates, JavaScript bridge and video link handling. network switches the shadow
 * connectivity state before a page is opened, texts flattens the text of a view tree for content
 * checks, and open builds WebDisActivity for a URL. WebView client callbacks are invoked on the
 * shadow by hand to stand for the page's own events.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.ConfirmOrderActivity;
import com.valrira.mmce.activity.LoadAssetHtmlActivity;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.UseAgreementActivity;
import com.valrira.mmce.activity.VideoFullActivity;
import com.valrira.mmce.activity.WebDisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import bridge.JsBridge;

/** 协议页、本地网页、H5 页（站内链接带 token、页面标题、JS 下单和支付、视频链接） */
public class PagesTest extends ServerTestCase {

    /**
     * A negative type clears the active network, so the app sees no connection; any other value
     * installs a connected NetworkInfo of that type, for example TYPE_WIFI or TYPE_MOBILE.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void loginLinksOpenTheAgreementAndThePolicyOnlineOrFromAssets() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tvUserAagreement.performClick();
        UseAgreementActivity agreement = Robolectric.buildActivity(UseAgreementActivity.class,
                LoginTest.nextActivityOf(UseAgreementActivity.class)).setup().get();
        // The agreement is checked by searching the text of the whole view tree for one of its
        // section headings.
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("一、服务条款的确认"));

        login.tvPolice.performClick();
        assertEquals("https://www.mathapp.example/policy/junior-high-school-mathematics-complete-set-of-lectures.html",
                LoginTest.nextActivityOf(WebDisActivity.class).getStringExtra("jump_url"));

        // With no active network the same link opens LoadAssetHtmlActivity on the bundled copy
        // instead of WebDisActivity on the URL.
        network(-1);
        login.tvPolice.performClick();
        LoadAssetHtmlActivity page = Robolectric.buildActivity(LoadAssetHtmlActivity.class,
                LoginTest.nextActivityOf(LoadAssetHtmlActivity.class)).setup().get();
        assertEquals("file:///android_asset/junior-high-school-mathematics-complete-set-of-lectures.html",
                shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("隐私保护政策", page.topbar.getTv_title().getText().toString());
    }

    private static String texts(View view) {
        // Starts with the view's own text if it is a TextView, then appends each child's text
        // depth first; the instanceof test in the loop condition makes a non-group view end at
        // once.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private WebDisActivity open(String url) {
        return Robolectric.buildActivity(WebDisActivity.class, new Intent().putExtra("jump_url", url)).setup().get();
    }

    @Test
    public void appPageGetsTheTokenAndItsTitleAndItsBridgeOrdersAndPays() throws Exception {
        signIn("seed-token-10001");
        WebDisActivity web = open("https://m.webapp.example/package?sid=301");
        WebView view = web.webView;
        // For this host the signed-in token is appended twice, as token and apptoken, each joined
        // with a double ampersand; the policy URL on another host below loads unchanged.
        assertEquals("https://m.webapp.example/package?sid=301&&token=seed-token-10001&&apptoken=seed-token-10001",
                shadowOf(view).getLastLoadedUrl());
        // The chrome client callback is called directly so the title arrives as if the page had
        // reported it.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "初一数学全能套餐");
        assertEquals("初一数学全能套餐", web.topbar.getTv_title().getText().toString());
        assertEquals("https://www.mathapp.example/policy.html",
                shadowOf(open("https://www.mathapp.example/policy.html").webView).getLastLoadedUrl());

        // The bridge is looked up under the name "android" it was registered with on the WebView.
        JsBridge page = (JsBridge) shadowOf(view).getJavascriptInterface("android");
        page.submitOrder("301");
        settle();
        Intent confirm = LoginTest.nextActivityOf(ConfirmOrderActivity.class);
        // The confirm intent carries an id string that must parse to a positive number.
        assertTrue(Integer.parseInt(confirm.getStringExtra("id")) > 0);

        // The second argument picks the payment way: 1 ends in a failure toast after the server
        // round trip, 0 reports the needed app is missing without waiting, and the page stays open
        // in both cases.
        page.startPay("7001", 1);
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("支付失败"));
        page.startPay("7001", 0);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
    }

    @Test
    public void videoLinkPlaysOnWifiAndAsksFirstOnMobileData() throws Exception {
        signIn("seed-token-10001");
        String link = "https://m.webapp.example/video?pl_id=a1b2c3d4e5_a";
        network(ConnectivityManager.TYPE_MOBILE);
        WebDisActivity web = open(link);
        // onPageStarted is called by hand with the video URL, where the page checks the link type
        // and the network.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前无wifi，是否允许用流量播放"));
        // On mobile data only the confirmation dialog appears and no video activity is started.
        assertEquals(null, LoginTest.nextActivityOf(VideoFullActivity.class));

        network(ConnectivityManager.TYPE_WIFI);
        web = open(link);
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, link, null);
        Intent video = LoginTest.nextActivityOf(VideoFullActivity.class);
        // The pl_id query value is passed on to the player, sharing is off, and the web page
        // finishes itself.
        assertEquals("a1b2c3d4e5_a", video.getStringExtra("pl_id"));
        assertFalse(video.getBooleanExtra("canShare", true));
        assertTrue(web.isFinishing());
    }
}
