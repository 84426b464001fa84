package com.valrira.mmce.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.valrira.mmce.R;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import config.ApiConfig;
import prefs.SpUtils;

/** 启动：首次显示隐私协议，同意并授权后进入引导页；已登录用户进入主页 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForConsentThenShowsTheGuide() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tv_useragreement_do).performClick();
        settle();

        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED"));
        assertEquals(GuideActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToMainWithTheVerifiedDays() throws Exception {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData("seed-token-10001", null));

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        Intent main = nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("SplashActivity", main.getStringExtra("from"));
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(4, main.getIntExtra("days", 0));
    }

    @Test
    public void unknownTokenGoesToLogin() throws Exception {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData("no-such-token", null));

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
