/*
 * Tests the one-click login page, which asks the server about a typed phone and forwards it to
 * registration or to login, and RegisterActivity, which sends a code on open and creates the
 * account from it. oneClick runs the first page and returns the intent it started, so the second
 * test begins registration from what the first page handed on.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.OneClickLoginActivity;
import com.valrira.mmce.activity.RegisterActivity;
import com.valrira.mmce.net.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import prefs.SpUtils;

/** 一键登录（本机号码认证不可用时交给服务器判断去注册还是去登录）和注册 */
public class RegisterTest extends ServerTestCase {

    /**
     * The login button starts disabled with an empty field; the class looked up depends on the
     * phone, with 13800000002 expected to go to LoginActivity and any other phone to
     * RegisterActivity.
     */
    private Intent oneClick(String phone) throws InterruptedException {
        OneClickLoginActivity page = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        settle();
        assertFalse(page.tvLogin.isEnabled());
        page.etPhone.setText(phone);
        page.tvLogin.performClick();
        settle();
        return LoginTest.nextActivityOf(phone.equals("13800000002") ? LoginActivity.class : RegisterActivity.class);
    }

    @Test
    public void oneClickSendsAnUnknownPhoneToRegisterAndAKnownOneToLogin() throws Exception {
        Intent register = oneClick("13900000021");
        assertEquals("13900000021", register.getStringExtra("account"));

        Intent login = oneClick("13800000002");
        assertEquals("13800000002", login.getStringExtra("account"));
        // Forwarding to login does not sign in, so no token is stored.
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void registerSendsTheCodeAndCreatesTheAccount() throws Exception {
        Intent intent = oneClick("13900000022");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        settle();
        assertEquals("13900000022", register.tvPhoneNumber.getText().toString());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode("13900000022");
        assertNotNull(code);
        assertFalse(register.tvRegister.isEnabled());

        String wrong = code.equals("123456") ? "654321" : "123456";
        register.vbVerification.getEditText().setText(wrong);
        // A wrong code of full length still enables the button, leaving the check to the server;
        // its failure restores the label to 注册.
        assertTrue(register.tvRegister.isEnabled());
        register.tvRegister.performClick();
        settle();
        assertEquals("注册失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals("注册", register.tvRegister.getText().toString());

        // A code cut to its first five characters disables the button again, and the full code
        // enables it.
        register.vbVerification.getEditText().setText(code.substring(0, 5));
        assertFalse(register.tvRegister.isEnabled());
        register.vbVerification.getEditText().setText(code);
        register.tvRegister.performClick();
        settle();

        assertNotNull(LoginTest.nextActivityOf(MainActivity.class));
        assertTrue(register.isFinishing());
        assertEquals("13900000022", SpUtils.getString(register, "account"));
        assertNotNull(TokenStore.getTokenStore().getToken());
    }
}
