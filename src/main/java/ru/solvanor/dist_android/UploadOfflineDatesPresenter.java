/*
 * Uploads data recorded offline to the server in a fixed chain of stages and shows progress in a
 * dialog that cannot be cancelled. Each stage queries Realm for rows flagged as created or changed
 * but not yet sent, sends one request per row (goods go in batches of 50), and counts answers in
 * PROGRESS_UPLOAD against listSize; when the counts meet, it sets its status line and calls the
 * next stage. The order is sellers, new sale points, edited sale points, payments, tasks,
 * competitor and merchandising photos, their edits, seller edits, user edits, visits, new
 * merchandising, new competitor details, goods, shipping logs and routes. Later stages read server
 * ids that earlier stages wrote back into local rows, and failures collect in uploadErrorBodyList,
 * which the done button hands to the view.
 */
package ru.solvanor.dist_android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.HttpException;

import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.HttpExceptionEnum;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetailCreate;
import ru.solvanor.dist_android.entity.goods_model.GoodsCreate;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingCreateModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.SendModelFieldWork;
import ru.solvanor.dist_android.entity.payment_model.CreatePaymentModel;
import ru.solvanor.dist_android.entity.payment_model.PaymentModel;
import ru.solvanor.dist_android.entity.routes_model.ResponseRouteModel;
import ru.solvanor.dist_android.entity.routes_model.RouteEditModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointEditModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModelEdit;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.CreateVisitModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.BonusModelDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.CreatePaymentDB;
import ru.solvanor.dist_android.realm.FieldWorkDB;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.ShippingLogDB;
import ru.solvanor.dist_android.realm.SimpleModelDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

/**
 * All stages share PROGRESS_UPLOAD, listSize and the dialog views, so only one stage may be
 * waiting for answers at a time. A stage starts the next one only from the answer that makes the
 * counts equal, which keeps the stages one after another even though every request is
 * asynchronous. startUploadOfflineDates must run before any stage, because it finds the views
 * every stage writes to.
 */
public class UploadOfflineDatesPresenter {

    public static final boolean invertWithoutException = true;

    /**
     * These messages are bound by ButterKnife in the constructor from string resources.
     * error(Throwable) shows them for timeouts, gateway failures and HTTP codes that match no
     * known enum.
     */
    @BindString(R.string.problems_with_server)
    String problems_with_server;
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    @BindString(R.string.remit_date)
    String remit_date;
    @BindString(R.string.server_dont_answer)
    String server_dont_answer;

    /**
     * Status texts each stage writes to its own line in the dialog: in progress, nothing to send,
     * all sent, and some rows left unsent after the stage ended.
     */
    @BindString(R.string.upload_in_progress_status) String upload_in_progress_status;
    @BindString(R.string.upload_no_date_status) String upload_no_date_status;
    @BindString(R.string.upload_in_success_status) String upload_in_success_status;
    @BindString(R.string.upload_in_error_status) String upload_in_error_status;

    // UI elements
    private TextView createSeller;
    /**
     * Each status view is looked up in startUploadOfflineDates and is null until then, so no stage
     * may run before that method has built the dialog.
     */
    private TextView createSalePoint;
    private TextView tasksStatus;
    private TextView payConsignationStatus;
    private TextView uploadTradePointStatus;
    private TextView createVisitStatus;
    private TextView photoCompetitorStatus;
    private TextView photoMerchandisingStatus;
    private TextView editMerchandisingStatus;
    private TextView editCompetitorStatus;
    private TextView editSellerStatus;
    private TextView createMerchandisingStatus;
    private TextView createCompetitorStatus;
    private TextView uploadShippedGoodsStatus;
    private TextView uploadRouteStatus;

    /**
     * percentProgressLog shows calculatePercent(), partProgressLog shows partStep, and progressBar
     * mirrors the percent; every stage end updates all three the same way.
     */
    private TextView percentProgressLog;
    private TextView partProgressLog;
    private ProgressBar progressBar;

    /**
     * Kept invisible until the goods stage ends, a photo upload fails or an error handler runs.
     * The dialog cannot be cancelled, so clicking this button is what dismisses it and reports the
     * outcome to the view.
     */
    private TextView uploadIsReadyBtn;

    //database
    private Realm realm;

    //user
    private User users;
    /**
     * Filled from the stored token when the route stage starts. uploadTasks reads the token again
     * on its own and does not use these fields.
     */
    private String userId;

    //views
    private LoadingView loadingView;
    private AlertDialog alertDialog;

    /**
     * Primary key of the last new task queued by uploadTasks. resultCreateTask finds the local row
     * to update by the key of the answered task instead.
     */
    private String primeryKeyForTasks = "";

    /**
     * Answers received so far in the current stage, successes and server-reported failures alike.
     * Each stage sets it to 0 before sending and moves on when it equals listSize. Transport
     * errors handled by error(Throwable) do not add to it, so the stage that hits one never
     * reaches its count.
     */
    private int PROGRESS_UPLOAD = 0;
    /**
     * Number of finished stages, shown as the step count; each stage end adds one to it before
     * calculatePercent reads it.
     */
    private int partStep = 0;
    /**
     * Number of stages that add to partStep: sellers, new and edited sale points, payments, tasks,
     * the two photo stages, merchandising and competitor edits, seller edits, visits, new
     * merchandising, new competitor details, goods and new routes. User edits and route edits add
     * no step, so these fifteen make 100%.
     */
    private static int totalSize = 15;
    /**
     * Number of answers the current stage waits for: one per row sent, or for goods one per batch
     * of up to 50 rows.
     */
    private int listSize;
    /**
     * For the photo stages, the number of records that have at least one file with id 0; the stage
     * ends when currentCompetitor or currentMerchandising reaches it. The same field is reused by
     * both photo stages, each setting it to 0 before counting.
     */
    private int parentListSize; // put value when update competitor photo & merch photo
    /**
     * Count of successful answers shown as "sent/total" while sellers are created and while sale
     * points are edited. It is set to 0 when a run starts and when new sale points begin to
     * upload.
     */
    private int successTransferProgress;

    /**
     * Index into mainListModel of the field work that sendFieldWorks sends next.
     */
    private int fieldWorkPosition = 0;

    /**
     * Field works flagged as created, filled by uploadFieldWorks as send models and consumed by
     * sendFieldWorks and responseFieldModel.
     */
    private List<SendModelFieldWork> mainListModel = new ArrayList<>();
    /**
     * Scratch list for the record being scanned by a photo stage: its files with id 0, which exist
     * only as local paths. It is cleared at the start of each record.
     */
    private List<FilesModelDB> filesModelsForUploadFiles = new ArrayList<>(); // Put files there if files not uploaded earlier
    /**
     * Scratch list of the same record's files that already have a server id, converted to models.
     * Before it is cleared for the next record it is copied into filesForSaveByRecord and into
     * each upload request's own list.
     */
    private List<FilesModel> filesModelsForAddInUploadedList = new ArrayList<>();
    /**
     * Per record primary key, how many of its photo uploads have not answered yet; the record's
     * stored file list is rewritten when this reaches 0.
     */
    private Map<String, Integer> photosLeftByRecord = new HashMap<>();
    /**
     * Per record primary key, the files the record will hold once its uploads finish: its already
     * uploaded files, plus each new server file appended as its answer arrives.
     */
    private Map<String, List<FilesModel>> filesForSaveByRecord = new HashMap<>();
    /**
     * Records in the current photo stage whose photos have all answered; compared with
     * parentListSize after every answer.
     */
    private int currentCompetitor = 0;
    private int currentMerchandising = 0;
    /**
     * Set to false by each stage that ends with rows still unsent; no stage sets it back to true.
     */
    private boolean globalSuccessTranslationDate = true;

    private List<GoodsModel> goodsModelList = new ArrayList<>();
    private List<GoodsModelDB> goodsForEditList = new ArrayList<>();
    private List<GoodsModelDB> goodsForCreateList = new ArrayList<>();

    /**
     * Competitor details changed offline but never synchronized. translateCompetitorDate collects
     * them, resultOfflineVisit gives them the server visit and sale point ids, and
     * translateCreateCompetitor creates them on the server.
     */
    private List<CompititorDetailDB> compititorDetailForCreate;
    /**
     * Merchandising rows changed offline but never synchronized. translateMerchandisingDate
     * collects them, resultOfflineVisit writes the server visit and sale point ids into them, and
     * translateCreateMerchandising creates them.
     */
    private List<MerchandisingDB> merchandisingDBSForCreate;

    // HttpException
    private List<HttpExceptionEnum> httpExceptionEnumList;
    private HttpExceptionEnum httpExceptionEnum;

    private Context context;
    private UploadOfflineDatesView uploadOfflineDatesView;

    /**
     * Errors gathered during a run, each with the app version and a timestamp. It is recreated at
     * each start, handed to the view by the done button and returned by getUploadErrorBodyList.
     */
    private List<UploadErrorBody> uploadErrorBodyList;

    /**
     * Version name of the installed package, copied into every error body so the server side can
     * tell which build sent it.
     */
    private String version;

