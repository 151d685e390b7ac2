/*
 * Builds a new OkHttpClient on each call. Its TLS uses the platform's default trust store and the
 * default hostname verifier, and its connect, read and write timeouts are 15 seconds each. When
 * debug is true, an interceptor logs each request URL with its response status code. Any exception
 * from the trust or SSL setup is rethrown wrapped in a RuntimeException, so callers never handle a
 * checked exception.
 */
package com.miremex.common.util.nfts;

import android.util.Log;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用系统默认证书校验的OkHttpClient，供OkHttpUtils和Picasso使用
 */
public class NftsOKhttpClient {

    public static OkHttpClient getOkHttpClient(boolean debug) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default CA certificates.
            // The first trust manager is cast to X509TrustManager because OkHttp's
            // sslSocketFactory overload needs it alongside the socket factory.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{defaultTrustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, defaultTrustManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Delegates to the platform's default verifier, so hostname checks
                            // match those of HttpsURLConnection.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);
            // debug时输出请求地址和返回码
            if (debug) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The log line is written only after proceed returns, so it appears only
                        // when a response arrives; a request that throws is never logged.
                        Response response = chain.proceed(request);
                        Log.d("NftsOKhttpClient", request.url() + " " + response.code());
                        return response;
                    }
                });
            }
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
