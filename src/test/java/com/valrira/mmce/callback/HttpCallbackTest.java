/*
 * Checks how requests sent through HttpCallback keep a session alive against the base class's test
 * server. A POST refreshes the CSRF token and keeps the auth token. A stale CSRF token is fetched
 * again and the POST retried. An expired auth token is refreshed and the request retried. An
 * unknown token ends the session. The run helper enqueues a Retrofit call with an anonymous
 * HttpCallback, then pumps the main looper until a callback fires or ten seconds pass. Assertions
 * read the body, the tokens left in TokenStore and the intent the application started.
 */
package com.valrira.mmce.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrira.mmce.ServerTestCase;
import com.valrira.mmce.application.MyApplication;
import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.PersonalBean;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;

import org.junit.Test;

import retrofit2.Call;

/** 会话维护：csrf刷新、token过期重试、强制下线，都经过HttpCallback和替身服务器 */
public class HttpCallbackTest extends ServerTestCase {

    /** 发起请求并运行主线程，直到HttpCallback给出最终结果 */
    private static <T extends BaseResponse> Result<T> run(Call<T> call) throws InterruptedException {
        // body is set only by onSuccess and code only by onError. If neither callback runs, they
        // stay null and 0.
        final Result<T> result = new Result<>();
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(Call<T> call, T response) {
                result.body = response;
                result.done = true;
            }

            @Override
            public void onError(int code, String msg) {
                result.code = code;
                result.done = true;
            }
        });
        // Each round idles the main looper so callbacks posted there are delivered, then sleeps 5
        // ms. After 10 s the loop gives up and returns with done still false, which the
        // dead-session test relies on.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result;
    }

    private static class Result<T> {
        volatile boolean done;
        T body;
        int code;
    }

    @Test
    public void postKeepsTheTokenWhenItRefreshesTheCsrfToken() throws Exception {
        signIn("seed-token-10001");
        // The CSRF token is saved before the POST so the test can show that it changed while the
        // auth token stayed the same.
        String csrf = TokenStore.getTokenStore().getCsrfToken();

        Result<BaseResponse> sent = run(RetrofitClient.getAPIService().postSMSCode("13800000001"));

        assertEquals(0, sent.body.getCode());
        assertEquals("seed-token-10001", TokenStore.getTokenStore().getToken());
        assertNotEquals(csrf, TokenStore.getTokenStore().getCsrfToken());
    }

    @Test
    public void staleCsrfTokenIsFetchedAgainAndThePostRetried() throws Exception {
        signIn("seed-token-10001");
        // Sets the stored CSRF token to "stale", so the POST can succeed only after a fresh one is
        // fetched.
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null, "stale"));

        Result<BaseResponse> sent = run(RetrofitClient.getAPIService().postSMSCode("13800000001"));

        assertEquals(0, sent.body.getCode());
        assertNotEquals("stale", TokenStore.getTokenStore().getCsrfToken());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        signIn("seed-token-10001");
        // The server now refuses the signed-in token, so getPersonal succeeds only after a
        // refresh. Uid 10001 in the reply shows the same user came back under a new token.
        server.expireToken("seed-token-10001");

        Result<BaseResponse<PersonalBean>> profile = run(RetrofitClient.getAPIService().getPersonal());

        assertEquals("10001", profile.body.getData().getUid());
        assertNotEquals("seed-token-10001", TokenStore.getTokenStore().getToken());
    }

    @Test
    public void deadSessionLogsOutAndOpensTheLogoutDialog() throws Exception {
        signIn("no-such-token");

        Result<BaseResponse<PersonalBean>> profile = run(RetrofitClient.getAPIService().getPersonal());

        // An unknown token ends the session without calling either callback, so done is still
        // false after the 10 s wait.
        assertFalse(profile.done);
        assertNull(TokenStore.getTokenStore().getToken());
        Intent dialog = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.valrira.mmce.activity.DialogLoginOutActivity", dialog.getComponent().getClassName());
        // The extra defaults to true here, so reading false shows it was set to false. NEW_TASK is
        // needed because the activity is started from the application context rather than from an
        // activity.
        assertFalse(dialog.getBooleanExtra("isOtherLogin", true));
        assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
