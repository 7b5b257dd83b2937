/*
 * Startup screen that decides where the user goes next. If no token is stored, it goes to login.
 * Otherwise the presenter synchronously reports four locally stored dictionaries: category, type,
 * direction and region. Each callback copies its items into a shared GlobalVar list, sets its flag
 * and asks startApp whether all four have arrived. When they have, mainActivity picks a screen by
 * the user's first role. An empty dictionary or a failed sale-point request opens that routing
 * through the openMain guard instead.
 */
package ru.solvanor.dist_android.screen.preloade;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.cache.CacheRealm;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.dealer.MainActivityDealer;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.premain.StartShiftActivity;
import ru.solvanor.dist_android.screen.monobrand.main.MainActivityMonoBrand;
import ru.solvanor.dist_android.screen.sales_representative.main.MainActivity;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMain;
import ru.solvanor.dist_android.supervisor_main.main.regional_director.RegionalDirectorActivity;

public class PreloadeActivity extends AppCompatActivity implements PreloadeView {


    /**
     * Filled from R.string.server_dont_answer during ButterKnife.bind. errorResponse uses it as
     * the toast text.
     */
    @BindString(R.string.server_dont_answer)
    String serverDontAnswer;
    private PreloadePresenter preloadePresenter;

    /**
     * Each flag turns true when its dictionary callback runs. startApp gets a snapshot of four of
     * them after every callback, but not isSalePoint.
     */
    private boolean isCategory = false;
    private boolean isType = false;
    private boolean isDirection = false;
    private boolean isRegion = false;
    private  boolean isSalePoint = false;
    /**
     * Shared by errorResponse and emptyDictionary, so those two paths start routing at most once
     * between them.
     */
    private boolean openMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the screen is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_preloade);
        // Fills serverDontAnswer. The presenter's constructor does a separate bind against this
        // same activity.
        ButterKnife.bind(this);
        preloadePresenter = new PreloadePresenter(this, this);
        // Runs synchronously, so by the time it returns, a next screen may already be started and
        // finish() already called. The cache check below still runs afterwards.
        preloadePresenter.init();
        try {
            // The value is discarded. The call is made only to see whether reading the cached
            // visit status throws.
            new CacheVisit().getVisitStatus(PreloadeActivity.this).first.booleanValue();
        }catch (Exception e){
            // cached visit info stored with a wrong value type is dropped
            if (e.getMessage().equals("java.lang.Long cannot be cast to java.lang.String")){
                // Deletes the cache only when the exception message matches that text exactly.
                new CacheVisit().deletVisitInfo(PreloadeActivity.this);
            }
        }
    }

    @Override
    public void errorResponse(String message) {
        if (!openMain){
            openMain = true;
            // Shows the bound server text. The message argument is not used.
            Toast.makeText(getApplicationContext(), serverDontAnswer, Toast.LENGTH_LONG).show();
            mainActivity();
        }
    }



    @Override
    public void getCategoryResult(List<SimpleModel> result) {
        isCategory = true;
        // Clearing before addAll replaces the shared list's contents, so a repeated start does not
        // pile up duplicates.
        GlobalVar.categorySalePoint.clear();
        GlobalVar.categorySalePoint.addAll(result);
        preloadePresenter.startApp(isCategory, isType, isDirection, isRegion);
    }

    @Override
    public void getTypeResult(List<SimpleModel> result) {
        isType = true;
        GlobalVar.typeSalePoint.clear();
        GlobalVar.typeSalePoint.addAll(result);

        preloadePresenter.startApp(isCategory, isType, isDirection, isRegion);
    }

    @Override
    public void getDirection(List<SimpleModel> result) {
        isDirection = true;
        GlobalVar.directionsSalePoint.clear();
        GlobalVar.directionsSalePoint.addAll(result);
        preloadePresenter.startApp(isCategory, isType, isDirection, isRegion);
    }

    @Override
    public void getRoutes(List<RoutesModel> result) {
       // Maps each route to its simple form and drops duplicates with distinct, which compares by
       // equals. The result stays local, and no flag is set here.
       List routesModels =  Observable.fromIterable(result)
                .map(routesRealm -> new RoutesModel().convertToSimple(routesRealm))
                .distinct()
                .toList()
                .blockingGet();
        // Because no flag changes, this call can open the main screen only if all four
        // dictionaries have already arrived.
        preloadePresenter.startApp(isCategory, isType, isDirection, isRegion);
    }

    @Override
    public void getRegion(List<RegionModel> result) {
        isRegion = true;
        // fromIterable has no scheduler, so blockingGet builds the deduplicated list right away on
        // the calling thread.
        List regionModels = Observable.fromIterable(result)
                .map(db -> new RegionModel().convertToSimple(db))
                .distinct()
                .toList()
                .blockingGet();
        GlobalVar.regionList.clear();
        GlobalVar.regionList.addAll(regionModels);
        preloadePresenter.startApp(isCategory, isType, isDirection, isRegion);
    }

    @Override
    public void getSalePoint(List<SalePointModel> resultBody) {
        isSalePoint = true;
        // Ignores resultBody and requests sale points from the API instead. The reply is handled
        // by responseSalePoint or errorSalePoint.
        App.getSalePointApi().getSalePoint(0,100, null, null)
                .compose(new AsyncTransforme<>())
                .subscribe(res -> responseSalePoint(res),
                        err -> errorSalePoint(err));
    }


    private void responseSalePoint(ResponseModel<ResponseModelList<SalePointModel>> resultBody) {
        // On an unsuccessful reply, GlobalVar.salePointMode keeps its previous contents.
        if (resultBody.isSuccess()){
            GlobalVar.salePointMode.clear();
            GlobalVar.salePointMode.addAll(resultBody.getResponse().getItems());
        }
    }

    private void errorSalePoint(Throwable err) {
        // Routes the failure through errorResponse, so the openMain guard applies and the main
        // screen may open.
        errorResponse("");
    }

    @Override
    public void registrationActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finished so that Back from login does not return to this screen.
        finish();
    }

    @Override
    public void mainActivity() {
        User user = TokenUser.getToken(this).getUser();

        // Stores the user id for cached data before any screen is started.
        new CacheRealm().setUserIdForRealmAccessory(this, user.getId(), false);
        // Only the first role is checked, and an empty role list counts as Agent. For example,
        // roles ["Supervisor","Agent"] open SupervisorMain.
        if(user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent")){
            startActivity(new Intent(this, MainActivity.class));
        }else if(user.getRoles().get(0).equals("Supervisor")){
            startActivity(new Intent(this, SupervisorMain.class));
        }else if(user.getRoles().size() != 0 && user.getRoles().get(0).equals("RegionalDirector")){
            startActivity(new Intent(this, RegionalDirectorActivity.class));
        }else if(user.getRoles().get(0).equals("Admin")){
            // An Admin gets a toast and is sent back to login.
            Toast.makeText(this, "Администраторы не могут зайти в приложение", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }else if(user.getRoles().get(0).equals("MSA")){
            // MSA and BTS both open StartShiftActivity.
            startActivity(new Intent(this, StartShiftActivity.class));
        }else if(user.getRoles().get(0).equals("BTS")){
            startActivity(new Intent(this, StartShiftActivity.class));
        }else if (user.getRoles().get(0).equals("Monobrand")){
            startActivity(new Intent(this, MainActivityMonoBrand.class));
        }else if (user.getRoles().get(0).equals("Dealer")){
            startActivity(new Intent(this, MainActivityDealer.class));
        }else {
            // For an unrecognised first role, the app shows a toast, cancels all of its
            // notifications and returns to login.
            Toast.makeText(this,"Уточните свою роль у администратора", Toast.LENGTH_SHORT).show();
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancelAll();
            startActivity(new Intent(this, LoginActivity.class));
        }

        // Runs after every branch, including the ones that go to login.
        finish();
    }

    @Override
    public void emptyDictionary() {
        // Takes the same guarded path as errorResponse, but without a toast.
        if (!openMain){
            openMain = true;
            mainActivity();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
