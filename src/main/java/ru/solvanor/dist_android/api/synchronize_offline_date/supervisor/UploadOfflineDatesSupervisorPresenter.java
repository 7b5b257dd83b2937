/*
 * Sends data a supervisor changed offline to the server as a chain of steps, and shows the
 * progress in a dialog. startUploadOfflineDates builds the dialog and starts the chain with sale
 * point edits. Each step reads its pending records from Realm, sends one request per record, and
 * counts the answers in the shared PROGRESS_UPLOAD against listSize before it calls the next step;
 * when nothing is pending it moves on at once. The order is: sale points, new routes, edited
 * routes with their sale point assignments, route deletions, payments, tasks, competitor photos,
 * merchandising photos, merchandising edits, competitor edits and sellers. Because the counters
 * are shared fields, a step must not begin until the previous one has counted all its answers. A
 * request that fails with an exception closes the dialog and halts the chain; the ready button
 * appears only after the seller step.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.AssignRoutesModel;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.bonus_model.BonusModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetailCreate;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingCreateModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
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
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.BonusModelDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.CreatePaymentDB;
import ru.solvanor.dist_android.realm.FilesModelDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.SimpleModelDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;

/**
 * Keeps one Realm instance and the dialog views of the current run in fields, so a second run
 * started before the first ends would share the same counters and labels.
 */
public class UploadOfflineDatesSupervisorPresenter {

    /**
     * Gets the final outcome when the ready button is pressed: success, or the list of route
     * creation errors.
     */
    private UploadOfflineDatesSupervisorView uploadOfflineDatesSupervisorView;

    /**
     * Shows the server message of each failed answer and the network message from error().
     */
    private LoadingView loadingView;

    private Context context;

    private Realm realm;

    private AlertDialog alertDialog;

    /**
     * Dialog labels, looked up again on every start; each step writes the no-data, in-progress,
     * success or error string to its own label.
     */
    private TextView percentProgressLog, partProgressLog, totalProgressLog, createSeller, createSalePoint, tasksStatus, payConsignationStatus, uploadTradePointStatus, photoCompetitorStatus, photoMerchandisingStatus, editMerchandisingStatus, editCompetitorStatus, editSellerStatus, createVisitStatus, createMerchandisingStatus, createCompetitorStatus, uploadShippedGoodsStatus, uploadRouteStatus, uploadEditingRouteStatus;

    private LinearLayout routeBlock, editRouteBlock;

    private TextView uploadIsReadyBtn;

    private ProgressBar progressBar;

    /**
     * Number of steps that raise partStep on any path through the chain; route deletion is not
     * among them. calculatePercent divides by it, so the last step gives 100.
     */
    private static int totalSize = 10;

    /**
     * PROGRESS_UPLOAD counts answers in the current step and listSize holds how many are expected;
     * partStep counts finished steps; parentListSize is the number of records with new photos in
     * the current photo step.
     */
    private int PROGRESS_UPLOAD = 0, partStep = 0, listSize, parentListSize;

    private List<FilesModel> fileForSave = new ArrayList<>();

    /**
     * Remaining uploads per record primary key during the photo steps; a record is written back
     * when its count reaches zero.
     */
    private Map<String, Integer> pendingUploads = new HashMap<>();

    /**
     * Per-record list of files to store: it starts with the record's already uploaded files and
     * gains one file from each upload answer.
     */
    private Map<String, List<FilesModel>> filesForSaveByRecord = new HashMap<>();

    /**
     * Files of the record being scanned whose id is zero, which are the files that still need
     * uploading.
     */
    private List<FilesModelDB> filesModelsForUploadFiles = new ArrayList<>();

    /**
     * Already uploaded files (nonzero id) of the record being scanned, converted to models; each
     * upload request gets its own copy.
     */
    private List<FilesModel> filesModelsForAddInUploadedList = new ArrayList<>();

    private List<Long> longList = new ArrayList<>();

    /**
     * Competitor records whose photo uploads have all answered; the photo step ends when this
     * equals parentListSize.
     */
    private int currentCompetitor = 0;

    private List<CompititorDetailDB> createdCompetitors = new ArrayList<>();

    /**
     * Changed competitor records split by isSynchronize into an edit list and a create list,
     * rebuilt each time the competitor edit step runs.
     */
    private List<CompititorDetailDB> compititorDetailForCreate, compititorDetailDBForEdit;

    private RealmResults<GoodsModelDB> goodsModelDBSList;

    /**
     * Changed merchandising records split by isSynchronizer in the same way, rebuilt each time the
     * merchandising edit step runs.
     */
    private List<MerchandisingDB> merchandisingDBSForCreate, merchandisingDBSForEdit;

    private int currentMerchandising = 0;

    /**
     * Route creation failures of this run; cleared at start and handed to the view by the ready
     * button when not empty.
     */
    private List<UploadErrorBody> uploadErrorBodyList = new ArrayList<>();

    /**
     * App version name, attached to each upload error body; stays null if the package lookup
     * fails.
     */
    private String version;

    private List<RouteEditModel> routeEditModels = new ArrayList<>();

    /**
     * The status strings are filled from resources by ButterKnife in the constructor and are null
     * until that bind has run.
     */
    @BindString(R.string.upload_in_progress_status) String upload_in_progress_status;

    @BindString(R.string.upload_in_success_status) String upload_in_success_status;

    @BindString(R.string.upload_in_error_status) String upload_in_error_status;

    @BindString(R.string.upload_no_date_status) String upload_no_date_status;

    @BindString(R.string.problems_with_internet) String problems_with_internet;

    @BindString(R.string.remit_date) String remit_date;

