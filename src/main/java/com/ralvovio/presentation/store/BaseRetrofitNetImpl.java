package com.ralvovio.presentation.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.ralvovio.AccountManager;
import com.ralvovio.presentation.exception.HttpAuthException;
import com.ralvovio.presentation.exception.HttpAuthExpireException;
import com.ralvovio.presentation.exception.HttpResponseException;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service S (the type argument of the subclass) on the client of
 * OkHttpClientProvider, with the panel host set per request by DynamicHostInterceptor.
 * <p>
 * The path markers of IRetrofit are acted on and removed before a request leaves:
 * {@link IRetrofit#needTokenMarker} (the request needs the session: the stored session cookie is
 * sent when the cookie jar has none, and a 401/403 or a redirect to the sign-in page becomes
 * HttpAuthExpireException), {@link IRetrofit#rawOutJsonType} (the answer need not carry "ret")
 * and {@link IRetrofit#textResult} (an answer that is not JSON is taken as {"txt": body}). A JSON
 * answer whose "ret" is not 1 becomes HttpResponseException(ret, msg);
 * for the sign-in with stored credentials ("authorization") it becomes HttpAuthException.
 */
public abstract class BaseRetrofitNetImpl<S> {

    private static final String AUTHORIZATION = "authorization";

    private final Class<S> serviceClass;
    private S service;

    @SuppressWarnings("unchecked")
    protected BaseRetrofitNetImpl() {
        Type type = getClass().getGenericSuperclass();
        serviceClass = (Class<S>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    protected synchronized S getService() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RemoteConfigManager.INSTANCE.getHostBase() + "/")
                    .client(OkHttpClientProvider.provideSslClient()
                            .addInterceptor(new MarkerInterceptor())
                            .addInterceptor(DynamicHostInterceptor.create())
                            .build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(new EnvelopeConverterFactory(new Retrofit2ConverterFactory()))
                    .build();
            service = retrofit.create(serviceClass);
        }
        return service;
    }

    /**
     * The panel host changed: the service is built again on the next request.
     */
    public synchronized void onHostChanged() {
        service = null;
    }

    private static String stripMarkers(String text) {
        return text.replace(IRetrofit.needTokenMarker, "")
                .replace(IRetrofit.rawOutJsonType, "")
                .replace(IRetrofit.textResult, "");
    }

    private static final class MarkerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            boolean needToken = url.contains(IRetrofit.needTokenMarker);
            Request.Builder builder = request.newBuilder().url(HttpUrl.get(stripMarkers(url)));
            if (needToken) {
                String token = AccountManager.getInstance().getToken();
                if (!token.isEmpty()) {
                    // The cookie jar replaces this header when it holds cookies for the host.
                    builder.header("Cookie", token);
                }
            }
            okhttp3.Response response = chain.proceed(builder.build());
            if (needToken && (response.code() == 401 || response.code() == 403
                    || (response.priorResponse() != null && response.request().url().encodedPath().contains("auth/login")))) {
                response.close();
                throw new HttpAuthExpireException(response.code(), "The session has expired");
            }
            return response;
        }
    }

    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private final Converter.Factory json;

        EnvelopeConverterFactory(Converter.Factory json) {
            this.json = json;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            String path = path(annotations);
            boolean maybeText = path.contains(IRetrofit.textResult);
            boolean needToken = path.contains(IRetrofit.needTokenMarker);
            boolean authorization = stripMarkers(path).equals(AUTHORIZATION);
            Converter<ResponseBody, ?> delegate = json.responseBodyConverter(type, annotations, retrofit);
            return body -> {
                MediaType contentType = body.contentType();
                String text = body.string();
                Object parsed;
                try {
                    parsed = JSON.parse(text);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                if (!(parsed instanceof JSONObject)) {
                    if (!maybeText) {
                        throw new HttpResponseException(0, text);
                    }
                    JSONObject wrapped = new JSONObject();
                    wrapped.put("txt", text);
                    text = wrapped.toJSONString();
                } else {
                    JSONObject envelope = (JSONObject) parsed;
                    Integer ret = envelope.getInteger("ret");
                    if (ret != null && ret != 1) {
                        String msg = envelope.getString("msg");
                        if (authorization) {
                            throw new HttpAuthException(ret, msg);
                        }
                        if (needToken && ret == -1) {
                            throw new HttpAuthExpireException(ret, msg);
                        }
                        throw new HttpResponseException(ret, msg);
                    }
                }
                return delegate.convert(ResponseBody.create(contentType, text));
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private static String path(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof GET) {
                    return ((GET) annotation).value();
                } else if (annotation instanceof POST) {
                    return ((POST) annotation).value();
                } else if (annotation instanceof PUT) {
                    return ((PUT) annotation).value();
                }
            }
            return "";
        }
    }
}
