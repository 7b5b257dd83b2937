/*
 * Loads four reference dictionaries from the default Realm database on the calling thread and
 * reports each one to a PreloadeView. init first checks for a stored token and goes to
 * registration if there is none. Otherwise it loads category, type, direction and region in that
 * order. Each loader opens its own Realm instance and converts every row to a model. It wraps the
 * list in a ResponseModel, closes Realm and only then calls the view. startApp is the gate that
 * the view calls after each dictionary arrives.
 */
package ru.solvanor.dist_android.screen.preloade;

import android.app.Activity;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.SalaPointDirectionDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;

public class PreloadePresenter {

    /**
     * Filled by ButterKnife.bind with the activity's context. error() is its only reader.
     */
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    private Context context;
    private PreloadeView preloadeView;
    /**
     * Reassigned by every loader and closed before that loader returns. Between loads it refers to
     * a closed instance.
     */
    private Realm realm;

    public PreloadePresenter(Context context, PreloadeView view) {
        this.context = context;
        preloadeView = view;
        // The cast requires the context to be an Activity, or a ClassCastException is thrown.
        ButterKnife.bind(this, (Activity) context);

    }


    void init() {
        // With no token, no dictionaries are loaded.
        if (TokenUser.getToken(context) == null) {
            preloadeView.registrationActivity();
        } else {
            // Order matters, because each view callback finishes before the next loader starts. If
            // all four tables have rows, the first three startApp checks fail and the region
            // callback passes them all. If the category table is empty, emptyDictionary routes at
            // once and the other three loaders still run.
            getCategorySalePoint();
            getTypeSalePoint();
            getDirectionSale();
            getRegion();
        }
    }

    private void getRegion() {
        // Opened on the current thread and paired with the close below.
        realm = Realm.getDefaultInstance();
        RealmResults<RegionDB> regionDBRealmResults = realm.where(RegionDB.class).findAll();
        List<RegionModel> list = new ArrayList<>();
        ResponseModel<ResponseModelList<RegionModel>> response = new ResponseModel<>();
        // Null or zero rows yield an unsuccessful response. Its error message is not read by
        // responseRegion.
        if (regionDBRealmResults != null && regionDBRealmResults.size() != 0){
            for (RegionDB regionDB : regionDBRealmResults) {
                // Conversion is called on a throwaway RegionDB, with the row passed as the
                // argument.
                RegionModel regionModel = new RegionDB().convertRegionDBToModel(regionDB);
                list.add(regionModel);
            }
            ResponseModelList<RegionModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(list);
            // totalSize equals the number of converted rows.
            responseModelList.setTotalSize(list.size());
            response.setSuccess(true);
            response.setResponse(responseModelList);
            response.setError(null);
        }else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            response.setError(errorBody);
        }
        // Closed after every row is converted and before the view is notified.
        realm.close();
        responseRegion(response);
    }

    private void responseRegion(ResponseModel<ResponseModelList<RegionModel>> response) {
        if (response.isSuccess()){
            // success is set only when at least one row was converted, so the items are non-empty
            // here.
            preloadeView.getRegion(response.getResponse().getItems());
        }else {
            preloadeView.emptyDictionary();
        }
    }

    void  startApp(boolean isCategory, boolean isType, boolean isDirection, boolean isRegion){
        // All four must be true. Otherwise nothing happens, and navigation waits for a later call
        // or for emptyDictionary.
        if (isCategory && isType && isDirection && isRegion){
            preloadeView.mainActivity();
        }
    }



    private void getDirectionSale() {
        // Same pattern as getRegion, applied to the direction table.
        realm = Realm.getDefaultInstance();
        RealmResults<SalaPointDirectionDB> salaPointDirectionDBS = realm.where(SalaPointDirectionDB.class).findAll();
        List<SimpleModel> list = new ArrayList<>();
        ResponseModel<ResponseModelList<SimpleModel>> response = new ResponseModel<>();
        if (salaPointDirectionDBS!= null && salaPointDirectionDBS.size() != 0){
            for (SalaPointDirectionDB salaPointDirectionDB : salaPointDirectionDBS) {
                SimpleModel simpleModel = new SalaPointDirectionDB().convertToModel(salaPointDirectionDB);
                list.add(simpleModel);
            }
            ResponseModelList<SimpleModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(list);
            responseModelList.setTotalSize(list.size());
            response.setSuccess(true);
            response.setResponse(responseModelList);
            response.setError(null);
        }else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            response.setError(errorBody);
        }
        realm.close();
        responseDrection(response);
    }

    private void responseDrection(ResponseModel<ResponseModelList<SimpleModel>> response) {
        if (response.isSuccess()){
            // Passes the non-empty list of directions.
            preloadeView.getDirection(response.getResponse().getItems());
        }else {
            preloadeView.emptyDictionary();
        }
    }

    private void getTypeSalePoint() {
        // Same pattern as getRegion, applied to the sale-point types table.
        realm = Realm.getDefaultInstance();
        RealmResults<SalePointTypesDb> salePointTypesDbRealmResults = realm.where(SalePointTypesDb.class).findAll();
        List<SimpleModel> list = new ArrayList<>();
        ResponseModel<ResponseModelList<SimpleModel>> response = new ResponseModel<>();
        if (salePointTypesDbRealmResults!= null && salePointTypesDbRealmResults.size() != 0){
            for (SalePointTypesDb salePointTypesDb : salePointTypesDbRealmResults) {
                SimpleModel simpleModel = new SalePointTypesDb().convertToModel(salePointTypesDb);
                list.add(simpleModel);
            }
            ResponseModelList<SimpleModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(list);
            responseModelList.setTotalSize(list.size());
            response.setSuccess(true);
            response.setResponse(responseModelList);
            response.setError(null);
        }else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            response.setError(errorBody);
        }
        realm.close();
        responseType(response);
    }

    private void responseType(ResponseModel<ResponseModelList<SimpleModel>> response) {
        if (response.isSuccess()){
            preloadeView.getTypeResult(response.getResponse().getItems());
        }else {
            preloadeView.emptyDictionary();
        }
    }

    void getCategorySalePoint(){

        // Same pattern as getRegion, applied to the category table. Unlike the other loaders, it
        // is package-private.
        realm = Realm.getDefaultInstance();
        RealmResults<SalePointCategoryDB> salePointCategoryDBS = realm.where(SalePointCategoryDB.class).findAll();
        List<SimpleModel> list = new ArrayList<>();
        ResponseModel<ResponseModelList<SimpleModel>> response = new ResponseModel<>();
        if (salePointCategoryDBS!= null && salePointCategoryDBS.size() != 0){
            for (SalePointCategoryDB salePointCategoryDB : salePointCategoryDBS) {
                SimpleModel simpleModel = new SalePointCategoryDB().convertToModel(salePointCategoryDB);
                list.add(simpleModel);
            }
            ResponseModelList<SimpleModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(list);
            responseModelList.setTotalSize(list.size());
            response.setSuccess(true);
            response.setResponse(responseModelList);
            response.setError(null);
        }else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            response.setError(errorBody);
        }
        realm.close();
        responseCategory(response);
    }

    private void error(Throwable err) {
        // Passes the problems_with_internet text. PreloadeActivity's errorResponse shows its own
        // string instead.
        preloadeView.errorResponse(problems_with_internet);
    }

    private void responseCategory(ResponseModel<ResponseModelList<SimpleModel>> response) {
        if (response.isSuccess()){
            preloadeView.getCategoryResult(response.getResponse().getItems());
        }else {
            // Zero category rows send the view to emptyDictionary instead of getCategoryResult.
            preloadeView.emptyDictionary();
        }
    }


}