    /**
     * context must be an Activity, because it is cast for ButterKnife and used to inflate the
     * dialog.
     */
    public UploadOfflineDatesSupervisorPresenter(Context context, UploadOfflineDatesSupervisorView uploadOfflineDatesSupervisorView, LoadingView loadingView) {
        this.context = context;
        this.uploadOfflineDatesSupervisorView = uploadOfflineDatesSupervisorView;
        this.loadingView = loadingView;

        // This default Realm instance serves every query and transaction in all steps of every
        // run.
        realm = Realm.getDefaultInstance();

        // Fills the @BindString fields; the cast throws ClassCastException if context is not an
        // Activity.
        ButterKnife.bind(this, (Activity) context);

        // A failed version lookup is only printed, so the run still proceeds with a null version
        // in the error bodies.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the run, builds the progress dialog and starts the first step; the ready button stays
     * invisible until the seller step completes.
     */
    public void startUploadOfflineDates() {

        View view = View.inflate(context, R.layout.dialog_upload_date_progress_log, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);

        // No step in this chain feeds these parts, so they are hidden; the two route blocks below
        // are shown instead.
        view.findViewById(R.id.create_competitor_part).setVisibility(View.GONE);
        view.findViewById(R.id.create_merchandising_part).setVisibility(View.GONE);
        view.findViewById(R.id.create_visit_part).setVisibility(View.GONE);
        view.findViewById(R.id.create_sale_point_part).setVisibility(View.GONE);
        view.findViewById(R.id.create_seller_part).setVisibility(View.GONE);
        view.findViewById(R.id.upload_shipped_goods_part).setVisibility(View.GONE);

        // Both counters start at zero on every run, so the percent begins at 0 and the last step
        // brings partStep to totalSize.
        partStep = 0;
        PROGRESS_UPLOAD = 0;

        percentProgressLog = view.findViewById(R.id.percent_progress_log);
        partProgressLog = view.findViewById(R.id.part_progress_log);
        totalProgressLog = view.findViewById(R.id.total_progress_log);

        createSeller = view.findViewById(R.id.create_seller_status);
        createSeller.setVisibility(View.GONE);
        createSalePoint = view.findViewById(R.id.create_trade_point_status);
        createSalePoint.setVisibility(View.GONE);
        tasksStatus = view.findViewById(R.id.tasks_status);
        payConsignationStatus = view.findViewById(R.id.pay_consignation_status);
        uploadTradePointStatus = view.findViewById(R.id.upload_trade_point_status);
        photoCompetitorStatus = view.findViewById(R.id.photo_competitor_status);
        photoMerchandisingStatus = view.findViewById(R.id.photo_merchandising_status);
        editMerchandisingStatus = view.findViewById(R.id.edit_merchandising_status);
        editCompetitorStatus = view.findViewById(R.id.edit_competitor_status);
        editSellerStatus = view.findViewById(R.id.edit_seller_status);
        createVisitStatus = view.findViewById(R.id.create_visit_status);
        createVisitStatus.setVisibility(View.GONE);
        createMerchandisingStatus = view.findViewById(R.id.create_merchandising_status);
        createMerchandisingStatus.setVisibility(View.GONE);
        createCompetitorStatus = view.findViewById(R.id.create_competitor_status);
        createCompetitorStatus.setVisibility(View.GONE);
        uploadShippedGoodsStatus = view.findViewById(R.id.upload_shipped_goods_status);
        uploadShippedGoodsStatus.setVisibility(View.GONE);
        routeBlock = view.findViewById(R.id.ll_routes);
        routeBlock.setVisibility(View.VISIBLE);
        uploadRouteStatus = view.findViewById(R.id.upload_route_status);
        editRouteBlock = view.findViewById(R.id.ll_routes_edit);
        editRouteBlock.setVisibility(View.VISIBLE);
        uploadEditingRouteStatus = view.findViewById(R.id.upload_edit_route_status);

        // Cleared before the chain starts, so the ready button reports only this run's route
        // errors.
        uploadErrorBodyList.clear();

        progressBar = view.findViewById(R.id.progress_tasks);

        uploadIsReadyBtn = view.findViewById(R.id.upload_is_ready_btn);
        uploadIsReadyBtn.setVisibility(View.INVISIBLE);

        // Dismisses the dialog and reports success only when no route creation failed in this run;
        // otherwise the collected errors go to the view.
        uploadIsReadyBtn.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            if(uploadErrorBodyList.isEmpty()) {
                uploadOfflineDatesSupervisorView.successTransferDate();
            }else {
                uploadOfflineDatesSupervisorView.unSuccessTransferDate(uploadErrorBodyList);
            }
        });

        // Initial text shows 0% and 0 of totalSize steps.
        percentProgressLog.setText("0%");
        partProgressLog.setText(String.valueOf(partStep));
        totalProgressLog.setText(String.valueOf(totalSize));