    /**
     * context must be an Activity: the cast for ButterKnife throws ClassCastException otherwise,
     * and the string fields are resolved from that activity. The Realm instance opened here serves
     * every query and every write made in the answer callbacks, so those callbacks must run on the
     * thread that opened it, since Realm instances are confined to their thread.
     */
    public UploadOfflineDatesPresenter(Context context, UploadOfflineDatesView uploadOfflineDatesView,
                                       LoadingView loadingView) {
        this.context = context;
        this.uploadOfflineDatesView = uploadOfflineDatesView;
        this.loadingView = loadingView;
        ButterKnife.bind(this, (Activity) context);

        realm = Realm.getDefaultInstance();

        // HTTP status codes that error(Throwable) checks in this order; the first enum whose code
        // matches an HttpException chooses the message shown.
        httpExceptionEnumList = Arrays.asList(HttpExceptionEnum.badRequest,
                HttpExceptionEnum.unauthorized, HttpExceptionEnum.forbidden,
                HttpExceptionEnum.notFound, HttpExceptionEnum.requestTimeout,
                HttpExceptionEnum.locked, HttpExceptionEnum.tooManyRequests,
                HttpExceptionEnum.internalServerError, HttpExceptionEnum.notImplemented,
                HttpExceptionEnum.badGateway, HttpExceptionEnum.serviceUnavailable,
                HttpExceptionEnum.gatewayTimeout, HttpExceptionEnum.insufficientStorage,
                HttpExceptionEnum.unknownError, HttpExceptionEnum.webServerIsDown,
                HttpExceptionEnum.connectionTimedOut, HttpExceptionEnum.originIsUnreachable,
                HttpExceptionEnum.aTimeoutOccurred, HttpExceptionEnum.invalidSSLCertificate);

        // A NameNotFoundException is only logged, and version then stays null in every error body
        // of the session.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a run: builds the progress dialog, resets the counters and the error list, wires the
     * done button and starts the first stage, seller creation. Every later stage follows by
     * chaining from answers. It must not be called while a run is still waiting for answers,
     * because it resets the counters those answers are compared against.
     */
    public void startUploadOfflineDates() {
        @SuppressLint("InflateParams") View dialogView = View.inflate(context, R.layout.dialog_upload_date_progress_log, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        // Counters start at zero, so the first stage end shows step 1 of 15, which
        // calculatePercent turns into 6% since 1 / 15 * 100 = 6.67 is cut to 6.
        PROGRESS_UPLOAD = 0;
        partStep = 0;
        successTransferProgress = 0;

        percentProgressLog = dialogView.findViewById(R.id.percent_progress_log);
        partProgressLog = dialogView.findViewById(R.id.part_progress_log);
        TextView totalProgressLog = dialogView.findViewById(R.id.total_progress_log);
        percentProgressLog.setText("0%");
        partProgressLog.setText(String.valueOf(partStep));
        totalProgressLog.setText(String.valueOf(totalSize));

        //creating an AlertDialog and show it
        alertDialog = builder.create();
        // Not cancelable, so back presses and outside taps leave the dialog in place until the
        // done button is used.
        alertDialog.setCancelable(false);
        alertDialog.show();

        createSeller = dialogView.findViewById(R.id.create_seller_status);
        createSalePoint = dialogView.findViewById(R.id.create_trade_point_status);
        tasksStatus = dialogView.findViewById(R.id.tasks_status);
        payConsignationStatus = dialogView.findViewById(R.id.pay_consignation_status);
        uploadTradePointStatus = dialogView.findViewById(R.id.upload_trade_point_status);

        photoCompetitorStatus = dialogView.findViewById(R.id.photo_competitor_status);
        photoMerchandisingStatus = dialogView.findViewById(R.id.photo_merchandising_status);

        editMerchandisingStatus = dialogView.findViewById(R.id.edit_merchandising_status);
        editCompetitorStatus = dialogView.findViewById(R.id.edit_competitor_status);
        editSellerStatus = dialogView.findViewById(R.id.edit_seller_status);

        createVisitStatus = dialogView.findViewById(R.id.create_visit_status);
        createMerchandisingStatus = dialogView.findViewById(R.id.create_merchandising_status);
        createCompetitorStatus = dialogView.findViewById(R.id.create_competitor_status);
        uploadShippedGoodsStatus = dialogView.findViewById(R.id.upload_shipped_goods_status);

        progressBar = dialogView.findViewById(R.id.progress_tasks);

        uploadIsReadyBtn = dialogView.findViewById(R.id.upload_is_ready_btn);
        uploadRouteStatus = dialogView.findViewById(R.id.upload_route_status);
        // Hidden until the goods stage finishes or an error stops the chain, so the dialog cannot
        // be closed while the main stages are running.
        uploadIsReadyBtn.setVisibility(View.INVISIBLE);

        // On close, only three kinds decide the outcome: success means no goods, sale points or
        // visits remain unsent. Otherwise the view gets the error list and one flag per kind
        // telling whether that kind is fully sent.
        uploadIsReadyBtn.setOnClickListener(view -> {
            alertDialog.dismiss();

            RealmResults<GoodsModelDB> goodsToRetryUpload = realm.where(GoodsModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            RealmResults<VisitCreateDB> visitCreateDB = realm.where(VisitCreateDB.class)
                    .equalTo("withoutException", false)
                    .findAll();

            RealmResults<SalePointDB> salePointDB = realm.where(SalePointDB.class)
                    .equalTo("withoutException", false)
                    .findAll();

            // Example: 0 goods, 2 sale points and 0 visits left unsent call unSuccessUploadDate
            // with salePointIsEmpty false and goodsIsEmpty and visitCreateIsEmpty true.
            if(goodsToRetryUpload.size() == 0 && salePointDB.size() == 0 && visitCreateDB.size() == 0)
                uploadOfflineDatesView.successUploadDate();
            else {
                boolean goodsIsEmpty = goodsToRetryUpload.size() == 0;
                boolean salePointIsEmpty = salePointDB.size() == 0;
                boolean visitCreateIsEmpty = visitCreateDB.size() == 0;

                uploadOfflineDatesView.unSuccessUploadDate(uploadErrorBodyList, salePointIsEmpty, goodsIsEmpty, visitCreateIsEmpty);
            }
        });

        // A fresh error list and fresh goods lists for this run; the listener above reads
        // uploadErrorBodyList only when clicked, so it sees this new list.
        uploadErrorBodyList = new ArrayList<>();
        goodsForEditList = new ArrayList<>();
        goodsForCreateList = new ArrayList<>();

        // First stage; every other stage is reached by chaining from here.
        uploadCreatingSeller();
    }

    /**
     * Converts each stored field work to a model and keeps those flagged as created in
     * mainListModel as send models. With no field works stored it starts seller creation instead.
     */
    private void uploadFieldWorks(int newPosition) {
        List<ModelFieldWork> mainListModelField = new ArrayList<>();
        RealmResults<FieldWorkDB> fieldWorkDBRealmResults = realm.where(FieldWorkDB.class).findAll();
        if (fieldWorkDBRealmResults.size() != 0) {
            for (FieldWorkDB d : fieldWorkDBRealmResults)
                mainListModelField.add(new FieldWorkDB().convertFieldWorkDBToModel(d));

            for (ModelFieldWork s : mainListModelField)
                if (s.isHasCreated())
                    mainListModel.add(new SendModelFieldWork().convertToSendModelFieldWork(s));
        } else
            uploadCreatingSeller();
    }

    /**
     * Sends the field work at newPosition and routes the answer to responseFieldModel and a
     * transport error to error(Throwable). Once the position runs past the last element it hands
     * over to seller creation.
     */
    private void sendFieldWorks(List<SendModelFieldWork> mainListModel, int newPosition) {
        if (newPosition <= mainListModel.size() - 1) {
            App.getFieldWorkApi().sendFieldWork(mainListModel.get(newPosition))
                    .compose(new AsyncTransforme<>())
                    .subscribe(response -> responseFieldModel(response),
                            error -> error(error));
        } else
            uploadCreatingSeller();
    }

    /**
     * On success removes the element at fieldWorkPosition, advances the position and sends again
     * with the shortened list; a failed answer sends nothing further.
     */
    private void responseFieldModel(ResponseModel<ModelFieldWork> model) {
        if (model.isSuccess()) {
            mainListModel.remove(fieldWorkPosition);
            fieldWorkPosition++;
            sendFieldWorks(mainListModel, fieldWorkPosition);
        }
    }

    /**
     * Fills each shipping log with the server ids of its sale point and visit, and the visit's
     * start date, found through the local primary keys the log stores. It runs after sale points,
     * visits and goods are sent, so those rows already carry the ids the server gave them. A log
     * whose sale point or visit is not found keeps its old values for that part.
     */
    private void buildShippingLod() {
        RealmResults<ShippingLogDB> shippingLogDB = realm.where(ShippingLogDB.class).findAll();

        for (ShippingLogDB d : shippingLogDB) {

            SalePointDB getSalePoint = realm.where(SalePointDB.class)
                    .equalTo("primaryKey", d.getTradePointPK()).findFirst();

            VisitCreateDB getVisit = realm.where(VisitCreateDB.class)
                    .equalTo("primaryKey", d.getVisitPk()).findFirst();

            // One write transaction per log; the two lookups are done before it, outside any
            // transaction.
            realm.executeTransaction(realm1 -> {
                if(getSalePoint != null)
                    d.setSalePointId(getSalePoint.getId());

                if(getVisit != null) {
                    d.setVisitStartDate(getVisit.getDateStart());
                    d.setVisitId(getVisit.getId());
                }
            });
        }
    }

    /**
     * Goods stage: sends every changed, unsent goods row in batches of at most 50. Each row first
     * receives the server ids of its sale point and visit, stored by the earlier stages; both rows
     * must exist, since their ids are read without a null check. With nothing to send it finishes
     * the step at once and goes on to shipping logs and routes.
     */
    private void uploadGoodsWithNewMethod() {
        RealmResults<GoodsModelDB> goodsResults = realm.where(GoodsModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        if(goodsResults.size() != 0) {
            List<GoodsCreate> goodsCreateList = new ArrayList<>();

            uploadShippedGoodsStatus.setText(upload_in_progress_status);
            PROGRESS_UPLOAD = 0;

            for(GoodsModelDB goodsModelDB : goodsResults) {
                SalePointDB salePointDB = realm.where(SalePointDB.class)
                        .equalTo("primaryKey", goodsModelDB.getPkOfSalePoint())
                        .findFirst();

                VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class)
                        .equalTo("primaryKey", goodsModelDB.getIdVisitByPK())
                        .findFirst();

                // Stores the resolved server ids on the goods row itself; the same ids then go
                // into the request. These writes don't touch hasChanged or withoutException, so
                // goodsResults keeps the same rows in the same order goodsCreateList is built in.
                realm.executeTransaction(realm -> {
                    goodsModelDB.setIdSalePoint(salePointDB.getId());
                    goodsModelDB.setVisitId(visitCreateDB.getId());
                });

                GoodsCreate goodsCreate = new GoodsCreate(goodsModelDB.getName(),
                        goodsModelDB.getNote(), goodsModelDB.getCode(),
                        goodsModelDB.getModel(), goodsModelDB.getCategory(),
                        goodsModelDB.getPrice(),
                        goodsModelDB.getType(), goodsModelDB.getAgentId(),
                        salePointDB.getId(), visitCreateDB.getId(),
                        goodsModelDB.getDateLoad(), goodsModelDB.isConsign(), goodsModelDB.getMotivationNumber());

                goodsCreateList.add(goodsCreate);
            }

            // Number of batches, and so of answers to wait for. For 120 rows: ceil(120 / 50) = 3;
            // for 100 rows: ceil(2.0) = 2; for 50 rows or fewer: 1.
            listSize = goodsCreateList.size() > 50 ? (int) Math.ceil((double) goodsCreateList.size() / 50) : 1;
            int size = goodsCreateList.size();
            // For 120 rows the loop cuts [0,50), [50,100) and [100,120): size falls 120, 70, 20,
            // and the third pass takes the else branch with its end at the list size. For 100 rows
            // the second pass has size 50 and also ends at the list size, so no index runs past
            // the end.
            if(goodsCreateList.size() > 50) {
                int fromIndex = 0;
                int toIndex = 50;

                for(int i = 0; i < listSize; i++) {

                    // Each batch keeps its own list of the goods rows it carries, taken at the
                    // same indexes as its GoodsCreate items, so the answer marks exactly those
                    // rows as sent even after the query stops matching them.
                    RealmList<GoodsModelDB> goodsModelDBRealmList = new RealmList<>();
                    List<GoodsCreate> partGoodsCreate = new ArrayList<>();

                    if(size > 50) {
                        partGoodsCreate.addAll(goodsCreateList.subList(fromIndex, toIndex));
                        goodsModelDBRealmList.addAll(goodsResults.subList(fromIndex, toIndex));
                    } else { // size <= 50
                        partGoodsCreate.addAll(goodsCreateList.subList(fromIndex, goodsCreateList.size()));
                        goodsModelDBRealmList.addAll(goodsResults.subList(fromIndex, goodsCreateList.size()));
                    }

                    // All batches are sent at once; their answers may arrive in any order and
                    // resultUploadGoods only counts them.
                    App.getGoodApi().uploadGoods(partGoodsCreate)
                            .compose(new AsyncTransforme<>())
                            .subscribe(response -> responseGoodsModel(response, goodsModelDBRealmList),
                                    error -> error(error));

                    toIndex = toIndex + 50;
                    fromIndex = fromIndex + 50;
                    size = size - 50;
                }
            } else { // size <= 50
                // One answer is expected, and the whole of goodsResults is the matching row list.
                listSize = 1;

                RealmList<GoodsModelDB> goodsModelDBRealmList = new RealmList<>();
                goodsModelDBRealmList.addAll(goodsResults);

                App.getGoodApi().uploadGoods(goodsCreateList)
                        .compose(new AsyncTransforme<>())
                        .subscribe(response -> responseGoodsModel(response, goodsModelDBRealmList),
                                error -> error(error));
            }
        } else { // no data for uploading
            // Nothing to send: the done button appears now and the run goes straight to shipping
            // logs and routes, which still run after the button is shown.
            uploadIsReadyBtn.setVisibility(View.VISIBLE);
            uploadShippedGoodsStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

            // The animated setProgress overload exists only from API 24, so older devices get the
            // plain call; every stage end repeats this step.
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            buildShippingLod();
            uploadRoutesForAgent();
        }
    }

    // Runs once the goods stage has ended, so the route stage does not reset PROGRESS_UPLOAD and
    // listSize while goods answers are still arriving. A stored token with a user whose role list
    // is not null is required here.
    private void uploadRoutesForAgent() {
        users = TokenUser.getToken(context).getUser();
        userId = String.valueOf(users.getId());

        // Route stages run only for a user with no roles or whose first role is "Agent". For
        // anyone else the run stops after goods with partStep at 14, shown as 93% since 14 / 15 *
        // 100 = 93.3.
        if(users.getRoles().size() == 0 || users.getRoles().get(0).equals("Agent"))
            uploadNewRoutes();
    }

    /**
     * Sends each route flagged as created and not deleted, one request per route, with its local
     * primary key carried to the answer. With none, the route step still counts and edited routes
     * follow.
     */
    private void uploadNewRoutes() {
        RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class)
                .equalTo("hasCreated", true)
                .and()
                .equalTo("hasDeleted", false)
                .findAll();

        if(routesModelDBS != null && routesModelDBS.size() > 0) {
            PROGRESS_UPLOAD = 0;
            listSize = routesModelDBS.size();
            for(RoutesModelDB db : routesModelDBS) {
                RouteEditModel routeEditModel = new RoutesModelDB().convertRouteEditModel(db);
                uploadNewRoute(routeEditModel, db.getPrimaryKey());
            }
        } else {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadRouteStatus.setText(upload_no_date_status);
            uploadEditingRoute();
        }
    }

    /**
     * The primary key travels with the answer so newRouteResponse can find the local row; a
     * transport error goes to error(Throwable) and leaves the count short.
     */
    private void uploadNewRoute(RouteEditModel routeEditModel, String primeryKey) {
        App.getRoutesApi().createRoute(routeEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> newRouteResponse(response, primeryKey),
                        error -> error(error));
    }

    /**
     * Marks the route sent on success, otherwise records an error. Once every route has answered,
     * the status shows success only if no created route is left unsent, and edited routes are sent
     * next.
     */
    private void newRouteResponse(ResponseModel<ResponseRouteModel> model, String primeryKey) {
        // Counted before the lookup, so success and failure alike move the stage toward listSize.
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;

        RoutesModelDB getRouteDB = realm.where(RoutesModelDB.class)
                .equalTo("primaryKey", primeryKey)
                .and()
                .equalTo("hasDeleted", false)
                .findFirst();

        if(model.isSuccess()) {
            realm.executeTransaction(realm1 -> getRouteDB.setWithoutException(true));
        } else {
            // The error carries the route's id and name under the "Routes" kind, with the server's
            // message and detail.
            UploadErrorBody errorBody = new UploadErrorBody(getRouteDB.getId(), version,
                    "Routes", "for Route " + getRouteDB.getName(),
                    new Date(), model.getError().getMessage(),
                    model.getError().getDetail());
            uploadErrorBodyList.add(errorBody);
        }

        if(PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            partProgressLog.setText(String.valueOf(++partStep));
            int val = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(val)));

            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(val, true);
            else
                progressBar.setProgress(val);

            // The status comes from what is left in storage, any created route still unsent,
            // rather than from the answers just received.
            RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class)
                    .equalTo("withoutException", false)
                    .equalTo("hasCreated", true)
                    .findAll();

            if(routesModelDBS.size() == 0)
                uploadRouteStatus.setText(upload_in_success_status);
            else
                uploadRouteStatus.setText(upload_in_error_status);
            uploadEditingRoute();
        }
    }

    /**
     * Sends routes changed on the device that were not created there, are not deleted and are
     * still unsent. It is the last step of a run: with none, nothing follows, and its answers are
     * counted but start no further stage.
     */
    private void uploadEditingRoute() {
        RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class)
                .equalTo("hasCreated", false)
                .equalTo("hasChanged", true)
                .equalTo("withoutException", false)
                .and()
                .equalTo("hasDeleted", false)
                .findAll();

        if(routesModelDBS.size() > 0) {
            PROGRESS_UPLOAD = 0;
            listSize = routesModelDBS.size();
            uploadRouteStatus.setText(upload_in_progress_status);
            for(RoutesModelDB db : routesModelDBS) {
                RouteEditModel routeEditModel = new RoutesModelDB().convertRouteEditModel(db);
                editRoute(routeEditModel, db.getPrimaryKey());
            }
        }
    }

    /**
     * Uses the route's server id in the path and the local primary key to find the row when the
     * answer comes.
     */
    private void editRoute(RouteEditModel routeEditModel, String primeryKey) {
        App.getRoutesApi().editRoute(routeEditModel.getId(), routeEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditRoute(response, primeryKey),
                        error -> error(error));
    }

    /**
     * Marks the route sent on success; a failure is recorded only when the local row still exists.
     * PROGRESS_UPLOAD still goes up for each answer, though no later stage waits on it.
     */
    private void responseEditRoute(ResponseModel<RoutesModel> model, String primeryKey) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;

        RoutesModelDB getRouteDB = realm.where(RoutesModelDB.class)
                .equalTo("primaryKey", primeryKey)
                .findFirst();

        if(model.isSuccess()) {
            if(getRouteDB != null)
                realm.executeTransaction(realm1 -> getRouteDB.setWithoutException(true));
        } else if(getRouteDB != null) {
            UploadErrorBody errorBody = new UploadErrorBody(getRouteDB.getId(), version,
                    "Routes", getRouteDB.getName(),
                    new Date(), model.getError().getMessage(),
                    model.getError().getDetail());
            uploadErrorBodyList.add(errorBody);
        }
    }

    /**
     * One answer covers a whole batch: success marks the batch's rows sent, while failure records
     * a single error with id 0 and counts the batch without marking any row, which is why null can
     * stand in for the row list.
     */
    private void responseGoodsModel(ResponseModel model, RealmList<GoodsModelDB> goodsModelDBS) {
        if (model.isSuccess()) {
            resultUploadGoods(goodsModelDBS, true);
        } else {
            UploadErrorBody uploadErrorBody;
            if(model.getError() != null) {
                uploadErrorBody = new UploadErrorBody(0L, version, "GoodsList", "",
                        new Date(), model.getError().getMessage(), model.getError().getDetail());
            } else
                uploadErrorBody = new UploadErrorBody(0L, version, "GoodsList", "",
                        new Date(), "", "");
            uploadErrorBody.setNote("from uploadGoodsWithNewMethod: isSuccess = false");
            uploadErrorBodyList.add(uploadErrorBody);
            resultUploadGoods(null, false);
        }
    }

    /**
     * Counts batch answers. After the last one the status depends on whether any changed goods row
     * is still unsent, whichever batches failed; then the done button appears and shipping logs
     * and routes follow.
     */
    private void resultUploadGoods(RealmList<GoodsModelDB> goodsModelDBS, boolean success) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;

        if(success) {
            // Each row is marked in its own transaction; the batch list was taken when sending, so
            // the rows stay reachable though the goods query no longer matches them.
            for(GoodsModelDB goodsModelDB : goodsModelDBS) {
                realm.executeTransaction(realm1 -> goodsModelDB.setWithoutException(true));
            }
        }

        if(PROGRESS_UPLOAD == listSize) {
            RealmResults<GoodsModelDB> goodsNewsForTranslate = realm.where(GoodsModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if(goodsNewsForTranslate.size() == 0) {
                uploadShippedGoodsStatus.setText(upload_in_success_status);
            } else {
                uploadShippedGoodsStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            uploadIsReadyBtn.setVisibility(View.VISIBLE);
            buildShippingLod();
            uploadRoutesForAgent();
        }
    }

    /**
     * First stage: for every sale point created on the device and still unsent, sends the seller
     * attached to it, so the sellers go out before the sale points. Each such sale point must
     * carry a seller, since the seller's primary key is read without a check. With none to send,
     * the step counts as done and new sale points follow.
     */
    private void uploadCreatingSeller() {
        RealmResults<SalePointDB> salePointDBRealmResults = realm.where(SalePointDB.class)
                .equalTo("hasCreated", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        if (salePointDBRealmResults == null || salePointDBRealmResults.size() == 0) {
            createSeller.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            uploadCreatingSalePoint();
        } else {
            createSeller.setText(upload_in_progress_status);
            SallerDB sallerDB;

            // One answer is expected per sale point; resultCreatingSeller counts them.
            listSize = salePointDBRealmResults.size();
            PROGRESS_UPLOAD = 0;

            for (SalePointDB s : salePointDBRealmResults) {
                sallerDB = s.getSeller();
                SellerModel sellerModel = new SallerDB().convertSellerDBToModel(sallerDB);
                createSellerRequest(sellerModel, s.getPrimaryKey(), sallerDB.getPrimaryKey());
            }
        }
    }

    /**
     * Both local primary keys travel with the answer: the sale point's to attach the returned
     * seller, the seller's to mark it sent.
     */
    private void createSellerRequest(SellerModel sellerModel, String salePoint, String sallerDB) {
        App.getSellerApi().createSeller(sellerModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreatingSeller(response, salePoint, sallerDB),
                        error -> error(error));
    }

    /**
     * Failure records an error naming the seller and, in brackets, its sale point. Success shows
     * the running "sent/total" count, marks the local seller sent and stores the server id. Both
     * paths hand the returned seller to resultCreatingSeller, which does the counting.
     */
    private void responseCreatingSeller(ResponseModel<SellerModel> model, String salePoint, String sallerDB) {

        if(!model.isSuccess()) {
            SallerDB sallerDBModel = realm.where(SallerDB.class)
                    .equalTo("primaryKey", sallerDB).findFirst();

            SalePointDB getSallePoint = realm.where(SalePointDB.class)
                    .equalTo("primaryKey", salePoint).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(sallerDBModel.getId(), version,
                    "Seller", sallerDBModel.getName() + " (" + getSallePoint.getName() + ")",
                    new Date(), model.getError().getMessage(), model.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            successTransferProgress = successTransferProgress + 1;
            createSeller.setText(String.format("%d/%d", successTransferProgress, listSize));

            SallerDB getSalePoint = realm.where(SallerDB.class)
                    .equalTo("primaryKey", sallerDB).findFirst();

            if(getSalePoint != null) {
                realm.executeTransaction(realm1 -> {
                    getSalePoint.setWithoutException(true);
                    // The server id is narrowed to int, the type the seller row stores.
                    getSalePoint.setId((int) model.getResponse().getId());
                });
            }
        }
        resultCreatingSeller(model.getResponse(), salePoint);
    }

    /**
     * Counts the answer and replaces the sale point's seller with one converted from the answer.
     * When every sale point has answered, the status comes from any created seller still unsent,
     * and new sale points are uploaded next.
     */
    private void resultCreatingSeller(SellerModel sellerModel, String primaryKey) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        SalePointDB getSalePoint = realm.where(SalePointDB.class)
                .equalTo("primaryKey", primaryKey)
                .findFirst();

        realm.executeTransaction(realm1 -> {
            if(getSalePoint != null)
                getSalePoint.setSeller(new SallerDB().convertToDB(realm1, sellerModel, false));
        });

        if (PROGRESS_UPLOAD == listSize) {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            RealmResults<SallerDB> resultsSeller = realm.where(SallerDB.class)
                    .equalTo("hasCreated", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if (resultsSeller.size() == 0) {
                createSeller.setText(upload_in_success_status);
            } else {
                createSeller.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            uploadCreatingSalePoint();
        }
    }

    /**
     * Sends every sale point created on the device and still unsent. A successful answer stores
     * the server id on the row; payments, visits, goods and shipping logs later read that id
     * through the sale point's primary key, so this stage must come before them.
     */
    private void uploadCreatingSalePoint() {
        RealmResults<SalePointDB> resultCreate = realm.where(SalePointDB.class)
                .equalTo("hasCreated", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        if (resultCreate == null || resultCreate.size() == 0) {
            createSalePoint.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadEditSalePoint();
        } else {
            createSalePoint.setText(upload_in_progress_status);
            listSize = resultCreate.size();
            PROGRESS_UPLOAD = 0;
            successTransferProgress = 0;

            for (SalePointDB s : resultCreate) {
                SalePointEditModel salePointEditModel = new SalePointDB().convertSalePointToEdit(s);
                createSalePointRequest(salePointEditModel, s.getPrimaryKey());
            }
        }
    }

    private void createSalePointRequest(SalePointEditModel salePointEditModel, String primaryKey) {
        App.getSalePointApi().createSalePoint(salePointEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreatingSalePoint(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Failure records an error named after the sale point; success marks it sent and writes the
     * server id. Either way resultCreatingSalePoint counts the answer.
     */
    private void responseCreatingSalePoint(ResponseModel<SalePointModel> response, String primaryKey) {

        if(!response.isSuccess()) {
            SalePointDB getSalePoint = realm.where(SalePointDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(getSalePoint.getId(), version,
                    "Sale Point", getSalePoint.getName(), new Date(),
                    response.getError().getMessage(), response.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            SalePointDB getSalePoint = realm.where(SalePointDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();

            if(getSalePoint != null) {
                realm.executeTransaction(realm1 -> {
                    getSalePoint.setWithoutException(true);
                    getSalePoint.setId( response.getResponse().getId() );
                });
            }
        }
        resultCreatingSalePoint(response.getResponse(), primaryKey);
    }

    /**
     * Counts answers; after the last one the status reflects any created sale point still unsent,
     * and edited sale points are uploaded next.
     */
    private void resultCreatingSalePoint(SalePointModel model, String primaryKey) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            RealmResults<SalePointDB> resultsSalePoint = realm.where(SalePointDB.class)
                    .equalTo("hasCreated", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if (resultsSalePoint.size() == 0) {
                createSalePoint.setText(upload_in_success_status);
            } else {
                createSalePoint.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            uploadEditSalePoint();
        }
    }

    /**
     * Sends sale points that already existed on the server and were changed here. Rows neither
     * created nor changed but still flagged unsent have nothing to send, so they are marked sent
     * first, which also keeps them out of the done button's count of unsent sale points.
     */
    private void uploadEditSalePoint() {

        RealmResults<SalePointDB> salePointDBRealmResults = realm.where(SalePointDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("hasCreated", false)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        RealmResults<SalePointDB> salePointDBError = realm.where(SalePointDB.class)
                .equalTo("hasChanged", false)
                .and()
                .equalTo("hasCreated", false)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        for(SalePointDB db : salePointDBError) {
            realm.executeTransaction(realm1 -> db.setWithoutException(true));
        }

        if (salePointDBRealmResults == null || salePointDBRealmResults.size() == 0) {
            uploadTradePointStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadCreateAmortization();
        } else {

            uploadTradePointStatus.setText(context.getString(R.string.upload_trade_point));
            PROGRESS_UPLOAD = 0;
            listSize = salePointDBRealmResults.size();

            // The edit request is addressed by the server id the row already has, since these rows
            // were not created on the device.
            for (SalePointDB salePointDB : salePointDBRealmResults) {
                SalePointEditModel salePointEditModel = new SalePointDB().convertSalePointToEdit(salePointDB);
                editSalePointRequest(salePointDB.getId(), salePointEditModel, salePointDB.getPrimaryKey());
            }
        }
    }

    private void editSalePointRequest(long id, SalePointEditModel salePointEditModel, String primaryKey) {
        App.getSalePointApi().editSalePoint(id, salePointEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditingSalePoint(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Success marks the row sent and shows the "sent/total" count; failure records an error. The
     * answer is counted after either, and the last one sets the status from changed sale points
     * still unsent before payments start.
     */
    private void responseEditingSalePoint(ResponseModel<SalePointModel> model, String primaryKey) {

        SalePointDB getSalePoint = realm.where(SalePointDB.class)
                .equalTo("primaryKey", primaryKey).findFirst();

        if(!model.isSuccess()) {
            UploadErrorBody uploadErrorBody = new UploadErrorBody(getSalePoint.getId(), version,
                    "Sale Point", getSalePoint.getName(), new Date(),
                    model.getError().getMessage(), model.getError().getDetail());
            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            if(getSalePoint != null)
                realm.executeTransaction(realm1 -> getSalePoint.setWithoutException(true));

            successTransferProgress = successTransferProgress + 1;
            uploadTradePointStatus.setText(successTransferProgress + "/" + listSize);
        }

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if(PROGRESS_UPLOAD == listSize) {

            PROGRESS_UPLOAD = 0;

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            RealmResults<SalePointDB> existingSalePointExceptions = realm.where(SalePointDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("hasCreated", false)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if(existingSalePointExceptions.size() == 0) {
                uploadTradePointStatus.setText(upload_in_success_status);
            } else {
                uploadTradePointStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }
            uploadCreateAmortization();
        }
    }

    /**
     * Sends each payment still unsent. The request takes the sale point's server id, found through
     * the local primary key stored on the payment; that sale point must exist, as its id is read
     * without a check.
     */
    private void uploadCreateAmortization() {
        RealmResults<CreatePaymentDB> resultCreate = realm.where(CreatePaymentDB.class)
                .equalTo("withoutException", false)
                .findAll();

        if (resultCreate == null || resultCreate.size() == 0) {
            payConsignationStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadTasks();
        } else {
            payConsignationStatus.setText(upload_in_progress_status);
            listSize = resultCreate.size();
            PROGRESS_UPLOAD = 0;

            for (CreatePaymentDB s : resultCreate) {
                CreatePaymentModel createPaymentModel = new CreatePaymentModel();
                createPaymentModel.setId(s.getId());
                createPaymentModel.setOperationDocumentId(s.getOperationDocumentId());
                createPaymentModel.setType(s.getType());
                createPaymentModel.setSumma(s.getSumma());
                createPaymentModel.setNote(s.getNote());

                SalePointDB getSalePointById = realm.where(SalePointDB.class)
                        .equalTo("primaryKey", s.getPointPrimaryKey()).findFirst();
                createPaymentModel.setPointId(getSalePointById.getId());

                createAmortizationRequest(createPaymentModel, s.getPrimarKey());
            }
        }
    }

    /**
     * The payment's local key, stored in its primarKey field, comes back with the answer to find
     * the row.
     */
    private void createAmortizationRequest(CreatePaymentModel createPaymentModel, String primeryKey) {
        App.getPaymentsApi().amortizationBySalePoint(createPaymentModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseAmortization(response, primeryKey),
                        error -> error(error));
    }

    /**
     * Failure records an error with the payment's point id, the sale point's name and address, and
     * the amount in the note; success marks the payment sent and stores the new id as an int.
     * Counting follows in the same method, and after the last answer any unsent payment marks the
     * step failed before tasks start.
     */
    private void responseAmortization(ResponseModel<PaymentModel> model, String primaryKey) {

        if(!model.isSuccess()) {

            CreatePaymentDB getPayment = realm.where(CreatePaymentDB.class)
                    .equalTo("primarKey", primaryKey).findFirst();

            SalePointDB salePoint = realm.where(SalePointDB.class)
                    .equalTo("primaryKey", getPayment.getPointPrimaryKey()).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(getPayment.getPointId(),
                    version,"Payment", "for Sale Point " + salePoint.getName()
                    + " " +salePoint.getAddress(), new Date(), model.getError().getMessage(),
                    model.getError().getDetail());

            uploadErrorBody.setNote("Count: " + getPayment.getSumma());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            CreatePaymentDB getPayment = realm.where(CreatePaymentDB.class)
                    .equalTo("primarKey", primaryKey).findFirst();

            if(getPayment != null) {
                realm.executeTransaction(realm1 -> {
                    getPayment.setWithoutException(true);
                    getPayment.setId( (int) model.getResponse().getId() );
                });
            }
        }

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if(PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;

            RealmResults<CreatePaymentDB> paymentExceptions = realm.where(CreatePaymentDB.class)
                    .equalTo("withoutException", false)
                    .findAll();

            if(paymentExceptions.size() == 0)
                payConsignationStatus.setText(upload_in_success_status);
            else {
                payConsignationStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadTasks();
        }
    }

    /**
     * Sends tasks changed and not yet sent. A task with id 0 exists only on the device and is
     * created; any other id is edited in place. The current user from the stored token is passed
     * to the conversion, and each task counts as one answer toward listSize.
     */
    private void uploadTasks() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long userId = TokenUser.getToken(context).getUser().getId();
        User user = new User();
        user.setId(userId);

        RealmResults<TasksModelDB> resultTasks = realm.where(TasksModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        if (resultTasks == null || resultTasks.size() == 0) {
            tasksStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateOfflinePhotoCompetitors();
        } else {
            listSize = resultTasks.size();
            PROGRESS_UPLOAD = 0;
            tasksStatus.setText(upload_in_progress_status);
            for (TasksModelDB d : resultTasks) {
                // Id 0 marks a task the server has never seen.
                if (d.getId() == 0) {
                    TasksModelDB tasksModelDB = new TasksModelDB();
                    TasksModel tasksModelConvert = tasksModelDB.convertToModel(d, realm, user);
                    CreateTasksModel createTasksModel = new CreateTasksModel();
                    createTasksModel.setAuthorId(tasksModelConvert.getAuthor().getId());
                    createTasksModel.setResponsibleId(tasksModelConvert.getResponsible().getId());
                    createTasksModel.setSalePointId(tasksModelConvert.getSalePointId());
                    // Dates are parsed as yyyy-MM-dd. Text in another form throws ParseException,
                    // which is only logged, and the task is sent with the dates left unset; if the
                    // deadline fails, created is skipped too, since both share one try.
                    try {
                        createTasksModel.setDeadline(sdf.parse(tasksModelConvert.getDeadline()));
                        createTasksModel.setCreated(sdf.parse(tasksModelConvert.getCreated()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Status is stored as text and must be a whole number here; anything else
                    // throws NumberFormatException out of this method.
                    createTasksModel.setStatus(Integer.parseInt(tasksModelConvert.getStatus()));
                    createTasksModel.setTitle(tasksModelConvert.getTitle());
                    createTasksModel.setName(tasksModelConvert.getName());
                    createTasksModel.setNote(tasksModelConvert.getNote());
                    createTaskRequest(createTasksModel, d.getPrimeryKeyId());
                    primeryKeyForTasks = d.getPrimeryKeyId();
                } else {
                    // Existing tasks go straight to the edit request, with their server id and
                    // their local key.
                    TasksModelEdit tasksModelEdit = new TasksModelDB().convertEditTaskToPush(d);
                    editTasks(d.getId(), tasksModelEdit, d.getPrimeryKeyId());
                }
            }
        }
    }

    /**
     * The local key comes back with the answer, so the row can be found before it has a server id.
     */
    private void createTaskRequest(CreateTasksModel createTask, String primeryKeyId) {
        App.getTasksApi().createTasks(createTask)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreatingTask(response, primeryKeyId),
                        error -> error(error));
    }

    /**
     * On success the local row takes the server id before resultCreateTask copies the rest of the
     * answer and sends the follow-up edit, whose answer is counted by resultTasks. A failure goes
     * straight to resultTasks, which counts the answer.
     */
    private void responseCreatingTask(ResponseModel<TasksModel> response, String primeryKeyId) {

        if(response.isSuccess()) {
            TasksModelDB tasksModelDBS = realm.where(TasksModelDB.class)
                    .equalTo("primeryKeyId", primeryKeyId).findFirst();

            realm.executeTransaction(realm1 -> {
                tasksModelDBS.setWithoutException(true);
                // The server id is written first because resultCreateTask later finds the row by
                // that id.
                tasksModelDBS.setId(response.getResponse().getId());
            });

            resultCreateTask(response.getResponse(), primeryKeyId, primeryKeyId);
        } else {
            TasksModelDB tasksModelDBS = realm.where(TasksModelDB.class)
                    .equalTo("primeryKeyId", primeryKeyId).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(tasksModelDBS.getId(), version,
                    "Tasks", "for Sale Point " + tasksModelDBS.getSalePointName(),
                    new Date(), response.getError().getMessage(),
                    response.getError().getDetail());
            uploadErrorBody.setNote("Detail: " + tasksModelDBS.getTitle() + ", " + tasksModelDBS.getNote());
            uploadErrorBodyList.add(uploadErrorBody);
            resultTasks(response.getResponse());
        }
    }

    /**
     * Copies the created task's fields from the answer into the local row, then reads the row back
     * by its server id, converts it to an edit model and sends that edit. Only the edit's answer
     * is counted, so a created task counts once.
     */
    private void resultCreateTask(TasksModel tasksModel, String primeryKey, String primeryKeyId) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TasksModelDB tasksModelDB = realm.where(TasksModelDB.class)
                .equalTo("primeryKeyId", primeryKey).findFirst();

        // Manual transaction: a deadline that fails to parse as yyyy-MM-dd skips the setters after
        // it, yet the transaction still commits whatever was set before.
        realm.beginTransaction();
        if(tasksModelDB != null) {
            try {
                tasksModelDB.setAuthor((int) tasksModel.getAuthor().getId());
                tasksModelDB.setResponsible((int) tasksModel.getResponsible().getId());
                tasksModelDB.setCompleted(tasksModel.getCompleted());
                tasksModelDB.setCreated(tasksModel.getCreated());
                tasksModelDB.setDeadline(dateFormat.parse(tasksModel.getDeadline()));
                tasksModelDB.setId(tasksModel.getId());
                tasksModelDB.setName(tasksModel.getName());
                tasksModelDB.setNote(tasksModel.getNote());
                tasksModelDB.setSalePointId(tasksModel.getSalePointId());
                tasksModelDB.setSalePointName(tasksModel.getSalePointName());
                tasksModelDB.setStatus(tasksModel.getStatus());
                tasksModelDB.setTitle(tasksModel.getTitle());
                tasksModelDB.setViewed(tasksModel.getViewed());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        realm.commitTransaction();

        // Found by the server id written in responseCreatingTask; the id is boxed to Long for the
        // query.
        TasksModelDB editTaskById = realm.where(TasksModelDB.class)
                .equalTo("id", Long.valueOf(tasksModel.getId())).findFirst();

        TasksModelEdit tasksModelEdit = new TasksModelDB().convertEditTaskToPush(editTaskById);
        editTasks(tasksModel.getId(), tasksModelEdit, primeryKeyId);
    }

    /**
     * Used both for tasks that already existed and as the follow-up to a create; every answer ends
     * in resultTasks.
     */
    private void editTasks(long id, TasksModelEdit tasksModelEdit, String primeryKeyId) {
        App.getTasksApi().editTaskEditOffline(id, tasksModelEdit)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditTask(response, primeryKeyId),
                        error -> error(error));
    }

    /**
     * Failure records an error naming the task's sale point, with the title and note in the note
     * field; success marks the row sent. Either way the answer is counted once.
     */
    private void responseEditTask(ResponseModel<TasksModel> model, String primeryKeyId) {
        if(!model.isSuccess()) {

            TasksModelDB tasksModelDBS = realm.where(TasksModelDB.class)
                    .equalTo("primeryKeyId", primeryKeyId).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(tasksModelDBS.getId(), version, "Tasks",
                    "for Sale Point " + tasksModelDBS.getSalePointName(),
                    new Date(), model.getError().getMessage(), model.getError().getDetail());
            uploadErrorBody.setNote("Detail: " + tasksModelDBS.getTitle() + ", " + tasksModelDBS.getNote());
            uploadErrorBodyList.add(uploadErrorBody);

        } else {
            TasksModelDB tasksModelDBS = realm.where(TasksModelDB.class)
                    .equalTo("primeryKeyId", primeryKeyId).findFirst();
            if(tasksModelDBS != null)
                realm.executeTransaction(realm1 -> tasksModelDBS.setWithoutException(true));
        }
        resultTasks(model.getResponse());
    }

    /**
     * After the last of listSize answers, the status comes from changed tasks still unsent, and
     * the competitor photo stage starts.
     */
    private void resultTasks(TasksModel tasksModel) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if(PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;

            RealmResults<TasksModelDB> getTasksOfflineErrors = realm.where(TasksModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if(getTasksOfflineErrors.size() == 0)
                tasksStatus.setText(upload_in_success_status);
            else {
                tasksStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateOfflinePhotoCompetitors();
        }
    }

    /**
     * Uploads photos of competitor details that have files with id 0, known only by local path.
     * The first loop counts such records into parentListSize; the second sends one request per
     * pending file, after saving per record how many are pending and which files are already
     * uploaded. Example: record A with file ids 0, 12 and 0 and record B with only id 7 give
     * parentListSize 1, photosLeftByRecord A = 2 and filesForSaveByRecord A = [file 12].
     */
    private void translateOfflinePhotoCompetitors() {
        currentCompetitor = 0;
        parentListSize = 0;
        boolean isUploaded = false;

        List<CompititorDetailDB> compititorDetailDBList = realm.where(CompititorDetailDB.class).findAll();

        if (compititorDetailDBList.size() != 0) {
            photoCompetitorStatus.setText(upload_in_progress_status);

            for (CompititorDetailDB c : compititorDetailDBList) {
                if (c.getFiles() != null && c.getFiles().size() != 0) {
                    for (FilesModelDB f : c.getFiles()) {
                        if (f.getId() == 0) {
                            parentListSize++;
                            // One pending file is enough to count the record once.
                            break;
                        }
                    }
                }
            }

            for (CompititorDetailDB compititorDetailDB : compititorDetailDBList) {
                if (compititorDetailDB.getFiles() != null && compititorDetailDB.getFiles().size() != 0) {
                    PROGRESS_UPLOAD = 0;
                    filesModelsForUploadFiles.clear();
                    filesModelsForAddInUploadedList.clear();
                    for (FilesModelDB c : compititorDetailDB.getFiles()) {
                        if (c.getId() == 0) {
                            filesModelsForUploadFiles.add(c);
                        } else {
                            filesModelsForAddInUploadedList.add(new FilesModelDB().convertFileToModel(c, realm));
                        }
                    }
                    if (filesModelsForUploadFiles.size() != 0) {
                        isUploaded = true;
                        // The copy is needed because filesModelsForAddInUploadedList is cleared
                        // for the next record while these answers are still on the way.
                        photosLeftByRecord.put(compititorDetailDB.getPrimaryKey(), filesModelsForUploadFiles.size());
                        filesForSaveByRecord.put(compititorDetailDB.getPrimaryKey(), new ArrayList<>(filesModelsForAddInUploadedList));
                        PROGRESS_UPLOAD = 0;
                        for (FilesModelDB fi : filesModelsForUploadFiles) {
                            File files = new File(fi.getFilePath());
                            // Passes the shared scratch list, which translatePhotoImageCompetitor
                            // copies at once, before the next record clears it.
                            translatePhotoImageCompetitor(files, compititorDetailDB.getPrimaryKey(), filesModelsForAddInUploadedList);
                        }
                    }
                }
            }
        } else {
            photoCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            // Set so the check below does not finish the step a second time.
            isUploaded = true;
            translateOfflinePhotoMerchandising();
        }
        // Records exist but none has a pending file: no request went out, so the step is finished
        // here.
        if (!isUploaded) {
            photoCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateOfflinePhotoMerchandising();
        }
    }

    /**
     * Wraps the file in a ProgressRequestBody whose callbacks do nothing and sends it as the
     * multipart part "files" under the file's own name. Each request gets its own copy of the
     * record's uploaded files, and the answer appends the new server file to that copy.
     */
    private void translatePhotoImageCompetitor(File files, String primeryKey, List<FilesModel> filesModels) {
        ProgressRequestBody requestFile = new ProgressRequestBody(files, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percent) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        final List<FilesModel> newList = new ArrayList<>();
        newList.clear();
        newList.addAll(filesModels);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", files.getName(), requestFile);

        App.getFile().uploadeFile(body)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseUploadCompetitor(response, primeryKey, newList),
                        error -> error(error));
    }

    /**
     * A failed upload shows the message and the done button and returns without counting, so the
     * record never reaches 0 pending and the photo stage does not finish. On success the first
     * file of the answer is appended.
     */
    private void responseUploadCompetitor(ResponseModel<List<FilesModel>> response, String primeryKey, List<FilesModel> filesModels) {
        if (!response.isSuccess()) {
            loadingView.errorResponse(response.getError().getMessage());
            uploadIsReadyBtn.setVisibility(View.VISIBLE);
            return;
        }

        filesModels.add(response.getResponse().get(0));
        resultUploadPhotoCompetitor(primeryKey, filesModels);
    }

    /**
     * Decrements the record's pending count and adds the new file to its save list. At 0 the
     * record's file list is rebuilt from the save list, which holds earlier uploads and new ones
     * alike, so no file is lost. Continuing the example, A's second answer gives [file 12, new,
     * new], currentCompetitor becomes 1, equal to parentListSize, and merchandising photos start.
     */
    private void resultUploadPhotoCompetitor(String primeryKey, List<FilesModel> filesModels) {
        int filesLeft = photosLeftByRecord.get(primeryKey) - 1;
        photosLeftByRecord.put(primeryKey, filesLeft);
        // The answer's list ends with the newly uploaded file; the detail's existing files are
        // already in its list.
        List<FilesModel> detailFiles = filesForSaveByRecord.get(primeryKey);
        detailFiles.add(filesModels.get(filesModels.size() - 1));

        if (filesLeft == 0) {
            CompititorDetailDB compititorDetailDB = realm.where(CompititorDetailDB.class).equalTo("primaryKey", primeryKey).findFirst();

            RealmList<FilesModelDB> filesModelDBS = new RealmList<>();
            //convert to realm
            realm.executeTransaction(realm1 -> {
                for (FilesModel f : detailFiles)
                    filesModelDBS.add(new FilesModelDB().addNewFilesDB(f, realm1, context));

                if (compititorDetailDB != null) {
                    if (compititorDetailDB.getFiles() != null)
                        compititorDetailDB.getFiles().deleteAllFromRealm();
                }
            });
            if (compititorDetailDB != null)
                realm.executeTransaction(realm1 -> compititorDetailDB.setFiles(filesModelDBS));
            currentCompetitor = currentCompetitor + 1;
            detailFiles.clear();
            PROGRESS_UPLOAD = 0;
        }

        // Checked on every answer but can become true only right after a record completes, since
        // that is the only place currentCompetitor changes.
        if (currentCompetitor == parentListSize) {
            photoCompetitorStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            PROGRESS_UPLOAD = 0;
            translateOfflinePhotoMerchandising();
        }
    }

    /**
     * Same scheme as the competitor photo stage, for merchandising records: records with files of
     * id 0 are counted into parentListSize, each pending file is uploaded, and a record's files
     * are rewritten when its last answer arrives. parentListSize is shared with the competitor
     * stage, so it is set to 0 here before counting.
     */
    private void translateOfflinePhotoMerchandising() {
        currentMerchandising = 0;
        parentListSize = 0;
        boolean isUploaded = false;

        List<MerchandisingDB> merchandisingDBS = realm.where(MerchandisingDB.class).findAll();

        if (merchandisingDBS.size() != 0) {
            photoMerchandisingStatus.setText(upload_in_progress_status);

            for (MerchandisingDB merchandise : merchandisingDBS) {
                if (merchandise.getFiles() != null && merchandise.getFiles().size() != 0) {
                    for (FilesModelDB f : merchandise.getFiles()) {
                        if (f.getId() == 0) {
                            parentListSize++;
                            break;
                        }
                    }
                }
            }

            for (MerchandisingDB merchandise : merchandisingDBS) {
                if (merchandise.getFiles() != null && merchandise.getFiles().size() != 0) {
                    PROGRESS_UPLOAD = 0;
                    filesModelsForUploadFiles.clear();
                    filesModelsForAddInUploadedList.clear();
                    for (FilesModelDB c : merchandise.getFiles()) {
                        if (c.getId() == 0) {
                            filesModelsForUploadFiles.add(c);
                        } else {
                            filesModelsForAddInUploadedList.add(new FilesModelDB().convertFileToModel(c, realm));
                        }
                    }
                    if (filesModelsForUploadFiles.size() != 0) {
                        photosLeftByRecord.put(merchandise.getPrimaryKey(), filesModelsForUploadFiles.size());
                        // Copied for the same reason as in the competitor stage: the scratch list
                        // is cleared for the next record while answers are pending.
                        filesForSaveByRecord.put(merchandise.getPrimaryKey(), new ArrayList<>(filesModelsForAddInUploadedList));
                        isUploaded = true;
                        PROGRESS_UPLOAD = 0;
                        for (FilesModelDB fi : filesModelsForUploadFiles) {
                            File files = new File(fi.getFilePath());
                            translatePhotoImageMerchandising(files, merchandise.getPrimaryKey(), filesModelsForAddInUploadedList);
                        }
                    }
                }
            }
        } else {
            photoMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            // Set so the check below does not finish the step a second time.
            isUploaded = true;
            translateMerchandisingDate();
        }
        // Records exist but none has a pending file, so the step is finished without any request.
        if (!isUploaded) {
            photoMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateMerchandisingDate();
        }
    }

    /**
     * Same request as for competitor photos; only the answer handler differs.
     */
    private void translatePhotoImageMerchandising(File files, String primeryKey, List<FilesModel> filesModels) {
        ProgressRequestBody requestFile = new ProgressRequestBody(files, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percent) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });

        final List<FilesModel> newList = new ArrayList<>();
        newList.clear();
        newList.addAll(filesModels);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", files.getName(), requestFile);
        App.getFile().uploadeFile(body)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseUploadMerchandising(response, primeryKey, newList),
                        error -> error(error));
    }

    /**
     * A failure shows the error and the done button and stops this stage without counting; success
     * appends the first returned file.
     */
    private void responseUploadMerchandising(ResponseModel<List<FilesModel>> response, String primeryKey, List<FilesModel> filesModels) {
        if (!response.isSuccess()) {
            loadingView.errorResponse(response.getError().getMessage());
            uploadIsReadyBtn.setVisibility(View.VISIBLE);
            return;
        }
        filesModels.add(response.getResponse().get(0));
        resultUploadPhotoMerchandising(primeryKey, filesModels);
    }

    /**
     * Mirror of resultUploadPhotoMerchandising's competitor counterpart: decrements the record's
     * pending count, adds the new file, and at 0 replaces the stored files with the saved list.
     * When every pending record is done, merchandising edits start.
     */
    private void resultUploadPhotoMerchandising(String primeryKey, List<FilesModel> filesModels) {
        int filesLeft = photosLeftByRecord.get(primeryKey) - 1;
        photosLeftByRecord.put(primeryKey, filesLeft);
        List<FilesModel> rowFiles = filesForSaveByRecord.get(primeryKey);
        rowFiles.add(filesModels.get(filesModels.size() - 1));

        if (filesLeft == 0) {
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("primaryKey", primeryKey).findFirst();

            RealmList<FilesModelDB> filesModelDBS = new RealmList<>();
            //convert to realm
            realm.executeTransaction(realm1 -> {
                for (FilesModel f : rowFiles)
                    filesModelDBS.add(new FilesModelDB().addNewFilesDB(f, realm1, context));

                if (merchandisingDB != null) {
                    if (merchandisingDB.getFiles() != null)
                        merchandisingDB.getFiles().deleteAllFromRealm();
                }
            });
            if (merchandisingDB != null)
                realm.executeTransaction(realm1 -> merchandisingDB.setFiles(filesModelDBS));
            currentMerchandising = currentMerchandising + 1;
            rowFiles.clear();
            PROGRESS_UPLOAD = 0;
        }

        if (currentMerchandising == parentListSize) {
            photoMerchandisingStatus.setText(upload_in_success_status);

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            PROGRESS_UPLOAD = 0;
            translateMerchandisingDate();
        }
    }

    /**
     * Splits changed, unsent merchandising into rows already synchronized with the server, edited
     * now, and rows never created there, kept in merchandisingDBSForCreate until visits have
     * server ids. Reaching this stage means the photo stages replaced pending files with the
     * server's, so the file ids read here come from the server.
     */
    private void translateMerchandisingDate() {
        RealmResults<MerchandisingDB> merchandisingDBS = realm.where(MerchandisingDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        // Recreated before the branch, so translateCreateMerchandising always finds a list, empty
        // when nothing is waiting.
        merchandisingDBSForCreate = new ArrayList<>();
        List<MerchandisingDB> list = new ArrayList<>();

        if (merchandisingDBS == null || merchandisingDBS.size() == 0) {
            editMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateCompetitorDate();
        } else {
            for (MerchandisingDB merchandisingCont : merchandisingDBS) {
                if (merchandisingCont.isSynchronizer()) {
                    list.add(merchandisingCont);
                } else {
                    merchandisingDBSForCreate.add(merchandisingCont);
                }
            }
            if (list.size() != 0) {
                listSize = list.size();
                PROGRESS_UPLOAD = 0;
                editMerchandisingStatus.setText(upload_in_progress_status);
                for (MerchandisingDB merchandisingCont : list) {
                    MerchandisingCreateModel merchandisingCreateModel = new MerchandisingCreateModel();
                    // The advertisement type must be set, since its id is read without a null
                    // check; it is narrowed to int for the request.
                    merchandisingCreateModel.setAdvertisementTypeId((int) merchandisingCont.getAdvertisementType().getId());
                    merchandisingCreateModel.setVisitId(merchandisingCont.getVisit());
                    merchandisingCreateModel.setLabel(merchandisingCont.getLabel());
                    merchandisingCreateModel.setNote(merchandisingCont.getNote());

                    merchandisingCreateModel.setStuffType(merchandisingCont.getStuffType());
                    merchandisingCreateModel.setWidth(merchandisingCont.getWidth());
                    merchandisingCreateModel.setHeight(merchandisingCont.getHeight());

                    List<Long> fileId = new ArrayList<>();
                    for (FilesModelDB f : merchandisingCont.getFiles()) {
                        fileId.add(f.getId());
                    }
                    merchandisingCreateModel.setFiles(fileId);
                    // Addressed by server id; the local key returns with the answer.
                    editMerchandising(merchandisingCont.getId(), merchandisingCreateModel, merchandisingCont.getPrimaryKey());
                }
            } else {
                editMerchandisingStatus.setText(upload_no_date_status);
                partProgressLog.setText(String.valueOf(++partStep));
                int percent = calculatePercent();
                percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
                if (android.os.Build.VERSION.SDK_INT >= 24)
                    progressBar.setProgress(percent, true);
                else
                    progressBar.setProgress(percent);
                translateCompetitorDate();
            }
        }
    }

    private void editMerchandising(long id, MerchandisingCreateModel merchandisingModel, String primaryKey) {
        App.getVisitApi().editMerchandising(id, merchandisingModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditMerchandising(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Failure records an error naming the sale point found by the record's sale point server id,
     * which must be stored locally; success marks the row sent. Both then count through
     * resultMerchandisingOfflineEdit.
     */
    private void responseEditMerchandising(ResponseModel<MerchandisingModel> model, String primaryKey) {

        if(!model.isSuccess()) {
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();
            SalePointDB getSalePoint = realm.where(SalePointDB.class)
                    .equalTo("id", Long.valueOf(merchandisingDB.getSalePointid())).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(merchandisingDB.getId(), version,
                    "Merchandising", "for Sale Point " + getSalePoint.getName(),
                    new Date(), model.getError().getMessage(), model.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();
            if(merchandisingDB != null)
                realm.executeTransaction(realm1 -> merchandisingDB.setWithoutException(true));
        }
        resultMerchandisingOfflineEdit(model.getResponse());
    }

    /**
     * After the last answer only synchronized rows decide the status, since unsynchronized ones
     * are created later in the run.
     */
    private void resultMerchandisingOfflineEdit(MerchandisingModel merchandisingContainer) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            RealmResults<MerchandisingDB> merchandisingDBS = realm.where(MerchandisingDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).and().equalTo("synchronizer", true).findAll();
            if (merchandisingDBS.size() == 0)
                editMerchandisingStatus.setText(upload_in_success_status);
            else {
                editMerchandisingStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateCompetitorDate();
        }
    }

    /**
     * Same split for competitor details: synchronized rows are edited now with their file ids,
     * bonuses and the sale point and visit as simple models, while unsynchronized ones wait in
     * compititorDetailForCreate for the visit stage to give them a server visit id.
     */
    private void translateCompetitorDate() {
        RealmResults<CompititorDetailDB> compititorModelResults = realm.where(CompititorDetailDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).findAll();
        compititorDetailForCreate = new ArrayList<>();
        List<CompititorDetailDB> list = new ArrayList<>();

        if (compititorModelResults == null || compititorModelResults.size() == 0) {
            editCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            editSeller();
        } else {
            for (CompititorDetailDB s : compititorModelResults) {
                if (s.isSynchronize()) {
                    list.add(s);
                } else {
                    compititorDetailForCreate.add(s);
                }
            }

            if (list.size() != 0) {
                listSize = list.size();
                PROGRESS_UPLOAD = 0;
                editCompetitorStatus.setText(upload_in_progress_status);

                for (CompititorDetailDB ca : list) {
                    CompetitorDetailCreate competitorDetailCreate = new CompetitorDetailCreate();
                    // Competitor id narrowed to int for the request.
                    competitorDetailCreate.setCompetitorId((int) ca.getCompetitorId());
                    competitorDetailCreate.setSalePointId(ca.getSalePointId());
                    competitorDetailCreate.setExistSim(ca.isExistSim());
                    competitorDetailCreate.setExistDevice(ca.isExistDevice());
                    competitorDetailCreate.setExistBonus(ca.isExistBonus());
                    competitorDetailCreate.setCountSim(ca.getCountSim());
                    competitorDetailCreate.setCountDevice(ca.getCountDevice());
                    competitorDetailCreate.setNote(ca.getNote());
                    competitorDetailCreate.setOperationDate(ca.getOperationDate());
                    competitorDetailCreate.setUserId(ca.getUserId());
                    competitorDetailCreate.setVisitId(ca.getVisitId());

                    competitorDetailCreate.setExistBanner(ca.isExistBanner());
                    competitorDetailCreate.setDominate(ca.isDominate());
                    competitorDetailCreate.setBannerSize(ca.getBannerSize());

                    List<Long> fileId = new ArrayList<>();
                    for (FilesModelDB f : ca.getFiles()) {
                        fileId.add(f.getId());
                    }
                    competitorDetailCreate.setFiles(fileId);
                    competitorDetailCreate.setSalePoint(new SimpleModelDB().convertCategoryDBToModel(ca.getSalePoint()));
                    competitorDetailCreate.setVisit(new SimpleModelDB().convertCategoryDBToModel(ca.getVisit()));

                    List<BonusModel> bonusModels = new ArrayList<>();
                    // Bonuses are optional; an empty list is sent when there are none.
                    if (ca.getBonuses() != null && ca.getBonuses().size() != 0)
                        for (BonusModelDB b : ca.getBonuses()) {
                            bonusModels.add(new BonusModelDB().convertBonusModelDBToModel(b, realm));
                        }
                    competitorDetailCreate.setBonuses(bonusModels);
                    editCompetitor(ca.getId(), competitorDetailCreate, ca.getPrimaryKey());
                }
            } else {
                editCompetitorStatus.setText(upload_no_date_status);
                partProgressLog.setText(String.valueOf(++partStep));
                int percent = calculatePercent();
                percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
                if (android.os.Build.VERSION.SDK_INT >= 24)
                    progressBar.setProgress(percent, true);
                else
                    progressBar.setProgress(percent);
                editSeller();
            }
        }
    }

    private void editCompetitor(int id, CompetitorDetailCreate competitorDetailCreate, String primaryKey) {
        App.getCompetitorApi().editCompetitorDetail(id, competitorDetailCreate)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditCompetitorDetail(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Failure needs the detail's sale point stored locally under its server id for the error text;
     * success marks the row sent; either way the answer is counted.
     */
    private void responseEditCompetitorDetail(ResponseModel<CompetitorDetail> model, String primaryKey) {

        if(!model.isSuccess()) {
            CompititorDetailDB competitorDetail = realm.where(CompititorDetailDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();
            SalePointDB getSalePoint = realm.where(SalePointDB.class)
                    .equalTo("id", Long.valueOf(competitorDetail.getSalePointId())).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(competitorDetail.getId(), version,
                    "CompititorDetail", "for Sale Point " + getSalePoint.getName(),
                    new Date(), model.getError().getMessage(), model.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            CompititorDetailDB competitorDetail = realm.where(CompititorDetailDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();
            if(competitorDetail != null)
                realm.executeTransaction(realm1 -> competitorDetail.setWithoutException(true));
        }
        resultCompetitorDetailOfflineEdit(model.getResponse());
    }

    /**
     * After the last answer only synchronized details decide the status; seller edits come next.
     */
    private void resultCompetitorDetailOfflineEdit(CompetitorDetail model) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;

        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            RealmResults<CompititorDetailDB> editResult = realm.where(CompititorDetailDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).and().equalTo("synchronize", true).findAll();
            if (editResult.size() == 0) {
                editCompetitorStatus.setText(upload_in_success_status);
            } else {
                editCompetitorStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);


            editSeller();
        }
    }

    /**
     * Sends sellers changed on the device and still unsent, addressed by server id, which sellers
     * created in the first stage received there. With none, the step counts and user edits follow.
     */
    private void editSeller() {
        RealmResults<SallerDB> sellerResultsEdit = realm.where(SallerDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();

        if (sellerResultsEdit == null || sellerResultsEdit.size() == 0) {
            editSellerStatus.setText(upload_no_date_status);

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            editUsers();
        } else {
            listSize = sellerResultsEdit.size();
            PROGRESS_UPLOAD = 0;
            editSellerStatus.setText(upload_in_progress_status);

            for (SallerDB sallerDB : sellerResultsEdit) {
                SellerModel sellerModel = new SallerDB().convertSellerDBToModel(sallerDB);
                editSeller(sallerDB.getId(), sellerModel, sallerDB.getPrimaryKey());
            }
        }
    }

    /**
     * Sends one seller; the no-argument form calls it for each row, and the answer goes to
     * responseSeller.
     */
    private void editSeller(int id, SellerModel sellerModel, String primaryKey) {
        App.getSellerApi().editSeller(id, sellerModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseSeller(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Failure records an error named after the seller; success marks it sent;
     * resultSellerOfflineEdit then counts the answer.
     */
    private void responseSeller(ResponseModel<SellerModel> model, String primaryKey) {

        if(!model.isSuccess()) {
            SallerDB getSeller = realm.where(SallerDB.class).equalTo("primaryKey", primaryKey).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(getSeller.getId(), version,
                    "Seller", getSeller.getName(), new Date(),
                    model.getError().getMessage(), model.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
        } else {
            SallerDB getSeller = realm.where(SallerDB.class).equalTo("primaryKey", primaryKey).findFirst();
            if(getSeller != null)
                realm.executeTransaction(realm1 -> getSeller.setWithoutException(true));
        }

        resultSellerOfflineEdit(model.getResponse());
    }

    /**
     * After the last answer the status comes from changed sellers still unsent, then user edits
     * start.
     */
    private void resultSellerOfflineEdit(SellerModel sellerModel) {
        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            RealmResults<SallerDB> editResult = realm.where(SallerDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false).findAll();

            if (editResult.size() == 0) {
                editSellerStatus.setText(upload_in_success_status);
            } else {
                editSellerStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            editUsers();
        }
    }

    /**
     * Sends the mobile agents' profiles edited on this device, then goes on to the visits.
     */
    private void editUsers() {
        // These rows use the flag withoutEx rather than withoutException. This stage has no status
        // line and adds no step to partStep.
        RealmResults<UserDB> userResultsEdit = realm.where(UserDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutEx", false)
                .findAll();

        if (userResultsEdit.size() == 0) {
            uploadVisit();
        } else {
            listSize = userResultsEdit.size();
            PROGRESS_UPLOAD = 0;
            for (UserDB userDB : userResultsEdit) {
                editUser(new UserDB().convertToUserModel(userDB, realm), userDB.getPrimaryKey());
            }
        }
    }

    private void editUser(User user, String primaryKey) {
        App.getUserApi().editUser(user.getId(), user)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseEditUser(response, primaryKey),
                        error -> error(error));
    }

    /**
     * Success marks the user sent; a failed answer leaves the row unsent and adds no error body.
     * Either way it is counted, and visits start once every user has answered.
     */
    private void responseEditUser(ResponseModel<User> model, String primaryKey) {
        UserDB userDB = realm.where(UserDB.class).equalTo("primaryKey", primaryKey).findFirst();
        if (model.isSuccess() && userDB != null)
            realm.executeTransaction(realm1 -> userDB.setWithoutEx(true));

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            uploadVisit();
        }
    }

    /**
     * Sends every visit still unsent. The point id comes from the local sale point's server id
     * when that sale point is stored, else from the id kept on the visit. Example: a visit at a
     * sale point created offline gets the id the sale point stage just wrote; a visit at a point
     * found by no local row uses its stored pointId.
     */
    private void uploadVisit() {
        RealmResults<VisitCreateDB> visitCreateDBS = realm.where(VisitCreateDB.class)
                .equalTo("withoutException", false)
                .findAll();
        if (visitCreateDBS != null && visitCreateDBS.size() != 0) {
            listSize = visitCreateDBS.size();
            PROGRESS_UPLOAD = 0;
            createVisitStatus.setText(upload_in_progress_status);
            for (VisitCreateDB visitCreate : visitCreateDBS) {
                SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", visitCreate.getSalePointPrimaryKey()).findFirst();
                CreateVisitModel createVisitModel = new CreateVisitModel();
                createVisitModel.setDateStart(visitCreate.getDateStart());
                createVisitModel.setDateFinish(visitCreate.getDateFinish());
                createVisitModel.setNote(visitCreate.getNote());
                if(salePointDB != null) {
                    createVisitModel.setPointId(salePointDB.getId());
                } else {
                    createVisitModel.setPointId(visitCreate.getPointId());
                }
                createVisitModel.setLatitude(visitCreate.getLatitude());
                createVisitModel.setLongitude(visitCreate.getLongitude());
                createNewVisit(createVisitModel, visitCreate.getPrimaryKey());
            }
        } else {
            createVisitStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateCreateMerchandising();
        }
    }

    /**
     * The visit's local key returns with the answer; goods, merchandising and competitor rows
     * refer to the visit by that key.
     */
    private void createNewVisit(CreateVisitModel createVisitModel, String primaryKey) {
        App.getVisitApi().createVisit(createVisitModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreateVisit(response, primaryKey),
                        error -> error(error));
    }

    /**
     * A failed visit ends the run: its error is recorded, the visit's sale point must be stored
     * locally for the error text, and error(String) marks the last stages failed. The answer isn't
     * counted, so nothing after visits runs. Success marks the visit sent, stores its server id
     * and passes the answer on.
     */
    private void responseCreateVisit(ResponseModel<VisitMode> response, String primaryKey) {

        if(!response.isSuccess()) {
            VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class).equalTo("primaryKey", primaryKey).findFirst();
            SalePointDB getSalePoint = realm.where(SalePointDB.class).equalTo("primaryKey", visitCreateDB.getSalePointPrimaryKey()).findFirst();

            UploadErrorBody uploadErrorBody = new UploadErrorBody(visitCreateDB.getId(), version,
                    "Visit", getSalePoint.getName() + "(" + getSalePoint.getId() + ", "
                            + visitCreateDB.getDateStart() + ")", new Date(),
                    response.getError().getMessage(), response.getError().getDetail());

            uploadErrorBodyList.add(uploadErrorBody);
            error(response.getError().getMessage());
        } else {
            VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class)
                    .equalTo("primaryKey", primaryKey).findFirst();

            if(visitCreateDB != null) {
                realm.executeTransaction(realm1 -> {
                    visitCreateDB.setWithoutException(true);
                    visitCreateDB.setId( response.getResponse().getId() );
                });
            }

            resultOfflineVisit(response.getResponse(), primaryKey);
        }
    }

    /**
     * Saves the returned visit, then hands its server id to everything recorded against it
     * offline: goods found by idVisitByPK, and merchandising and competitor details waiting to be
     * created whose promCreatePrimeryKeyId equals the visit's local key. Those waiting rows must
     * have that key set, since equals is called on it. The creations run only after every visit
     * has answered.
     */
    private void resultOfflineVisit(VisitMode visitModel, String primaryKey) {

        new VisitCreateDB().converVisitToDB(visitModel, realm);

        // An in-memory filter over a plain list; blockingGet returns synchronously because the
        // source emits at once.
        List<MerchandisingDB> merchandisingDB = Observable.fromIterable(merchandisingDBSForCreate)
                .filter(m -> m.getPromCreatePrimeryKeyId().equals(primaryKey)).toList().blockingGet();

        List<CompititorDetailDB> competitorDB = Observable.fromIterable(compititorDetailForCreate)
                .filter(c -> c.getPromCreatePrimeryKeyId().equals(primaryKey)).toList().blockingGet();

        //if goods created.
        RealmResults<GoodsModelDB> goodsResults = realm.where(GoodsModelDB.class)
                .equalTo("idVisitByPK", primaryKey).findAll();

        if(goodsResults.size() != 0) {
            realm.executeTransaction(realm1 -> {
                for( GoodsModelDB g : goodsResults) {
                    g.setVisitId(visitModel.getId());
                }
            });
        }

        if (merchandisingDB.size() != 0)
            realm.executeTransaction(realm1 -> {
                for (MerchandisingDB m : merchandisingDB) {
                    m.setVisit(visitModel.getId());
                    m.setSalePointid(visitModel.getPoint().getId());
                }
            });

        if (competitorDB.size() != 0)
            realm.executeTransaction(realm1 -> {
                for (CompititorDetailDB c : competitorDB) {
                    c.setVisitId(visitModel.getId());
                    c.setVisit(new SimpleModelDB().convertToDB(realm1, visitModel));
                    c.setSalePointId(visitModel.getPoint().getId());
                }
            });

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            // All stored visits are checked, not only those of this run, so any visit left unsent
            // gives the error status.
            RealmResults<VisitCreateDB> resultsVisitExceptions = realm.where(VisitCreateDB.class)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();

            if (resultsVisitExceptions == null || resultsVisitExceptions.size() == 0) {
                createVisitStatus.setText(upload_in_success_status);
            } else {
                createVisitStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            // New merchandising is created before new competitor details, and goods follow both.
            translateCreateMerchandising();
        }
    }

    /**
     * Creates the competitor details collected by translateCompetitorDate, which by now carry the
     * server visit id. Each request passes the promCreatePrimeryKeyId and the detail's own key.
     * With nothing to create, the step counts and goods upload starts.
     */
    private void translateCreateCompetitor() {
        List<CompititorDetailDB> list = new ArrayList<>();
        list.addAll(compititorDetailForCreate);
        if (list.size() != 0) {
            listSize = list.size();
            createCompetitorStatus.setText(upload_in_progress_status);

            for (CompititorDetailDB compititor : list) {
                CompetitorDetailCreate competitorDetailCreate = new CompetitorDetailCreate();
                competitorDetailCreate.setCompetitorId((int) compititor.getCompetitorId());
                competitorDetailCreate.setSalePointId(compititor.getSalePointId());
                competitorDetailCreate.setExistSim(compititor.isExistSim());
                competitorDetailCreate.setExistDevice(compititor.isExistDevice());
                competitorDetailCreate.setExistBonus(compititor.isExistBonus());
                competitorDetailCreate.setCountSim(compititor.getCountSim());
                competitorDetailCreate.setCountDevice(compititor.getCountDevice());
                competitorDetailCreate.setNote(compititor.getNote());
                competitorDetailCreate.setOperationDate(compititor.getOperationDate());
                competitorDetailCreate.setUserId(compititor.getUserId());
                competitorDetailCreate.setVisitId(compititor.getVisitId());
                List<Long> fileId = new ArrayList<>();
                for (FilesModelDB f : compititor.getFiles()) {
                    fileId.add(f.getId());
                }
                competitorDetailCreate.setFiles(fileId);
                competitorDetailCreate.setExistBanner(compititor.isExistBanner());
                competitorDetailCreate.setDominate(compititor.isDominate());
                competitorDetailCreate.setBannerSize(compititor.getBannerSize());
                competitorDetailCreate.setSalePoint(new SimpleModelDB().convertCategoryDBToModel(compititor.getSalePoint()));
                List<BonusModel> bonusModels = new ArrayList<>();
                if (compititor.getBonuses() != null && compititor.getBonuses().size() != 0)
                    for (BonusModelDB b : compititor.getBonuses()) {
                        bonusModels.add(new BonusModelDB().convertBonusModelDBToModel(b, realm));
                    }
                competitorDetailCreate.setBonuses(bonusModels);
                // Both keys travel with the answer; only the detail's own key is used to find the
                // row.
                createCompetitor(competitorDetailCreate, compititor.getPromCreatePrimeryKeyId(), compititor.getPrimaryKey());
            }
        } else {
            createCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            uploadGoodsWithNewMethod();
        }
    }

    /**
     * Creates the merchandising rows collected by translateMerchandisingDate, now carrying server
     * visit ids from the visit stage and server file ids from the photo stage. With none, the step
     * counts and competitor details follow.
     */
    private void translateCreateMerchandising() {
        List<MerchandisingDB> list = new ArrayList<>();
        list.addAll(merchandisingDBSForCreate);
        if (list.size() != 0) {
            PROGRESS_UPLOAD = 0;
            listSize = list.size();
            createMerchandisingStatus.setText(upload_in_progress_status);
            for (MerchandisingDB m : list) {
                MerchandisingCreateModel merchandisingCreateModel = new MerchandisingCreateModel();
                merchandisingCreateModel.setAdvertisementTypeId((int) m.getAdvertisementType().getId());
                merchandisingCreateModel.setVisitId(m.getVisit());
                merchandisingCreateModel.setLabel(m.getLabel());
                merchandisingCreateModel.setNote(m.getNote());
                merchandisingCreateModel.setStuffType(m.getStuffType());
                merchandisingCreateModel.setWidth(m.getWidth());
                merchandisingCreateModel.setHeight(m.getHeight());
                List<Long> fileId = new ArrayList<>();
                for (FilesModelDB f : m.getFiles()) {
                    fileId.add(f.getId());
                }
                merchandisingCreateModel.setFiles(fileId);
                createMerchandising(merchandisingCreateModel, m.getPrimaryKey());
            }
        } else {
            createMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateCreateCompetitor();
        }
    }

    /**
     * The local key comes back with the answer so the row can be found.
     */
    private void createMerchandising(MerchandisingCreateModel merchandisingCreateModel, String primeryKeyy) {
        App.getVisitApi().createMerchandising(merchandisingCreateModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreateMerchandising(response, primeryKeyy),
                        error -> error(error));
    }

    /**
     * A failure shows the message but is still counted through resultMerchandisingOfflineCreate,
     * so the stage goes on; success marks the row sent and stores the new id.
     */
    private void responseCreateMerchandising(ResponseModel<MerchandisingModel> response, String primeryKeyy) {

        if(!response.isSuccess()) {
            loadingView.errorResponse(response.getError().getMessage());
        } else {
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class)
                    .equalTo("primaryKey", primeryKeyy).findFirst();

            if(merchandisingDB != null)
                realm.executeTransaction(realm1 -> {
                    merchandisingDB.setWithoutException(true);
                    merchandisingDB.setId( response.getResponse().getId() );
                });
        }
        resultMerchandisingOfflineCreate(response.getResponse(), primeryKeyy);
    }

    /**
     * Sends one new competitor detail; the answer and both keys go to
     * responseCompetitorDetailCreate, a transport error to error(Throwable).
     */
    private void createCompetitor(CompetitorDetailCreate compititor, String primeryKeyId, String primaryKeyy) {
        App.getCompetitorApi().createCompetitor(compititor)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCompetitorDetailCreate(response, primeryKeyId, primaryKeyy),
                        error -> error(error));
    }

    /**
     * Marks a created row synchronized and stores its id, which happens only when the answer
     * carried a model; then counts. After the last answer, changed rows still unsent and
     * unsynchronized decide the status before competitor details are created.
     */
    private void resultMerchandisingOfflineCreate(MerchandisingModel result, String primeryKeyy) {
        MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("primaryKey", primeryKeyy).findFirst();

        // Begin and commit bracket the write by hand, and the transaction commits even when
        // nothing was set.
        realm.beginTransaction();
        if(merchandisingDB != null && result != null) {
            merchandisingDB.setSynchronizer(true);
            merchandisingDB.setId(result.getId());
        }
        realm.commitTransaction();

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            RealmResults<MerchandisingDB> merchandisingRes = realm.where(MerchandisingDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).and().equalTo("synchronizer", false).findAll();
            if (merchandisingRes.size() == 0) {
                createMerchandisingStatus.setText(upload_in_success_status);
            } else {
                createMerchandisingStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);
            translateCreateCompetitor();
        }
    }

    /**
     * A failure shows the message and is still counted; success marks the detail sent and stores
     * its new id as an int.
     */
    private void responseCompetitorDetailCreate(ResponseModel<CompetitorDetail> response, String primeryKeyId, String primaryKeyy) {

        if(!response.isSuccess()) {
            loadingView.errorResponse(response.getError().getMessage());
        } else {
            CompititorDetailDB getCompetitorDetail = realm.where(CompititorDetailDB.class)
                    .equalTo("primaryKey", primaryKeyy).findFirst();

            if(getCompetitorDetail != null)
                realm.executeTransaction(realm1 -> {
                    getCompetitorDetail.setWithoutException(true);
                    getCompetitorDetail.setId((int)response.getResponse().getId() );
                });
        }
        resultCompetitorDetailOfflineCreate(response.getResponse(), primaryKeyy);
    }

    /**
     * As for merchandising: synchronize and id are set when the answer had a model, then the
     * answer is counted; after the last one goods upload starts.
     */
    private void resultCompetitorDetailOfflineCreate(CompetitorDetail result, String primaryKey) {
        CompititorDetailDB compititorDetailDB = realm.where(CompititorDetailDB.class)
                .equalTo("primaryKey", primaryKey).findFirst();

        realm.beginTransaction();
        if(compititorDetailDB != null && result != null) {
            compititorDetailDB.setSynchronize(true);
            compititorDetailDB.setId((int) result.getId());
        }
        realm.commitTransaction();

        PROGRESS_UPLOAD = PROGRESS_UPLOAD + 1;
        if (PROGRESS_UPLOAD == listSize) {

            PROGRESS_UPLOAD = 0;
            RealmResults<CompititorDetailDB> merchandisingRes = realm.where(CompititorDetailDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .and()
                    .equalTo("synchronize", false).findAll();

            if (merchandisingRes.size() == 0) {
                createCompetitorStatus.setText(upload_in_success_status);
            } else {
                createCompetitorStatus.setText(upload_in_error_status);
                globalSuccessTranslationDate = false;
            }

            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (android.os.Build.VERSION.SDK_INT >= 24)
                progressBar.setProgress(percent, true);
            else
                progressBar.setProgress(percent);

            uploadGoodsWithNewMethod();
        }
    }

    /**
     * Share of finished stages as a whole percent, rounded down by the int cast: partStep 7 gives
     * 7 / 15 * 100 = 46.7, shown as 46%; partStep 15 gives exactly 100.
     */
    private int calculatePercent() {
        return (int) ((double) partStep / (double) totalSize * (double) 100);
    }

    /**
     * Handles a transport or HTTP failure from any request: shows a message, records an error body
     * and reveals the done button. It does not count the answer, so the stage waiting on it never
     * reaches listSize and the chain stops there.
     */
    private void error(Throwable throwable) {
        String errorMessage = String.valueOf(throwable.getMessage());

        if (throwable instanceof HttpException) {
            boolean isResultHttpCode = false;
            HttpException exception = (HttpException) throwable;
            // The first enum with the same code wins; a description equal to the fixed text
            // compared here calls invalidToken on the view instead of showing the description.
            for (HttpExceptionEnum h : httpExceptionEnumList) {

                if (exception.code() == h.getCode()) {
                    isResultHttpCode = true;
                    if (h.getDescription().equals("Пользователь не авторизован")) {
                        uploadOfflineDatesView.invalidToken();
                    } else {
                        loadingView.errorResponse(h.getDescription());
                    }
                    break;
                }
            }

            // A code not in the list shows the internet problem text with the code in brackets,
            // for example problems_with_internet followed by " (499)".
            if (!isResultHttpCode)
                loadingView.errorResponse(problems_with_internet + " (" + exception.code() + ")");

        } else {
            // Matched on the message text; "null" is what String.valueOf gives for a throwable
            // without a message, and that case shows nothing.
            switch (errorMessage) {
                case "timeout":
                    loadingView.errorResponse(server_dont_answer);
                    break;
                case "null":
                    break;
                case "Bad Gateway":
                    loadingView.errorResponse(problems_with_server);
                    break;
                case "HTTP 401 Unauthorized Detail":
                    uploadOfflineDatesView.invalidToken();
                    break;
                default:
                    loadingView.errorResponse(errorMessage);
                    break;
            }
        }

        // The error body carries the message and, when there is one, the stack trace as text.
        if(errorMessage != null && throwable.getStackTrace() != null && throwable.getStackTrace().length != 0) {
            uploadErrorBodyList.add(new UploadErrorBody(0L, version, "from Error",
                    "" , new Date(), errorMessage, Arrays.toString(throwable.getStackTrace())));
        } else if (errorMessage != null) {
            uploadErrorBodyList.add(new UploadErrorBody(0L, version, "from Error",
                    "" , new Date(), errorMessage,"nothing"));
        } else {
            uploadErrorBodyList.add(new UploadErrorBody(0L, version, "from Error",
                    "" , new Date(), "nothing","nothing"));
        }

        uploadIsReadyBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the run after a failed visit. partStep is set one below totalSize before the increment
     * below, so the step display shows 15 and calculatePercent gives 100.
     */
    private void error(String error) {
        partStep = totalSize - 1;

        partProgressLog.setText(String.valueOf(++partStep));
        int percent = calculatePercent();
        percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));

        if (android.os.Build.VERSION.SDK_INT >= 24)
            progressBar.setProgress(percent, true);
        else
            progressBar.setProgress(percent);

        // The four stages after visits are marked failed, since none of them will run in this
        // session.
        createVisitStatus.setText(upload_in_error_status);
        createCompetitorStatus.setText(upload_in_error_status);
        createMerchandisingStatus.setText(upload_in_error_status);
        uploadShippedGoodsStatus.setText(upload_in_error_status);

        loadingView.errorResponse(error);
        uploadIsReadyBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the live list itself, so a caller sees errors added later in the run.
     */
    public List<UploadErrorBody> getUploadErrorBodyList() {
        return uploadErrorBodyList;
    }
}
