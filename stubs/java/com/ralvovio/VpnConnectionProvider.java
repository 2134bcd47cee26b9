/*
 * Stand-in for the proxy core and the VPN tunnel (a device the build cannot have). It downloads
 * the subscriptions it is given (Clash YAML), turns their `proxies:` into lines, and connects and
 * disconnects by reporting the states through LineStore, as the core's service would.
 */
package com.ralvovio;

import android.content.Context;
import android.os.SystemClock;

import com.ralvovio.connect.Line;
import com.ralvovio.connect.LineStore;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class VpnConnectionProvider {
    private final Context context;
    private volatile boolean connected;

    public VpnConnectionProvider(Context context) {
        this.context = context;
    }

    public Observable<Boolean> prepare() {
        return Observable.just(true);
    }

    // Connecting is drawn by the caller (VpnManager after the consent, the screen otherwise).
    public void connect() {
        // Nothing is started here: connect only sets the flag and reports Connected through
        // LineStore, with the current elapsed-realtime as the connect time, in place of the tunnel
        // the real core would bring up.
        connected = true;
        LineStore.INSTANCE.setConnectTime(SystemClock.elapsedRealtime());
        LineStore.INSTANCE.updateState(context, ConnectionState.Connected, "");
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        LineStore.INSTANCE.updateState(context, ConnectionState.Stopping, "");
        connected = false;
        LineStore.INSTANCE.setConnectTime(-1L);
        LineStore.INSTANCE.updateState(context, ConnectionState.Stopped, "");
    }

    public boolean isConnected() {
        return connected;
    }

    public void resume() {
    }

    /**
     * The body is empty, so the context and the arguments are ignored and no command reaches any
     * core.
     */
    public void sendCommand(Context context, Object... args) {
    }

    public Observable<Boolean> connectLine(Line line) {
        LineStore.INSTANCE.setSelectedLine(line);
        return Observable.just(true);
    }

    // The lines of both subscriptions (either may be null); an error only when none could be loaded.
    public Observable<List<Line>> loadLines(LineQuery query, LineQuery superQuery) {
        return Observable.fromCallable(() -> {
            if (query == null && superQuery == null) {
                throw new IOException("No subscription to load");
            }
            List<Line> lines = new ArrayList<>();
            IOException failure = null;
            for (LineQuery q : new LineQuery[]{query, superQuery}) {
                if (q == null) {
                    continue;
                }
                try {
                    lines.addAll(parse(q.getType(), download(q)));
                } catch (IOException e) {
                    failure = e;
                }
            }
            if (lines.isEmpty() && failure != null) {
                throw failure;
            }
            return lines;
        });
    }

    // The first of the query's urls that answers.
    private static String download(LineQuery query) throws IOException {
        List<String> urls = new ArrayList<>();
        urls.add(query.getUrl());
        urls.addAll(query.getOtherUrls());
        IOException failure = new IOException("No url to load");
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != 200) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private static List<Line> parse(int type, String document) throws IOException {
        Object root;
        try {
            root = new Yaml(new SafeConstructor(new LoaderOptions())).load(document);
        } catch (RuntimeException e) {
            throw new IOException("Not a Clash subscription", e);
        }
        if (!(root instanceof Map) || !(((Map<?, ?>) root).get("proxies") instanceof List)) {
            throw new IOException("No proxies in the subscription");
        }
        List<Line> lines = new ArrayList<>();
        for (Object proxy : (List<?>) ((Map<?, ?>) root).get("proxies")) {
            Object name = proxy instanceof Map ? ((Map<?, ?>) proxy).get("name") : null;
            lines.add(new Line(type, lines.size(), name == null ? "" : String.valueOf(name)));
        }
        return lines;
    }
}
