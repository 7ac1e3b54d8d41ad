/*
 * Builds a Retrofit proxy for a service interface. It makes an OkHttp client with two interceptors
 * that share the given SP and adds HttpsUtil's SSL socket factory when one is returned. It then
 * wires in FastJson conversion and RxJava call adaptation. Every call builds a new client and
 * Retrofit instance, so repeated calls do not share connections.
 */
package com.syrelio.driver.common.retrofit;

import android.text.TextUtils;

import com.cynemex.network.Interceptor.ReceivedInterceptor;
import com.cynemex.network.Interceptor.RequestInterceptor;
import com.cynemex.network.converter.FastJsonConverterFactory;
import com.cynemex.utils.SP;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 获取ApiService的工具类
 */

public class RetrofitUtil {
    private RetrofitUtil() {
    }

    public static <T> T createService(Class<T> service, String baseUrl, SP sp) {
        // OkHttp runs application interceptors in the order they are added, so ReceivedInterceptor
        // is outermost: it sees the request first and the response last.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // 接收网络请求的结果的拦截器
                .addInterceptor(new ReceivedInterceptor(sp))
                // 在网络请求发出前拦截
                .addInterceptor(new RequestInterceptor(sp));
        SSLSocketFactory sslSocketFactory = null;
        if ("SampleFlavor".equals("SampleFlavor")) {
            sslSocketFactory = HttpsUtil.getInstance().getSslSocketFactory();
        }
        // When HttpsUtil yields no factory, the builder keeps OkHttp's default TLS setup.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    });
        }
        OkHttpClient client = builder.build();
        // Retrofit's builder refuses a null or unparseable base URL, so an empty or null value
        // falls back to a localhost URL ending in the slash Retrofit requires.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://localhost/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Returns a dynamic proxy whose interface methods go through the RxJava call adapter and
        // FastJson converter set above.
        return retrofit.create(service);
    }
}