        // The dialog's own setCancelable(false) comes after the builder's setting, so the dialog
        // cannot be cancelled while requests run; only the ready button closes it, or error().
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Starts the chain; every later step is called from the step before it.
        translateSalePointDate();

    }

    /**
     * Sends each sale point that was changed offline but not created offline as an edit. With
     * none, the step is counted at once and new routes follow.
     */
    private void translateSalePointDate() {
        RealmResults<SalePointDB> list = realm.where(SalePointDB.class).equalTo("hasChanged", true).and().equalTo("hasCreated", false).findAll();

        if (list == null || list.size() == 0) {
            uploadTradePointStatus.setText(upload_no_date_status);
            // Counting a step: partStep rises by one and the percent is computed again. The
            // animated setProgress overload exists only from API 24 (N), so older devices use the
            // plain one. This pattern repeats at the end of every counted step.
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            uploadNewRoutes();

        } else {
            uploadTradePointStatus.setText(upload_in_progress_status);
            // listSize is set before any request is sent, so every answer of this step compares
            // against this step's count.
            PROGRESS_UPLOAD = 0;
            listSize = list.size();

            // One request per record; answers can arrive in any order and are only counted, so no
            // answer is matched to its record.
            for (SalePointDB salePointDB : list) {
                SalePointEditModel salePoint = new SalePointDB().convertSalePointToEdit(salePointDB);
                editTradePoint(salePointDB.getId(), salePoint);
            }
        }
    }

    private void editTradePoint(long id, SalePointEditModel salePointEditModel){
        App.getSalePointApi().editSalePoint(id, salePointEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEdit, this::error);
    }

    /**
     * A failed answer shows its message but is still counted, so one rejected sale point does not
     * stall the chain; the step completes when the answers equal listSize.
     */
    private void responseEdit (ResponseModel<SalePointModel> model){
        if(!model.isSuccess())
            loadingView.errorResponse(model.getError().getMessage());

        PROGRESS_UPLOAD++;
        if(PROGRESS_UPLOAD == listSize){
            PROGRESS_UPLOAD = 0;
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            uploadTradePointStatus.setText(upload_in_success_status);

            uploadNewRoutes();
        }
    }

    /**
     * Sends routes created offline and not deleted as new routes. Each request carries the
     * record's local primary key so that its answer can mark the right record.
     */
    private void uploadNewRoutes() {

        RealmResults<RoutesModelDB> result = realm.where(RoutesModelDB.class)
                .equalTo("hasCreated", true).and()
                .equalTo("hasDeleted", false)
                .findAll();

        if (result != null && result.size() > 0) {
            PROGRESS_UPLOAD = 0;
            listSize = result.size();
            uploadRouteStatus.setText(upload_in_progress_status);

            for (RoutesModelDB routesModelDB : result) {
                RouteEditModel routeEditModel = new RoutesModelDB().convertRouteEditModel(routesModelDB);

                uploadNewRoute(routeEditModel, routesModelDB.getPrimaryKey());
            }
        } else {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            uploadRouteStatus.setText(upload_no_date_status);
            uploadEditingRoute();
        }
    }

    /**
     * The primary key is captured in the lambda, which is how newRouteResponse finds the record
     * this answer belongs to.
     */
    private void uploadNewRoute(RouteEditModel routeEditModel, String primrykey) {
        App.getRoutesApi().createRoute(routeEditModel)
                .compose(new AsyncTransforme<>())
                .subscribe(responseRouteModelResponseModel -> newRouteResponse(responseRouteModelResponseModel, primrykey), this::error);
    }

    /**
     * On success the local route is marked withoutException. On failure an UploadErrorBody is
     * added, with the route id, app version, the label Routes, the route name, the current time
     * and the server message and detail.
     */
    private void newRouteResponse(ResponseModel<ResponseRouteModel> responseModel, String primaryKey) {
        PROGRESS_UPLOAD++;

        // Found by primary key among routes not deleted, the same condition uploadNewRoutes used
        // to select them.
        RoutesModelDB copyRoute = realm.where(RoutesModelDB.class).equalTo("primaryKey", primaryKey).and().equalTo("hasDeleted", false).findFirst();

        if(responseModel.isSuccess()){
            realm.executeTransaction(realm -> copyRoute.setWithoutException(true));
        }else{
            UploadErrorBody uploadErrorBody = new UploadErrorBody(copyRoute.getId(), version, "Routes", "for Route "+copyRoute.getName(), new Date(), responseModel.getError().getMessage(), responseModel.getError().getDetail());
            uploadErrorBodyList.add(uploadErrorBody);
        }

        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            // After the last answer the status is decided from Realm: success only when no created
            // route still lacks the withoutException mark.
            RealmResults<RoutesModelDB> errorRoutes = realm.where(RoutesModelDB.class)
                    .equalTo("withoutException", false)
                    .equalTo("hasCreated", true).findAll();

            if(errorRoutes.size() == 0){
                uploadRouteStatus.setText(upload_in_success_status);
            }else {
                uploadRouteStatus.setText(upload_in_error_status);
            }
            uploadEditingRoute();
        }
    }

    /**
     * Step 3: routes that already exist on the server and were changed offline, and are not yet
     * sent. When there are none, the progress step is counted here and the assign step finds
     * nothing either.
     */
    private void uploadEditingRoute() {
        // Selects routes not created offline that were changed, not yet marked by a successful
        // assignment and not deleted.
        RealmResults<RoutesModelDB> result = realm.where(RoutesModelDB.class)
                .equalTo("hasCreated", false).equalTo("hasChanged", true).equalTo("withoutException", false).and().equalTo("hasDeleted", false).findAll();

        // When edited routes exist, this step is counted later in responseAssignSalePoints rather
        // than here.
        if (result.size() > 0) {
            PROGRESS_UPLOAD = 0;
            listSize = result.size();

            uploadEditingRouteStatus.setText(upload_in_progress_status);
            for (RoutesModelDB routesModelDB : result) {
                RouteEditModel routeEditModel = new RoutesModelDB().convertRouteEditModel(routesModelDB);

                editRoute(routeEditModel, routesModelDB.getPrimaryKey());

            }
        } else {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            uploadEditingRouteStatus.setText(upload_no_date_status);
            uploadAssignSalePointsToRoute();
        }
    }

    /**
     * The edit answer is only counted. The route's withoutException mark is set later by the
     * assignment answer.
     */
    private void editRoute(RouteEditModel routeEditModel, String primaryKey) {
        App.getRoutesApi()
                .editRoute(routeEditModel.getId(), routeEditModel).compose(new AsyncTransforme<>())
                .subscribe(routesModelResponseModel -> responseEditRoute(routesModelResponseModel, primaryKey), this::error);
    }

    /**
     * Once every edit answer is in, the assignment step runs. It uses the same query as
     * uploadEditingRoute and nothing here changes those flags, so it finds the same routes.
     */
    private void responseEditRoute(ResponseModel<RoutesModel> responseModel, String primaryKey){
        PROGRESS_UPLOAD++;

        if (PROGRESS_UPLOAD == listSize) {
            uploadAssignSalePointsToRoute();
        }
    }

    /**
     * Sends each route's sale point list as an assignment. It is reached after the route edits, or
     * straight from uploadEditingRoute when there were none; in that case this query is empty and
     * deletion follows.
     */
    private void uploadAssignSalePointsToRoute() {
        RealmResults<RoutesModelDB> result = realm.where(RoutesModelDB.class)
                .equalTo("hasCreated", false).equalTo("hasChanged", true).equalTo("withoutException", false).and().equalTo("hasDeleted", false).findAll();

        if (result.size() > 0) {
            PROGRESS_UPLOAD = 0;
            listSize = result.size();

            for (RoutesModelDB routesModelDB : result) {
                RouteEditModel routeEditModel = new RoutesModelDB().convertRouteEditModel(routesModelDB);

                assignSalePoints(routeEditModel, routesModelDB.getPrimaryKey());
            }
        } else {
            deleteRoutes();
        }
    }

    /**
     * Only the route id and its sale points go into the assignment request.
     */
    private void assignSalePoints(RouteEditModel routeEditModel, String primaryKey) {
        AssignRoutesModel assignRoutesModel = new AssignRoutesModel();
        assignRoutesModel.setRouteId(routeEditModel.getId());
        assignRoutesModel.setSalePoints(routeEditModel.getSalePoints());

        App.getRoutesApi()
                .assignSalePoints(assignRoutesModel)
                .compose(new AsyncTransforme<>())
                .subscribe(booleanResponseModel -> responseAssignSalePoints(booleanResponseModel, primaryKey), this::error);
    }

    /**
     * A successful assignment marks the route withoutException, which removes it from the
     * edited-route query of later runs; once all answers are in, the edit status reads success
     * only when no edited route is left unmarked.
     */
    private void responseAssignSalePoints(ResponseModel<Boolean> responseModel, String primaryKey){
        PROGRESS_UPLOAD++;
        RoutesModelDB copyRoute = realm.where(RoutesModelDB.class).equalTo("primaryKey", primaryKey).and().equalTo("hasDeleted", false).findFirst();

        if(responseModel.isSuccess()){
            realm.executeTransaction(realm -> copyRoute.setWithoutException(true));
        }

        if (PROGRESS_UPLOAD == listSize) {
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            if(realm.where(RoutesModelDB.class).equalTo("withoutException", false).and().equalTo("hasCreated", false).and().equalTo("hasChanged", true).and().equalTo("hasDeleted", false).findAll().size() == 0){
                uploadEditingRouteStatus.setText(upload_in_success_status);
            }else {
                uploadEditingRouteStatus.setText(upload_in_error_status);
            }
            // Reset after the count is reached, so that deleteRoutes starts from zero.
            PROGRESS_UPLOAD = 0;

            deleteRoutes();
        }
    }

    /**
     * Sends a delete request for every route marked hasDeleted; this step does not raise partStep,
     * so the dialog's step count skips it.
     */
    private void deleteRoutes() {
        RealmResults<RoutesModelDB> result = realm.where(RoutesModelDB.class).equalTo("hasDeleted", true).findAll();

        if (result.size() == 0){
            translateCreatePaymentModel();
        } else {
            PROGRESS_UPLOAD = 0;
            listSize = result.size();

            for (RoutesModelDB routesModelDB : result) {
                deleteRequest(routesModelDB);
            }
        }
    }

    /**
     * Uses the server id of the route; the answer is counted without checking its success.
     */
    private void deleteRequest(RoutesModelDB model) {
        App.getRoutesApi().deleteRoute(model.getId())
                .compose(new AsyncTransforme<>())
                .subscribe(this::deleteResponse, this::error);
    }

    private void deleteResponse(ResponseModel responseModel) {

        PROGRESS_UPLOAD++;

        if (PROGRESS_UPLOAD == listSize) {
            // the payment step counts its responses from zero
            PROGRESS_UPLOAD = 0;

            translateCreatePaymentModel();
        }
    }

    /**
     * Step 5: offline payments. It does not reset PROGRESS_UPLOAD and relies on the start of the
     * run and the route steps having left it at zero.
     */
    private void translateCreatePaymentModel() {

        // All stored payments are sent, with no filter, each as a write-off for its sale point.
        RealmResults<CreatePaymentDB> list = realm.where(CreatePaymentDB.class).findAll();
        if (list == null || list.size() == 0) {
            payConsignationStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateTasksDate();
        } else {
            payConsignationStatus.setText(upload_in_progress_status);
            // listSize is set here, but the counter is not reset; see the comment above.
            listSize = list.size();

            for (CreatePaymentDB createPaymentDB : list) {
                CreatePaymentModel createPaymentModel = new CreatePaymentDB().convertCreatePaymentToModel(createPaymentDB);
                amortizationOfSalePoint(createPaymentModel);
            }
        }
    }

    private void amortizationOfSalePoint(CreatePaymentModel createPaymentModel){
        //списание по салпоинту
        App.getPaymentsApi().amortizationBySalePoint(createPaymentModel).compose(new AsyncTransforme<>())
                .subscribe(this::responseAmortization, this::error);
    }

    /**
     * A failure is shown and still counted. After the last answer, every stored payment is removed
     * from Realm in one transaction, whatever each answer said, and then the step is counted.
     */
    private void responseAmortization(ResponseModel<PaymentModel> paymentModelResponseModel) {

        if (!paymentModelResponseModel.isSuccess())
            loadingView.errorResponse(paymentModelResponseModel.getError().getMessage());

        PROGRESS_UPLOAD++;
        if (PROGRESS_UPLOAD == listSize) {

            realm.executeTransaction(realm -> realm.where(CreatePaymentDB.class).findAll().deleteAllFromRealm());

            PROGRESS_UPLOAD = 0;

            payConsignationStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateTasksDate();
        }
    }

    /**
     * Sends tasks changed offline. A task with id 0 exists only locally: it is created first and
     * then edited using the server id. Other tasks are edited directly. Each task yields one
     * counted answer: its edit answer, or its creation failure.
     */
    private void translateTasksDate() {
        // Deadline and created are parsed as yyyy-MM-dd; a string in another form throws
        // ParseException, which is printed and leaves that field unset on the request.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        RealmResults<TasksModelDB> list = realm.where(TasksModelDB.class).equalTo("hasChanged", true).findAll();
        if (list == null || list.size() == 0) {
            tasksStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

                translateOfflinePhotoCompetitors();

        } else {
            listSize = list.size();
            tasksStatus.setText(upload_in_progress_status);

            for (TasksModelDB tasksModelDB : list) {

                if (tasksModelDB.getId() == 0){

                    // The responsible user is looked up by id and passed in to build the full task
                    // model.
                    UserDB userDB = realm.where(UserDB.class).equalTo("id", tasksModelDB.getResponsible()).findFirst();
                    User user = new UserDB().convertToUserModel(userDB);

                    TasksModel tasksModel = new TasksModelDB().convertToModel(tasksModelDB, realm, user);

                    CreateTasksModel createTasksModel = new CreateTasksModel();
                    createTasksModel.setAuthorId(tasksModel.getAuthor().getId());
                    createTasksModel.setResponsibleId(tasksModel.getResponsible().getId());
                    createTasksModel.setSalePointId(tasksModel.getSalePointId());
                    try {
                        createTasksModel.setDeadline(dateFormat.parse(tasksModel.getDeadline()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        createTasksModel.setCreated(dateFormat.parse(tasksModel.getCreated()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The status is stored as a string and must hold a decimal integer, or
                    // Integer.parseInt throws NumberFormatException and stops this loop.
                    createTasksModel.setStatus(Integer.parseInt(tasksModel.getStatus()));
                    createTasksModel.setTitle(tasksModel.getTitle());
                    createTasksModel.setLongitude(tasksModel.getLongitude());
                    createTasksModel.setLatitude(tasksModel.getLatitude());
                    createTasksModel.setName(tasksModel.getName());
                    createTasksModel.setNote(tasksModel.getNote());
                    // The local key goes with the request, so each answer finds its own task.
                    createTaskToOffline(createTasksModel, tasksModelDB.getPrimeryKeyId());

                } else {
                    // A task already on the server is converted straight to an edit body with its
                    // server id.
                    TasksModelEdit tasksModelEdit = new TasksModelDB().convertEditTaskToPush(tasksModelDB);
                    editTasks(tasksModelDB.getId(), tasksModelEdit);
                }
            }
        }
    }

    /**
     * The local key travels in the lambda, so responseCreateT can update the record this request
     * came from.
     */
    private void createTaskToOffline(CreateTasksModel createTasksModel, String primeryKeyForTasks){

        App.getTasksApi().createTasks(createTasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreateT(response, primeryKeyForTasks), this::error);
    }

    /**
     * A failed creation shows a fixed message and sends no edit, so it is counted here instead.
     */
    private void responseCreateT(ResponseModel<TasksModel> tasksModelResponseModel, String primeryKeyForTasks){

        if (tasksModelResponseModel.isSuccess()){
            responseCreate(tasksModelResponseModel.getResponse(), primeryKeyForTasks);
        } else {
            resultOfflineTasksEdit(null);
            loadingView.errorResponse("\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u0438 \u0437\u0430\u0434\u0430\u0447\u0438");
        }
    }

    /**
     * Writes the server id and the completed and viewed flags onto the local task found by its
     * local key. Then it reloads the task by that new id and sends the offline edit for it.
     */
    private void responseCreate(TasksModel tasksModel, String primaryKey){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        TasksModelDB taskDBEdit = realm.where(TasksModelDB.class).equalTo("primeryKeyId", primaryKey).findFirst();

        // Begin and commit are explicit, and the null check sits between them, so the transaction
        // is committed even when no task matches.
        realm.beginTransaction();

        if (taskDBEdit != null){

            taskDBEdit.setCompleted(tasksModel.getCompleted());
            taskDBEdit.setId(tasksModel.getId());
            taskDBEdit.setViewed(tasksModel.getViewed());

        }

        realm.commitTransaction();

        // The reload by server id works only because setId above stored that id in the committed
        // transaction.
        TasksModelDB taskDB = realm.where(TasksModelDB.class).equalTo("id", tasksModel.getId()).findFirst();

        TasksModelEdit tasksModelEdit = new TasksModelDB().convertEditTaskToPush(taskDB);

        editTasks(tasksModel.getId(), tasksModelEdit);
    }

    private void editTasks(long id, TasksModelEdit model){
        //редактирование в оффлайне задачи

        App.getTasksApi().editTaskEditOffline(id, model)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditTask, this::error);
    }

    /**
     * A failed edit is shown and still counted, like the other edit steps.
     */
    private void responseEditTask(ResponseModel<TasksModel> tasksModelResponseModel) {

        if (!tasksModelResponseModel.isSuccess())
            loadingView.errorResponse(tasksModelResponseModel.getError().getMessage());

        resultOfflineTasksEdit(tasksModelResponseModel.getResponse());

    }

    /**
     * Counts one task as done; when all tasks are counted, the status is set, the step is counted
     * and competitor photos follow.
     */
    private void resultOfflineTasksEdit(TasksModel responseModel) {
        PROGRESS_UPLOAD++;

        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;

            tasksStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateOfflinePhotoCompetitors();
        }
    }

    /**
     * Uploads competitor photos that are not yet on the server; such a file has id 0. The first
     * pass counts records with at least one such file into parentListSize. The second pass sends
     * one upload per new file and keeps a per-record count in pendingUploads.
     */
    private void translateOfflinePhotoCompetitors(){
        currentCompetitor = 0;
        parentListSize = 0;

        List<CompititorDetailDB> compititorDetailDBList = realm.where(CompititorDetailDB.class).findAll();

        boolean ready = false;

        if (compititorDetailDBList.size() != 0){
            photoCompetitorStatus.setText(upload_in_progress_status);

            // The break makes each record count once, however many new files it holds.
            for (CompititorDetailDB compititorDetailDB : compititorDetailDBList) {
                if ((compititorDetailDB.getFiles() != null) && (compititorDetailDB.getFiles().size() != 0)) {

                    for (FilesModelDB filesModelDB : compititorDetailDB.getFiles()) {

                        if (filesModelDB.getId() == 0) {
                            parentListSize++;
                            break;
                        }
                    }
                }
            }

            for (CompititorDetailDB compititorDetailDB : compititorDetailDBList) {

                if ((compititorDetailDB.getFiles() != null) && (compititorDetailDB.getFiles().size() != 0)) {
                    // Reset for each record with files; the photo steps judge completion by
                    // pendingUploads and currentCompetitor, not by this counter.
                    PROGRESS_UPLOAD = 0;

                    // The scratch lists are cleared for each record. The uploads below get copies,
                    // so clearing does not touch answers that are still pending.
                    filesModelsForUploadFiles.clear();
                    filesModelsForAddInUploadedList.clear();
                    for (FilesModelDB filesModelDB : compititorDetailDB.getFiles()) {

                        if (filesModelDB.getId() == 0) {

                            filesModelsForUploadFiles.add(filesModelDB);
                        } else {
                            FilesModel filesModel = new FilesModelDB().convertFileToModel(filesModelDB, realm);
                            filesModelsForAddInUploadedList.add(filesModel);
                        }
                    }

                    // Example: a record with file ids 5, 0 and 0 yields one existing file and two
                    // uploads, so pendingUploads gets 2 and the saved list starts with the id-5
                    // file.
                    if (filesModelsForUploadFiles.size() != 0) {
                        ready = true;

                        // Each record keeps its own count of pending uploads and its own list of
                        // files to save, so completion is judged per record by its new files.
                        pendingUploads.put(compititorDetailDB.getPrimaryKey(), filesModelsForUploadFiles.size());
                        filesForSaveByRecord.put(compititorDetailDB.getPrimaryKey(), new ArrayList<>(filesModelsForAddInUploadedList));

                        PROGRESS_UPLOAD = 0;
                        for (FilesModelDB filesModelDB : filesModelsForUploadFiles) {
                                File file = new File(filesModelDB.getFilePath());

                                translatePhotoImageCompetitor(file, compititorDetailDB.getPrimaryKey(), filesModelsForAddInUploadedList);
                        }
                    }
                }
            }
        } else {
            photoCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            translateOfflinePhotoMerchandising();
            // ready is set after the next step has been started, so the !ready block below does
            // not count this step a second time.
            ready = true;
        }

        // Reached when competitor records exist but none has a new file; the step is counted with
        // no upload.
        if (!ready){
            photoCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            translateOfflinePhotoMerchandising();
        }
    }

    /**
     * Uploads one file as the multipart field files, named after the file on disk. The progress
     * callbacks are empty, so the dialog shows only whole steps, not per-file progress.
     */
    private void translatePhotoImageCompetitor(File file, String primaryKey, List<FilesModel> filesModelList){

        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

            }
        });

        // The caller's list is cleared when it moves to the next record, so it is copied here;
        // each answer then appends to its own copy.
        List<FilesModel> copyFilesModels = new ArrayList<>();
        copyFilesModels.clear();
        copyFilesModels.addAll(filesModelList);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", file.getName(), fileBody);

        App.getFile().uploadeFile(filePart)
                .compose(new AsyncTransforme<>())
                .subscribe(uploadedFiles -> responseUploadCompetitor(uploadedFiles, primaryKey, copyFilesModels), this::error);

    }

    /**
     * A failed answer closes the dialog and returns without counting, so neither this step nor any
     * later step runs. On success the first returned file is appended to this request's copy.
     */
    private void responseUploadCompetitor (ResponseModel<List<FilesModel>> model, String primaryKey, List<FilesModel> filesModelList){

        if (!model.isSuccess()) {
            loadingView.errorResponse(model.getError().getMessage());
            alertDialog.dismiss();
            return;
        }

        filesModelList.add(model.getResponse().get(0));

        resultUploadPhotoCompetitor(primaryKey, filesModelList);

    }

    /**
     * Files from the answers accumulate in the record's own list until every upload of the record
     * has answered. Then the record's file list is replaced.
     */
    private void resultUploadPhotoCompetitor(String primaryKey, List<FilesModel> responseModelList) {
        // The answer's list ends with the newly uploaded file; the existing files are already in
        // the record's list.
        List<FilesModel> recordFiles = filesForSaveByRecord.get(primaryKey);
        recordFiles.add(responseModelList.get(responseModelList.size() - 1));
        // The record's pending count drops by one per answer. With 2 uploads, the first answer
        // leaves 1 and the second leaves 0, which writes the record back.
        int pending = pendingUploads.get(primaryKey) - 1;
        pendingUploads.put(primaryKey, pending);


        if (pending == 0) {

            // The record is read again by primary key, because the Realm objects from the scan may
            // have changed since.
            CompititorDetailDB compititorDetailDB = realm.where(CompititorDetailDB.class).equalTo("primaryKey", primaryKey).findFirst();

            RealmList<FilesModelDB> filesModelDBSList = new RealmList<>();

            // The new file objects are created and the record's old ones deleted in one
            // transaction; the second transaction attaches the new list to the record.
            realm.executeTransaction(realm -> {

                for (FilesModel filesModel : recordFiles) {
                    filesModelDBSList.add(new FilesModelDB().addNewFilesDB(filesModel, realm, context));
                }

                if (compititorDetailDB != null) {
                    if (compititorDetailDB.getFiles() != null)
                        compititorDetailDB.getFiles().deleteAllFromRealm();
                }
            });

            realm.executeTransaction(realm -> {

                if (compititorDetailDB != null) {
                    compititorDetailDB.setFiles(filesModelDBSList);
                }
            });

            // One more record is finished; completion of the step compares this with
            // parentListSize.
            currentCompetitor++;

            fileForSave.clear();
            PROGRESS_UPLOAD = 0;
        }

        // Checked on every answer, but it becomes true only after the last record finishes,
        // because currentCompetitor rises only when a record completes.
        if (currentCompetitor == parentListSize) {

            photoCompetitorStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            PROGRESS_UPLOAD = 0;
            translateOfflinePhotoMerchandising();
        }
    }

    /**
     * Follows the same procedure as the competitor photo step, for merchandising records and their
     * files. Its own counter currentMerchandising is compared with parentListSize, which is reset
     * here.
     */
    private void translateOfflinePhotoMerchandising(){
        currentMerchandising = 0;
        parentListSize = 0;

        List<MerchandisingDB> merchandisingDBSList = realm.where(MerchandisingDB.class).findAll();

        boolean ready = false;

        if (merchandisingDBSList.size() != 0) {
            photoMerchandisingStatus.setText(upload_in_progress_status);
            for (MerchandisingDB merchandisingDB : merchandisingDBSList) {

                if ((merchandisingDB.getFiles() != null) && (merchandisingDB.getFiles().size() != 0)) {

                    for (FilesModelDB filesModelDB : merchandisingDB.getFiles()) {

                        if (filesModelDB.getId() == 0) {
                            parentListSize++;
                            break;
                        }
                    }
                }
            }
            for (MerchandisingDB merchandisingDB : merchandisingDBSList) {

                if ((merchandisingDB.getFiles() != null) && (merchandisingDB.getFiles().size() != 0)) {

                    PROGRESS_UPLOAD = 0;

                    filesModelsForUploadFiles.clear();
                    filesModelsForAddInUploadedList.clear();
                    for (FilesModelDB filesModelDB : merchandisingDB.getFiles()) {

                        if (filesModelDB.getId() == 0) {

                            filesModelsForUploadFiles.add(filesModelDB);
                        } else {
                            FilesModel filesModel = new FilesModelDB().convertFileToModel(filesModelDB, realm);
                            filesModelsForAddInUploadedList.add(filesModel);
                        }
                    }

                    // The existing files seed the record's save list and the new ones set its
                    // pending count, as in the competitor step.
                    if (filesModelsForUploadFiles.size() != 0) {
                        ready = true;

                        pendingUploads.put(merchandisingDB.getPrimaryKey(), filesModelsForUploadFiles.size());
                        filesForSaveByRecord.put(merchandisingDB.getPrimaryKey(), new ArrayList<>(filesModelsForAddInUploadedList));

                        PROGRESS_UPLOAD = 0;
                        for (FilesModelDB filesModelDB : filesModelsForUploadFiles) {
                                File file = new File(filesModelDB.getFilePath());

                                translatePhotoImageMerchandising(file, merchandisingDB.getPrimaryKey(), filesModelsForAddInUploadedList);

                        }
                    }

                }
            }
        } else {
            photoMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateMerchandisingDate();
            // Set after the next step has been started, so the !ready block does not count this
            // step twice.
            ready = true;
        }

        // Merchandising records exist but none has a new file, so the step is counted with no
        // upload.
        if (!ready) {
            photoMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateMerchandisingDate();
        }
    }

    /**
     * The same upload as for competitors; the answer goes to the merchandising handlers with a
     * copy of the record's existing files.
     */
    private void translatePhotoImageMerchandising(File file, String primaryKey, List<FilesModel> filesModelList){

        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });

        List<FilesModel> copyFilesModels = new ArrayList<>();
        copyFilesModels.clear();
        copyFilesModels.addAll(filesModelList);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", file.getName(), fileBody);

        App.getFile().uploadeFile(filePart)
                .compose(new AsyncTransforme<>())
                .subscribe(uploadedFiles -> responseUploadMerchandising(uploadedFiles, primaryKey, copyFilesModels), this::error);

    }

    /**
     * A failure closes the dialog and stops the chain without counting; on success the first
     * returned file is appended to this request's copy.
     */
    private void responseUploadMerchandising (ResponseModel<List<FilesModel>> model, String primaryKey, List<FilesModel> fileModels) {
        if (!model.isSuccess()) {
            loadingView.errorResponse(model.getError().getMessage());
            alertDialog.dismiss();
            return;
        }

        fileModels.add(model.getResponse().get(0));

        resultUploadPhotoMerchandising(primaryKey, fileModels);

    }

    /**
     * Once all of a record's uploads have answered, its file list is rebuilt from its own list and
     * the old file objects are deleted.
     */
    private void resultUploadPhotoMerchandising(String primaryKey, List<FilesModel> responseModelList) {
        List<FilesModel> recordFiles = filesForSaveByRecord.get(primaryKey);
        recordFiles.add(responseModelList.get(responseModelList.size() - 1));
        // The same per-record countdown as in the competitor step; the record is written back when
        // it reaches zero.
        int pending = pendingUploads.get(primaryKey) - 1;
        pendingUploads.put(primaryKey, pending);

        if (pending == 0) {

            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("primaryKey", primaryKey).findFirst();

            RealmList<FilesModelDB> filesModelDBSList = new RealmList<>();

            realm.executeTransaction(realm -> {

                for (FilesModel filesModel : recordFiles) {
                    filesModelDBSList.add(new FilesModelDB().addNewFilesDB(filesModel, realm, context));
                }

                if (merchandisingDB != null) {
                    if (merchandisingDB.getFiles() != null)
                        merchandisingDB.getFiles().deleteAllFromRealm();
                }
            });

            realm.executeTransaction(realm -> {

                if (merchandisingDB != null) {
                    merchandisingDB.setFiles(filesModelDBSList);
                }
            });

            // A finished record; the step completes when this equals parentListSize.
            currentMerchandising++;

            fileForSave.clear();
            PROGRESS_UPLOAD = 0;
        }

        if (currentMerchandising == parentListSize) {

            photoMerchandisingStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            PROGRESS_UPLOAD = 0;
            translateMerchandisingDate();
        }
    }

    /**
     * Sends merchandising records changed offline. Records flagged by isSynchronizer go to the
     * edit list, which is sent below, and the rest go to the create list. With no changed record,
     * or no synchronized one, the step is counted at once.
     */
    private void translateMerchandisingDate(){
        RealmResults<MerchandisingDB> merchandisingDBList = realm.where(MerchandisingDB.class).equalTo("hasChanged", true).findAll();

        // Rebuilt on every run, so records from a previous run are not carried over.
        merchandisingDBSForCreate = new ArrayList<>();
        merchandisingDBSForEdit = new ArrayList<>();

        if (merchandisingDBList == null || merchandisingDBList.size() == 0) {
            editMerchandisingStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateCompetitorDate();
        } else {
            for (MerchandisingDB merchandisingDB : merchandisingDBList) {
                if (merchandisingDB.isSynchronizer()){
                    merchandisingDBSForEdit.add(merchandisingDB);
                } else {
                    merchandisingDBSForCreate.add(merchandisingDB);
                }
            }

            if (merchandisingDBSForEdit.size() != 0){
                listSize = merchandisingDBSForEdit.size();
                editMerchandisingStatus.setText(upload_in_progress_status);

                for (MerchandisingDB merchandisingDB : merchandisingDBSForEdit){
                    MerchandisingCreateModel merchandising = new MerchandisingCreateModel();

                    // The advertisement type id is cast to int for the request body.
                    merchandising.setAdvertisementTypeId((int) merchandisingDB.getAdvertisementType().getId());
                    merchandising.setVisitId(merchandisingDB.getVisit());
                    merchandising.setLabel(merchandisingDB.getLabel());
                    merchandising.setNote(merchandisingDB.getNote());

                    // The file ids come from the record's file list, which the merchandising photo
                    // step before this one has rewritten from the upload answers.
                    List<Long> longList = new ArrayList<>();

                    for (FilesModelDB filesModelDB : merchandisingDB.getFiles()){
                        longList.add(filesModelDB.getId());
                    }

                    merchandising.setFiles(longList);

                    editMerchandising(merchandisingDB.getId(), merchandising);
                }
            } else {
                editMerchandisingStatus.setText(upload_no_date_status);
                partProgressLog.setText(String.valueOf(++partStep));
                int percent = calculatePercent();
                percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    progressBar.setProgress(percent, true);
                } else {
                    progressBar.setProgress(percent);
                }

                translateCompetitorDate();
            }
        }
    }

    private void editMerchandising(long id, MerchandisingCreateModel merchandising) {
        App.getVisitApi()
                .editMerchandising(id, merchandising)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditMerchandising, this::error);
    }

    /**
     * A failure is shown and still counted, so the chain continues to competitor edits.
     */
    private void responseEditMerchandising (ResponseModel<MerchandisingModel> model){

        if (!model.isSuccess())
            loadingView.errorResponse(model.getError().getMessage());

        resultMerchandisingOfflineEdit(model.getResponse());

    }

    /**
     * Counts one edit; at listSize the status is set, the step is counted and competitor edits
     * follow.
     */
    private void resultMerchandisingOfflineEdit(MerchandisingModel responseModel) {
        PROGRESS_UPLOAD++;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            editMerchandisingStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateCompetitorDate();
        }
    }

    /**
     * Sends competitor records changed offline. Records flagged by isSynchronize are sent as edits
     * and the rest are gathered into the create list. With no changed record, or no synchronized
     * one, the step is counted at once.
     */
    private void translateCompetitorDate(){
        RealmResults<CompititorDetailDB> competitorrDBList = realm.where(CompititorDetailDB.class).equalTo("hasChanged", true).findAll();

        compititorDetailForCreate = new ArrayList<>();
        compititorDetailDBForEdit = new ArrayList<>();

        if (competitorrDBList == null || competitorrDBList.size() == 0) {
            editCompetitorStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateSellerDate();
        } else {
            for (CompititorDetailDB competitorDetailDB : competitorrDBList) {
                if (competitorDetailDB.isSynchronize()){
                    compititorDetailDBForEdit.add(competitorDetailDB);
                } else {
                    compititorDetailForCreate.add(competitorDetailDB);
                }
            }

            if (compititorDetailDBForEdit.size() != 0){
                listSize = compititorDetailDBForEdit.size();

                editCompetitorStatus.setText(upload_in_progress_status);

                for (CompititorDetailDB competitorDetailDB : compititorDetailDBForEdit){
                    CompetitorDetailCreate competitor = new CompetitorDetailCreate();

                    // The competitor id is cast to int for the request body.
                    competitor.setCompetitorId((int) competitorDetailDB.getCompetitorId());
                    competitor.setSalePointId(competitorDetailDB.getSalePointId());
                    competitor.setExistSim(competitorDetailDB.isExistSim());
                    competitor.setExistDevice(competitorDetailDB.isExistDevice());
                    competitor.setExistBonus(competitorDetailDB.isExistBonus());
                    competitor.setCountSim(competitorDetailDB.getCountSim());
                    competitor.setCountDevice(competitorDetailDB.getCountDevice());
                    competitor.setNote(competitorDetailDB.getNote());
                    competitor.setOperationDate(competitorDetailDB.getOperationDate());
                    competitor.setUserId((competitorDetailDB.getUserId()));
                    competitor.setVisitId(competitorDetailDB.getVisitId());
                    competitor.setExistBanner(competitorDetailDB.isExistBanner());
                    competitor.setDominate(competitorDetailDB.isDominate());
                    competitor.setBannerSize(competitorDetailDB.getBannerSize());

                    List<Long> longList = new ArrayList<>();

                    // The file ids come from the list that the competitor photo step rewrote
                    // earlier in this run.
                    for (FilesModelDB filesModelDB : competitorDetailDB.getFiles()){
                        longList.add(filesModelDB.getId());
                    }

                    competitor.setFiles(longList);

                    // Sale point and visit are converted from their stored simple models into
                    // request models.
                    competitor.setSalePoint(new SimpleModelDB().convertCategoryDBToModel(competitorDetailDB.getSalePoint()));
                    competitor.setVisit(new SimpleModelDB().convertCategoryDBToModel(competitorDetailDB.getVisit()));

                    List<BonusModel> bonusModelsList = new ArrayList<>();

                    // A null or empty bonus list yields an empty list in the request rather than
                    // null.
                    if (competitorDetailDB.getBonuses() != null && competitorDetailDB.getBonuses().size() != 0 ){

                        for (BonusModelDB bonusModelDB : competitorDetailDB.getBonuses()){
                            bonusModelsList.add(new BonusModelDB().convertBonusModelDBToModel(bonusModelDB, realm));
                        }
                    }

                    competitor.setBonuses(bonusModelsList);

                    editCompetitor(competitorDetailDB.getId(), competitor);
                }
            } else {
                editCompetitorStatus.setText(upload_no_date_status);
                partProgressLog.setText(String.valueOf(++partStep));
                int percent = calculatePercent();
                percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    progressBar.setProgress(percent, true);
                } else {
                    progressBar.setProgress(percent);
                }

                translateSellerDate();
            }
        }
    }

    private void editCompetitor(int id, CompetitorDetailCreate competitorDetail){
        App.getCompetitorApi().editCompetitorDetail(id, competitorDetail)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditCompetitorDetail, this::error);
    }

    /**
     * A failure is shown and still counted, so the chain continues to sellers.
     */
    private void responseEditCompetitorDetail (ResponseModel<CompetitorDetail> model){
        if (!model.isSuccess())
            loadingView.errorResponse(model.getError().getMessage());

        resultCompetitorDetailOfflineEdit(model.getResponse());

    }

    /**
     * Counts one edit; at listSize the status is set, the step is counted and the seller step
     * follows.
     */
    private void resultCompetitorDetailOfflineEdit(CompetitorDetail responseModel){
        PROGRESS_UPLOAD++;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            editCompetitorStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }

            translateSellerDate();
        }
    }

    /**
     * The last step sends the sellers changed offline as edits. When it finishes, partStep equals
     * totalSize and the ready button is shown; no other step shows it.
     */
    private void translateSellerDate(){

        RealmResults<SallerDB> sallerDBList = realm.where(SallerDB.class).equalTo("hasChanged", true).findAll();

        if (sallerDBList == null || sallerDBList.size() == 0){
            editSellerStatus.setText(upload_no_date_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            // With no changed sellers the run ends here: the last step is counted and the ready
            // button appears.
            uploadIsReadyBtn.setVisibility(View.VISIBLE);
        } else {
            listSize = sallerDBList.size();
            editSellerStatus.setText(upload_in_progress_status);

            for (SallerDB sallerDB : sallerDBList){
                SellerModel sellerModel = new SallerDB().convertSellerDBToModel(sallerDB);

                editSeller(sallerDB.getId(), sellerModel);
            }
        }
    }

    private void editSeller(int id, SellerModel sellerModel){
        App.getSellerApi().editSeller(id, sellerModel)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseSeller, this::error);
    }

    /**
     * A failure is shown and still counted, so the run can still reach the ready button.
     */
    private void responseSeller(ResponseModel<SellerModel> model){
        if (!model.isSuccess())
            loadingView.errorResponse(model.getError().getMessage());

        resultSellerOfflineEdit(model.getResponse());

    }

    /**
     * Counts one seller; at listSize the run is complete and the ready button appears.
     */
    private void resultSellerOfflineEdit(SellerModel responseModel){
        PROGRESS_UPLOAD++;
        if (PROGRESS_UPLOAD == listSize) {
            PROGRESS_UPLOAD = 0;
            editSellerStatus.setText(upload_in_success_status);
            partProgressLog.setText(String.valueOf(++partStep));
            int percent = calculatePercent();
            percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                progressBar.setProgress(percent, true);
            } else {
                progressBar.setProgress(percent);
            }
            uploadIsReadyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns finished steps into a whole percent, truncated toward zero: 5 of 10 gives 0.5, times
     * 100, which is 50; after the tenth step it gives 100.
     */
    private int calculatePercent(){

        // Both values are widened to double; integer division would give 0 until the last step.
        double partStep = this.partStep;
        double totalSize = UploadOfflineDatesSupervisorPresenter.totalSize;

        double part;

        part = partStep / totalSize;

        part = part * 100;

        return (int) part;
    }

    /**
     * Handles a request that fails with an exception in any step. It closes the dialog and shows
     * the network message. The failed answer is not counted, so its step never completes and later
     * steps do not start.
     */
    private void error(Throwable throwable) {
        alertDialog.dismiss();
        loadingView.errorResponse(problems_with_internet);
    }
}
