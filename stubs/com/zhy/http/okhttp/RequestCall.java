// Stand-in for zhy's okhttputils (com.zhy.http.okhttp, not served by any registry): sends the
// built POST through okhttp3 and reports progress, the body or the error to the callback on the
// main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {

    /**
     * Every callback gets id 0. This stub's builder has no way to set another id, while
     * okhttputils passes on the id set on its request builder.
     */
    private static final int ID = 0;

    private final String url;
    private final Object tag;
    private final RequestBody body;

    RequestCall(String url, Object tag, RequestBody body) {
        this.url = url;
        this.tag = tag;
        this.body = body;
    }

    /**
     * A status other than 2xx, a network error and a cancel all go to onError.
     */
    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(new ProgressBody(body, callback, utils))
                .build();
        utils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(utils, call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(utils, call, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                        return;
                    }
                    final String text = response.body().string();
                    utils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(text, ID);
                        }
                    });
                } catch (IOException e) {
                    error(utils, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(OkHttpUtils utils, final Call call, final Exception e, final StringCallback callback) {
        utils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }

    /**
     * Counts the bytes written out and posts the share sent so far to inProgress.
     */
    private static class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final StringCallback callback;
        private final OkHttpUtils utils;

        ProgressBody(RequestBody delegate, StringCallback callback, OkHttpUtils utils) {
            this.delegate = delegate;
            this.callback = callback;
            this.utils = utils;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = written * 1.0f / total;
                    utils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, ID);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
