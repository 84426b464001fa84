/*
 * Covers session loss: a second login to the same account made over raw HTTP, outside the app,
 * must force this device to log out with a single dialog, and a session dropped on the server must
 * be restored from the stored token during splash. call talks to the test server with
 * HttpURLConnection, optionally sending a CSRF header and a URL-encoded form, and parses the JSON
 * reply; signInElsewhere chains a CSRF fetch and a password login through it.
 */
package com.valrira.mmce.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrira.mmce.R;
import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.activity.DialogLoginOutActivity;
import com.valrira.mmce.activity.LoginActivity;
import com.valrira.mmce.activity.MainActivity;
import com.valrira.mmce.activity.SplashActivity;
import com.valrira.mmce.net.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** 会话：同一账号在别的手机登录后本机被强制下线；服务器要求用 token 重新登录时自动重登并重试 */
public class SessionTest extends ServerTestCase {

    /**
     * The same permissions as the splash test are granted, since the second test starts
     * SplashActivity.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    /** 另一台手机（不经过本应用）用密码登录同一账号 */
    private JsonObject signInElsewhere(String username, String password) throws Exception {
        // The CSRF token from the first reply is sent as a header on the login request.
        JsonObject csrf = call("GET", "token/csrf", null, null);
        // The form is joined by plain concatenation without encoding, so username and password
        // must not contain characters such as & or =.
        return call("POST", "auth/login", csrf.get("csrf_token").getAsString(),
                "from=android&type=username&username=" + username + "&password=" + password);
    }

    private JsonObject call(String method, String path, String csrf, String form) throws Exception {
        // The path is appended to baseUrl as is.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (csrf != null) {
            http.setRequestProperty("csrf_token", csrf);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, so only successful replies reach
        // the parser, which needs a JSON object.
        return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void signingInOnAnotherPhoneLogsThisOneOut() throws Exception {
        signIn("seed-token-10001");
        // Code 0 in the reply marks the outside login as accepted.
        assertEquals(0, signInElsewhere("xiaoming", "123456").get("code").getAsInt());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // 主页同时发出好几个请求，多等一会儿
        for (int i = 0; i < 5 && TokenStore.getTokenStore().getToken() != null; i++) {
            settle();
        }
        settle();

        assertNull(TokenStore.getTokenStore().getToken());
        Intent out = LoginTest.nextActivityOf(DialogLoginOutActivity.class);
        assertTrue(out.getBooleanExtra("isOtherLogin", false));
        // A second lookup must find nothing: several failing requests still start only one logout
        // dialog.
        assertNull("only one logout dialog", LoginTest.nextActivityOf(DialogLoginOutActivity.class));
        DialogLoginOutActivity dialog = Robolectric.buildActivity(DialogLoginOutActivity.class, out).setup().get();
        assertEquals("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。",
                ((TextView) dialog.findViewById(R.id.tv_content_msg)).getText().toString());
        // Back does not close the dialog; only the confirm button does, and it opens login.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(LoginTest.nextActivityOf(LoginActivity.class));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void lostSessionIsRestoredByTokenLoginAndTheStartContinues() throws Exception {
        signIn("seed-token-10001");
        // dropSession removes the session on the test server while the app keeps its token.
        server.dropSession("seed-token-10001");

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();

        Intent main = LoginTest.nextActivityOf(MainActivity.class);
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(4, main.getIntExtra("days", 0));
        // The token after splash differs from the seed one, so the app signed in again and stored
        // the new token, while the routing extras match a normal signed-in start.
        assertNotEquals("seed-token-10001", TokenStore.getTokenStore().getToken());
        assertNotNull(TokenStore.getTokenStore().getToken());
    }
}
