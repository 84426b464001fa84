/*
 * Drives the splash and guide screens under Robolectric: the two links in the splash privacy
 * dialog, its exit confirmation dialog, where a signed-in user goes from splash with no network,
 * and the ways from the guide pager into login. Each test builds an activity, acts on its views or
 * dialogs directly, then checks the next started intent, whether the activity is finishing, or the
 * preference flags the screens write.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.DownloadListActivity;
import com.valrira.mmce.activity.GuideActivity;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.SplashActivity;
import com.valrira.mmce.activity.UseAgreementActivity;
import com.valrira.mmce.activity.WebDisActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import prefs.SpUtils;

/** 启动页的协议链接、退出对话框、断网去缓存页；引导页翻页进登录 */
public class StartTest extends ServerTestCase {

    /**
     * Runs before each test. It grants storage, camera and phone-state permissions on the shadow
     * application, so permission checks made while the activities start find them granted.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void privacyDialogLinksOpenThePolicyAndTheAgreement() throws Exception {
        // setup() takes the activity through create, start and resume, so the privacy dialog is
        // already the latest dialog when it is read on the next line.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_useragreement_content);
        Spanned text = (Spanned) content.getText();
        // 先点"隐私权相关政策"，再点"用户协议"
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no order, so the spans are sorted by start offset. After sorting, index 0
        // is the first link in the text (the policy) and index 1 is the second (the agreement).
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        links[0].onClick(content);
        Intent policy = nextActivity();
        assertEquals(WebDisActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/junior-high-school-mathematics-complete-set-of-lectures.html",
                policy.getStringExtra("jump_url"));
        assertEquals("隐私保护政策", policy.getStringExtra("title"));
        links[1].onClick(content);
        assertEquals(UseAgreementActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Opening either link leaves the splash running underneath.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void exitDialogGoesBackToThePrivacyDialogOrExits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Pressing exit on the privacy dialog hides it and shows a separate confirmation dialog.
        privacy.findViewById(R.id.tv_exit_app).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, exit);
        assertFalse(privacy.isShowing());

        // This button on the confirmation dialog goes back to the privacy dialog and hides the
        // confirmation.
        exit.findViewById(R.id.tv_useragreement_do).performClick();
        assertTrue(privacy.isShowing());
        assertFalse(exit.isShowing());

        privacy.findViewById(R.id.tv_exit_app).performClick();
        // A second exit press shows the same confirmation dialog object again instead of building
        // a new one.
        assertSame(exit, ShadowDialog.getLatestDialog());
        exit.findViewById(R.id.tv_exit_app).performClick();
        // Confirming exit finishes the splash, and the agreement flag still reads false.
        assertTrue(splash.isFinishing());
        assertFalse(SpUtils.getBoolean(splash, "IS_SPLASH_USERAGREEMENT_AGREEED"));
    }

    @Test
    public void offlineReturningUserGoesToTheDownloads() throws Exception {
        // Signing in first makes this a returning user. A null active network info makes the
        // device look offline.
        signIn("seed-token-10001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        assertEquals(DownloadListActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** 用户向左滑一下：拖动、松手，然后按帧跑完滚动 */
    private static void swipeLeft(ViewPager pager) {
        // A fake drag moves the pager without real touch events. Ten steps of -width/15, with 10
        // ms of looper time between them, drag the content about two thirds of a page to the left
        // (10 × width/15 = 2/3 width).
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pager.fakeDragBy(-pager.getWidth() / 15f);
        }
        pager.endFakeDrag();
        // After the release the pager scrolls to its target page. Sixty 16 ms frames, about one
        // second, are advanced, and computeScroll is called by hand on each frame so the scroll
        // position moves as time passes.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    @Test
    public void guideEntersLoginPastTheLastPageOrByItsButtons() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        swipeLeft(guide.viewPagerGuide);
        swipeLeft(guide.viewPagerGuide);
        // Two swipes from page 0 reach page 2. The guide is still open and the first-run flag is
        // not yet set.
        assertEquals(2, guide.viewPagerGuide.getCurrentItem());
        assertFalse(guide.isFinishing());
        assertFalse(SpUtils.getBoolean(guide, "IS_NOT_FIRST_RUN"));

        // 最后一页再向左滑
        swipeLeft(guide.viewPagerGuide);
        // Swiping past the last page sets IS_NOT_FIRST_RUN, starts login and finishes the guide.
        assertTrue(SpUtils.getBoolean(guide, "IS_NOT_FIRST_RUN"));
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A fresh guide checks the button route: tvRegister also opens login and finishes the
        // guide.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        again.tvRegister.performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
