/*
 * Drives the goods management screen. It loads one goods record, activates its SIM, changes its
 * plan and submits tariff changes, reporting the results to GoodsManagementView. updateUI must run
 * first: it fills the shared goodsModel that activateSim and changePlan read, and it leaves
 * goodsModelDB non-null only when the record was found in the local Realm. Activation chains three
 * requests. activateSim edits the goods on the server, updateGoods then creates a type 2 service
 * task, and activationResponse marks the record activated before activate tells the view after a
 * delay. The tariff calls run on their own and hand the server's responses to the view.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.ServiceTaskModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsEdit;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.goods_model.SelectedTarrifPlan;
import ru.solvanor.dist_android.entity.goods_model.TarifPlanChangeResponse;
import ru.solvanor.dist_android.entity.goods_model.TarrifList;
import ru.solvanor.dist_android.entity.goods_model.TarrifPlanModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.ShiftDB;

class GoodsManagementPresenter {

    private GoodsManagementView goodsManagementView;
    private Context context;
    private Realm realm;
    /**
     * Local Realm copy of the goods. It is null when updateUI had to fetch the goods from the
     * server, and activateSim and activationResponse branch on that.
     */
    private GoodsModelDB goodsModelDB;
    /**
     * Working copy the view shows. updateUI or goodResponse sets it, activateSim writes the seller
     * id into it and activationResponse sets its activated flag.
     */
    private GoodsModel goodsModel;

    GoodsManagementPresenter(GoodsManagementView goodsManagementView, Context context) {
        this.goodsManagementView = goodsManagementView;
        this.context = context;
        // Default Realm instance held by this presenter; every local read and write in this class
        // goes through it.
        realm = Realm.getDefaultInstance();
    }

    public void initView() {
        goodsManagementView.initView();

    }

    void updateUI(long id) {
        // The local lookup comes first, and a hit avoids the network request below.
        goodsModelDB = realm.where(GoodsModelDB.class).equalTo("id", id).findFirst();
        if (goodsModelDB != null) {
            goodsModel = new GoodsModelDB().convertGoodsToModel(goodsModelDB, realm);
            goodsManagementView.updateUI(goodsModel);
        } else {
            // Builds a one-condition filter, id equal to the given id, and serializes it to JSON
            // for the list endpoint. goodsModelDB stays null on this path.
            List<GsonObjectFilter> list = new ArrayList<>();
            list.add(new GsonObjectFilter("id", "=", String.valueOf(id)));
            App.getGoodApi()
                    .getList(0, 1, new Gson().toJson(list))
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                    .doOnComplete(() -> goodsManagementView.hideLoading())
                    .subscribe(this::goodResponse, this::error);
        }

    }

    private void goodResponse(ResponseModel<ResponseModelList<GoodsModel>> responseModel) {
        if (responseModel.isSuccess()) {
            // The first listed item is taken as the requested goods, since the filter matched on
            // id.
            goodsModel = responseModel.getResponse().getItems().get(0);
            goodsManagementView.updateUI(goodsModel);
        } else {
            goodsManagementView.errorResponse(responseModel.getError().getMessage());

        }
    }

    /**
     * Активция СИМ
     *
     * @param smsNumber номер на который нужно отправить сообщение
     */
    void activateSim(String smsNumber, int sellerId, String shiftKey) {
        // The seller id is written into the in-memory model before it is converted into the edit
        // payload, so it goes out with the edit.
        goodsModel.setSellerId(sellerId);
        // Goods known only from the server are edited without a sale point, while a locally stored
        // record also sends its own sale point id.
        if (goodsModelDB == null) {
            App.getGoodApi()
                    .editGoods(goodsModel.getId(), new GoodsEdit().convertGMtoGE(goodsModel))
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                    .subscribe(responseModelResponseModel -> updateGoods(responseModelResponseModel, smsNumber, shiftKey), this::error);
        } else {
            // This chain shows the loader but does not hide it. updateGoods hides it when the edit
            // fails, and the task request's terminate hook hides it when the edit succeeds.
            App.getGoodApi()
                    .editGoods(goodsModel.getId(), new GoodsEdit().convertGMtoGE(goodsModel, goodsModelDB.getIdSalePoint()))
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                    .subscribe(responseModelResponseModel -> updateGoods(responseModelResponseModel, smsNumber, shiftKey), this::error);
        }
    }

    /**
     * Requests the offer plans and passes the whole response to the view, whether it succeeded or
     * not. The loader is hidden on both completion and error.
     */
    void fetchTarrifPlan() {
        App
                .getTarrifPlanApi()
                .fetchOfferPlan()
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                .doOnTerminate(() -> goodsManagementView.hideLoading())
                .subscribe(this::reportResponse, this::error);
    }

    private void reportResponse(ResponseModel<TarrifPlanModel> model) {
        goodsManagementView.displayTarrifPlan(model);
    }

    /**
     * Sends a "ChangeTarif" request with the SIM number as number, the service code as SMS number
     * and the chosen plan's code as text.
     */
    void changeTarrifPlan(TarrifList model, String simNumber, String serviceCode) {
        SelectedTarrifPlan plan = new SelectedTarrifPlan();
        plan.setNumber(simNumber);
        plan.setSmsNumber(serviceCode);
        plan.setText(model.getCode());
        plan.setType("ChangeTarif");
        App.getTarrifPlanApi().postChangeTarrifPlan(plan).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                .doOnTerminate(() -> goodsManagementView.hideLoading())
                .subscribe(this::successChangedTarrifPlan, this::error);

    }

    private void successChangedTarrifPlan(ResponseModel<TarifPlanChangeResponse> response) {
        goodsManagementView.showSuccessMessage(response);
    }

    /**
     * Second activation step. After a successful edit it asks the server to create a type 2
     * service task for the goods code and the given SMS number, and passes shiftKey on to the next
     * step.
     */
    private void updateGoods(ResponseModel<GoodsModel> responseModelResponseModel, String smsNumber, String shiftKey) {
        if (responseModelResponseModel.isSuccess()) {
            ServiceTaskModel model = new ServiceTaskModel();
            model.setNumber(goodsModel.getCode());
            model.setSmsNumber(smsNumber);
            model.setType(2);
            App.getGoodApi()
                    .createTask(model)
                    .compose(new AsyncTransforme<>())
                    .doOnTerminate(() -> goodsManagementView.hideLoading())
                    .subscribe(taskResponse -> activationResponse(taskResponse, shiftKey), this::error);
        } else {
            goodsManagementView.hideLoading();
            goodsManagementView.errorResponse(responseModelResponseModel.getError().getMessage());
        }
    }

    /**
     * Third activation step. For a locally stored record, the activated flag and shift key are
     * written in one Realm transaction, and the goods code is then added to that shift. The
     * in-memory model is marked activated on every success, which changePlan checks later.
     */
    private void activationResponse(ResponseModel responseModelResponseModel, String shiftKey) {
        if (responseModelResponseModel.isSuccess()) {
            if (goodsModelDB != null) {
                realm.executeTransaction(realm1 -> {
                    goodsModelDB.setActivated(true);
                    goodsModelDB.setShiftPrimaryKey(shiftKey);
                });
                new ShiftDB().addGoodsToShift(realm, shiftKey, goodsModelDB.getCode());
            }
            goodsModel.setActivated(true);
            activate();
        } else {
            goodsManagementView.errorResponse(responseModelResponseModel.getError().getMessage());
        }
    }

    /**
     * Waits 5000 ms on a Handler bound to the calling thread's looper, then tells the view the SIM
     * is activated. context must be an Activity, or the cast throws ClassCastException.
     */
    private void activate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hiding the loader is skipped once the activity is finishing, but activateSim is
                // still called.
                if (!((Activity) context).isFinishing()) {
                    goodsManagementView.hideLoading();
                }
                goodsManagementView.activateSim();
            }
        }, (long) 5000);
    }

    /**
     * Shared error handler for every request in this class; only the throwable's message reaches
     * the view.
     */
    private void error(Throwable t) {
        goodsManagementView.errorResponse(t.getMessage());
    }

    /**
     * planType 0 goes straight to the view with no request. Any other value creates a service task
     * of type 2 + planType; for example, planType 1 gives type 3, so type 2 stays with activation.
     */
    void changePlan(String smsNumber, int planType) {
        if (planType != 0) {
            // A plan change needs an activated SIM, as set by activationResponse or as loaded with
            // the goods.
            if (goodsModel.isActivated()) {
                ServiceTaskModel model = new ServiceTaskModel();
                model.setNumber(goodsModel.getCode());
                model.setSmsNumber(smsNumber);
                model.setType(2 + planType);
                App.getGoodApi()
                        .createTask(model)
                        .compose(new AsyncTransforme<>())
                        .doOnSubscribe(disposable -> goodsManagementView.showLoading())
                        .doOnTerminate(() -> goodsManagementView.hideLoading())
                        .subscribe(this::planResponse, this::error);
            } else {
                goodsManagementView.errorResponse("Требуется активация сим-карты");
            }
        } else {
            goodsManagementView.changePlan();
        }

    }

    /**
     * The view is told to proceed only when the server reports success; otherwise it gets the
     * server's error message.
     */
    private void planResponse(ResponseModel model) {
        if (model.isSuccess()) {
            goodsManagementView.changePlan();
        } else {
            goodsManagementView.errorResponse(model.getError().getMessage());
        }
    }
}
