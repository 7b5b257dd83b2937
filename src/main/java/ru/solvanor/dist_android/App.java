/*
 * Sets up process-wide services when the application starts: the Realm database with its schema
 * version and migration, crash reporting, two HTTP clients, the Retrofit API proxies and an SMS
 * broadcast receiver. onCreate builds each shared object once and stores it in a static field, and
 * the static getters hand these to the rest of the app, so they return null until onCreate has
 * run. Requests through the main client first pass an interceptor that attaches the stored token
 * and opens the login screen on a 401, then a logging interceptor that prints bodies only in
 * debuggable builds. Login calls go through a separate client with neither interceptor.
 */
package ru.solvanor.dist_android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.solvanor.dist_android.api.AdvertisementTypeApi;
import ru.solvanor.dist_android.api.AgentSchedule;
import ru.solvanor.dist_android.api.BonusApi;
import ru.solvanor.dist_android.api.CompetitorApi;
import ru.solvanor.dist_android.api.FieldWorkApi;
import ru.solvanor.dist_android.api.File;
import ru.solvanor.dist_android.api.GoodApi;
import ru.solvanor.dist_android.api.LogInApi;
import ru.solvanor.dist_android.api.MtaApi;
import ru.solvanor.dist_android.api.NewsApi;
import ru.solvanor.dist_android.api.OperationDocument;
import ru.solvanor.dist_android.api.PaymentsApi;
import ru.solvanor.dist_android.api.RegionApi;
import ru.solvanor.dist_android.api.RegistrationApi;
import ru.solvanor.dist_android.api.ReportApi;
import ru.solvanor.dist_android.api.RoutesApi;
import ru.solvanor.dist_android.api.SaleDirectionApi;
import ru.solvanor.dist_android.api.SalePointApi;
import ru.solvanor.dist_android.api.SalePointCategoryApi;
import ru.solvanor.dist_android.api.SalePointTypeApi;
import ru.solvanor.dist_android.api.SellerApi;
import ru.solvanor.dist_android.api.SmartCareApi;
import ru.solvanor.dist_android.api.TarrifPlanApi;
import ru.solvanor.dist_android.api.TasksApi;
import ru.solvanor.dist_android.api.UserApi;
import ru.solvanor.dist_android.api.VisitApi;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.migration.TasksMigration;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.sevice.UssdReceiver;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.sevice.UssdReceiverListener;
import ru.solvanor.dist_android.screen.monobrand.api.MonobrandApi;

public class App extends Application {

    /**
     * Shared logging interceptor; its level stays at the library default until onCreate sets it
     * from the debuggable flag.
     */
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    /**
     * Application context kept for static access; the auth interceptor also uses it, through
     * getContext, to start the login screen.
     */
    private static Context context;
    /**
     * Retrofit instance backed by the authenticated client; every API proxy except LogInApi is
     * created from it.
     */
    private static Retrofit retrofit;
    private static SalePointCategoryApi salePointCategoryApi;
    private static SaleDirectionApi saleDirectionApi;
    private static SalePointApi salePointApi;
    private static OperationDocument operationDocument;
    private static SalePointTypeApi salePointTypeApi;
    private static GoodApi goodApi;
    private static SellerApi sellerApi;
    private static TasksApi tasksApi;
    private static RoutesApi routesApi;
    private static RegionApi regionApi;
    private static UserApi userApi;
    private static MtaApi mtaApi;
    private static FieldWorkApi fieldWorkApi;
    private static VisitApi visitApi;
    private static AdvertisementTypeApi advertisementTypeApi;
    private static File file;
    private static LogInApi logInApi;
    private static CompetitorApi competitorApi;
    private static AgentSchedule agentSchedule;
    private static BonusApi bonusApi;
    private static ReportApi reportApi;
    private static PaymentsApi paymentsApi;
    private static RegistrationApi registrationApi;
    private static MonobrandApi monobrandApi;
    private static SmartCareApi smartCareApi;
    private static NewsApi newsApi;
    private static TarrifPlanApi tarrifPlanApi;
    /**
     * Held on the instance so that the receiver registered in onCreate stays referenced for the
     * life of the application.
     */
    private UssdReceiver ussdReceiver;

