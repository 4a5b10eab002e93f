/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. Requests
 * go through OkHttp with 30-second timeouts and basic logging. Calls can be returned as RxJava 2
 * types, and bodies are converted with the pretty Gson.
 */
package e.h.a.a.net;

import e.h.a.a.json.JsonUtils;
import e.h.a.a.net.config.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    public Retrofit retrofit;

    public static RetrofitClient instance;

    public static synchronized RetrofitClient getInstance() {
        if (null == instance) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RetrofitClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // BASE_URL is read only here, so changing it after the first getInstance call has no
        // effect.
        builder.baseUrl(ApiConfig.BASE_URL);

        OkHttpClient.Builder _builder = new OkHttpClient.Builder();
        _builder.readTimeout(30, TimeUnit.SECONDS);
        _builder.connectTimeout(30, TimeUnit.SECONDS);
        _builder.writeTimeout(30, TimeUnit.SECONDS);


        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor(new HttpLogger());
        // BASIC logs only the request line and response status, without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // As a network interceptor, it logs each actual network request, including redirects and
        // retries.
        _builder.addNetworkInterceptor(httpLoggingInterceptor);

        _builder.retryOnConnectionFailure(true);

        builder.client(_builder.build());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Using the pretty Gson means request bodies include null fields and are indented.
        builder.addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson(true)));
        retrofit = builder.build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }


}
