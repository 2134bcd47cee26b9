/*
 * Rewrites every outgoing OkHttp request so its scheme, host and port come from the base URL that
 * RemoteConfigManager currently reports, while path, query, headers and body stay as they were.
 */
package com.ralvovio.presentation.store;

import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicHostInterceptor implements Interceptor {

    public static DynamicHostInterceptor create() {
        return new DynamicHostInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        // The host base is parsed on each call, so a changed value applies to the next request
        // without building a new client.
        HttpUrl host = HttpUrl.parse(RemoteConfigManager.INSTANCE.getHostBase());
        HttpUrl nHttpUrl = httpUrl.newBuilder().host(host.host()).port(host.port()).scheme(host.scheme()).build();
        return chain.proceed(builder.url(nHttpUrl).build());
    }
}
