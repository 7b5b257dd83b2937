/*
 * Serves the agent screen's data and visit bookkeeping: it reads sale points and visit records
 * from Realm, fetches the SIM report over the network, and reports results back through
 * ViewingMobileAgentView. Several methods only forward to the view, keeping the activity's clicks
 * routed through here. A visit record is created when a location fix arrives and updated when the
 * visit is finished, using the id and start date the activity cached in between. Realm work runs
 * synchronously on the thread that built the presenter.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent;

import android.util.Pair;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.CreateVisitModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

class ViewingMobileAgentPresenter {

    private ViewingMobileAgentView viewingMobileAgentView;
    /**
     * Default Realm instance opened when the presenter is built; Realm instances are bound to
     * their thread, so every method must be called on that same thread.
     */
    private Realm realm = Realm.getDefaultInstance();

    ViewingMobileAgentPresenter(ViewingMobileAgentView viewingMobileAgentView) {
        this.viewingMobileAgentView = viewingMobileAgentView;
    }

    public void initView() {
        viewingMobileAgentView.initView();
    }

    void openAgentInfo() {
        viewingMobileAgentView.openAgentInfo();
    }

    void updateUi(String primaryKey) {
        // findFirst returns null when no point has the given key; that null is handed to
        // salePointDBToModel unchanged.
        SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryKey).findFirst();
        viewingMobileAgentView.updateUi(new SalePointDB().salePointDBToModel(salePointDB, realm));
    }

    void getStatInfo(long salePointId) {
        // Requests the SIM report for this point from a fixed start date up to today, formatted
        // yyyy-MM-dd; success goes to responseReport, failure to error.
        App.getGoodApi().getReport("2017-01-01",
                DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd"),
                "Sim",
                salePointId, 2)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseReport, this::error);
    }

    private void error(Throwable throwable) {
        // String.valueOf turns a null message into the text null rather than passing null on.
        viewingMobileAgentView.showInfo(String.valueOf(throwable.getMessage()), true);
    }

    private void responseReport(ResponseModel<ReportModel> reportModelResponseModel) {
        // An unsuccessful response is dropped without informing the view.
        if (reportModelResponseModel.isSuccess()) {
            viewingMobileAgentView.printReport(reportModelResponseModel.getResponse());
        }
    }

    void startVisit() {
        viewingMobileAgentView.startVisit();
    }

    void finishVisit(Date dateFinish, String primaryKey, Pair<Boolean, String> visitStatus,
                     Pair<Date, String> visitIdDateStart) {
        Date dateStart = visitIdDateStart.first;
        String uuidVisit = visitIdDateStart.second;

        // The lookup and updates share one transaction; if the cached id matches no record,
        // nothing is written and the null record still goes to the conversion.
        realm.beginTransaction();
        VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class)
                .equalTo("primaryKey", uuidVisit).findFirst();

        if (visitCreateDB != null) {
            visitCreateDB.setSalePointPrimaryKey(primaryKey);
            visitCreateDB.setDateStart(dateStart);
            visitCreateDB.setDateFinish(dateFinish);
        }
        realm.commitTransaction();

        viewingMobileAgentView.visitFinished(new VisitCreateDB().convertVisitToModel(visitCreateDB, realm));
    }


    public void getLocation(Date date, double longitude, double latitude, long pointId, String salesPointPrimaryKey,
                            User user) {
        CreateVisitModel createVisitModel = new CreateVisitModel();
        createVisitModel.setDateStart(date);
        createVisitModel.setDateFinish(null);
        createVisitModel.setLongitude(longitude);
        createVisitModel.setLatitude(latitude);
        createVisitModel.setPointId(pointId);
        createVisitModel.setNote("");

        realm.beginTransaction();
        // The record gets a random UUID string as primary key; visitStarted caches this key so
        // finishVisit can find the record again.
        VisitCreateDB visitCreateDB = realm.createObject(VisitCreateDB.class, UUID.randomUUID().toString());
        visitCreateDB.setDateStart(date);
        visitCreateDB.setDateFinish(null);
        visitCreateDB.setLongitude(longitude);
        visitCreateDB.setLatitude(latitude);
        visitCreateDB.setPointId(pointId);
        visitCreateDB.setSalePointPrimaryKey(salesPointPrimaryKey);
        visitCreateDB.setNote("");
        realm.commitTransaction();
        realm.beginTransaction();

        // The view model is built from the stored record and the sale point found by the record's
        // key, so it carries what was saved plus the user.
        VisitMode visitMode = new VisitMode();
        visitMode.setPrimaryKey(visitCreateDB.getPrimaryKey());
        visitMode.setDateStart(visitCreateDB.getDateStart());
        visitMode.setDateFinish(visitCreateDB.getDateFinish());
        visitMode.setLatitude(visitCreateDB.getLatitude());
        visitMode.setLongitude(visitCreateDB.getLongitude());
        visitMode.setPoint(new SalePointDB().salePointDBToModel(realm.where(SalePointDB.class)
                .equalTo("primaryKey", visitCreateDB.getSalePointPrimaryKey()).findFirst(), realm)
        );
        visitMode.setUser(user);
        visitMode.setNote(visitCreateDB.getNote());
        visitMode.setName("test");
        realm.commitTransaction();

        viewingMobileAgentView.visitStarted(visitMode);
    }

    void openGoods() {
        viewingMobileAgentView.openGoods();
    }
}
