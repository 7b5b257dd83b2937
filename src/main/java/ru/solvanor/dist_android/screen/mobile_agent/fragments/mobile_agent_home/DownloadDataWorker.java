/*
 * Refreshes the mobile agent's local Realm data from the server and reports each outcome to a
 * DownloadDataWorkerImpl callback. prepareDownloadData first clears stale unsent records.
 * downloadUser, downloadGoods and downloadTasks each send a filtered request through
 * AsyncTransforme, replace the matching Realm tables from the response, and pass a result back.
 * The goods download is two requests in a row: the agent's sale point first, then that sale
 * point's goods. All methods share the one Realm instance opened in the constructor, and each
 * request's error handler goes to error with a code naming the failed download.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.GeoHourDB;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.ShiftDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;

class DownloadDataWorker {

    /**
     * Default Realm instance opened once in the constructor and used for every query and
     * transaction here, including those run from response callbacks.
     */
    private Realm realm ;
    private DownloadDataWorkerImpl downloadDataWorkerImpl;
    private Context context;
    static int NO_DATA = -1;
    /**
     * Result codes passed to userDownloadFinished and goodsDownLoadDates: 0 means the local table
     * was replaced, and 1 means the response failed or had nothing usable.
     */
    private static int UN_SUCCESS_UPDATE = 1;
    private static int SUCCESS_UPDATE = 0;


    DownloadDataWorker(DownloadDataWorkerImpl downloadDataWorkerImpl, Context context){
        this.downloadDataWorkerImpl = downloadDataWorkerImpl;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Deletes every GeoHourDB and ShiftDB not yet uploaded, except the ones whose primary keys
     * equal geoHour and lastShift, then tells the callback to go on. Example: unsent geo hours A,
     * B and C with geoHour "B" leave only B unsent, and uploaded rows are kept whatever their key.
     */
    void prepareDownloadData(String geoHour, String lastShift){
        RealmQuery<GeoHourDB> query  = realm.where(GeoHourDB.class).equalTo("hasUploaded",false).notEqualTo("primaryKey",geoHour);
        RealmResults<GeoHourDB>geoHourDBS = query.findAll();
        RealmQuery<ShiftDB> query1 = realm.where(ShiftDB.class).equalTo("hasUploaded",false).notEqualTo("primaryKey",lastShift);
        RealmResults<ShiftDB> shiftDBS = query1.findAll();

        // Both deletions share one transaction, which deleteAllFromRealm needs. An exception
        // cancels both deletions together.
        realm.executeTransaction(r ->{
            shiftDBS.deleteAllFromRealm();
            geoHourDBS.deleteAllFromRealm();
        });

        downloadDataWorkerImpl.prepareDownloadData();
    }

    /**
     * Requests a single-item page of users filtered by id equal to userId, and errors are reported
     * with task code 2.
     */
    void downloadUser(long userId){

        GsonObjectFilter sortByUser = new GsonObjectFilter("id", "=", String.valueOf(userId));
        List<GsonObjectFilter> filterArrayList = new ArrayList<>();
        filterArrayList.add(sortByUser);
        App.getUserApi().getUsers(0,1, null,false,new Gson().toJson(filterArrayList),false, null)
                .compose(new AsyncTransforme<>()).subscribe(r ->responseUser(r), e-> error(e, 2));
    }

    /**
     * A successful response rebuilds the local user table from its first item and reports 0. An
     * unsuccessful one leaves the table as it was and reports 1.
     */
    private void responseUser(ResponseModel<ResponseModelList<User>> r){
        if (r.isSuccess()){
            RealmResults<UserDB> userDBS = realm.where(UserDB.class).findAll();

            // Delete and insert in one transaction, so no commit leaves the user table empty
            // between them.
            realm.executeTransaction(re ->{
                userDBS.deleteAllFromRealm();
                new UserDB().convertMta(re, r.getResponse().getItems().get(0),context);
            });
            downloadDataWorkerImpl.userDownloadFinished(SUCCESS_UPDATE);
        }else {
            downloadDataWorkerImpl.userDownloadFinished(UN_SUCCESS_UPDATE);
        }

    }

    /**
     * idLong is matched against salesAgentId, and only the first sale point (page 0, size 1) is
     * fetched. Its goods are then requested in responseSalePoint.
     */
    void downloadGoods(long idLong){

        GsonObjectFilter sortBySalePoint = new GsonObjectFilter("salesAgentId", "=", String.valueOf(idLong));
        List<GsonObjectFilter> filterArrayList = new ArrayList<>();
        filterArrayList.add(sortBySalePoint);
        Gson gson = new Gson();
        App.getSalePointApi().getSalePoint(0,1, gson.toJson(filterArrayList), null)
                .compose(new AsyncTransforme<>()).subscribe(r -> responseSalePoint(r), e -> error(e, 0));
    }

    private void responseSalePoint(ResponseModel<ResponseModelList<SalePointModel>> objectResponseModel) {
        // A failed response or an empty item list ends the goods download with code 1 and leaves
        // the stored goods untouched.
        if (objectResponseModel.isSuccess() && objectResponseModel.getResponse().getItems().size() != 0){

            GsonObjectFilter sortBySalePoint = new GsonObjectFilter("salePointId", "=", String.valueOf(objectResponseModel.getResponse().getItems().get(0).getId()));
            GsonObjectFilter o = new GsonObjectFilter("isActivated", "=", "false");

            List<GsonObjectFilter> filterArrayList = new ArrayList<>();
            filterArrayList.add(sortBySalePoint);
            filterArrayList.add(o);
            Gson gson = new Gson();

            // Fetches one page of up to 100000 goods for that sale point with isActivated "false".
            // The sale point is passed on so each stored row can be linked to it, and errors
            // report task code 0 as for the sale point.
            App.getGoodApi().getList(0, 100000, gson.toJson(filterArrayList))
                    .compose(new AsyncTransforme<>()).subscribe(g -> responseGoods(g, objectResponseModel.getResponse().getItems().get(0)), e -> error(e, 0));
        }else {
            downloadDataWorkerImpl.goodsDownLoadDates(UN_SUCCESS_UPDATE);
        }

    }

    private void responseGoods(ResponseModel<ResponseModelList<GoodsModel>> g, SalePointModel responseGeoHour) {

        if (g.isSuccess()){
            // The live results are deleted inside the transaction, then every returned item is
            // written, so the table holds exactly this response. An exception in the loop cancels
            // the whole transaction and the old goods remain.
            RealmResults<GoodsModelDB> goodsModelDBS = realm.where(GoodsModelDB.class).findAll();
            realm.executeTransaction(r->{
                goodsModelDBS.deleteAllFromRealm();
                for (GoodsModel goodsModel: g.getResponse().getItems()){
                    new GoodsModelDB().convertGoodsToDB(goodsModel, r, responseGeoHour, "",
                            false, "");
                }
            });
            downloadDataWorkerImpl.goodsDownLoadDates(SUCCESS_UPDATE);
        }else {
            downloadDataWorkerImpl.goodsDownLoadDates(UN_SUCCESS_UPDATE);
        }


    }

    /**
     * Fetches up to 10000 tasks whose responsible.id is userId and whose status is 1, newest id
     * first.
     */
    void downloadTasks(long userId){

        List<GsonObjectFilter> filterArrayList = new ArrayList<>();
        GsonObjectFilter responsible = new GsonObjectFilter("responsible.id", "=", String.valueOf(userId));
        filterArrayList.add(responsible);
        GsonObjectFilter status = new GsonObjectFilter("status", "=", String.valueOf(1));
        filterArrayList.add(status);
        String filter = new GsonBuilder().disableHtmlEscaping().create().toJson(filterArrayList);
        App.getTasksApi().getTasks(0,10000,filter, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>()).subscribe(t -> responseTasks(t), e -> error(e, 1));
    }

    private void responseTasks(ResponseModel<ResponseModelList<TasksModel>> t ){
        // Only a successful, non-empty response replaces local data. Otherwise stored tasks and
        // users are kept, and taskDownloadFinished is still called below.
        if (t.isSuccess() && t.getResponse().getItems().size() != 0){
            List<TasksModel> tasksModels = t.getResponse().getItems();
            // This wipe of all tasks and all users commits on its own, before the second
            // transaction writes anything.
            realm.executeTransaction(r -> {
                RealmResults<TasksModelDB> resultskModels = realm.where(TasksModelDB.class).findAll();
                RealmResults<UserDB> userDBS = realm.where(UserDB.class).findAll();
                userDBS.deleteAllFromRealm();
                resultskModels.deleteAllFromRealm();
            });

            realm.executeTransaction(r ->{

                // One TasksModelDB and one UserDB act as converters and are reused for every item.
                TasksModelDB tasksModelDB = new TasksModelDB();
                UserDB userDB = new UserDB();
                for (TasksModel model: tasksModels){
                    tasksModelDB.convertToDB(r, model,false);
                }

                // one entry per distinct author id
                List<TasksModel> list = Observable.fromIterable(tasksModels).distinct(model -> model.getAuthor().getId()).toList().blockingGet();
                // Each kept task writes both its author and its responsible user, so responsible
                // users come only from the first task of each author. Example: tasks by authors 5,
                // 5 and 7 store authors 5 and 7, plus the responsible users of the first and third
                // tasks.
                for (int i = 0; i<list.size(); i++){
                    userDB.convertToUserDB(r, list.get(i).getAuthor());
                    userDB.convertToUserDB(r, list.get(i).getResponsible());
                }


            });
        }
        downloadDataWorkerImpl.taskDownloadFinished();
    }

    /**
     * Wraps the failure into one UploadErrorBody holding the message and the stack trace, and
     * passes it on with zero counts. String.valueOf turns a null message into the text "null".
     */
    private void error(Throwable e, int task) {
        List<UploadErrorBody> uploadErrorBodyList = new ArrayList<>();
        uploadErrorBodyList.add(new UploadErrorBody(0, "", "from Error", "", new Date(),
                String.valueOf(e.getMessage()), Arrays.toString(e.getStackTrace())));
        downloadDataWorkerImpl.uploadError(uploadErrorBodyList, 0, 0, task);
    }

}
