/*
 * Builds and caches one Retrofit API service whose base URL follows ApiConfig.baseUrl, and
 * rebuilds the OkHttp client, the Retrofit instance and the service together when the normalized
 * address changes. Every request goes through TokenInterceptor, which copies the current token and
 * csrf token from TokenStore into headers. getRetrofit calls getAPIService first, so the Retrofit
 * it returns matches the current address. Both accessors are synchronized on the class, so the
 * three static fields are always replaced together.
 */
package com.valrira.mmce.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import config.ApiConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit单例，地址取自ApiConfig.baseUrl，地址改变时重新创建
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static APIService apiService;
    /**
     * Normalized address the cached service was built with. It is compared on every call to notice
     * a changed ApiConfig.baseUrl.
     */
    private static String currentUrl;

    public static synchronized APIService getAPIService() {
        String url = checkUrl(ApiConfig.baseUrl);
        if (apiService == null || !url.equals(currentUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    //回调在主线程执行
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            apiService = retrofit.create(APIService.class);
            currentUrl = url;
        }
        return apiService;
    }

    //当前使用的Retrofit，上传进度等需要另外配置client时以它为基础
    public static synchronized Retrofit getRetrofit() {
        // Called first so retrofit is created or refreshed for the current address; otherwise it
        // could still be null or point at an old address.
        getAPIService();
        return retrofit;
    }

    //地址须以/结尾，无效时用正式地址
    private static String checkUrl(String url) {
        // HttpUrl.parse returns null for text it cannot parse, such as an address with no scheme,
        // so that case falls back to MAIN_ADDRESS.
        if (url == null || HttpUrl.parse(url) == null) {
            return APIService.MAIN_ADDRESS;
        }
        // Retrofit rejects a base URL whose path does not end in "/", so the slash is added here.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 每个请求都在header里带上token和csrf_token
     */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The tokens are read on every request, so a new sign-in takes effect without
            // rebuilding the client.
            String token = TokenStore.getTokenStore().getToken();
            String csrfToken = TokenStore.getTokenStore().getCsrfToken();
            if (token != null) {
                builder.header("token", token);
            }
            if (csrfToken != null) {
                builder.header("csrf_token", csrfToken);
            }
            return chain.proceed(builder.build());
        }
    }
}
