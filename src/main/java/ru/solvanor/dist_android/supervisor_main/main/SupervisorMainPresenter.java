/*
 * Drives the supervisor's main screen: it turns calls from the screen into network requests,
 * returns results through SupervisorMainView, and stores sale points in Realm. Offline download
 * and upload go to two sync presenters built in the constructor with the same view. Tasks, visits,
 * sale points and password changes go through App's API objects, each wrapped in AsyncTransforme
 * and subscribed with one success handler and one error handler. The constructor opens one Realm
 * instance, which uploadDates and the sale point writer share until onDestroy closes it. The
 * password dialog keeps its input views in presenter fields, which onClick reads back.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.synchronize_offline_date.supervisor.DownloadOfflineDatesSupervisorPresenter;
import ru.solvanor.dist_android.api.synchronize_offline_date.supervisor.UploadOfflineDatesSupervisorPresenter;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModelEdit;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.CompititorDetailDB;
import ru.solvanor.dist_android.realm.DeletedTasksDB;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.realm.SalePointDB;

/**
 * Registered as the click listener only on the password dialog's button, so onClick handles a
 * single id.
 */
public class SupervisorMainPresenter implements View.OnClickListener{
    private Context context;
    private SupervisorMainView supervisorMainView;
    private DownloadOfflineDatesSupervisorPresenter downloadOfflineDatesSupervisorPresenter;
    private UploadOfflineDatesSupervisorPresenter uploadOfflineDatesPresenter;
    private Realm realm;
    /**
     * Point at the views of the most recently opened password dialog. They stay null until
     * dialogChangePassword runs, and onClick reads them.
     */
    private EditText old_password,new_password,new_password_repeat;
    private AlertDialog dialogMore;
    private TextView btn_change_password;
    /**
     * Filled from resources by SupervisorMainPresenter_ViewBinding when the constructor calls
     * ButterKnife.bind; errorChanged reports it.
     */
    @BindString(R.string.problems_with_internet)
    String internetProblem;


    public SupervisorMainPresenter(Context context, SupervisorMainView supervisorMainView, long user_id) {
        this.context=context;
        this.supervisorMainView=supervisorMainView;
        downloadOfflineDatesSupervisorPresenter=new DownloadOfflineDatesSupervisorPresenter(context,supervisorMainView,supervisorMainView,user_id);
        uploadOfflineDatesPresenter=new UploadOfflineDatesSupervisorPresenter(context,supervisorMainView,supervisorMainView);
        // The cast requires context to be an Activity; any other Context fails here with
        // ClassCastException. Binding must happen before errorChanged can use internetProblem.
        ButterKnife.bind(this,(Activity)context);
        // This instance stays open for uploadDates and responseSalePoint and is released only
        // through onDestroy.
        realm = Realm.getDefaultInstance();

    }


    void uploadDates(){
        // The tasks deleted on the device go to the server with the upload, before the download
        // empties DeletedTasksDB.
        for (DeletedTasksDB deletedTask : realm.where(DeletedTasksDB.class).findAll()) {
            // Each stored id gets its own delete request, answered through success or errorDelete;
            // nothing is removed from DeletedTasksDB here.
            getTasksForChekingExist(deletedTask.getId());
        }
        uploadOfflineDatesPresenter.startUploadOfflineDates();
    }

    void startDownloadDictionary(){
        downloadOfflineDatesSupervisorPresenter.startDownloadDictionary(7);
    }


    void usersList(int agent_id){
        downloadOfflineDatesSupervisorPresenter.startDownloadUserListandLocations(agent_id);
    }
    void getUsersDate(int agent_id){
        downloadOfflineDatesSupervisorPresenter.startDownloadUsersDate(agent_id);
    }

    private void errorTasks(Throwable error){
        supervisorMainView.errorResponse(context.getString(R.string.problems_with_internet));
    }
    private void responseTasks(ResponseModel<List<User>> model){
        if (model.isSuccess() && model.getResponse() != null){
            supervisorMainView.usersList(model.getResponse());
        }
        else {
            supervisorMainView.errorResponse(model.getError().getMessage());
        }
    }

