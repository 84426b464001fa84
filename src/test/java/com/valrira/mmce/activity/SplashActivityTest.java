/*
 * Drives SplashActivity under Robolectric through its three start paths: a first launch that shows
 * the consent dialog and then moves to the guide, a stored token the server accepts that leads to
 * the main page, and a token it rejects that leads to login. Each test builds the activity, calls
 * settle so the server's replies are handled, then reads the intent of the next started activity.
 */
package com.valrira.mmce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.SpUtils;

/** 启动：首次显示隐私协议，同意并授权后进入引导页；已登录用户进入主页 */
public class SplashActivityTest extends ServerTestCase {

    /**
     * The four permissions are granted up front on the shadow application, so any check for them
     * during the splash flow sees them as already allowed.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void firstLaunchAsksForConsentThenShowsTheGuide() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // Clicking the agree view is what stores the consent flag checked below; settle runs
        // before the next screen is asserted.
        privacy.findViewById(R.id.tv_useragreement_do).performClick();
        settle();

        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED"));
        assertEquals(GuideActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToMainWithTheVerifiedDays() throws Exception {
        // The token is stored before the activity is built, so its setup already sees a signed-in
        // user.
        signIn("seed-token-10001");

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        Intent main = nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("SplashActivity", main.getStringExtra("from"));
        // loginCode and days are read with defaults of -1 and 0, which differ from the expected 0
        // and 4, so a missing extra fails the assertion instead of passing by chance.
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(4, main.getIntExtra("days", 0));
    }

    @Test
    public void unknownTokenGoesToLogin() throws Exception {
        // A token the server does not know sends the splash to LoginActivity instead of
        // MainActivity.
        signIn("no-such-token");

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
