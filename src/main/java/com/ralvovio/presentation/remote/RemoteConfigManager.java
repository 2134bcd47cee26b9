package com.ralvovio.presentation.remote;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.ralvovio.AppContext;
import com.ralvovio.presentation.bean.Animator;
import com.ralvovio.presentation.bean.Config;
import com.ralvovio.presentation.store.OkHttpClientProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The panel settings: read from the document that ships with the app (assets/config.json), whose
 * host list points the app at the panel. "{panel.port}" in a host stands for the Java system
 * property panel.port (default 18080). Keeps the chosen panel host (scheme://host[:port], no
 * trailing slash) and posts "host_changed" on RxBus when it switches.
 */
public final class RemoteConfigManager {

    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private static final String DOCUMENT = "config.json";

    private volatile Config config;
    private volatile String hostBase;
    /**
     * Host switches made by switchHostAndRetry since it last gave up.
     */
    private int switches;

    private RemoteConfigManager() {
    }

    /**
     * Reads the settings document again and emits it. The chosen host is kept when it is still
     * listed, else the first listed host is taken.
     */
    public Observable<Config> loadHostsWithFallback() {
        return Observable.fromCallable(this::load);
    }

    private synchronized Config load() throws IOException {
        String text;
        try (InputStream in = AppContext.getInstance().getContext().getAssets().open(DOCUMENT)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            text = out.toString(StandardCharsets.UTF_8.name());
        }
        text = text.replace("{panel.port}", System.getProperty("panel.port", "18080"));
        Config loaded = JSON.parseObject(text, Config.class);
        config = loaded;
        List<String> hosts = getHostList();
        if (!hosts.isEmpty() && (hostBase == null || !hosts.contains(hostBase))) {
            setHostBase(hosts.get(0));
        }
        return loaded;
    }

    private Config config() {
        Config current = config;
        if (current == null) {
            try {
                current = load();
            } catch (IOException e) {
                throw new IllegalStateException("The panel settings cannot be read", e);
            }
        }
        return current;
    }

    public String getHostBase() {
        if (hostBase == null) {
            config();
        }
        return hostBase;
    }

    private void setHostBase(String host) {
        String old = hostBase;
        hostBase = host;
        if (old != null && !old.equals(host)) {
            RxBus.get().post("host_changed", host);
        }
    }

    public List<String> getHostList() {
        List<String> hosts = config().getHosts();
        return hosts == null ? new ArrayList<>() : hosts;
    }

    public String getHostSource() {
        return text(config().getHostSource());
    }

    public String buildUrl(String path) {
        return getHostBase() + "/" + path;
    }

    /**
     * Emits the first listed host that answers (any HTTP answer counts) and makes it the panel
     * host; fails when none answers.
     */
    public Observable<String> selectHostFromList() {
        return Observable.fromCallable(() -> {
            for (String host : getHostList()) {
                if (answers(host)) {
                    setHostBase(host);
                    return host;
                }
            }
            throw new ConnectException("No panel host answers");
        });
    }

    private static boolean answers(String host) {
        OkHttpClient client = OkHttpClientProvider.provideSslClient()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        try {
            client.newCall(new Request.Builder().url(host + "/").build()).execute().close();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Picks the panel host again (always when force, else only when none is chosen yet), then runs
     * next on the main thread, whether a host answered or not.
     */
    public void refreshHosts(boolean force, Runnable next) {
        if (!force && hostBase != null) {
            next.run();
            return;
        }
        selectHostFromList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(host -> next.run(), error -> next.run());
    }

    /**
     * After a timeout or a refused connection: while listed hosts are left untried, switches to
     * the next one, runs retry and returns true; once all were tried, returns false (and starts
     * over next time).
     */
    public synchronized boolean switchHostAndRetry(Action0 retry) {
        List<String> hosts = getHostList();
        if (switches + 1 >= hosts.size()) {
            switches = 0;
            return false;
        }
        switches++;
        int index = hosts.indexOf(hostBase);
        setHostBase(hosts.get((index + 1) % hosts.size()));
        retry.call();
        return true;
    }

    public boolean isLoginlessEnabled() {
        return config().getLoginless();
    }

    public List<String> getLoginlessLinks() {
        List<String> links = config().getLoginlessLinks();
        return links == null ? new ArrayList<>() : links;
    }

    public boolean isCheckinEnabled() {
        return config().getCheckin();
    }

    public boolean isMalioPlansEnabled() {
        return config().getMalioPlans();
    }

    public int getCaptchaLoginMode() {
        return config().getCaptchaLoginMode();
    }

    public int getCaptchaCheckMode() {
        return config().getCaptchaCheckMode();
    }

    public int getCaptchaRegisterMode() {
        return config().getCaptchaRegisterMode();
    }

    public String getRecaptchaUrl() {
        return text(config().getRecaptchaUrl());
    }

    public String getGeetestUrl() {
        return text(config().getGeetestUrl());
    }

    public String getTurnstileUrl() {
        return text(config().getTurnstileUrl());
    }

    public Integer getTarget() {
        return config().getTarget();
    }

    public String getEmail() {
        return text(config().getEmail());
    }

    public String getTg() {
        return text(config().getTg());
    }

    public List<Animator> getAnimators() {
        List<Animator> animators = config().getAnimators();
        return animators == null ? new ArrayList<>() : animators;
    }

    /**
     * The packages of the automatic per-app proxy list, delivered on the main thread.
     */
    public Observable<List<String>> fetchProxyList() {
        return Observable.fromCallable(() -> {
                    List<String> list = config().getProxyList();
                    return list == null ? new ArrayList<String>() : list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