    /**
     * Order matters here: Realm must be initialised before its configuration is built, and both
     * HTTP clients must exist before the Retrofit instances and API proxies are created from them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        context = getApplicationContext();

        // Realm.init has to run before any RealmConfiguration is built or any Realm instance is
        // opened.
        Realm.init(this);
        // When the schema version stored on disk is lower than 39, Realm runs TasksMigration on
        // open, so any change to the Realm model classes needs this number raised and a matching
        // migration step.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(39)
                .migration(new TasksMigration())
                .build();
        // Makes Realm.getDefaultInstance, including the call in onTerminate, open the database
        // with this configuration.
        Realm.setDefaultConfiguration(config);
        Fabric.with(context, new Crashlytics());

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Adds the user's token to every request; a 401 response sends the user back to the login screen
        okBuilder.addInterceptor(chain -> {
            // The token is read again for each request, so a token saved after login is picked up
            // without rebuilding the client.
            Request request = chain.request();
            TokenUser scu = TokenUser.getToken(getApplicationContext());
            Log.d("ID", String.valueOf(scu.getUser().getId()));
            // header() replaces any Authorization value the caller already set, while the original
            // method and body are carried over unchanged.
            Request temp = request.newBuilder()
                    .header("Authorization", scu.getToken())
                    .method(request.method(), request.body())
                    .build();

            Response r = chain.proceed(temp);
            Log.d("MyApp", "Code : " + r.code());

            // The 401 response is still returned to the caller after the login screen is launched,
            // so callers see the error as well.
            if (r.code() == 401) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // Starting an activity from the Application context rather than from an Activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return r;
        });

        // The flag comes from the installed package, so debug builds log full request and response
        // bodies while other builds log nothing.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the Authorization header has been set.
        okBuilder.addInterceptor(logging);
        // A connect, read or write phase that takes longer than 30 seconds fails the call with an
        // exception.
        OkHttpClient okHttpClient = okBuilder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();
        // Client without interceptors: no token, no 401 redirect and no logging. No write timeout
        // is set, so OkHttp's 10-second default applies.
        OkHttpClient okHttpClient2 = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Dates are written and parsed in this exact pattern, with no time zone or fractional
        // seconds; server strings that carry either will not match it.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

        // The base URL comes from a string resource; the RxJava2 adapter lets API methods return
        // reactive types, and the converter uses the Gson instance configured above.
        retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        // Same base URL and converters as above, but backed by the client without interceptors.
        Retrofit loginRetrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient2)
                .build();


        // Each interface proxy is created once here and shared through its static field and
        // getter.
        fieldWorkApi = retrofit.create(FieldWorkApi.class);
        mtaApi = retrofit.create(MtaApi.class);
        userApi = retrofit.create(UserApi.class);
        // Login goes through the plain client because no token exists yet, and a 401 for bad
        // credentials must not reopen the login screen.
        logInApi = loginRetrofit.create(LogInApi.class);
        tasksApi = retrofit.create(TasksApi.class);
        goodApi = retrofit.create(GoodApi.class);
        sellerApi = retrofit.create(SellerApi.class);
        salePointApi = retrofit.create(SalePointApi.class);
        salePointCategoryApi = retrofit.create(SalePointCategoryApi.class);
        salePointTypeApi = retrofit.create(SalePointTypeApi.class);
        saleDirectionApi = retrofit.create(SaleDirectionApi.class);
        routesApi = retrofit.create(RoutesApi.class);
        regionApi = retrofit.create(RegionApi.class);
        visitApi = retrofit.create(VisitApi.class);
        operationDocument = retrofit.create(OperationDocument.class);
        advertisementTypeApi = retrofit.create(AdvertisementTypeApi.class);
        file = retrofit.create(File.class);
        competitorApi = retrofit.create(CompetitorApi.class);
        agentSchedule = retrofit.create(AgentSchedule.class);
        bonusApi = retrofit.create(BonusApi.class);
        reportApi = retrofit.create(ReportApi.class);
        paymentsApi = retrofit.create(PaymentsApi.class);
        registrationApi = retrofit.create(RegistrationApi.class);
        monobrandApi = retrofit.create(MonobrandApi.class);
        smartCareApi = retrofit.create(SmartCareApi.class);
        newsApi = retrofit.create(NewsApi.class);
        tarrifPlanApi = retrofit.create(TarrifPlanApi.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                List<ShortcutInfo> shortcutInfos = new ArrayList<>();
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            }
        }
        ussdReceiver = new UssdReceiver(new UssdReceiverListener() {
            @Override
            public void successSimActivation(final String message) {
            }

            @Override
            public void successChangePlan(final String message) {
            }
        }, "2233");
        // Registered on the Application context, the receiver gets incoming-SMS broadcasts for as
        // long as the process lives, provided the app holds the SMS receive permission.
        registerReceiver(ussdReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    /**
     * Like every getter below, this returns the static field filled in onCreate, or null if
     * onCreate has not run yet.
     */
    public static MonobrandApi getMonobrandApi() {
        return monobrandApi;
    }

