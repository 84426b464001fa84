/*
 * Checks the account-binding screen reached after a third-party sign-in, through its two
 * fragments: HaveAccountBindFragment signs an existing account in by password and binds it, and
 * NoAccountBindFragment registers a new phone with an SMS code and binds it. Both tests open the
 * page through open, fill fields and click, then call settle before reading the latest toast and
 * the next started activity. The first test relies on the binding it just made still holding on
 * the server when the same openid is opened again.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.BindAccountActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.fragment.HaveAccountBindFragment;
import com.valrira.mmce.fragment.NoAccountBindFragment;
import com.valrira.mmce.net.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import prefs.SpUtils;

/** 第三方登录后绑定：已有账号用密码登录并绑定；没有账号注册并绑定 */
public class BindAccountTest extends ServerTestCase {

    /**
     * Builds the page with the extras it reads: openid, the provider type and an access token;
     * only openid varies between calls, so reusing an openid reuses the same third-party identity.
     */
    private BindAccountActivity open(String openid) throws InterruptedException {
        Intent intent = new Intent().putExtra("openid", openid).putExtra("type", "weixin_app")
                .putExtra("access_token", "wx-access-1");
        BindAccountActivity page = Robolectric.buildActivity(BindAccountActivity.class, intent).setup().get();
        settle();
        return page;
    }

    @Test
    public void existingAccountLogsInAndIsBound() throws Exception {
        HaveAccountBindFragment have = open("wx-openid-1").haveAccountFragment;
        // The first click has empty fields, so the toast is checked without settle.
        have.tvBindLogin.performClick();
        assertEquals("请输入手机号或邮箱", ShadowToast.getTextOfLatestToast());

        have.etPhone.setText("13800000002");
        have.etPassword.setText("abc12345");
        have.tvBindLogin.performClick();
        settle();
        assertEquals("登录成功,+5积分", ShadowToast.getTextOfLatestToast());
        assertNotNull(LoginTest.nextActivityOf(MainActivity.class));
        // The button still reads its idle label once the login request has finished.
        assertEquals("绑定账号", have.tvBindLogin.getText().toString());

        // 这个微信号已绑在 13800000002 上，不能再注册绑定新账号
        NoAccountBindFragment none = open("wx-openid-1").noAccountFragment;
        none.etPhone.setText("13900000051");
        none.tvSendCaptcha.performClick();
        settle();
        // The code comes from the test server's record for that phone, so the registration step is
        // valid on its own; the refusal can only come from the openid already being bound.
        none.etCaptcha.setText(server.lastCode("13900000051"));
        none.etSetPassword.setText("pass5151");
        none.tvRegisterBind.performClick();
        settle();
        assertEquals("该第三方账号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        // nextActivityOf drains started intents, so the MainActivity intent from the earlier login
        // was already consumed and null here means the refused bind started none.
        assertNull(LoginTest.nextActivityOf(MainActivity.class));
    }

    @Test
    public void newAccountIsRegisteredBoundAndSignedIn() throws Exception {
        NoAccountBindFragment none = open("wx-openid-2").noAccountFragment;
        none.tvSendCaptcha.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        none.etPhone.setText("13900000052");
        none.tvSendCaptcha.performClick();
        settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        none.etCaptcha.setText(server.lastCode("13900000052"));
        none.etSetPassword.setText("pass5252");
        none.etInviteCode.setText("MX8K2Q");
        // The first click on the check icon unticks the agreement, which starts ticked, so the
        // next click gets the agreement toast; the second click ticks it again.
        none.iconCheck.performClick();
        none.tvRegisterBind.performClick();
        assertEquals("请先同意《初中数学全套精讲用户协议》", ShadowToast.getTextOfLatestToast());
        none.iconCheck.performClick();
        none.tvRegisterBind.performClick();
        settle();

        assertNotNull(LoginTest.nextActivityOf(MainActivity.class));
        // USER_ID must no longer be "0" once the new user is stored.
        assertNotEquals("0", SpUtils.getString(none.getContext(), "USER_ID"));
        assertNotNull(TokenStore.getTokenStore().getToken());
        assertEquals("注册并绑定", none.tvRegisterBind.getText().toString());
    }
}
