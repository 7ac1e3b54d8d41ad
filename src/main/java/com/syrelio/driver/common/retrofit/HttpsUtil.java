/*
 * Builds one SSLSocketFactory for the app, lazily and once. getInstance creates the singleton and
 * injects the Context if the app component exists, and getSslSocketFactory creates the factory on
 * first call from a trust store of asset certificates, or from the platform roots when none are
 * found.
 */
package com.syrelio.driver.common.retrofit;

import android.content.Context;
import android.util.Log;

import com.syrelio.driver.common.Application;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the SSLSocketFactory of the HTTP clients. Certificates put in assets/{@value #CERT_DIR}
 * (.cer/.crt/.pem) are the trusted roots; without any, the platform's trusted roots are used.
 */
public class HttpsUtil {

    private static final String TAG = "HttpsUtil";

    static final String CERT_DIR = "certs";

    private static HttpsUtil instance;

    @Inject
    Context context;

    private SSLSocketFactory sslSocketFactory;

    HttpsUtil() {
    }

    public static synchronized HttpsUtil getInstance() {
        if (instance == null) {
            instance = new HttpsUtil();
            // If this runs before Application.onCreate, the instance keeps a null context for the
            // life of the process, so asset certificates are never read and the platform roots are
            // used.
            if (Application.getAppComponent() != null) {
                Application.getAppComponent().injectHttpsUtil(instance);
            }
        }
        return instance;
    }

    public synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            // A failed setup returns null and is not cached, so the next call tries again.
            sslSocketFactory = createSslSocketFactory();
        }
        return sslSocketFactory;
    }

    private SSLSocketFactory createSslSocketFactory() {
        try {
            KeyStore keyStore = loadAssetCertificates();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store means the platform's own trusted roots.
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; with asset
            // certificates only those are trusted, because the platform roots are not added to the
            // store.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, including a malformed certificate file, yields null for the caller to
            // handle.
            Log.e(TAG, "ssl setup failed", e);
            return null;
        }
    }

    /**
     * @return a key store with the asset certificates, or null when there are none
     */
    private KeyStore loadAssetCertificates() throws Exception {
        if (context == null) {
            return null;
        }
        String[] names;
        try {
            names = context.getAssets().list(CERT_DIR);
        } catch (IOException e) {
            return null;
        }
        if (names == null || names.length == 0) {
            return null;
        }
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty store, which setCertificateEntry needs before first
        // use.
        keyStore.load(null, null);
        int count = 0;
        for (String name : names) {
            // The extension test ignores case, so "ROOT.CER" counts too; other files in the folder
            // are skipped.
            String lower = name.toLowerCase();
            if (!lower.endsWith(".cer") && !lower.endsWith(".crt") && !lower.endsWith(".pem")) {
                continue;
            }
            try (InputStream in = context.getAssets().open(CERT_DIR + "/" + name)) {
                Certificate certificate = factory.generateCertificate(in);
                keyStore.setCertificateEntry(name, certificate);
                count++;
            }
        }
        // A folder with only skipped files ends like an empty one: null, meaning the platform
        // roots.
        return count == 0 ? null : keyStore;
    }
}
