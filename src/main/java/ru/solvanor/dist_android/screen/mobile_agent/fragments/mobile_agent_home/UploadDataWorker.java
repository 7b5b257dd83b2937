/*
 * Pushes locally changed Realm records to the server and reports each phase's outcome to the
 * UploadDataWorkerImpl view. Geo hours go first, one request each, and once all their responses
 * are counted the goods upload starts. Tasks and the user profile are not chained here: they start
 * only when startUploadTasks and startUploadUserInfo are called. PROGRESS_UPLOAD and listSize form
 * one response counter shared by all phases, and each phase resets it, so a phase started while
 * another still awaits responses would disturb that count. Goods and tasks count as pending while
 * hasChanged is true and withoutException is false, and an accepted response sets
 * withoutException. Every failure adds an UploadErrorBody to one list, which error and
 * uploadDataFinished hand to the view.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.GeoHourModel;
import ru.solvanor.dist_android.entity.LocationMta;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsCreate;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModelEdit;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.user_model.UserGeoDataModel;
import ru.solvanor.dist_android.realm.GeoHourDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.ShiftDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

class UploadDataWorker {
    /**
     * Status codes passed to uploadGoodsFinished, uploadTasksFinished and uploadUserFinished.
     * NO_DATA means nothing was pending. SUCCESS_UPDATE means a re-query after all responses finds
     * nothing left. UN_SUCCESS_UPDATE covers every other outcome.
     */
    static int NO_DATA = -1;
    static int SUCCESS_UPDATE = 0;
    static int UN_SUCCESS_UPDATE = 1;

    private UploadDataWorkerImpl uploadDataWorkerImpl;
    private Realm realm;
    private String version;
    private User user;
    /**
     * Collects error entries from every phase for the lifetime of the worker. Nothing in this
     * class clears it, so the lists passed to uploadError and uploadFinished also include earlier
     * failures.
     */
    private List<UploadErrorBody> uploadErrorBodyList = new ArrayList<>();
    /**
     * Number of responses counted so far in the current phase. When it equals listSize, the phase
     * is finished.
     */
    private int PROGRESS_UPLOAD;
    /**
     * Number of responses the current phase expects: one per geo hour, one per goods batch, or one
     * per changed task.
     */
    private int listSize;

    UploadDataWorker(UploadDataWorkerImpl uploadDataWorkerImpl) {
        this.uploadDataWorkerImpl = uploadDataWorkerImpl;
        // This single Realm instance, opened at construction, serves every query and transaction
        // in the class, including those run from response callbacks.
        realm = Realm.getDefaultInstance();
    }

    void prepareUpdateData(){
        uploadDataWorkerImpl.initSynchronizeDialog();
    }

    /**
     * Sends every geo hour except the one with the given primary key, one request per record,
     * then starts the goods upload. The location is sent whether or not any geo hour was found.
     */
    void startUploadGeoHour(String primaryKey){
        RealmResults<GeoHourDB> geoHourDBRealmResults = realm.where(GeoHourDB.class).notEqualTo("primaryKey", primaryKey).findAll();
        if (geoHourDBRealmResults.size() != 0){
            uploadDataWorkerImpl.openBlock(R.id.goods_upload_block);

            // listSize is set before any request is sent, so resultGeoHour compares against the
            // full count even if responses arrive early.
            listSize = geoHourDBRealmResults.size();
            PROGRESS_UPLOAD = 0;

            for (GeoHourDB geoHourDB : geoHourDBRealmResults) {
                // A fresh GeoHourDB serves only as a converter to the API model.
                GeoHourModel geoHourModel = new GeoHourDB().convertToModel(geoHourDB, realm);
                uploadGeoHour(geoHourModel, geoHourDB.getPrimaryKey());
            }
        }
        else {startUploadGoods();}
        // Runs in both branches, right after the requests are dispatched, without waiting for
        // their responses.
        getLocation();
    }

    private void getLocation() {
        user = TokenUser.getToken(App.getContext()).getUser();
        RealmResults<ShiftDB> shiftDBRealmResults = realm.where(ShiftDB.class).findAll();
        // Uses the coordinates of the last ShiftDB in the query results. With no shifts, no
        // location is sent.
        if (shiftDBRealmResults.size() != 0){
            Double myLatitude  = shiftDBRealmResults.last().getLatitude();
            Double myLongitude = shiftDBRealmResults.last().getLongitude();
            sendLocation(myLatitude, myLongitude, user);
        }
    }

    private void sendLocation(Double myLatitude, Double myLongitude, User user) {
        String date = DateParser.dateFormatToStringWithMinus(Calendar.getInstance().getTime());
        LocationMta location = new LocationMta();
        location.setDate(date);
        location.setLatitude(myLatitude);
        location.setLongitude(myLongitude);
        location.setUserId(user.getId());

        App.getUserApi().sendlocationbyMta(location)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseSendinglocation,
                        throwable -> error(throwable, 0));
    }

    /**
     * Only the outcome is checked, and it changes no state. An exception still goes to error with
     * task code 0.
     */
    private void responseSendinglocation(ResponseModel<UserGeoDataModel> response) {
        if (response.isSuccess()){}
    }

    private void uploadGeoHour(GeoHourModel geoHourModel, String primaryKey) {
        App.getVisitApi().createGeoHour(geoHourModel)
                .compose(new AsyncTransforme<>())
                .subscribe(booleanResponseModel -> responseCreatingGeoHour(booleanResponseModel, primaryKey),
                        throwable -> error(throwable, 0));
    }

    private void responseCreatingGeoHour(ResponseModel<Boolean> booleanResponseModel, String primaryKey) {
        if (booleanResponseModel.isSuccess()){
            // The record is looked up again by primaryKey inside the transaction, and a missing
            // record is skipped. The geo hour and every shift in its list are marked uploaded
            // together.
            realm.executeTransaction(realm -> {
                GeoHourDB geoHourDB = realm.where(GeoHourDB.class).equalTo("primaryKey", primaryKey).findFirst();
                if (geoHourDB != null) {
                    geoHourDB.setHasUploaded(true);
                    for (ShiftDB shiftDB : geoHourDB.getShiftDBRealmList()) {
                        shiftDB.setHasUploaded(true);
                    }
                }
            });
        }
        // Counted on success and failure alike. A request that ends in an exception goes to error
        // instead and is not counted, so the goods upload is then not started from this path.
        resultGeoHour(booleanResponseModel.isSuccess());

    }

    /**
     * The success flag is not used here. The goods upload starts once every expected response has
     * arrived.
     */
    private void resultGeoHour(boolean success) {
        PROGRESS_UPLOAD++;
        if (PROGRESS_UPLOAD == listSize) {
            startUploadGoods();
        }
    }

    void startUploadGoods() {
        RealmResults<GoodsModelDB> goodsModelDBRealmResults = realm.where(GoodsModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        if (goodsModelDBRealmResults.size() != 0){
            uploadDataWorkerImpl.openBlock(R.id.goods_upload_block);
            PROGRESS_UPLOAD = 0;
            List<GoodsCreate> goodsCreateList = new ArrayList<>();

            for (GoodsModelDB goodsModelDB : goodsModelDBRealmResults) {
                // Looks up the sale point and visit by the local primary keys stored on the goods
                // record. Their server ids are copied into the record before the request model is
                // built from them.
                SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", goodsModelDB.getPkOfSalePoint()).findFirst();
                VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class).equalTo("primaryKey", goodsModelDB.getIdVisitByPK()).findFirst();
                realm.executeTransaction(realm -> {
                    goodsModelDB.setIdSalePoint(salePointDB.getId());
                    goodsModelDB.setVisitId(visitCreateDB.getId());
                });

                goodsCreateList.add(new GoodsCreate(goodsModelDB.getName(), goodsModelDB.getNote(), goodsModelDB.getCode(), goodsModelDB.getModel(), goodsModelDB.getCategory(),
                        goodsModelDB.getPrice(), goodsModelDB.getType(), goodsModelDB.getAgentId(), salePointDB.getId(), visitCreateDB.getId(), goodsModelDB.getDateLoad(),
                        goodsModelDB.isConsign(), goodsModelDB.getMotivationNumber()));
            }

            // Goods are sent in batches of 50
            listSize = (int) Math.ceil((goodsCreateList.size() / 50.0));
            // With 120 goods, listSize is ceil(2.4) = 3 and the loop sends slices [0,50), [50,100)
            // and [100,120). sum and init move by 50 each pass, and goodsCount (120, 70, 20)
            // decides when the last slice ends at the list size instead.
            int sum = 50;
            int init = 0;
            int goodsCount = goodsCreateList.size();
            // 50 or fewer goods, including exactly 50, go as one request, with listSize set to 1.
            if (goodsCreateList.size() > sum) {
                for (int i = 0; i < listSize; i++) {
                    // Holds the same slice of Realm records as the request, so a successful
                    // response marks exactly those records. The slices line up because
                    // goodsCreateList was built in the order of goodsModelDBRealmResults.
                    RealmList<GoodsModelDB> goodsModelDBS = new RealmList<>();
                    List<GoodsCreate> goodsCreateList1 = new ArrayList<>();
                    if (goodsCount > 50) {
                        goodsCreateList1.addAll(goodsCreateList.subList(init, sum));
                        goodsModelDBS.addAll(goodsModelDBRealmResults.subList(init, sum));
                    } else {
                        goodsCreateList1.addAll(goodsCreateList.subList(init, goodsCreateList.size()));
                        goodsModelDBS.addAll(goodsModelDBRealmResults.subList(init, goodsCreateList.size()));
                    }

                    // Batches are sent without waiting for earlier ones. Responses may arrive in
                    // any order and are only counted.
                    App.getGoodApi().uploadGoods(goodsCreateList1)
                            .compose(new AsyncTransforme<>())
                            .subscribe(responseModel -> responseGoodsModel(responseModel, goodsModelDBS),
                                    throwable -> error(throwable, 0));

                    sum += 50;
                    init += 50;
                    goodsCount -= 50;
                }
            }
            else {
                listSize = 1;
                RealmList<GoodsModelDB> goodsModelDBS = new RealmList<>();
                goodsModelDBS.addAll(goodsModelDBRealmResults);

                App.getGoodApi().uploadGoods(goodsCreateList)
                        .compose(new AsyncTransforme<>())
                        .subscribe(responseModel -> responseGoodsModel(responseModel, goodsModelDBS),
                                throwable -> error(throwable, 0));
            }
        }
        else {uploadDataWorkerImpl.uploadGoodsFinished(NO_DATA);}
    }

    /**
     * On failure the batch is not passed on, so none of its records are marked. They stay pending
     * and show up in the final re-query.
     */
    private void responseGoodsModel(ResponseModel responseModel, RealmList<GoodsModelDB> goodsModelDBS) {
        if (responseModel.isSuccess()){
            resultUploadGoods(goodsModelDBS, true);
        }
        else {
            UploadErrorBody uploadErrorBody;
            if (responseModel.getError() != null) {
                // The server's error message and detail are copied when present. Otherwise both
                // are empty strings.
                uploadErrorBody = new UploadErrorBody(0, version, "GoodsList", "",
                        new Date(), responseModel.getError().getMessage(), responseModel.getError().getDetail());
            } else {
                uploadErrorBody = new UploadErrorBody(0, version, "GoodsList", "",
                        new Date(), "", "");
            }
            uploadErrorBody.setNote("from uploadGoodsWithNewMethod: isSuccess = false");
            uploadErrorBodyList.add(uploadErrorBody);
            resultUploadGoods(null, false);
        }
    }

    private void resultUploadGoods(RealmList<GoodsModelDB> goodsModelDBS, boolean b) {
        // Counts every answered batch, whether it succeeded or not.
        PROGRESS_UPLOAD++;
        if (b) {
            for (GoodsModelDB goodsModelDB : goodsModelDBS) {
                // Each record is marked in its own transaction, which removes it from the
                // pending-goods query.
                realm.executeTransaction(realm -> goodsModelDB.setWithoutException(true));
            }
        }

        // Once all batches have answered, the outcome comes from re-querying pending goods rather
        // than from per-batch results. For example, three batches with the second failing leave 50
        // records pending, which gives UN_SUCCESS_UPDATE.
        if (PROGRESS_UPLOAD == listSize){
            RealmResults<GoodsModelDB> goodsModelDBS1 = realm.where(GoodsModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();
            if (goodsModelDBS1.size() == 0) {
                uploadDataWorkerImpl.uploadGoodsFinished(SUCCESS_UPDATE);
            } else {
                uploadDataWorkerImpl.uploadGoodsFinished(UN_SUCCESS_UPDATE);
            }
        }
    }

    /**
     * Handles an exception from any request. task is the phase code the view receives: 0 for geo
     * hour, location and goods calls, 1 for task calls, 2 for the user edit. The counter is not
     * advanced, so the phase's finished callback is not called for this request.
     */
    private void error(Throwable throwable, int task)
    {
        RealmResults<GoodsModelDB> goodsModelDBRealmResults = realm.where(GoodsModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        // This count covers every task not marked withoutException, without the hasChanged filter
        // used for goods.
        RealmResults<TasksModelDB> tasksModelDBRealmResults = realm.where(TasksModelDB.class)
                .equalTo("withoutException", false)
                .findAll();
        String error = String.valueOf(throwable.getMessage());
        // When a stack trace is present, it is stored as text alongside the message.
        if (error != null && throwable.getStackTrace() != null && throwable.getStackTrace().length != 0) {
            uploadErrorBodyList.add(new UploadErrorBody(0, version, "from Error", "", new Date(),
                    error, Arrays.toString(throwable.getStackTrace())));
        }
        else {
            if (error != null) {
                uploadErrorBodyList.add(new UploadErrorBody(0, version, "from Error", "", new Date(),
                        error, "nothing"));
            }
            else {
                uploadErrorBodyList.add(new UploadErrorBody(0, version, "from Error", "", new Date(),
                        "nothing", "nothing"));
            }
        }
        uploadDataWorkerImpl.uploadError(uploadErrorBodyList, goodsModelDBRealmResults.size(), tasksModelDBRealmResults.size(), task);
    }

    void startUploadTasks() {
        List<TasksModelDB> createTasksModelDB = new ArrayList<>();
        List<TasksModelDB> editTasksModelDB = new ArrayList<>();

        RealmResults<TasksModelDB> tasksModelDBS = realm.where(TasksModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        if (tasksModelDBS != null && tasksModelDBS.size() != 0){
            uploadDataWorkerImpl.openBlock(R.id.tasks_upload_block);
            // listSize is the total of creates and edits, since the response handler of either
            // kind counts toward it.
            listSize = tasksModelDBS.size();
            PROGRESS_UPLOAD = 0;

            // Tasks without a server id are new, the rest are edits
            for (TasksModelDB tasksModelDB : tasksModelDBS) {
                if (tasksModelDB.getId() == 0) createTasksModelDB.add(tasksModelDB);
                else editTasksModelDB.add(tasksModelDB);
            }
            if (!createTasksModelDB.isEmpty()) {
                createTasks(createTasksModelDB);
            }
            if (!editTasksModelDB.isEmpty()){
                editTasksRequest(editTasksModelDB);
            }
            // Checks at once whether the counter already matches. When responses come later, the
            // last response handler calls resultTasks and reports the outcome.
            resultTasks();
        } else {
            // The counter fields are cleared even though no request is sent.
            listSize = 0;
            PROGRESS_UPLOAD = 0;
            uploadDataWorkerImpl.uploadTasksFinished(NO_DATA);
        }
    }

    private void createTasks(List<TasksModelDB> createTasksModelDB){
        // created is stored as a "yyyy-MM-dd" string and parsed to a Date here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (TasksModelDB tasksModelDB : createTasksModelDB) {
            CreateTasksModel createTasksModel = new CreateTasksModel();
            createTasksModel.setAuthorId(tasksModelDB.getAuthor());
            createTasksModel.setResponsibleId(tasksModelDB.getResponsible());
            createTasksModel.setSalePointId(tasksModelDB.getSalePointId());

            try {
                createTasksModel.setDeadline(tasksModelDB.getDeadline());
                createTasksModel.setCreated(simpleDateFormat.parse(tasksModelDB.getCreated()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // status is stored as text and sent as an integer.
            createTasksModel.setStatus(Integer.parseInt(tasksModelDB.getStatus()));
            createTasksModel.setTitle(tasksModelDB.getTitle());
            createTasksModel.setName(tasksModelDB.getName());
            createTasksModel.setNote(tasksModelDB.getNote());
            createTaskRequest(createTasksModel, tasksModelDB.getPrimeryKeyId());
        }
    }

    private void createTaskRequest(CreateTasksModel createTasksModel, String primeryKeyId) {
        App.getTasksApi().createTasks(createTasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(tasksModelResponseModel -> responseCreatingTask(tasksModelResponseModel, primeryKeyId),
                        throwable -> error(throwable, 1));
    }

    private void responseCreatingTask(ResponseModel<TasksModel> response, String primeryKeyId) {
        // Counted before the outcome is checked, so a failed creation also brings the phase closer
        // to its end.
        PROGRESS_UPLOAD++;
        if (response.isSuccess()){
            TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("primeryKeyId", primeryKeyId).findFirst();
            // After this the record's id is no longer 0, so if it becomes pending again,
            // startUploadTasks sends it as an edit.
            realm.executeTransaction(realm -> {
                tasksModelDB.setWithoutException(true);
                tasksModelDB.setId(response.getResponse().getId());
            });
        } else {
            TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("primeryKeyId", primeryKeyId).findFirst();
            if (tasksModelDB != null) {
                String message = response.getError() != null ? response.getError().getMessage() : "";
                String detail = response.getError() != null ? response.getError().getDetail() : "";
                // The entry carries the task id, the sale point name and, in its note, the title
                // and note, so the failure can be matched to its task.
                UploadErrorBody uploadErrorBody = new UploadErrorBody(tasksModelDB.getId(), version, "Tasks",
                        "for Sale Point " + tasksModelDB.getSalePointName(), new Date(), message, detail);
                uploadErrorBody.setNote("Detail: " + tasksModelDB.getTitle() + ", " + tasksModelDB.getNote());
                uploadErrorBodyList.add(uploadErrorBody);
            }
        }
        resultTasks();
    }

    private void editTasksRequest(List<TasksModelDB> editTasksModelDB) {
        for (TasksModelDB tasksModelDB : editTasksModelDB) {
            // A fresh TasksModelDB serves only to convert the record into the edit payload.
            TasksModelEdit tasksModelEdit = new TasksModelDB().convertEditTaskToPush(tasksModelDB);
            editTasks(tasksModelDB.getId(), tasksModelEdit, tasksModelDB.getPrimeryKeyId());
        }
    }

    private void editTasks(long id, TasksModelEdit tasksModelEdit, String primeryKeyId) {
        App.getTasksApi().editTaskEditOffline(id, tasksModelEdit)
                .compose(new AsyncTransforme<>())
                .subscribe(tasksModelResponseModel -> responseEditTask(tasksModelResponseModel, primeryKeyId),
                        throwable -> error(throwable, 1));
    }

    private void responseEditTask(ResponseModel<TasksModel> response, String primeryKeyId) {
        // As with task creation, every response counts whatever its outcome.
        PROGRESS_UPLOAD++;
        if (!response.isSuccess()){
            TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("primeryKeyId", primeryKeyId).findFirst();
            if (tasksModelDB != null) {
                String message = response.getError() != null ? response.getError().getMessage() : "";
                String detail = response.getError() != null ? response.getError().getDetail() : "";
                UploadErrorBody uploadErrorBody = new UploadErrorBody(tasksModelDB.getId(), version, "Tasks",
                        "for Sale Point " + tasksModelDB.getSalePointName(), new Date(), message, detail);
                uploadErrorBody.setNote("Detail: " + tasksModelDB.getTitle() + ", " + tasksModelDB.getNote());
                uploadErrorBodyList.add(uploadErrorBody);
            }
        } else {
            TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("primeryKeyId", primeryKeyId).findFirst();
            if (tasksModelDB != null){
                // Only the flag is set, because an edited task already has its server id.
                realm.executeTransaction(realm -> tasksModelDB.setWithoutException(true));
            }
        }
        resultTasks();
    }

    private void resultTasks() {
        if (PROGRESS_UPLOAD == listSize){
            // The counter is reset when the phase finishes, so the next phase starts from zero.
            PROGRESS_UPLOAD = 0;
            RealmResults<TasksModelDB> tasksModelDBS = realm.where(TasksModelDB.class)
                    .equalTo("hasChanged", true)
                    .and()
                    .equalTo("withoutException", false)
                    .findAll();
            // Success means no pending tasks remain, judged by re-query rather than by individual
            // responses.
            if (tasksModelDBS.size() == 0) {
                uploadDataWorkerImpl.uploadTasksFinished(SUCCESS_UPDATE);
            } else {
                uploadDataWorkerImpl.uploadTasksFinished(UN_SUCCESS_UPDATE);
            }
        }
    }

    /**
     * This version is written into every UploadErrorBody built afterwards.
     */
    void setVersion(String version) {
        this.version = version;
    }

    void startUploadUserInfo(long userId) {
        // Uploads only this user, and only while it is changed and not yet marked withoutEx.
        UserDB userDB = realm.where(UserDB.class)
                .equalTo("id", userId)
                .and()
                .equalTo("hasChanged", true)
                .equalTo("withoutEx", false)
                .findFirst();
        if (userDB != null) {
            uploadDataWorkerImpl.openBlock(R.id.agent_upload_block);
            // A single request whose handler reports the outcome directly, without the shared
            // counter.
            editUser(new UserDB().convertToUserModel(userDB, realm));
        } else {uploadDataWorkerImpl.uploadUserFinished(NO_DATA);}
    }

    private void editUser(User user) {
        App.getUserApi().editUser(user.getId(), user)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditUser,
                        throwable -> error(throwable, 2));
    }

    private void responseEditUser(ResponseModel<User> response) {
        if (response.isSuccess()){
            uploadDataWorkerImpl.uploadUserFinished(SUCCESS_UPDATE);
        } else {
            // A failed response may still carry a user. Its id and name go into the error entry,
            // otherwise 0 and an empty name.
            User responseUser = response.getResponse();
            uploadErrorBodyList.add(new UploadErrorBody(responseUser != null ? responseUser.getId() : 0, version, "from EditUser", responseUser != null ? responseUser.getName() : "", new Date(),
                    response.getError().getMessage(), response.getError().getDetail()));
            uploadDataWorkerImpl.uploadUserFinished(UN_SUCCESS_UPDATE);
        }
    }

    /**
     * Final summary for the view: the accumulated errors plus counts of goods and tasks still
     * pending, using the same queries as error.
     */
    void uploadDataFinished(){
        RealmResults<GoodsModelDB> goodsModelDBRealmResults = realm.where(GoodsModelDB.class)
                .equalTo("hasChanged", true)
                .and()
                .equalTo("withoutException", false)
                .findAll();
        RealmResults<TasksModelDB> tasksModelDBRealmResults = realm.where(TasksModelDB.class)
                .equalTo("withoutException", false)
                .findAll();
        uploadDataWorkerImpl.uploadFinished(uploadErrorBodyList, goodsModelDBRealmResults.size(), tasksModelDBRealmResults.size());
    }
}
