/*
 * Fetches a GlideUrl's bytes over HttpURLConnection and hands the resulting stream to a
 * DataCallback. loadData starts loadDataWithRedirects at depth 0, which follows 3xx responses
 * itself and recurses with each new URL. The connection and stream live in fields so that cleanup
 * can close whatever the latest attempt opened. cancel only sets a volatile flag, which the
 * loading thread checks once, after the connection has been opened.
 */
package com.ralvovio;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.LogTime;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class HttpUrlFetcher implements DataFetcher {
    private static final String TAG = "HttpUrlFetcher";
    static final ConnectionFactory DEFAULT_CONNECTION_FACTORY = new DefaultConnectionFactory();
    private HttpURLConnection connection;
    /**
     * Volatile because cancel and the loading thread may run on different threads.
     */
    private volatile boolean isCancelled;
    private InputStream stream;
    private final ConnectionFactory connectionFactory;
    private final GlideUrl glideUrl;
    /**
     * The timeout is used for both connecting and reading.
     */
    private final int timeout;

    interface ConnectionFactory {
        HttpURLConnection openConnection(URL url) throws IOException;
    }

    public HttpUrlFetcher(GlideUrl glideUrl, int timeout) {
        this(glideUrl, timeout, DEFAULT_CONNECTION_FACTORY);
    }

    HttpUrlFetcher(GlideUrl glideUrl, int timeout, ConnectionFactory connectionFactory) {
        this.glideUrl = glideUrl;
        this.timeout = timeout;
        this.connectionFactory = connectionFactory;
    }

    private InputStream getStreamForConnection(HttpURLConnection httpURLConnection) throws IOException {
        // Without a content encoding the body length is trusted, so the stream is wrapped to
        // respect Content-Length. With an encoding such as gzip, the raw stream is returned as is.
        if (TextUtils.isEmpty(httpURLConnection.getContentEncoding())) {
            int contentLength = httpURLConnection.getContentLength();
            this.stream = ContentLengthInputStream.obtain(httpURLConnection.getInputStream(), contentLength);
        } else {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                String contentEncoding = httpURLConnection.getContentEncoding();
                StringBuilder sb = new StringBuilder();
                sb.append("Got non empty content encoding: ").append(contentEncoding);
            }
            this.stream = httpURLConnection.getInputStream();
        }
        return this.stream;
    }

    private static boolean isHttpOk(int code) {
        // Integer division by 100 keeps the status class, so 204 gives 2 and 304 gives 3.
        return code / 100 == 2;
    }

    private static boolean isHttpRedirect(int code) {
        return code / 100 == 3;
    }

    private InputStream loadDataWithRedirects(URL url, int redirects, URL lastUrl, Map headers) throws IOException {
        // The first call has depth 0 and each redirect adds one. A call at depth 4 can still
        // follow a redirect, and the next call, at depth 5, throws.
        if (redirects >= 5) {
            throw new HttpException("Too many (> 5) redirects!");
        }
        try {
            // This only compares against the URL that sent the redirect, so it catches a redirect
            // to the same address. Longer cycles are stopped by the depth limit.
            if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                throw new HttpException("In re-direct loop");
            }
        } catch (URISyntaxException e) {
        }
        this.connection = this.connectionFactory.openConnection(url);
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            this.connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        this.connection.setConnectTimeout(this.timeout);
        this.connection.setReadTimeout(this.timeout);
        this.connection.setUseCaches(false);
        this.connection.setDoInput(true);
        // Redirects are followed here, by hand, so that the depth limit and the loop check apply.
        this.connection.setInstanceFollowRedirects(false);
        this.connection.connect();
        this.stream = this.connection.getInputStream();
        // When cancelled, null is returned and passed to onDataReady rather than reported as a
        // failure.
        if (this.isCancelled) {
            return null;
        }
        int responseCode = this.connection.getResponseCode();
        if (isHttpOk(responseCode)) {
            return getStreamForConnection(this.connection);
        }
        if (isHttpRedirect(responseCode)) {
            String headerField = this.connection.getHeaderField("Location");
            if (TextUtils.isEmpty(headerField)) {
                throw new HttpException("Received empty or null redirect url");
            }
            URL url2 = new URL(url, headerField);
            // The current stream and connection are released before recursing, because the
            // recursive call overwrites both fields.
            cleanup();
            return loadDataWithRedirects(url2, redirects + 1, url, headers);
        } else if (responseCode == -1) {
            throw new HttpException(responseCode);
        } else {
            throw new HttpException(this.connection.getResponseMessage(), responseCode);
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        this.connection = null;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        long startTime = LogTime.getLogTime();
        try {
            // Every IOException from the redirect chain, HttpException included, goes to
            // onLoadFailed instead of propagating.
            callback.onDataReady(loadDataWithRedirects(this.glideUrl.toURL(), 0, null, this.glideUrl.getHeaders()));
        } catch (IOException e) {
            callback.onLoadFailed(e);
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                new StringBuilder().append("Finished http url fetcher fetch in ").append(LogTime.getElapsedMillis(startTime));
            }
        }
    }

    @Override
    public void cancel() {
        this.isCancelled = true;
    }

    private static class DefaultConnectionFactory implements ConnectionFactory {
        DefaultConnectionFactory() {
        }

        @Override
        public HttpURLConnection openConnection(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection();
        }
    }
}
