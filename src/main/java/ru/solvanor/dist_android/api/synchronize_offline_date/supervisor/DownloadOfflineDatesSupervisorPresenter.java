/*
 * Fills the local Realm database with data a supervisor needs offline, through three public start
 * methods. Each starts a chain of network requests, and its response handlers store results before
 * starting the next request. startDownloadDictionary deletes the stored tables and temp images,
 * then fetches routes and seven reference lists in turn and hands those lists to the view.
 * startDownloadUserListandLocations stores the token user, fetches the supervised users and
 * requests the latest visit of each, reporting the users once every visit answer has arrived.
 * startDownloadUsersDate pages one agent's sale points, stores them with merchandising and
 * competitor details, then requests active tasks and agent geo data side by side. The flows share
 * one ProgressDialog, the counters and the collected lists, and any failed request closes the
 * dialog through error.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.user_model.UserGeoDataModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.AdventismentTypeDB;
import ru.solvanor.dist_android.realm.BonusTypeDB;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.DebtsStatDB;
import ru.solvanor.dist_android.realm.DeletedTasksDB;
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
import ru.solvanor.dist_android.realm.VisitModelDB;

/**
 * Holds one Realm instance and one ProgressDialog, both created in the constructor and used by all
 * three flows. The counters and lists below are reset only where a start method or a handler
 * resets them. salePointList, debtsStat and tasksModelList are never cleared here, so each
 * startDownloadUsersDate run adds to what earlier runs collected.
 */
public class DownloadOfflineDatesSupervisorPresenter<T> {

    /**
     * Counts the visit answers received in the user flow, successful or not. It is compared with
     * listSize to detect the last answer and is set to 0 by startDownloadDictionary, responseTasks
     * and startDownloadUsersDate.
     */
    private int PROGRESS_DOWNLOAD = 0;
    /**
     * Value pushed into the dialog with a pre-increment after each step. In the dictionary flow it
     * reaches 7: routes plus six reference lists, since the region step dismisses instead. In the
     * user flow it reaches 2.
     */
    private int progressStep = 0;
    /**
     * Number of users in the last user-list answer. It is set only when that answer is non-empty
     * and reset to 0 before a dictionary download.
     */
    private int listSize = 0;
    private int salePointTotalSize = 0;
    /**
     * Paging offset for sale points. It grows by 200 per requested page and returns to 0 once the
     * last page is stored.
     */
    private int offSet = 0;

    private ProgressDialog progressDialog;

    private Realm realm;
    private Context context;
    private DownloadOfflineDatesSupervisorView downloadOfflineDatesSupervisorView;
    private LoadingView loadingView;

    /**
     * Collects sale point pages for the current agent until the reported total is reached. It is
     * cleared when the flow starts and again after the pages are written to Realm.
     */
    private ArrayList<SalePointModel> list = new ArrayList<>();

    /**
     * Filled by the ButterKnife.bind call in the constructor and shown through loadingView when
     * any request fails.
     */
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    /**
     * These seven lists gather the reference entries that are returned to the view at the end of
     * the dictionary flow. They are cleared before each dictionary download so repeated runs do
     * not duplicate entries.
     */
    private List<SimpleModel> advertisementTypeList = new ArrayList<>();
    private List<SimpleModel> bonusList = new ArrayList<>();
    private List<SimpleModel> competitorsList = new ArrayList<>();
    private List<SimpleModel> salePointCategory = new ArrayList<>();
    private List<SimpleModel> salePointType = new ArrayList<>();
    private List<SimpleModel> salePointDirections = new ArrayList<>();
    private List<RegionModel> salePointRegion = new ArrayList<>();

    /**
     * Users returned for the supervisor, handed to the view when the user flow ends. It is cleared
     * only in the pre-download reset of the dictionary flow.
     */
    private List<User> userList = new ArrayList<>();

    private List<SalePointModel> salePointList = new ArrayList<>();
    private List<DebtsStat> debtsStat = new ArrayList<>();
    private List<GoodsOperationModel> goodsOperationModelList = new ArrayList<>();
    private List<TasksModel> tasksModelList = new ArrayList<>();
    private List<UserGeoDataModel> userGeoDataModelbyId = new ArrayList<>();
    private List<UserGeoDataModel> userGeoDataModelbyDate = new ArrayList<>();

