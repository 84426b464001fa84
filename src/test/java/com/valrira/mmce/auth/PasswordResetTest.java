/*
 * Follows password recovery end to end: GetPasswordBackActivity requests an SMS code on open, a
 * correct code leads to RestPasswordActivity with the phone and code as extras, and a successful
 * reset there returns to login. The test then checks that the code cannot be reused and that only
 * the new password logs in. passwordLogin returns the latest toast text so each outcome can be
 * compared directly.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.GetPasswordBackActivity;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.RestPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 找回密码：短信验证码 → 设新密码 → 登录页；旧密码不再能登录，新密码能 */
public class PasswordResetTest extends ServerTestCase {

    /**
     * Opening with an account is enough to request the code; its toast is checked right after.
     */
    private GetPasswordBackActivity open(String account) throws InterruptedException {
        GetPasswordBackActivity page = Robolectric.buildActivity(GetPasswordBackActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        settle();
        return page;
    }

    private static String passwordLogin(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        // The agreement is ticked first because switching to password login is refused without it.
        login.cbAgreement.performClick();
        login.tvLoginType.performClick();
        login.etSecondPhone.setText(phone);
        login.etPassword.setText(password);
        login.tvLogin.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        GetPasswordBackActivity page = open("13800000002");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode("13800000002");
        // The next step stays disabled while the code field is empty.
        assertFalse(page.tvNextStep.isEnabled());

        // Chooses a wrong code that cannot match: 654321 if the real code is 123456, otherwise
        // 123456.
        page.vbVerification.getEditText().setText(code.equals("123456") ? "654321" : "123456");
        page.tvNextStep.performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(LoginTest.nextActivityOf(RestPasswordActivity.class));

        page.vbVerification.getEditText().setText(code);
        assertTrue(page.tvNextStep.isEnabled());
        page.tvNextStep.performClick();
        settle();
        Intent next = LoginTest.nextActivityOf(RestPasswordActivity.class);
        assertEquals("13800000002", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("code"));

        RestPasswordActivity reset = Robolectric.buildActivity(RestPasswordActivity.class, next).setup().get();
        reset.etPassword.setText("newpass88");
        // Mismatched passwords get a toast straight away, so no settle is needed before checking
        // it.
        reset.etPasswordSure.setText("newpass89");
        reset.tvReset.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        reset.etPasswordSure.setText("newpass88");
        reset.tvReset.performClick();
        settle();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(LoginTest.nextActivityOf(LoginActivity.class));
        assertTrue(reset.isFinishing());

        // 验证码已用掉，不能再改一次
        reset = Robolectric.buildActivity(RestPasswordActivity.class, next).setup().get();
        reset.etPassword.setText("second22");
        reset.etPasswordSure.setText("second22");
        reset.tvReset.performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The button label is back to its idle text after the failure.
        assertEquals("确认修改", reset.tvReset.getText().toString());

        // The old password is refused and starts no MainActivity, while the new one signs in.
        assertEquals("用户名或密码错误", passwordLogin("13800000002", "abc12345"));
        assertNull(LoginTest.nextActivityOf(MainActivity.class));
        assertEquals("登录成功,+5积分", passwordLogin("13800000002", "newpass88"));
        assertNotNull(LoginTest.nextActivityOf(MainActivity.class));
    }

    @Test
    public void unregisteredPhoneGetsNoCode() throws Exception {
        open("13900000041");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // No code is recorded for an unregistered phone, so lastCode returns null.
        assertNull(server.lastCode("13900000041"));
    }
}
