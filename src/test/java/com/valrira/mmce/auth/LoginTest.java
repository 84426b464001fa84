/*
 * Covers LoginActivity: what it shows and fetches on open, SMS-code login where an unknown phone
 * is signed up, server error messages on bad input, and password login. open builds the activity
 * and settles so its startup requests, such as the CSRF fetch, have replied; type writes into a
 * view found by id; nextActivityOf is shared with the other tests in this package to find a
 * started activity of a given class. Tests assert on the latest toast, stored preferences and the
 * shared TokenStore.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.net.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.SpUtils;

/** 登录页：打开时回填账号、取 csrf；验证码登录(新号自动注册)；密码登录 */
public class LoginTest extends ServerTestCase {

    /**
     * A null intent builds the activity with Robolectric's default intent.
     */
    private LoginActivity open(Intent intent) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle();
        return login;
    }

    /**
     * Casts whatever view has the id to TextView, so an id of another view type fails with
     * ClassCastException.
     */
    private static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void openingPrefillsTheLastAccountAndFetchesTheCsrfToken() throws Exception {
        LoginActivity fresh = open(null);
        // With no stored and no passed account the phone field stays empty and the login button is
        // disabled.
        assertEquals("", fresh.etPhone.getText().toString());
        assertFalse(fresh.tvLoginRegister.isEnabled());
        assertNotNull(TokenStore.getTokenStore().getCsrfToken());

        // A stored account prefills the phone field of the password form, while an account passed
        // in the intent fills the captcha form's phone field and enables the button.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "account", "13800000002");
        assertEquals("13800000002", open(null).etSecondPhone.getText().toString());
        LoginActivity passed = open(new Intent().putExtra("account", "13800000001"));
        assertEquals("13800000001", passed.etPhone.getText().toString());
        assertTrue(passed.tvLoginRegister.isEnabled());
    }

    @Test
    public void smsCodeSignsUpANewPhoneAndOpensMain() throws Exception {
        LoginActivity login = open(null);
        type(login, R.id.et_phone, "13900000011");
        login.btnSendsms.performClick();
        settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After a successful send the button stops being clickable and shows a countdown label
        // ending in the seconds suffix.
        assertFalse(login.btnSendsms.isClickable());
        assertTrue(login.btnSendsms.getText().toString().endsWith("秒后重新获取"));

        type(login, R.id.et_captcha, server.lastCode("13900000011"));
        login.tvLoginRegister.performClick();
        // The agreement box starts unchecked, so the first click only gives the agreement toast.
        assertEquals("请先勾选用户协议和隐私保护政策", ShadowToast.getTextOfLatestToast());
        login.cbAgreement.performClick();
        login.tvLoginRegister.performClick();
        settle();

        Intent main = nextActivityOf(MainActivity.class);
        assertTrue(main.getBooleanExtra("newUser", false));
        assertTrue(login.isFinishing());
        // The phone is saved under "account", the same key the opening test writes to get the
        // prefill.
        assertEquals("13900000011", SpUtils.getString(login, "account"));
        assertNotEquals("0", SpUtils.getString(login, "USER_ID"));
        assertNotNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void wrongOrEmptyInputShowsTheServersMessage() throws Exception {
        LoginActivity login = open(null);
        // The agreement is ticked and the phone left empty, so the error toast read after settle
        // is the server's message; the send button stays clickable because no countdown started.
        login.cbAgreement.performClick();
        login.btnSendsms.performClick();
        settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.btnSendsms.isClickable());

        type(login, R.id.et_phone, "13800000001");
        login.btnSendsms.performClick();
        settle();
        // Picks a code sure to differ from the one sent: if the real code is 000000 it types
        // 111111, otherwise 000000.
        type(login, R.id.et_captcha, "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        login.tvLoginRegister.performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivityOf(MainActivity.class));
        // A failed login stores no token.
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void passwordLoginNeedsTheAgreementAndTheRightPassword() throws Exception {
        LoginActivity login = open(null);
        // Switching to password login is refused while the agreement is unticked, and the captcha
        // form stays visible.
        login.tvLoginType.performClick();
        assertEquals("请先勾选用户协议和隐私保护政策", ShadowToast.getTextOfLatestToast());
        assertTrue(login.llCaptchaLogin.isShown());

        login.cbAgreement.performClick();
        type(login, R.id.et_phone, "13800000002");
        login.tvLoginType.performClick();
        assertTrue(login.llPasswordLogin.isShown());
        // Switching copies the phone typed in the captcha form into the password form's phone
        // field.
        assertEquals("13800000002", login.etSecondPhone.getText().toString());
        type(login, R.id.et_password, "123456");
        login.tvLogin.performClick();
        settle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivityOf(MainActivity.class));

        type(login, R.id.et_password, "abc12345");
        login.tvLogin.performClick();
        settle();
        Intent main = nextActivityOf(MainActivity.class);
        // The default is true, so only an explicit false extra passes for this existing account.
        assertFalse(main.getBooleanExtra("newUser", true));
        assertEquals("10002", SpUtils.getString(login, "USER_ID"));
        assertEquals("登录成功,+5积分", ShadowToast.getTextOfLatestToast().toString());
    }

    /** 已启动的 Activity 中第一个给定类的，没有为 null */
    static Intent nextActivityOf(Class<?> type) {
        // Each nextActivity call takes the next started intent off the queue, so intents of other
        // classes seen before a match are consumed and lost, and a second lookup for the same
        // class only finds a later start; intents with no component are skipped, and the loop ends
        // when the queue returns null.
        for (Intent next = nextActivity(); next != null; next = nextActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }
}
