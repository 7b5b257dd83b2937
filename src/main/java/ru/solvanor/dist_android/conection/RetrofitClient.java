package ru.solvanor.dist_android.conection;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

/**
 * Retrofit clients on R.string.base_url with the same converters as App, built for each caller.
 * getClient sends the stored user's token in the Authorization header; getClient2 sends only what
 * the API method sets itself.
 */
public class RetrofitClient {

    public static Retrofit getClient(Context context) {
        Context appContext = context.getApplicationContext();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read for every request. Without a signed-in user (joining the
                    // team) the request keeps the header its API method set.
                    TokenUser tokenUser = TokenUser.getToken(appContext);
                    if (tokenUser != null) {
                        request = request.newBuilder()
                                .header("Authorization", tokenUser.getToken())
                                .build();
                    }
                    return chain.proceed(request);
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return build(appContext, okHttpClient);
    }

    public static Retrofit getClient2(Context context) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return build(context.getApplicationContext(), okHttpClient);
    }

    private static Retrofit build(Context context, OkHttpClient okHttpClient) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