    void getLastVisitInTT(List<GsonObjectFilter> currentFilter){
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String filters = gson.toJson(currentFilter);
        // The sort argument orders by id descending. Results arrive in response, and transport
        // failures arrive in errorResponse; both report failures as toasts, not through the view.
        App.getVisitApi().getVisitForHistory(0,1,filters,"{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .subscribe(this::response,this::errorResponse);
    }

    private void response(ResponseModel<ResponseModelList<VisitMode>> model) {
        if (model.isSuccess() && model.getResponse()!=null){
            // Only the list items reach the view. A failed response or a null body shows a fixed
            // toast instead of the server's error text.
            supervisorMainView.getWhereIsMyUsers(model.getResponse().getItems());
        }else {
            Toast.makeText(context, "Пустой список!", Toast.LENGTH_SHORT).show();
        }
    }
    private void errorResponse(Throwable throwable) {
        Toast.makeText(context, "Нет соединение с сервером!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Transport errors reach error(), which reports them to the view through errorResponse.
     */
    void createTaskToOffline(CreateTasksModel createTasksModel){
        App.getTasksApi().createTasks(createTasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCreateT,this::error);
    }

    private void responseCreateT(ResponseModel<TasksModel> model) {
         // Success is judged by the flag alone, so the view may receive a null task. A failure
         // shows a fixed message instead of the server's error text.
         if (model.isSuccess()){
             supervisorMainView.responseCreateTask(model.getResponse());
         }else {
             supervisorMainView.errorResponse("Ошибка при синхронизации торговой точки");
         }
    }

    void editTasks(long task_id,TasksModelEdit tasksModelEdit){
        App.getTasksApi().editTaskEditOffline(task_id,tasksModelEdit)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditTask,this::error);
    }

    /**
     * Only success responses reach the view. Failed responses produce no callback.
     */
    private void responseEditTask(ResponseModel<TasksModel> model) {
        if (model.isSuccess()){
            supervisorMainView.resultOfflineTasksEdit(model.getResponse());
        }
    }



    void getTasksAllResponse(int user_id){
        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        // Limits tasks to those whose responsible.id equals user_id; the id travels as a string
        // value.
        gsonObjectFilterList.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(user_id)));
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String filters = gson.toJson(gsonObjectFilterList);
        // Passes 0 and 10000 with a null sort argument; results go to responseActiveTasks.
        App.getTasksApi().getTasks(0, 10000, filters, null)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseActiveTasks, this::error);

    }
    private void responseActiveTasks(ResponseModel<ResponseModelList<TasksModel>> model) {
        // A failed or empty response only shows a generic toast and never reaches the view, unlike
        // transport errors, which error reports through errorResponse.
        if (model.isSuccess() && model.getResponse() != null) {
            supervisorMainView.getActiveTasksForOffline(model.getResponse().getItems());
        } else Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
    }

    private void error(Throwable throwable) {
        supervisorMainView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * GET Торговые точки
     *
     * @param agent_id
     **/
    void getSalePoints(int agent_id) {
        GsonObjectFilter filter = new GsonObjectFilter("agentId", "=", String.valueOf(agent_id));
        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        gsonObjectFilterList.add(filter);
        String filters = new Gson().toJson(gsonObjectFilterList);
        App.getSalePointApi().getSalePoint(0, 1000, filters, null, true,true).compose(new AsyncTransforme<>())
                .subscribe(this::responseSalePoint, this::error);
    }

    private void responseSalePoint(ResponseModel<ResponseModelList<SalePointModel>> model) {
        if (model.isSuccess()) {
            if (model.getResponse().getItems() != null) {
                // All sale points, with their last merchandising and competitor details, are
                // written in one transaction, so an exception from any converter rolls back the
                // whole batch.
                realm.executeTransaction(realm -> {
                    for (SalePointModel item : model.getResponse().getItems()) {
                        SalePointDB salePointDB = new SalePointDB();
                        MerchandisingDB merchandisingDB=new MerchandisingDB();
                        salePointDB.salePointToDB(item,realm,false);
                        if (item.getLastMerchandising()!=null){
                            // The merchandising record is tied to its sale point through
                            // item.getId().
                            merchandisingDB.convertMerchandisingToDB(realm,item.getLastMerchandising(),item.getId(),false,true,"",context);
                        }
                        if (item.getLastCompetitorDetails()!=null){
                            for (CompetitorDetail itemDetail:item.getLastCompetitorDetails()
                                 ) {
                                CompititorDetailDB compititorDetailDB=new CompititorDetailDB();
                                compititorDetailDB.convertToDB(itemDetail,realm,false,true,"",context);
                            }
                        }

                    }
                });

            }
        }
    }



    /**
     * Sends a delete request for task id. Only a success response triggers deletedTask(). Failed
     * responses produce no callback; transport errors are reported through errorResponse.
     */
    void getTasksForChekingExist(long id){
        App.getTasksApi().deleteTasks(id)
                .compose(new AsyncTransforme<>())
                .subscribe(this::success,this::errorDelete);
    }

    private void success(ResponseModel responseModel) {
        if (responseModel.isSuccess()){
            supervisorMainView.deletedTask();
        }
    }




    private void errorDelete(Throwable throwable) {
        supervisorMainView.errorResponse(context.getString(R.string.problems_with_internet));
    }



    public void dialogChangePassword(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_change_password_view,
                (ViewGroup) activity.findViewById(R.id.dialog_change_password_view));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);
        // Must run before the listener is set, since it assigns btn_change_password. Each new
        // dialog replaces the fields that onClick reads.
        initVarToChangeView(view);
        btn_change_password.setOnClickListener(this);
        // Kept in dialogMore so that onClick can dismiss it once the new password passes
        // validation.
        dialogMore = alertDialogBuilder.create();
        dialogMore.show();
    }

    private void initVarToChangeView(View v) {
        old_password = (EditText) v.findViewById(R.id.et_dialog_change_password_view_old_password);
        new_password = (EditText) v.findViewById(R.id.et_dialog_change_password_view_new_password);
        new_password_repeat = (EditText) v.findViewById(R.id.et_dialog_change_password_view_new_password_repeat);
        btn_change_password = (TextView) v.findViewById(R.id.btn_dialog_change_password_view);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_change_password_view:
                String Oldpassword, Newpassword, NewpasswordR;
                // All three inputs are trimmed, so surrounding spaces are neither compared nor
                // sent.
                Oldpassword = old_password.getText().toString().trim();
                Newpassword = new_password.getText().toString().trim();
                NewpasswordR = new_password_repeat.getText().toString().trim();
                // Confirmation is checked first; a mismatch shows a toast and leaves the dialog
                // open.
                if (Objects.equals(Newpassword, NewpasswordR)) {
                  /*Регулярные выражения для проверки*/
                    String specialChars=".*["+Pattern.quote("!@#$%^&*()_+=-/?.>,<;:'}{[]|")+"].*";
                    String nums=".*["+Pattern.quote("1234567890")+"].*";
                    String upperCase=".*["+Pattern.quote("QWERTYUIOPASDFGHJKLZXCVBNM")+"].*";
                    // Rules run in a fixed order, and only the first one that fails is shown. For
                    // example, 'abc1!' has a special character and a digit but only 5 characters,
                    // so the length toast appears; 'Abcde1!' passes all four.
                    if(!Newpassword.matches(specialChars)){
                            Toast.makeText(context, "Пароль должен содержать минимум один спец символ", Toast.LENGTH_SHORT).show();
                    }
                    else if(!Newpassword.matches(nums)){
                        Toast.makeText(context, "Пароль должен содержать минимум одну цифру", Toast.LENGTH_SHORT).show();
                    }
                    else if (Newpassword.length() < 6) {
                        Toast.makeText(context, "Пароль должен содержать минимум 6 символов", Toast.LENGTH_SHORT).show();
                    }
                    else if(!Newpassword.matches(upperCase)){
                        Toast.makeText(context, "Пароль должен содержать минимум одну заглавную букву", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The confirmed value goes to the view; after the check above it equals
                        // the new password. The dialog closes only on this path.
                        supervisorMainView.changePassword(Oldpassword,NewpasswordR);
                        dialogMore.dismiss();
                    }

                } else {
                    Toast.makeText(context, "Пароли не совпадают!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the old and new password for userId. The loading indicator appears on subscription and
     * is hidden when the stream completes.
     */
    void chengingPassword(long userId, String password, String newPassword) {
        ChangePasswordModel model = new ChangePasswordModel(password,newPassword);
        App.getUserApi().changePassword(userId,model)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> supervisorMainView.showLoading())
                .doOnComplete(() -> supervisorMainView.hideLoading())
                .subscribe(this::responseChanged,this::errorChanged);

    }

    private void responseChanged(ResponseModel model) {
        if (model.isSuccess()){
            supervisorMainView.passwordIsChanged();
        }else {
            // A refusal from the server reaches the view with the server's own message.
            supervisorMainView.errorResponse(model.getError().getMessage());
        }
    }


    private void errorChanged(Throwable throwable) {
        // Uses the text bound from resources, the same string the other error handlers load with
        // getString.
        supervisorMainView.errorResponse(internetProblem);
    }

    void onDestroy(){
        // Must be the last call, because uploadDates and responseSalePoint need this instance
        // open.
        realm.close();
    }
}
