/*
 * Holds app-wide mutable state as static fields: reference lists, the current sale point, a role
 * flag, task status codes and the geo-hour timing read by MsaService, plus a factory for a Picasso
 * image loader that sends the user's token with each request. No field is final, so any class can
 * replace or change them.
 */
package ru.solvanor.dist_android;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class GlobalVar {

    public static List<SimpleModel> categorySalePoint     = new ArrayList<>();

    public static List<SimpleModel> typeSalePoint         = new ArrayList<>();

    public static List<SimpleModel> directionsSalePoint   = new ArrayList<>();

    public static List<SimpleModel> regionList            = new ArrayList<>();

    public static List<SimpleModel> salePointMode         = new ArrayList<>();

    public static List<SalePointModel> salePointForShowListedVisit = new ArrayList<>();

    public static List<User> users                        = new ArrayList<>();

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> listLabel = Arrays.asList("Обновил", "Новый");

    /**
     * Task status codes, numbered 0 to 3.
     */
    public static int NONE_TASKS       = 0;
    public static int IN_PLAN          = 1;
    public static int IN_PROGRESS      = 2;
    public static int SUCCESSFUL_PASSED = 3;

    public static List<SimpleModel> typeMerchandising = new ArrayList<>();
    public static List<GoodsModel> goodsMonobrand     = new ArrayList<>();

    public static boolean roleIsSuper =false;

    public static SalePointModel salePoint;

    /**
     * MsaService runs its countdown for this long, 25 200 000 ms = 7 × 3 600 000 ms, ticking every
     * interval; after the countdown ends its cleanup waits one more interval.
     */
    static int totalMillis = 25200000; //7 hour
    public static int interval = 3600000; // hour

    /**
     * Builds a new OkHttp client and Picasso instance on every call. The network interceptor reads
     * the token as each request is sent, so a token changed later is used without rebuilding;
     * connect and read timeouts are both 20 s.
     */
    public static Picasso getPicasso(Context context){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder ongoing = request.newBuilder();
                        ongoing.addHeader("Authorization",  TokenUser.getToken(context).getToken());
                        return chain.proceed(ongoing.build());
                    }
                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }
}
