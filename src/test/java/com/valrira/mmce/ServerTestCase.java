package com.valrira.mmce;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrira.mmce.baseclass.BaseResponse;
import com.valrira.mmce.bean.CsrfTokenBean;
import com.valrira.mmce.callback.HttpCallback;
import com.valrira.mmce.net.RefreshTokenData;
import com.valrira.mmce.net.RetrofitClient;
import com.valrira.mmce.net.TokenStore;
import com.valrira.mmce.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import config.ApiConfig;
import event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import prefs.SpUtils;
import retrofit2.Call;

/** 每个测试一个新的替身服务器，应用的 ApiConfig.baseUrl 指向它 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // 一个 JVM 里连着跑的测试共用静态的 EventBus：上个测试留下的页面不再收事件
        Field bus = EventBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = ApiServer.start();
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        // 下个测试的服务器可能用同一端口：不留指向这个服务器的空闲连接
        ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).connectionPool().evictAll();
        server.stop();
    }

    /** 运行主线程（含定时器）约4秒，并等到发出的请求都有了回答 */
    protected static void settle() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        long deadline = System.currentTimeMillis() + 10000;
        // 请求的回答可能引出新的请求（csrf 刷新后重发等）：没有请求在跑的状态要持续几轮
        int quiet = 0;
        for (int i = 0; (i < 40 || quiet < 5) && System.currentTimeMillis() < deadline; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            quiet = calls.runningCallsCount() > 0 ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 老用户：已同意协议、不是第一次打开、已用 token 登录并取得 csrf_token，如同登录页做过的 */
    protected static void signIn(String token) throws InterruptedException {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(token, null));
        RetrofitClient.getAPIService().getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null, response.getCsrf_token()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        settle();
    }
}
