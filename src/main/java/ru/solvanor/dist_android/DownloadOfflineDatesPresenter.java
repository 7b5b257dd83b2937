/*
 * Downloads the data an agent needs to work offline and stores it in the local Realm database,
 * replacing what an earlier run left there. startDownLoadDate resets the progress dialog, paging
 * state and error list. It then clears run-local tables and lists and fires the first request.
 * Each response handler writes its rows, advances the shared progressStep and starts the next
 * request, so the calls form one strict sequence. After the paged sale points, the tasks and
 * agent-location requests go out together, and the tasks reply alone ends the run through
 * downloadFinished. Any failed request goes to error, which shows a message and hands the
 * accumulated error reports to the view.
 */
package ru.solvanor.dist_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;

import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.HttpExceptionEnum;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.user_model.UserGeoHourModel;
import ru.solvanor.dist_android.realm.AdventismentTypeDB;
import ru.solvanor.dist_android.realm.BonusTypeDB;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.CreatePaymentDB;
import ru.solvanor.dist_android.realm.DebtsStatDB;
import ru.solvanor.dist_android.realm.FieldWorkDB;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalaPointDirectionDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

/**
 * Downloads the offline data set as one chain of requests: field works, routes, advertisement
 * types, bonuses, competitors, sale point categories, types, directions, regions, paged sale
 * points, then tasks and agent locations. Each response handler starts the next request. Only
 * error() stops the chain early.
 */
public class DownloadOfflineDatesPresenter {

    /**
     * Receives the final lists from downloadFinished, or the error reports from error.
     */
    private DownloadOfflineDatesView downloadOfflineDatesView;
    /**
     * Reset to an empty list at each run start by deleteAllFromRealmBeforeDownload and passed to
     * the view as it stands.
     */
    private List<GoodsOperationModel> goodsOperationModelList;
    /**
     * Filled only after every sale point page has arrived and been written to Realm, so it stays
     * empty when the first page is empty or a request fails.
     */
    private List<SalePointModel> salePointList;
    private List<DebtsStat> debtsStat;
    private List<TasksModel> tasksModelList;
    /**
     * Each dictionary list below holds only the items written to Realm in this run; an empty or
     * failed reply leaves it empty.
     */
    private List<SimpleModel> advertisementTypeList;
    private List<SimpleModel> bonusList;
    private List<SimpleModel> competitorsList;
    private List<RegionModel> salePointRegion;
    private List<SimpleModel> salePointCategory;
    private List<SimpleModel> salePointType;
    private List<SimpleModel> salePointDirections;
    /**
     * Shows the user-facing error text chosen in error().
     */
    private LoadingView loadingView;
    /**
     * Searched in this order by error(); the first entry whose code equals the HTTP status
     * supplies the message.
     */
    private List<HttpExceptionEnum> httpExceptionEnumList;
    /**
     * Obtained in the constructor and used by every handler, so under Realm's rule the handlers
     * must run on the thread that created this instance.
     */
    private Realm realm;
    private Context context;
    /**
     * Set from the token in getUserGeoData; only its region code is read.
     */
    private User user;

    /**
     * Counts finished steps for the progress bar; reset to 0 by startDownLoadDate.
     */
    private int progressStep = 0;
    private ProgressDialog progressDialog;
    /**
     * Copied in startDownLoadDate and used in every request filter of the run.
     */
    private int userId;

    /**
     * Sale point paging: offset grows by limit per page, e.g. a total of 250 gives requests at
     * offsets 0, 100 and 200.
     */
    private int offset = 0;
    private int limit = 100;
    /**
     * Accumulates sale point pages until the server's total size is reached; cleared at each run
     * start.
     */
    private ArrayList<SalePointModel> salePointModelList = new ArrayList<>();

    /**
     * These three strings are filled by ButterKnife.bind in the constructor and used only by
     * error().
     */
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    @BindString(R.string.server_dont_answer)
    String server_dont_answer;

    @BindString(R.string.problems_with_server)
    String problems_with_server;

    /**
     * Stays null if the package lookup fails, and is then sent as null in each error report.
     */
    private String version;
    /**
     * Created anew by startDownLoadDate, so errors from one run do not carry into the next.
     */
    private List<UploadErrorBody> uploadErrorBodyList;
    /**
     * Each request method sets this to a label for its stage, so an error report names the step
     * that was running when it failed.
     */
    private String errorName;

