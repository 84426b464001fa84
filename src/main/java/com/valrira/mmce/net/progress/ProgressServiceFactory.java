/*
 * Creates an API service whose request bodies report upload progress. It clones the current client
 * from RetrofitClient, adds a network interceptor that wraps each non-null body in
 * ProgressRequestBody, and builds a new Retrofit on that client. The wrapper passes content type
 * and length through to the original body and counts bytes as they go into the sink, notifying the
 * listener after each write.
 */
package com.valrira.mmce.net.progress;

import com.valrira.mmce.net.RetrofitClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import retrofit2.Retrofit;

/**
 * 创建可以回调上传进度的接口服务
 */
public class ProgressServiceFactory {

    public static <T> T createReqeustService(Class<T> service, final ProgressRequestListener listener) {
        Retrofit retrofit = RetrofitClient.getRetrofit();
        // The cast holds because RetrofitClient sets an OkHttpClient as the client; newBuilder
        // keeps its TokenInterceptor and settings and shares its connection pool.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // GET and other requests without a body pass through untouched.
                        if (request.body() == null) {
                            return chain.proceed(request);
                        }
                        Request progressRequest = request.newBuilder()
                                .method(request.method(), new ProgressRequestBody(request.body(), listener))
                                .build();
                        return chain.proceed(progressRequest);
                    }
                })
                .build();
        // Only the client changes; the base URL, the converter and the main-thread callback
        // executor come from the current Retrofit, so results still arrive on the main thread
        // while progress calls do not.
        return retrofit.newBuilder().client(client).build().create(service);
    }

    /**
     * 包装RequestBody，写出时统计已写字节数
     */
    static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // contentLength is -1 when the body does not know its size, and then done never
            // becomes true.
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                long written = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Counts only after the delegate has taken the bytes, so a write that throws
                    // is not reported.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        // For a 1000-byte body written as 600 then 400 bytes, the calls are (600,
                        // 1000, false) then (1000, 1000, true).
                        listener.onRequestProgress(written, total, written == total);
                    }
                }
            };
            // The body writes into this buffer, and the counting sink sees the bytes in chunks as
            // the buffer passes them on, not byte by byte.
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            body.writeTo(bufferedSink);
            // Without this flush the last buffered bytes would reach neither the network sink nor
            // the counter, and the final done call would not fire.
            bufferedSink.flush();
        }
    }
}