    public static ReportApi getReportApi() {
        return reportApi;
    }

    public static SmartCareApi getSmartCareApi() {
        return smartCareApi;
    }

    public static NewsApi getNewsApi() {
        return newsApi;
    }

    public static TarrifPlanApi getTarrifPlanApi() {
        return tarrifPlanApi;
    }

    public static LogInApi getLogInApi() {
        return logInApi;
    }

    public static SellerApi getSellerApi() {
        return sellerApi;
    }

    public static File getFile() {
        return file;
    }

    public static AdvertisementTypeApi getAdvertisementTypeApi() {
        return advertisementTypeApi;
    }

    public static VisitApi getVisitApi() {
        return visitApi;
    }

    public static RegionApi getRegionApi() {
        return regionApi;
    }

    public static RoutesApi getRoutesApi() {
        return routesApi;
    }

    public static SaleDirectionApi getSaleDirectionApi() {
        return saleDirectionApi;
    }

    public static SalePointTypeApi getSalePointTypeApi() {
        return salePointTypeApi;
    }

    public static SalePointApi getSalePointApi() {
        return salePointApi;
    }

    public static GoodApi getGoodApi() {
        return goodApi;
    }

    public static TasksApi getTasksApi() {
        return tasksApi;
    }

    /**
     * Returns the authenticated Retrofit instance; the login instance is kept only as a local in
     * onCreate.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static UserApi getUserApi() {
        return userApi;
    }

    public static SalePointCategoryApi getSalePointCategoryApi() {
        return salePointCategoryApi;
    }

    public static OperationDocument getOperationDocument() {
        return operationDocument;
    }

    public static CompetitorApi getCompetitorApi() {
        return competitorApi;
    }

    public static AgentSchedule getAgentSchedule() {
        return agentSchedule;
    }

    public static BonusApi getBonusApi() {
        return bonusApi;
    }

    public static PaymentsApi getPaymentsApi() {
        return paymentsApi;
    }

    /**
     * Application context, so it can be held statically without keeping an Activity alive; null
     * before onCreate.
     */
    public static Context getContext() {
        return context;
    }

    public static MtaApi getMtaApi() {
        return mtaApi;
    }

    public static FieldWorkApi getFieldWorkApi() {
        return fieldWorkApi;
    }

    public static RegistrationApi getRegistrationApi() {
        return registrationApi;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices, so this close cannot be relied on to run.
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }
}