    public DownloadOfflineDatesPresenter(Context context, DownloadOfflineDatesView downloadOfflineDatesView, LoadingView loadingView) {
        this.context = context;
        this.downloadOfflineDatesView = downloadOfflineDatesView;
        this.loadingView = loadingView;

        // Every query and transaction in this class goes through this one instance.
        realm = Realm.getDefaultInstance();

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        ButterKnife.bind(this, (Activity) context);

        // The dialog is not cancelable and uses the horizontal style, so setMax and setProgress
        // show the step count.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Built once per presenter and shared by every error() call.
        httpExceptionEnumList = Arrays.asList(HttpExceptionEnum.badRequest, HttpExceptionEnum.unauthorized,
                HttpExceptionEnum.forbidden, HttpExceptionEnum.notFound, HttpExceptionEnum.requestTimeout,
                HttpExceptionEnum.locked, HttpExceptionEnum.tooManyRequests, HttpExceptionEnum.internalServerError,
                HttpExceptionEnum.notImplemented, HttpExceptionEnum.badGateway, HttpExceptionEnum.serviceUnavailable,
                HttpExceptionEnum.gatewayTimeout, HttpExceptionEnum.insufficientStorage, HttpExceptionEnum.unknownError,
                HttpExceptionEnum.webServerIsDown, HttpExceptionEnum.connectionTimedOut, HttpExceptionEnum.originIsUnreachable,
                HttpExceptionEnum.aTimeoutOccurred, HttpExceptionEnum.invalidSSLCertificate);
        try {
            // versionName of the installed package; on NameNotFoundException the stack trace is
            // printed and version stays null.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * stepCounter becomes the bar maximum. The chain adds 9 steps up to the region response, plus
     * 1 more only when active tasks are found, so a full run with tasks reaches 10.
     */
    public void startDownLoadDate(int stepCounter, int userId) {
        // These values must be set before deleteAllFromRealmBeforeDownload, because it starts the
        // request chain that reads them.
        this.userId = userId;
        progressDialog.show();
        progressStep = 0;
        progressDialog.setMax(stepCounter);
        progressDialog.setProgress(0);
        progressDialog.setTitle(context.getString(R.string.receive_date));
        // The report list must exist before any request can fail, because error() adds to it.
        uploadErrorBodyList = new ArrayList<>();

        // This call already sends the first request. The resets below still come before the sale
        // point request, which is sent only after nine replies have arrived.
        deleteAllFromRealmBeforeDownload();

        salePointModelList.clear();
        offset = 0;
    }

    /**
     * Clears field works, debts, payments, goods and cached temp images. It also resets the
     * in-memory lists so downloadFinished reports only this run's data. Ends by starting the chain
     * at field works.
     */
    private void deleteAllFromRealmBeforeDownload() {

        // The queries run before the transaction, and the live results are deleted inside it in a
        // single write.
        final RealmResults<FieldWorkDB> fieldWorkDBS = realm.where(FieldWorkDB.class).findAll();
        final RealmResults<DebtsStatDB> debtsStatDBS = realm.where(DebtsStatDB.class).findAll();
        final RealmResults<GoodsModelDB> goodsModelDBS = realm.where(GoodsModelDB.class).findAll();
        final RealmResults<CreatePaymentDB> createPaymentDBS = realm.where(CreatePaymentDB.class).findAll();

        realm.executeTransaction(realm -> {
            fieldWorkDBS.deleteAllFromRealm();
            debtsStatDBS.deleteAllFromRealm();
            createPaymentDBS.deleteAllFromRealm();
            goodsModelDBS.deleteAllFromRealm();
        });

        // Only entries directly inside temp_img are deleted; File.delete fails on a subdirectory
        // that is not empty.
        File dir = new File(context.getFilesDir() + File.separator + "temp_img");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                new File(dir, aChildren).delete();
            }
        }

        goodsOperationModelList = new ArrayList<>();
        salePointList = new ArrayList<>();
        debtsStat = new ArrayList<>();
        tasksModelList = new ArrayList<>();
        advertisementTypeList = new ArrayList<>();
        bonusList = new ArrayList<>();
        competitorsList = new ArrayList<>();
        salePointCategory = new ArrayList<>();
        salePointType = new ArrayList<>();
        salePointDirections = new ArrayList<>();
        salePointRegion = new ArrayList<>();

        // These shared lists are emptied here and are not refilled anywhere in this class.
        GlobalVar.categorySalePoint.clear();
        GlobalVar.typeSalePoint.clear();
        GlobalVar.directionsSalePoint.clear();
        GlobalVar.regionList.clear();

        getFieldWorks();
    }

