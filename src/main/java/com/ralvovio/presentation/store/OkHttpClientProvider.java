/*
 * Builds OkHttpClient builders for the network layer. The default builder sets 10-second connect,
 * read and write timeouts and a cookie jar backed by Android's CookieManager, so cookies are
 * shared with WebViews in the same process. The TLS builder starts from it and adds a socket
 * factory built on the platform's default trust manager, falling back to the plain builder if that
 * setup fails. Builders are returned rather than clients so callers can add settings before
 * build().
 */
package com.ralvovio.presentation.store;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;

import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpClientProvider {

    private static final int count = 20172;

    /**
     * Loading with a null stream creates an empty store of the given type; an IOException is
     * rethrown as an AssertionError so callers need not declare it.
     */
    private static KeyStore newEmptyKeyStore(String keyStoreType, char[] password) throws GeneralSecurityException {
        try {
            KeyStore in = KeyStore.getInstance(keyStoreType);
            in.load(null, password);
            return in;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("all")
    public static OkHttpClient.Builder provideDefaultClient() {
        // Each builder gets its own WebViewCookieHandler, but every handler reads and writes the
        // same CookieManager instance.
        return new OkHttpClient.Builder()
                .cookieJar(new WebViewCookieHandler())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
    }

    @SuppressWarnings("all")
    public static OkHttpClient.Builder provideSslClient() {
        try {
            // Use the platform's default trust manager for certificate chains
            final X509TrustManager trustManager = platformTrustManager();

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers leave key selection to the provider's default; the single trust
            // manager decides which server chains are accepted.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            // Create an ssl socket factory with this trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // The trust manager is passed alongside the factory made from it, so OkHttp's chain
            // handling matches the SSL context.
            return provideDefaultClient().sslSocketFactory(sslSocketFactory, trustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException | IllegalStateException e) {
            e.printStackTrace();
            return provideDefaultClient();
        }
    }

    private static X509TrustManager trustManagerForCertificates(InputStream inputStream) throws GeneralSecurityException {
        return trustManagerForCertificates(inputStream, KeyStore.getDefaultType(), "");
    }

    @SuppressWarnings("all")
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates; the
            // first X509TrustManager found is returned.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("def" + Arrays.toString(trustManagerFactory.getTrustManagers()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager trustManagerForCertificates(InputStream inputStream, String keyStoreType, String password) throws GeneralSecurityException {
        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(inputStream);
        // Input with no certificates is rejected before any key store is created.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("abc");
        }
        KeyStore keyStore = newEmptyKeyStore(keyStoreType, password.toCharArray());
        // Aliases run 0, 1, 2 and so on in stream order, so three certificates get three distinct
        // entries.
        int index = 0;
        for (Certificate certificate : certificates) {
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509 trust manager is required; any other result is reported as an
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("def" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    public static class WebViewCookieHandler implements CookieJar {
        private CookieManager mCookieManager = CookieManager.getInstance();

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            String urlString = url.toString();
            String cookie = mCookieManager.getCookie(urlString);
            if (null != cookie && !cookie.isEmpty()) {
                // CookieManager returns name=value pairs joined by semicolons, so a=1; b=2 splits
                // into two pieces; each is parsed against url, and pieces that fail to parse are
                // dropped.
                String[] split = cookie.split(";");
                List<Cookie> cookies = new ArrayList<>(split.length);
                for (String str : split) {
                    Cookie parsed = Cookie.parse(url, str);
                    if (parsed != null) {
                        cookies.add(parsed);
                    }
                }
                return cookies;
            } else {
                return Collections.emptyList();
            }
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            String urlString = url.toString();
            // This is a substring test on the full URL text, so only responses whose URL contains
            // the host base string have their cookies stored.
            if (urlString.contains(RemoteConfigManager.INSTANCE.getHostBase())) {
                for (Cookie cookie : cookies) {
                    mCookieManager.setCookie(urlString, cookie.toString());
                }
            }
        }
    }

}