    private int userListPosition = 0;

    /**
     * Supervisor id given at construction and used for the routes request. The start methods that
     * take their own id parameter shadow it.
     */
    private long userId;

    /**
     * The context is cast to Activity for ButterKnife, so passing any other Context type throws
     * ClassCastException here. Realm instances are bound to the thread that opened them, so the
     * handlers that write through realm must run on this thread. The dialog is not cancelable, so
     * it stays up until a flow or error dismisses it.
     */
    public DownloadOfflineDatesSupervisorPresenter(Context context, DownloadOfflineDatesSupervisorView downloadOfflineDatesSupervisorView, LoadingView loadingView, long userId) {
        this.context = context;
        this.downloadOfflineDatesSupervisorView = downloadOfflineDatesSupervisorView;
        this.loadingView = loadingView;
        ButterKnife.bind(this, (Activity) context);
        realm = Realm.getDefaultInstance();
        progressDialog = new ProgressDialog(context);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        this.userId = userId;
    }

    /**
     * Shows the dialog with its maximum set to the given argument, while progress then advances by
     * one per dictionary step. The method resets the visit counter and starts the chain, because
     * deleteAllFromRealmBeforeDownload goes straight on to getRoutes.
     */
    public void startDownloadDictionary(int agentId) {
//      Запускаем ProgressDialog
        progressDialog.setMax(agentId); // устанавливаем максимальное значение индикатора
        progressDialog.setProgress(0); // устанавливаем начальное значение индикатора - 0
        progressDialog.setTitle(context.getString(R.string.receive_date)); // заголовок
        progressDialog.show();

        PROGRESS_DOWNLOAD = 0;

        deleteAllFromRealmBeforeDownload();
    }

    /**
     * Runs all deletions in one Realm transaction, so either every listed table is emptied or none
     * is if the transaction fails. The method then removes temp images, clears the in-memory
     * dictionary lists, resets the counters and starts the network chain.
     */
    private void deleteAllFromRealmBeforeDownload() {
        realm.executeTransaction(realm1 -> {
            RealmResults<SalePointDB> result = realm1.where(SalePointDB.class).findAll();
            RealmResults<SallerDB> sallerDBRealmResults = realm1.where(SallerDB.class).findAll();
            RealmResults<MerchandisingDB> merchandisingDBRealmResults = realm1.where(MerchandisingDB.class).findAll();
            RealmResults<CompititorDetailDB> compititorDetailDBRealmResults = realm1.where(CompititorDetailDB.class).findAll();
            RealmResults<DebtsStatDB> debtsStatDBRealmResults = realm1.where(DebtsStatDB.class).findAll();
            RealmResults<TasksModelDB> tasksModelDBRealmResults = realm1.where(TasksModelDB.class).findAll();
            RealmResults<AdventismentTypeDB> adventismentTypeDBRealmResults = realm1.where(AdventismentTypeDB.class).findAll();
            RealmResults<BonusTypeDB> bonusTypeDBRealmResults = realm1.where(BonusTypeDB.class).findAll();
            RealmResults<CompetitorListDB> competitorListDBRealmResults = realm1.where(CompetitorListDB.class).findAll();
            RealmResults<UserDB> userDBRealmResults = realm1.where(UserDB.class).findAll();
            RealmResults<FilesModelDB> filesModelDBRealmResults = realm1.where(FilesModelDB.class).findAll();
            RealmResults<GoodsModelDB> goodsModelDBRealmResults = realm1.where(GoodsModelDB.class).findAll();
            RealmResults<VisitCreateDB> visitCreateDBRealmResults = realm1.where(VisitCreateDB.class).findAll();
            RealmResults<RoutesModelDB> routesModelDBRealmResults = realm1.where(RoutesModelDB.class).findAll();
            RealmResults<SalePointCategoryDB> salePointCategoryDBRealmResults = realm1.where(SalePointCategoryDB.class).findAll();
            RealmResults<SalePointTypesDb> salePointTypesDbRealmResults = realm1.where(SalePointTypesDb.class).findAll();
            RealmResults<SalaPointDirectionDB> salaPointDirectionDBRealmResults = realm1.where(SalaPointDirectionDB.class).findAll();
            RealmResults<RegionDB> regionDBRealmResults = realm1.where(RegionDB.class).findAll();

            // Visit and deleted-task records are removed directly without keeping their result
            // sets.
            realm1.where(VisitModelDB.class).findAll().deleteAllFromRealm();
            realm1.where(DeletedTasksDB.class).findAll().deleteAllFromRealm();


            result.deleteAllFromRealm();
            routesModelDBRealmResults.deleteAllFromRealm();
            sallerDBRealmResults.deleteAllFromRealm();
            merchandisingDBRealmResults.deleteAllFromRealm();
            compititorDetailDBRealmResults.deleteAllFromRealm();
            debtsStatDBRealmResults.deleteAllFromRealm();
            tasksModelDBRealmResults.deleteAllFromRealm();
            adventismentTypeDBRealmResults.deleteAllFromRealm();
            bonusTypeDBRealmResults.deleteAllFromRealm();
            competitorListDBRealmResults.deleteAllFromRealm();
            userDBRealmResults.deleteAllFromRealm();
            filesModelDBRealmResults.deleteAllFromRealm();
            goodsModelDBRealmResults.deleteAllFromRealm();
            visitCreateDBRealmResults.deleteAllFromRealm();
            salePointCategoryDBRealmResults.deleteAllFromRealm();
            salePointTypesDbRealmResults.deleteAllFromRealm();
            salaPointDirectionDBRealmResults.deleteAllFromRealm();
            regionDBRealmResults.deleteAllFromRealm();
        });

//      Удаляем все временные файлы с изображениями
        File file = new File(context.getFilesDir() + File.separator + "temp_img");

        if (file.isDirectory()) {
            String[] children = file.list();

            for (String aChildren : children) {
                new File(file, aChildren).delete();
            }
        }

        advertisementTypeList.clear();
        bonusList.clear();
        competitorsList.clear();
        salePointCategory.clear();
        salePointType.clear();
        salePointDirections.clear();
        salePointRegion.clear();
        userList.clear();

        // PROGRESS_DOWNLOAD is not reset here because startDownloadDictionary has already set it
        // to 0.
        progressStep = 0;
        listSize = 0;

        getRoutes();
    }

