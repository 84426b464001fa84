/*
 * Covers account screens against the server: binding and changing the email, changing and binding
 * a phone with an SMS code, changing the password, the settings switch, links and logout, the
 * about page, and the task screen. It reuses open, click and texts from ProfileTest. type fills a
 * field by id, toastAfter clicks, settles and returns the latest toast, and me fetches the
 * signed-in profile from the server so changes are checked where they are stored. The 10001
 * token's account already has a phone; the 10004 token's account shows "未绑定" before binding one.
 */
package com.valrira.mmce.settings;

import static com.valrira.mmce.settings.ProfileTest.click;
import static com.valrira.mmce.settings.ProfileTest.open;
import static com.valrira.mmce.settings.ProfileTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.AboutCJKTActivity;
import com.valrira.mmce.activity.AccountSafeActivity;
import com.valrira.mmce.activity.EmailSettingActivity;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.MyTaskActivity;
import com.valrira.mmce.activity.PassWordSetting;
import com.valrira.mmce.activity.PhoneSettingActivity;
import com.valrira.mmce.activity.SettingActivity;
import com.valrira.mmce.activity.UserSettingActivity;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.SpUtils;

/** 邮箱、手机、密码（服务器检查）；设置页；关于；我的任务 */
public class AccountTest extends ServerTestCase {

    /**
     * Works for EditText fields too, since setText is declared on TextView.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * settle runs before the read so a toast caused by a server reply is already shown;
     * String.valueOf turns a missing toast into "null".
     */
    private static String toastAfter(View button) throws InterruptedException {
        button.performClick();
        settle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Every caller passes a Bundle, and the intent names its component explicitly, as a real
     * screen would send it.
     */
    private static Intent withType(Class<?> type, Bundle extras) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
    }

    private static PersonalBean me() throws Exception {
        // Each call makes a fresh synchronous request, so it reflects what the server holds right
        // now.
        return RetrofitClient.getAPIService().getPersonal().execute().body().getData();
    }

    @Test
    public void emailIsBoundThenChangedWithThePassword() throws Exception {
        signIn("seed-token-10001");
        Bundle bind = new Bundle();
        // Type 0 opens the screen for binding; once an email exists, the profile screen opens it
        // with type 1 to change it.
        bind.putInt("type", 0);
        EmailSettingActivity email = open(EmailSettingActivity.class, withType(EmailSettingActivity.class, bind));
        type(email, R.id.edit_email, "xiaoming@");
        // An incomplete address is rejected with a format toast.
        assertEquals("邮箱格式不正确", toastAfter(email.findViewById(R.id.btn_getemail)));
        type(email, R.id.edit_email, "xiaoming@study.example");
        assertEquals("验证邮件发送成功，请登录邮箱验证", toastAfter(email.findViewById(R.id.btn_getemail)));
        // The screen finishes after a successful send.
        assertTrue(email.isFinishing());

        UserSettingActivity profile = open(UserSettingActivity.class, null);
        assertTrue(texts(profile.pivEmail).contains("xiaoming@study.example"));
        click(profile.pivEmail);
        Intent toChange = shadowOf(profile).getNextStartedActivity();
        assertEquals(1, toChange.getExtras().getInt("type"));
        EmailSettingActivity change = open(EmailSettingActivity.class, toChange);
        type(change, R.id.edit_email, "ming@study.example");
        type(change, R.id.edit_password, "000000");
        // Changing an existing email also requires the account password, and a wrong one is
        // rejected.
        assertEquals("密码错误", toastAfter(change.findViewById(R.id.btn_getemail)));
        type(change, R.id.edit_password, "123456");
        assertEquals("验证邮件发送成功，请登录邮箱验证", toastAfter(change.findViewById(R.id.btn_getemail)));
        assertTrue(texts(open(UserSettingActivity.class, null).pivEmail).contains("ming@study.example"));
    }

    @Test
    public void phoneIsChangedWithTheOldNumberAndTheCode() throws Exception {
        signIn("seed-token-10001");
        Bundle change = new Bundle();
        // PhoneSettingActivity reads type as a String, unlike EmailSettingActivity's int; "1" is
        // used for changing the number.
        change.putString("type", "1");
        PhoneSettingActivity phone = open(PhoneSettingActivity.class, withType(PhoneSettingActivity.class, change));
        type(phone, R.id.editPhonenum, "13800000002");
        // Sending a code to a number already used by another account is refused.
        assertEquals("该手机号已被使用", toastAfter(phone.findViewById(R.id.btnSendsms)));
        type(phone, R.id.editPhonenum, "13900000011");
        assertEquals("发送成功", toastAfter(phone.findViewById(R.id.btnSendsms)));
        type(phone, R.id.editOldphonenum, "13800000009");
        // server.lastCode returns the code the server issued for that number, so the test does not
        // need to know it in advance.
        type(phone, R.id.editCaptcha, server.lastCode("13900000011"));
        // A right code with a wrong old number is still rejected, so both checks are made.
        assertEquals("原手机号不正确", toastAfter(phone.findViewById(R.id.btnComplete)));
        type(phone, R.id.editOldphonenum, "13800000001");
        assertEquals("修改成功", toastAfter(phone.findViewById(R.id.btnComplete)));
        assertEquals("13900000011", me().getPhone());
    }

