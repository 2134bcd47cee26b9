package com.ralvovio.presentation.store;

import com.ralvovio.HttpInterceptor;
import com.ralvovio.HttpResponse;
import com.ralvovio.HttpUrl;
import com.ralvovio.RequestBuilder;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.io.IOException;

public class DynamicHostInterceptor implements HttpInterceptor {

    public static DynamicHostInterceptor create() {
        return new DynamicHostInterceptor();
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        RequestBuilder request = chain.request();
        HttpUrl httpUrl = request.url();
        RequestBuilder.Builder builder = request.newBuilder();
        HttpUrl host = HttpUrl.parse(RemoteConfigManager.instance.getHostBase());
        HttpUrl nHttpUrl = httpUrl.newBuilder().host(host.host()).port(host.port()).scheme(host.scheme()).build();
        // Scheme, host and port come from remote config on every request, so a changed host base
        // applies without rebuilding the client; path and query are kept.
        return chain.proceed(builder.url(nHttpUrl).build());
    }
}