    /**
     * Asks for the supervisor's routes. The disposable returned by subscribe is ignored, which the
     * SuppressLint allows. A failure goes to error and the chain stops there.
     */
    @SuppressLint("CheckResult")
    private void getRoutes() {
        progressDialog.setMessage("Получение маршрутов");

        App.getRoutesApi()
                .getRoutesBySuper(userId,null,null)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseRoutes, this::error);
    }

    private void responseRoutes(ResponseModel<List<RoutesModel>> listResponseModel) {
        // A failed or empty answer only skips storage. Progress still advances and the next
        // dictionary request is still made.
        if (listResponseModel.isSuccess() && listResponseModel.getResponse() != null && listResponseModel.getResponse().size() != 0) {
            realm.executeTransaction(realm1 -> {
                for (RoutesModel routesModel:listResponseModel.getResponse()){
                    new RoutesModelDB().createNewRouteDB(routesModel,realm1,false);
                }
            });
        }

        // The dictionary handlers below all advance progress whether or not anything was stored,
        // so the bar counts finished steps, not saved items.
        progressDialog.setProgress(++progressStep);
        getAdvertisementType();
    }

    @SuppressLint("CheckResult")
    private void getAdvertisementType() {
        progressDialog.setMessage("Получение словарей: Реклама");

        // One request with offset 0 and size 3000, the same argument order as the sale point
        // paging. No further pages are fetched for this list.
        App.getAdvertisementTypeApi()
                .getAdvertismentType(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseAdvertisementType, this::error);
    }

    /**
     * Writes each entry to Realm inside one transaction and keeps the same items in memory for the
     * view. It then moves on to bonus types.
     */
    private void responseAdvertisementType(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    AdventismentTypeDB adventismentTypeDB = new AdventismentTypeDB();
                    adventismentTypeDB.convertAdventismentTypeToDB(realm1, model);
                }
            });

            // The memory copy is added after the transaction succeeds, so the view's list matches
            // what was written.
            advertisementTypeList.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getBonusType();
    }

    @SuppressLint("CheckResult")
    private void getBonusType() {
        progressDialog.setMessage("Получение словарей: Бонусы");

        App.getBonusApi()
                .getBonusType(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseBonus, this::error);
    }

    /**
     * Same pattern as the advertisement step: store in one transaction, keep in memory, advance
     * progress and continue with competitors.
     */
    private void responseBonus(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    BonusTypeDB bonusTypeDB = new BonusTypeDB();
                    bonusTypeDB.convertBonusTypeToDB(realm1, model);
                }
            });
            bonusList.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getCompetitors();
    }

    @SuppressLint("CheckResult")
    private void getCompetitors() {
        progressDialog.setMessage("Получение словарей: Конкуренты");

        App.getCompetitorApi()
                .getCompetitors(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCompetitor, this::error);
    }

    /**
     * Stores the competitor list entries, keeps them for the view and continues with sale point
     * categories.
     */
    private void responseCompetitor(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    CompetitorListDB competitorListDB = new CompetitorListDB();
                    competitorListDB.convertCompetitorListDBToDB(realm1, model);
                }
            });
            competitorsList.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getSalePointCategory();
    }

    /**
     * No message is set for this step, so the dialog keeps showing the previous step's text. The
     * same holds for the type, direction and region steps.
     */
    @SuppressLint("CheckResult")
    private void getSalePointCategory() {
        App.getSalePointCategoryApi()
                .getCategory(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCategory, this::error);
    }

    /**
     * Stores sale point categories, keeps them for the view and continues with sale point types.
     */
    private void responseCategory(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    SalePointCategoryDB salePointCategoryDB = new SalePointCategoryDB();
                    salePointCategoryDB.convertToDB(realm1, model);
                }
            });
            salePointCategory.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getSalePointType();
    }

    @SuppressLint("CheckResult")
    private void getSalePointType() {
        App.getSalePointTypeApi()
                .getType(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseType, this::error);
    }

    /**
     * Stores sale point types, keeps them for the view and continues with sale directions.
     */
    private void responseType(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    SalePointTypesDb salePointTypesDb = new SalePointTypesDb();
                    salePointTypesDb.convertToDB(realm1, model);
                }
            });
            salePointType.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getSaleDirection();
    }

    @SuppressLint("CheckResult")
    private void getSaleDirection() {
        App.getSaleDirectionApi()
                .getDirection(0, 3000)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseDrection, this::error);
    }

    /**
     * Stores sale directions, keeps them for the view and continues with regions.
     */
    private void responseDrection(ResponseModel<ResponseModelList<SimpleModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (SimpleModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    SalaPointDirectionDB salaPointDirectionDB = new SalaPointDirectionDB();
                    salaPointDirectionDB.convertToDB(realm1, model);
                }
            });
            salePointDirections.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.setProgress(++progressStep);
        getRegion();
    }

    @SuppressLint("CheckResult")
    private void getRegion() {
        // The region request takes a third argument, passed as null here.
        App.getRegionApi()
                .getRegionSimple(0, 3000, null)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseRegion, this::error);
    }

    /**
     * This is the last dictionary step. It stores the regions, then dismisses the dialog without a
     * final increment and passes all seven collected lists to the view.
     */
    private void responseRegion(ResponseModel<ResponseModelList<RegionModel>> simpleModelResponseModelList) {
        if (simpleModelResponseModelList.isSuccess() && simpleModelResponseModelList.getResponse().getItems() != null && simpleModelResponseModelList.getResponse().getItems().size() != 0) {
            realm.executeTransaction(realm1 -> {
                for (RegionModel model : simpleModelResponseModelList.getResponse().getItems()) {
                    RegionDB regionDB = new RegionDB();
                    regionDB.convertToDb(realm1, model);
                }
            });
            salePointRegion.addAll(simpleModelResponseModelList.getResponse().getItems());
        }

        progressDialog.dismiss();
        downloadOfflineDatesSupervisorView.setResponseGetDictionaryDate(
                advertisementTypeList,
                bonusList,
                competitorsList,
                salePointCategory,
                salePointType,
                salePointDirections,
                salePointRegion
        );
    }

    /**
     * The maximum of 2 matches the two increments in this flow: one when the user list arrives and
     * one when the last visit answer arrives. The logged-in user from the token is stored first,
     * since a dictionary download deletes every UserDB record.
     */
    public void startDownloadUserListandLocations(int supervisorId) {
        progressDialog.setTitle("Получение пользователей");
        progressDialog.setMessage("");
        progressDialog.setMax(2);
        progressDialog.show();
        progressStep = 0;

        User user = TokenUser.getToken(context).getUser();
        realm.executeTransaction(realm1 -> new UserDB().convertToUserDB(realm1, user));

        getUserListandLocations(supervisorId);
    }

    @SuppressLint("CheckResult")
    private void getUserListandLocations(int supervisorId) {
        App.getUserApi()
                .getUserSuper(supervisorId)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseTasks, this::error);
    }

    /**
     * Handles the user list. Each user is stored, and one latest-visit request is fired per user
     * from inside the transaction. The answers come back later through response. When the list is
     * empty or failed, the view is called at once and no visit requests are made.
     */
    private void responseTasks(ResponseModel<List<User>> list) {
        if (list.isSuccess() && list.getResponse() != null && list.getResponse().size() != 0) {
            // listSize must be set before any visit answer arrives, because response compares its
            // count against it.
            listSize = list.getResponse().size();
            userList.addAll(list.getResponse());

            // Reset before the requests go out, so the counter equals the number of answers for
            // this batch only.
            PROGRESS_DOWNLOAD = 0;

            realm.executeTransaction(realm1 -> {
                for (User user : list.getResponse()) {
                    new UserDB().convertToUserDB(realm1, user);

                    List<GsonObjectFilter> filterList = new ArrayList<>();
                    filterList.add(new GsonObjectFilter("userid", "=", String.valueOf(user.getId())));
                    getLastVisitInTT(filterList);
                }
            });


        } else {
            progressDialog.dismiss();
            downloadOfflineDatesSupervisorView.setResponseGetUser(userList);
        }

        // Runs in both branches. In the empty branch it only moves the already dismissed dialog.
        progressDialog.setProgress(++progressStep);
    }

    private void getLastVisitInTT(List<GsonObjectFilter> visitTtSuperFilterList) {

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String filter = gson.toJson(visitTtSuperFilterList);

        App.getVisitApi()
                .getVisitForHistory(0, 1, filter, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .subscribe(this::response, this::error);
    }

    /**
     * Counts every answer, including unsuccessful or empty ones, so the flow can finish even when
     * some users have no visits. Example: with 3 users, listSize is 3 and the third answer
     * triggers the final progress step and setResponseGetUser. A request that fails goes to error
     * instead and is not counted.
     */
    private void response(ResponseModel<ResponseModelList<VisitMode>> visitModelResponseModelList) {
        PROGRESS_DOWNLOAD++;

        if (visitModelResponseModelList.isSuccess() && visitModelResponseModelList.getResponse().getItems() != null &&
                visitModelResponseModelList.getResponse().getItems().size() != 0) {

            realm.executeTransaction(realm1 -> {
                for (VisitMode element : visitModelResponseModelList.getResponse().getItems()) {
                    new VisitModelDB().convertVisitToDB(element, realm1);
                }
            });

        }

        if (listSize == PROGRESS_DOWNLOAD) {
            progressDialog.setProgress(++progressStep);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            downloadOfflineDatesSupervisorView.setResponseGetUser(userList);
        }
    }

    /**
     * Resets paging and the sale point buffer, then requests the first page. It does not show the
     * dialog or reset progressStep, so messages and progress go to the shared dialog in whatever
     * state it is in.
     */
    public void startDownloadUsersDate(int userId) {
        PROGRESS_DOWNLOAD = 0;
        offSet = 0;
        list.clear();

        getSalePoint(userId);
    }

    @SuppressLint("CheckResult")
    private void getSalePoint(int userId) {
        progressDialog.setMessage("Получение ТТ, мерчендайзинга и конкурента");

        // The filter selects sale points whose agentId equals the requested user. It is serialized
        // as a one-element JSON array.
        GsonObjectFilter gsonObjectFilter = new GsonObjectFilter("agentId", "=", String.valueOf(userId));

        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        gsonObjectFilterList.add(gsonObjectFilter);

        Gson gson = new Gson();

        // Pages hold 200 items starting at offSet. The user id is captured in the lambda so each
        // page handler can request the next page for the same agent.
        App.getSalePointApi()
                .getSalePoint(offSet, 200, gson.toJson(gsonObjectFilterList), null, true, true)
                .compose(new AsyncTransforme<>())
                .subscribe(model -> responseSalePoint(model, userId), this::error);
    }

    /**
     * Appends each page and requests the next one until the collected count reaches the server's
     * total. Example: for a total of 450, pages at offsets 0, 200 and 400 bring the list to 200,
     * 400 and 450, and then the data is stored. An unsuccessful answer or null items ends the flow
     * here without calling the view.
     */
    private void responseSalePoint(ResponseModel<ResponseModelList<SalePointModel>> listResponseModel, int userId) {
        if (listResponseModel.isSuccess() && listResponseModel.getResponse().getItems() != null) {

            for (SalePointModel model : listResponseModel.getResponse().getItems()) {
                list.add(model);
            }

            if (list.size() < listResponseModel.getResponse().getTotalSize()) {
                offSet += 200;
                getSalePoint(userId);
            } else {
                // All pages are written in one transaction after the last page arrives.
                // Merchandising and competitor details receive the primary key of the just-created
                // local sale point so they link to that record.
                realm.executeTransaction(realm1 -> {
                    for (SalePointModel salePointModel : list) {
                        MerchandisingDB merchandisingDB = new MerchandisingDB();
                        SalePointDB salePointDB = new SalePointDB().salePointToDB(salePointModel, realm1, false, context);

                        if (salePointModel.getLastMerchandising() != null) {
                            MerchandisingModel merchandisingModel = salePointModel.getLastMerchandising();
                            merchandisingModel.setSalePointPrimaryKey(salePointDB.getPrimaryKey());

                            merchandisingDB.convertMerchandisingToDB(realm1, merchandisingModel, salePointModel.getId(), true, context, false);
                        }

                        if (salePointModel.getLastCompetitorDetails() != null) {
                            for (CompetitorDetail competitorDetail : salePointModel.getLastCompetitorDetails()) {
                                new CompititorDetailDB().convertToDB(competitorDetail, realm1, false, true, true, null, context, salePointDB.getPrimaryKey());
                            }
                        }
                    }
                });

                salePointList.addAll(list);

                // The tasks and geo requests run side by side. Only the tasks chain calls
                // downloadFinished, so geo updates can be written after the view has been
                // notified.
                getTasksForOffline(userId);
                getUserGeoData(userId);

                // Resets paging so a later page chain for another agent starts from the first
                // page.
                offSet = 0;
                list.clear();
            }
        }
    }

    /**
     * Requests agent geo data for today's date, formatted by DateParser.
     */
    @SuppressLint("CheckResult")
    private void getUserGeoData(long agentId) {
        String date = DateParser.dateFormatToStringWithMinus(Calendar.getInstance().getTime());
        App.getUserApi().getUsersbyAgent(agentId,date)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseMta(response,agentId), this::error);
    }

    /**
     * Skips entries that lack a user id, latitude or longitude. An unsuccessful answer changes
     * nothing and reports nothing.
     */
    private void responseMta(ResponseModel<List<UserGeoDataModel>> response,long agentId ) {
        if(response.isSuccess() && response.getResponse() != null && response.getResponse().size() > 0){
            for (UserGeoDataModel model:response.getResponse()) {
                if(model.getUserId() != null && model.getLatitude() != null && model.getLongitude() != null){
                    editLocationMta(model.getUserId(), agentId, model.getLatitude(), model.getLongitude());
                }
            }
        }
    }

    /**
     * Opens its own transaction per geo entry and loads the agent's sale points that have a sales
     * agent set. It then moves the coordinates of those whose agent id matches the entry's user.
     * The string values are parsed with Long.valueOf and Double.valueOf, so text that is not
     * numeric throws NumberFormatException.
     */
    private void editLocationMta(String userId, long agentId, String latitude, String longitude) {
        realm.beginTransaction();

        RealmResults<SalePointDB> result = realm.where(SalePointDB.class)
                .equalTo("agentId", agentId)
                .isNotNull("salesAgent")
                .findAll();

        for (SalePointDB item: result) {
            if(item.getSalesAgent().getId() == Long.valueOf(userId)){
                item.setLatitude(Double.valueOf(latitude));
                item.setLongitude(Double.valueOf(longitude));
            }
        }

        realm.commitTransaction();
    }

    /**
     * Any failed request ends its chain here. No next step is started; the dialog is closed and
     * the failure is reported through loadingView with the bound text.
     */
    private void error(Throwable t) {
        progressDialog.dismiss();
        loadingView.errorResponse(problems_with_internet);
    }

    /**
     * Requests up to 10000 debt records for one sale point. showDialog decides whether the answer
     * also advances progress and continues to the tasks request.
     */
    @SuppressLint("CheckResult")
    private void getDebtsStatistics(long salePointId, boolean showDialog, int userId) {
        progressDialog.setMessage("Получение консигнации");

        App.getOperationDocument().getDebtsStatistics(0, 10000, true, salePointId)
                .compose(new AsyncTransforme<>())
                .subscribe(model -> responseDebtsStat(model, salePointId, showDialog, userId), this::error);
    }

    /**
     * The Realm records get the sale point id through createDebtsStatDB. The in-memory copies get
     * it through the setter afterwards, so both carry the id before they are added to debtsStat.
     */
    private void responseDebtsStat(ResponseModel<ResponseModelList<DebtsStat>> listResponseModel, long salePointId, boolean showDialog, int userId) {
        if (listResponseModel.isSuccess() && listResponseModel.getResponse().getItems() != null && listResponseModel.getResponse().getItems().size() != 0) {
            realm.executeTransaction(realm1 -> {
                for (DebtsStat model : listResponseModel.getResponse().getItems()) {
                    new DebtsStatDB().createDebtsStatDB(model, realm1, salePointId);
                }
            });

            for (DebtsStat debtsStat1 : listResponseModel.getResponse().getItems()) {
                debtsStat1.setSalePointId(salePointId);
            }

            debtsStat.addAll(listResponseModel.getResponse().getItems());
        }

        // When showDialog is false the chain stops after storing, and neither progress nor the
        // tasks step runs.
        if (showDialog) {
            progressDialog.setProgress(++progressStep);

            getTasksForOffline(userId);
        }
    }

    /**
     * Requests the user's tasks that have status 1 and this user as responsible. Up to 10000 are
     * fetched in one call, newest id first.
     */
    @SuppressLint("CheckResult")
    private void getTasksForOffline(long userId) {
        progressDialog.setMessage("Получение задач");

        List<GsonObjectFilter> filterList = new ArrayList<>();
        filterList.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(userId)));
        filterList.add(new GsonObjectFilter("status", "=", "1"));

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String filter = gson.toJson(filterList);

        App.getTasksApi().getTasks(0, 10000, filter, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseActiveTasks, this::error);

    }

    /**
     * An empty or failed answer finishes the flow directly, without a progress increment.
     */
    private void responseActiveTasks(ResponseModel<ResponseModelList<TasksModel>> responseModelList) {
        if (responseModelList.isSuccess() && responseModelList.getResponse() != null && responseModelList.getResponse().getItems() != null && responseModelList.getResponse().getItems().size() != 0) {

            getActiveTasksForOffline(responseModelList.getResponse().getItems());
        } else {
            downloadFinished();
        }
    }

    /**
     * Stores the tasks in one transaction, keeps them in tasksModelList, advances progress and
     * finishes the flow.
     */
    private void getActiveTasksForOffline(List<TasksModel> tasksModels) {
        if (tasksModels != null && tasksModels.size() != 0) {
            realm.executeTransaction(realm1 -> {
                for (TasksModel model : tasksModels) {
                    new TasksModelDB().convertToDB(realm1, model, false);
                }
            });

            tasksModelList.addAll(tasksModels);
        }

        progressDialog.setProgress(++progressStep);

        downloadFinished();
    }

    /**
     * Closes the dialog and hands the accumulated sale points, debts, goods operations and tasks
     * to the view. The lists hold data from every run since construction, because none of them are
     * cleared here.
     */
    private void downloadFinished() {
        progressDialog.setMessage(context.getString(R.string.ready));
        progressDialog.dismiss();

        downloadOfflineDatesSupervisorView.setReceiveUsersDatesToRealmDB(salePointList, debtsStat,
                goodsOperationModelList, tasksModelList);
    }
}