    @Test
    public void accountWithoutPhoneBindsOneWithTheCode() throws Exception {
        signIn("seed-token-10004");
        Bundle safe = new Bundle();
        // The account's current phone is passed to AccountSafeActivity as phoneNum.
        safe.putString("phoneNum", me().getPhone());
        AccountSafeActivity account = open(AccountSafeActivity.class, withType(AccountSafeActivity.class, safe));
        assertTrue(texts(account.getWindow().getDecorView()).contains("未绑定|"));
        account.findViewById(R.id.btn_bind).performClick();
        Intent toBind = shadowOf(account).getNextStartedActivity();
        assertEquals("0", toBind.getExtras().getString("type"));
        PhoneSettingActivity phone = open(PhoneSettingActivity.class, toBind);
        // In bind mode, type "0", the old-number field is hidden.
        assertFalse(phone.findViewById(R.id.layoutOldphone).isShown());
        type(phone, R.id.editPhonenum, "13900000022");
        phone.findViewById(R.id.btnSendsms).performClick();
        settle();
        // A code that was never issued is rejected.
        type(phone, R.id.editCaptcha, "12345");
        assertEquals("验证码错误", toastAfter(phone.findViewById(R.id.btnComplete)));
        type(phone, R.id.editCaptcha, server.lastCode("13900000022"));
        assertEquals("绑定成功", toastAfter(phone.findViewById(R.id.btnComplete)));
        assertEquals("13900000022", me().getPhone());
    }

    @Test
    public void passwordChangeIsCheckedByTheServer() throws Exception {
        signIn("seed-token-10001");
        PassWordSetting pass = open(PassWordSetting.class, null);
        type(pass, R.id.edit_oldpassword, "123456");
        type(pass, R.id.edit_newpassword, "abc123");
        type(pass, R.id.edit_surepassword, "abc124");
        // The mismatch is reported first; then the wrong old password is rejected; then the right
        // one succeeds.
        assertEquals("两次输入的密码不一致", toastAfter(pass.findViewById(R.id.btn_sure)));
        type(pass, R.id.edit_surepassword, "abc123");
        type(pass, R.id.edit_oldpassword, "654321");
        assertEquals("密码错误", toastAfter(pass.findViewById(R.id.btn_sure)));
        type(pass, R.id.edit_oldpassword, "123456");
        assertEquals("密码修改成功", toastAfter(pass.findViewById(R.id.btn_sure)));
        // 旧密码从此不再有效
        PassWordSetting again = open(PassWordSetting.class, null);
        // Uses the old password "123456" again, after it was changed to "abc123" above.
        type(again, R.id.edit_oldpassword, "123456");
        type(again, R.id.edit_newpassword, "xyz789");
        type(again, R.id.edit_surepassword, "xyz789");
        assertEquals("密码错误", toastAfter(again.findViewById(R.id.btn_sure)));
    }

    @Test
    public void settingsSwitchLinksAndLogout() throws Exception {
        signIn("seed-token-10001");
        Intent fromMine = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("UserData", me());
        SettingActivity settings = open(SettingActivity.class, fromMine);
        // The switch starts off; one click stores true, and a freshly opened settings screen shows
        // it checked.
        assertFalse(SpUtils.getBoolean(settings, "CARD_NET_SWITCH"));
        settings.findViewById(R.id.switch_net).performClick();
        assertTrue(SpUtils.getBoolean(settings, "CARD_NET_SWITCH"));
        assertTrue(open(SettingActivity.class, fromMine).switchNet.isChecked());

        settings.findViewById(R.id.layout_account_safe).performClick();
        Intent toSafe = shadowOf(settings).getNextStartedActivity();
        AccountSafeActivity safe = open(AccountSafeActivity.class, toSafe);
        // The bound phone is shown masked on the account safety screen.
        assertTrue(texts(safe.getWindow().getDecorView()).contains("138****0001|"));
        safe.findViewById(R.id.btn_bind).performClick();
        // For an account that already has a phone, the bind button sends type "1".
        assertEquals("1", shadowOf(safe).getNextStartedActivity().getExtras().getString("type"));

        // rows and screens are paired by index; endsWith compares only the class's simple name.
        int[] rows = {R.id.layout_about, R.id.layout_feedback, R.id.layout_app_share, R.id.layout_download_path};
        String[] screens = {"AboutCJKTActivity", "FeedbackActivity", "APPShareActivity", "SetDownloadPathActivity"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertTrue(shadowOf(settings).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
        }

        // Logout clears the stored token, opens LoginActivity and finishes the settings screen.
        settings.findViewById(R.id.btn_logout).performClick();
        assertNull(TokenStore.getTokenStore().getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutCallsAfterThePermissionAndCopiesTheQqGroup() throws Exception {
        // No sign-in is done before opening the about page.
        AboutCJKTActivity about = open(AboutCJKTActivity.class, null);
        assertTrue(texts(about.findViewById(R.id.tv_version)).startsWith("版本号："));
        about.findViewById(R.id.piv_phone).performClick();
        // Confirming the dialog only requests the permission, with request code 0; the call intent
        // starts only after the grant is reported.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirmation).performClick();
        assertEquals(0, shadowOf(about).getLastRequestedPermission().requestCode);
        // The permission is granted on the shadow application as well as reported through
        // onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + about.getString(R.string.about_customerphone), call.getDataString());

        about.findViewById(R.id.piv_QQqun).performClick();
        // The messaging app this row opens is not installed under Robolectric, so the group number
        // is copied and a toast says so.
        assertEquals("QQ应用未安装，QQ群号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.piv_email).performClick();
        // The email row starts an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void myTaskOpensWithoutALayout() {
        // The activity is set up with a layout id of 0 and still does not finish.
        MyTaskActivity task = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        assertFalse(task.isFinishing());
        assertEquals(0, task.getLayoutId());
    }
}