    private void getFieldWorks() {
        progressDialog.setMessage("Получение выездных работ");
        errorName = "Выездные работы";
        // Offset 0 and limit 10000 ask for one large page. The filter is built by concatenation,
        // so userId 42 gives [{"field":"UserId","operation":"=","value":"42"}].
        App.getFieldWorkApi().getFieldWorksList(0, 10000,
                "[{\"field\":\"UserId\",\"operation\":\"=\",\"value\":\"" + userId + "\"}]")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseFieldWorks, this::error);
    }

    private void responseFieldWorks(ResponseModel<ResponseModelList<ModelFieldWork>> responseModel) {
        // Field works were already deleted at run start, so a failed or empty reply leaves this
        // table empty rather than stale.
        final RealmResults<FieldWorkDB> fieldWorkDBS = realm.where(FieldWorkDB.class).findAll();
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse() != null && responseModel.getResponse().getItems().size() != 0) {
                realm.executeTransaction(realm -> {
                    fieldWorkDBS.deleteAllFromRealm();
                    for (ModelFieldWork modelFieldWork : responseModel.getResponse().getItems()) {

                        new FieldWorkDB().createNewFieldWorkDB(modelFieldWork, realm,
                                false, false, false);
                    }
                });
            }
        }
        // The step advances even when the reply was unsuccessful, so the chain moves on after a
        // soft failure. Only a thrown error stops it.
        progressStep++;
        progressDialog.setProgress(progressStep);

        getRoutes();
    }

    private void getRoutes() {
        progressDialog.setMessage("Получение маршрутов");
        errorName = "Маршруты";
        // Routes for this agent; both extra arguments are passed as null.
        App.getRoutesApi().getRouteByAgent(userId, null, null)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseRoutes, this::error);
    }

    private void responseRoutes(ResponseModel<List<RoutesModel>> responseModel) {
        List<RoutesModel> data = responseModel.getResponse();
        // Routes are not cleared at run start, so an unsuccessful or empty reply keeps the routes
        // stored by an earlier run.
        final RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class).findAll();

        if (responseModel.isSuccess()) {
            if (data != null && data.size() != 0) {
                realm.executeTransaction(realm -> {
                    routesModelDBS.deleteAllFromRealm();
                    for (RoutesModel record : data) {
                        // Each route is written with false as its last argument, the same value
                        // used for every route in this run.
                        new RoutesModelDB().createNewRouteDB(record, realm,false);
                    }
                });
            }
        }

        progressStep++;
        progressDialog.setProgress(progressStep);

        getAdvertisementType();
    }

    private void getAdvertisementType() {
        progressDialog.setMessage("Получение словарей: Реклама");
        errorName = "Реклама";
        // Offset 0 with limit 100. Any advertisement types past the first 100 are not requested.
        App.getAdvertisementTypeApi().getAdvertismentType(0, 100)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseAdvertisementType, this::error);
    }

    private void responseAdvertisementType(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        // Like every dictionary handler below, it checks the items list but not getResponse() for
        // null. Old rows are replaced only when the new list is non-empty.
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<AdventismentTypeDB> adventismentTypeDBS = realm.where(AdventismentTypeDB.class).findAll();
                realm.executeTransaction(realm -> {
                    adventismentTypeDBS.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new AdventismentTypeDB().convertAdventismentTypeToDB(realm, model);
                    }
                });
                // Filled after the transaction commits, so the list mirrors only rows actually
                // written.
                advertisementTypeList.addAll(responseModel.getResponse().getItems());
            }
        }
        progressStep++;
        progressDialog.setProgress(progressStep);

        getBonusType();
    }


    private void getBonusType() {
        progressDialog.setMessage("Получение словарей: Бонусы");
        errorName = "Бонусы";
        // Page limits differ by dictionary: 1000 here, 3000 for competitors, 100 for advertisement
        // types.
        App.getBonusApi().getBonusType(0, 1000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseBonus, this::error);
    }

    private void responseBonus(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<BonusTypeDB> bonusTypeDBS = realm.where(BonusTypeDB.class).findAll();
                realm.executeTransaction(realm -> {
                    bonusTypeDBS.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new BonusTypeDB().convertBonusTypeToDB(realm, model);
                    }
                });
                bonusList.addAll(responseModel.getResponse().getItems());
            }
        }
        progressStep++;
        progressDialog.setProgress(progressStep);

        getCompetitors();
    }

    private void getCompetitors() {
        progressDialog.setMessage("Получение словарей: Конкуренты");
        errorName = "Конкуренты";
        // Up to 3000 competitors are requested in one page.
        App.getCompetitorApi().getCompetitors(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCompetitor, this::error);
    }

    private void responseCompetitor(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<CompetitorListDB> competitorListDBS = realm.where(CompetitorListDB.class).findAll();
                realm.executeTransaction(realm -> {
                    competitorListDBS.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new CompetitorListDB().convertCompetitorListDBToDB(realm, model);
                    }
                });
                competitorsList.addAll(responseModel.getResponse().getItems());
            }
        }

        progressStep++;
        progressDialog.setProgress(progressStep);

        getSalePointCategory();
    }

    private void getSalePointCategory() {
        progressDialog.setMessage("Получение словарей: Категории ТТ");
        errorName = "Категории ТТ";
        // Categories, types and directions follow the same pattern: one page of up to 1000,
        // replace on a non-empty reply, then move on.
        App.getSalePointCategoryApi().getCategory(0, 1000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCategory, this::error);
    }

    private void responseCategory(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<SalePointCategoryDB> categoryDBS = realm.where(SalePointCategoryDB.class).findAll();
                realm.executeTransaction(realm -> {
                    categoryDBS.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new SalePointCategoryDB().convertToDB(realm, model);
                    }
                });
                salePointCategory.addAll(responseModel.getResponse().getItems());
            }
        }

        progressStep++;
        progressDialog.setProgress(progressStep);

        getSalePointType();
    }

    private void getSalePointType() {
        progressDialog.setMessage("Получение словарей: Типы ТТ");
        errorName = "Типы ТТ";
        App.getSalePointTypeApi().getType(0, 1000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseType, this::error);
    }

    private void responseType(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<SalePointTypesDb> typesDbs = realm.where(SalePointTypesDb.class).findAll();
                realm.executeTransaction(realm -> {
                    typesDbs.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new SalePointTypesDb().convertToDB(realm, model);
                    }
                });
                salePointType.addAll(responseModel.getResponse().getItems());
            }
        }

        progressStep++;
        progressDialog.setProgress(progressStep);

        getSaleDirection();
    }

    private void getSaleDirection() {
        progressDialog.setMessage("Получение словарей: Направления ТТ");
        errorName = "Направления ТТ";
        App.getSaleDirectionApi().getDirection(0, 1000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseDirection, this::error);
    }

    private void responseDirection(ResponseModel<ResponseModelList<SimpleModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<SalaPointDirectionDB> directionDBS = realm.where(SalaPointDirectionDB.class).findAll();
                realm.executeTransaction(realm -> {
                    directionDBS.deleteAllFromRealm();
                    for (SimpleModel model : responseModel.getResponse().getItems()) {
                        new SalaPointDirectionDB().convertToDB(realm, model);
                    }
                });
                salePointDirections.addAll(responseModel.getResponse().getItems());
            }
        }

        progressStep++;
        progressDialog.setProgress(progressStep);

        getRegion();
    }

    private void getRegion() {
        progressDialog.setMessage("Получение словарей: Регион ТТ");
        errorName = "Регион ТТ";

        // The region code comes from the stored token user, not from the server.
        User userFromRealm = TokenUser.getToken(context).getUser();
        String jsonFilter = null;
        // With no region code the filter stays null and every region up to 1000 is requested.
        // Otherwise only the region whose code equals the user's region code is requested.
        if (userFromRealm.getRegionCode() != null && !userFromRealm.getRegionCode().equals("")) {
            List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
            gsonObjectFilterList.add(new GsonObjectFilter("code", "=", userFromRealm.getRegionCode()));
            jsonFilter = new Gson().toJson(gsonObjectFilterList);
        }

        App.getRegionApi().getRegionSimple(0, 1000, jsonFilter)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseRegion, this::error);
    }

    private void responseRegion(ResponseModel<ResponseModelList<RegionModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                final RealmResults<RegionDB> regionDBS = realm.where(RegionDB.class).findAll();
                realm.executeTransaction(realm -> {
                    regionDBS.deleteAllFromRealm();
                    for (RegionModel model : responseModel.getResponse().getItems()) {
                        new RegionDB().convertToDb(realm, model);
                    }
                });

                salePointRegion.addAll(responseModel.getResponse().getItems());
            }
        }

        // This is the ninth and last step before sale points. Sale point pages do not advance the
        // bar.
        progressStep++;
        progressDialog.setProgress(progressStep);

        getSalePoint(userId);
    }

    /**
     * The parameter always receives the userId field, so both hold the same value.
     */
    private void getSalePoint(int userId) {
        progressDialog.setMessage("Получение ТТ");
        errorName = "Получение ТТ, мерчендайзинга и конкурента";

        GsonObjectFilter pointFilter = new GsonObjectFilter("agentId", "=", String.valueOf(userId));
        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        gsonObjectFilterList.add(pointFilter);
        // Serialized as a one-element JSON array, the filter keeps only sale points whose agentId
        // equals this user.
        String requestSalePointBody = new Gson().toJson(gsonObjectFilterList);

        // offset and limit come from the fields, so each recursive call fetches the next page. The
        // trailing null, true and true are passed unchanged on every page.
        App.getSalePointApi().getSalePoint(offset, limit, requestSalePointBody, null, true, true)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseSalePoint(response, userId), this::error);
    }

    private void responseSalePoint(ResponseModel<ResponseModelList<SalePointModel>> responseModel, int userId) {

        // These queries run on every page, but the deletion below runs only once, after the last
        // page.
        final RealmResults<SalePointDB> salePointDB = realm.where(SalePointDB.class).findAll();
        final RealmResults<SallerDB> sallerDB = realm.where(SallerDB.class).findAll();
        final RealmResults<MerchandisingDB> merchandisingDB = realm.where(MerchandisingDB.class).findAll();
        final RealmResults<CompititorDetailDB> compititorDetailDB = realm.where(CompititorDetailDB.class).findAll();
        final RealmResults<FilesModelDB> filesModelDBS = realm.where(FilesModelDB.class).findAll();
        final RealmResults<VisitCreateDB> visitCreateDBS = realm.where(VisitCreateDB.class).findAll();
        final RealmResults<UserDB> userDBS = realm.where(UserDB.class).findAll();

        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().getItems() != null && responseModel.getResponse().getItems().size() != 0) {
                // Pages are appended in arrival order; the total size is compared against the
                // accumulated count, not the page size.
                salePointModelList.addAll(responseModel.getResponse().getItems());

                // request the next page until all sale points are received
                if (responseModel.getResponse().getTotalSize() > salePointModelList.size()) {
                    // With a total of 250, pages at offsets 0 and 100 give 200 collected items, so
                    // a third request at 200 follows. The return skips the writes until then.
                    offset = offset + limit;
                    getSalePoint(userId);
                    return;
                }

                // One transaction clears seven tables and writes every collected sale point. A
                // crash in any conversion rolls back the deletions as well.
                realm.executeTransaction(realm -> {
                    salePointDB.deleteAllFromRealm();
                    sallerDB.deleteAllFromRealm();
                    merchandisingDB.deleteAllFromRealm();
                    compititorDetailDB.deleteAllFromRealm();
                    filesModelDBS.deleteAllFromRealm();
                    visitCreateDBS.deleteAllFromRealm();
                    // UserDB is emptied here, so a later step must write the current user back.
                    // The tasks handler does that.
                    userDBS.deleteAllFromRealm();

                    for (SalePointModel salePointModel : salePointModelList) {
                        MerchandisingDB realmMerch = new MerchandisingDB();
                        // The stored point's primary key links its last merchandising and
                        // competitor details to it in Realm.
                        SalePointDB pointDB = new SalePointDB().salePointToDB(salePointModel, realm,
                                false, context);

                        if (salePointModel.getLastMerchandising() != null) {
                            MerchandisingModel merchandisingModel = salePointModel.getLastMerchandising();
                            // The merchandising model is given the point's primary key before
                            // conversion so the stored record refers to this point.
                            merchandisingModel.setSalePointPrimaryKey(pointDB.getPrimaryKey());
                            realmMerch.convertMerchandisingToDB(realm, merchandisingModel, salePointModel.getId(),
                                    true, context, false);
                        }

                        if (salePointModel.getLastCompetitorDetails() != null) {
                            for (CompetitorDetail competitorDetail : salePointModel.getLastCompetitorDetails()) {
                                CompititorDetailDB compitorDb = new CompititorDetailDB();

                                compitorDb.convertToDB(competitorDetail, realm, false, true,
                                        true, null, context, pointDB.getPrimaryKey());
                            }
                        }
                    }
                });
                salePointList.addAll(salePointModelList);
                // Tasks and agent locations are requested together; only the tasks reply leads to
                // downloadFinished.
                getTasksForOffline(userId);
                getUserGeoData();
                return;
            }
        }
        // Reached on an unsuccessful or empty page. Nothing is written, old sale point tables stay
        // as they were, and salePointList stays empty.
        getTasksForOffline(userId);
        getUserGeoData();
    }

    private void getUserGeoData() {
        // The token user's region code selects which agents' locations are requested.
        user = TokenUser.getToken(context).getUser();
        Date calendar = Calendar.getInstance().getTime();
        DateParser.dateFormatToStringWithMinus(calendar);

        App.getUserApi().getUsersGeo(user.getRegionCode())
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseMta(response, userId), this::error);
    }

    /**
     * This handler neither advances progress nor ends the run. Its Realm writes may land after
     * downloadFinished has already passed the lists to the view.
     */
    private void responseMta(ResponseModel<List<UserGeoHourModel>> responseModel, int userId) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse() != null && responseModel.getResponse().size() > 0) {
                for (UserGeoHourModel userModel : responseModel.getResponse()) {

                    // Records missing the user id, latitude or longitude are skipped.
                    if (userModel.getGeoHourMapModel().getUserId() != null && userModel.getLatitude() != null && userModel.getLongitude() != null) {
                        editLocationMta(userModel.getGeoHourMapModel().getUserId(), userId, userModel.getLatitude(),
                                userModel.getLongitude());
                    }
                }
            }
        }
    }

    /**
     * Runs one transaction per location record. It updates every stored sale point of this agent
     * whose sales agent id equals salesAgentId.
     */
    private void editLocationMta(String salesAgentId, int userId, String latitude, String longitude) {
        RealmResults<SalePointDB> salePointDbs = realm.where(SalePointDB.class)
                .equalTo("agentId", userId)
                .isNotNull("salesAgent").findAll();

        realm.executeTransaction(realm -> {
            for (SalePointDB salePointDB : salePointDbs) {
                // salesAgentId must parse as a long, and latitude and longitude as doubles; a
                // non-numeric string throws NumberFormatException inside the transaction.
                if (salePointDB.getSalesAgent().getId() == Long.valueOf(salesAgentId).longValue()) {
                    salePointDB.setLatitude(Double.valueOf(latitude));
                    salePointDB.setLongitude(Double.valueOf(longitude));
                }
            }
        });
    }

    private void getTasksForOffline(int userId) {
        progressDialog.setMessage("Получение задач");
        errorName = "Задачи";
        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        // Only tasks assigned to this user with status "1" are requested.
        gsonObjectFilterList.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(userId)));
        gsonObjectFilterList.add(new GsonObjectFilter("status", "=", "1"));

        String filter = new GsonBuilder().disableHtmlEscaping().create().toJson(gsonObjectFilterList);
        // Up to 10000 tasks in one page, sorted by id descending.
        App.getTasksApi().getTasks(0, 10000, filter, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseActiveTasks, this::error);
    }

    private void responseActiveTasks(ResponseModel<ResponseModelList<TasksModel>> responseModel) {
        // Success with at least one task goes to storage and adds the tenth progress step.
        if (responseModel.isSuccess() && responseModel.getResponse() != null && responseModel.getResponse().getItems().size() != 0) {

            getActiveTasksForOffline(responseModel.getResponse().getItems());
        } else {

            // With no tasks, or an unsuccessful reply, the token user is written to UserDB, which
            // the sale point transaction may have cleared. The run ends without a tasks step.
            User userFromRealm = TokenUser.getToken(context).getUser();
            realm.executeTransaction(realm -> new UserDB().convertToUserDB(realm, userFromRealm));

            downloadFinished();
        }
    }

    private void getActiveTasksForOffline(List<TasksModel> tasksModels) {
        if (tasksModels != null && tasksModels.size() != 0) {
            final RealmResults<TasksModelDB> tasksAllDB = realm.where(TasksModelDB.class).findAll();
            // Old tasks are deleted in their own committed transaction, separate from the writes
            // below.
            realm.executeTransaction(realm -> tasksAllDB.deleteAllFromRealm());

            // A manual transaction wraps all task and user writes, with one converter instance of
            // each kind reused for every record.
            realm.beginTransaction();
            TasksModelDB modelDB = new TasksModelDB();
            UserDB userDB = new UserDB();

            for (TasksModel tasks : tasksModels) {
                tasksModelList.add(tasks);
                modelDB.convertToDB(realm, tasks, false);
            }

            Observable<TasksModel> tasksModelObservable = Observable.fromIterable(tasksModels);
            // distinct keeps the first task per responsible id. For tasks A (responsible 5, author
            // 1), B (responsible 5, author 2) and C (responsible 7), only A and C remain, so
            // author 2 is not stored. blockingGet returns at once because the source is an
            // in-memory list.
            List<TasksModel> distinctTasksModelList = tasksModelObservable
                    .distinct(tasks -> tasks.getResponsible().getId()).toList().blockingGet();

            for (int i = 0; i < distinctTasksModelList.size(); i++) {
                // Both author and responsible of each kept task are written to UserDB.
                userDB.convertToUserDB(realm, distinctTasksModelList.get(i).getAuthor());
                userDB.convertToUserDB(realm, distinctTasksModelList.get(i).getResponsible());
            }
            realm.commitTransaction();
        }

        // Advances the bar only when tasks were present; the empty case never reaches this line.
        progressStep++;
        progressDialog.setProgress(progressStep);

        downloadFinished();
    }

    private void downloadFinished() {
        progressDialog.setMessage(context.getString(R.string.ready));
        progressDialog.dismiss();
        // Passes every run-local list, including those this class never fills, so the view
        // receives all of them each time.
        downloadOfflineDatesView.setReceiveDatesToRealmDB(salePointList, debtsStat, goodsOperationModelList, tasksModelList,
                advertisementTypeList, bonusList, competitorsList,
                salePointCategory, salePointType, salePointDirections, salePointRegion);
    }

    private void error(Throwable throwable) {
        // The dialog is dismissed first, so a failure in any step ends the visible progress.
        progressDialog.dismiss();

        boolean isErrorFind = false;

        String error = String.valueOf(throwable.getMessage());
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            for (HttpExceptionEnum errorEnum : httpExceptionEnumList) {
                // Matches the status code against the enum list; e.g. a 418 with no matching entry
                // shows problems_with_internet followed by " (418)".
                if (exception.code() == errorEnum.getCode()) {
                    loadingView.errorResponse(errorEnum.getDescription());
                    isErrorFind = true;
                    break;
                }
            }
            if (!isErrorFind) {
                loadingView.errorResponse(problems_with_internet + " (" + exception.code() + ")");
            }
        } else {
            // String.valueOf turns a null message into "null", so a message-less non-HTTP error
            // shows nothing to the user but is still reported below.
            switch (error) {
                case "Bad Gateway": {
                    loadingView.errorResponse(problems_with_server);
                    break;
                }
                case "null": {
                    break;
                }
                case "timeout": {
                    loadingView.errorResponse(server_dont_answer);
                    break;
                }
                default:
                    loadingView.errorResponse(error);
                    break;
            }
        }

        // The report stores the stack trace as one string when one exists, and "nothing"
        // otherwise.
        if (error != null && throwable.getStackTrace() != null && throwable.getStackTrace().length != 0) {
            uploadErrorBodyList.add(new UploadErrorBody(0L, version, "from Error", errorName,
                    new Date(), error, Arrays.toString(throwable.getStackTrace())));
        } else if (error != null) {
            uploadErrorBodyList.add(new UploadErrorBody(0L, version, "from Error", errorName,
                    new Date(), error, "nothing"));
        }

        // The list lives for the whole run, so a second failure in the same run, such as the
        // location request failing after tasks, hands the view every report collected so far.
        downloadOfflineDatesView.errorInReceiveDatesToRealmDB(uploadErrorBodyList);
    }
}
