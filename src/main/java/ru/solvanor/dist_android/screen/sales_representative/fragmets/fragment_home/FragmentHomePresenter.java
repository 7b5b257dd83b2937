/*
 * Drives the sales representative's home screen. It hands offline download and upload to two
 * helper presenters, runs the change-password dialog and request, and builds task counts and
 * today's task list from the local Realm store. A password change starts in dialogChangePassword,
 * whose button comes back to onClick; only after the local checks pass is the view asked to change
 * the password, and chengingPassword sends the request and routes its outcome to responseChanged
 * or error. checkDateIntegrity relinks or deletes local goods and visits that lost their links and
 * reports each one as an UploadErrorBody. One Realm instance and the app version name are shared
 * by all of these steps.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DownloadOfflineDatesPresenter;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.UploadOfflineDatesPresenter;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.realm.GoodsModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

public class FragmentHomePresenter implements View.OnClickListener {
    private Context context;
    private FragmentHomeView fragmentHomeView;
    private DownloadOfflineDatesPresenter downloadOfflineDatesPresenter;
    private UploadOfflineDatesPresenter uploadOfflineDatesPresenter;
    /**
     * The dialog built by dialogChangePassword; onClick dismisses it after a valid entry, so it
     * must have been shown before the button can be clicked.
     */
    private AlertDialog dialogMore;
    /**
     * App version name, written into every UploadErrorBody; stays empty if the package lookup in
     * the constructor fails.
     */
    private String version = "";


    /**
     * These four views are looked up in the dialog layout by initVarToChangeView and read in
     * onClick; they stay null until dialogChangePassword has run.
     */
    private EditText old_password;
    private EditText new_password;
    private EditText new_password_repeat;
    private TextView btn_change_password;

    /**
     * Filled from resources by ButterKnife.bind in the constructor and shown for any failure of
     * the password request.
     */
    @BindString(R.string.problems_with_internet) String problems_with_internet;

    /**
     * Opened once in the constructor and used by every query and write below; Realm instances
     * belong to the thread that opened them, so these methods must run on that thread.
     */
    private Realm realm;

    /**
     * The view is passed twice to each helper because FragmentHomeView extends both the loading
     * and the download/upload view interfaces. The context is cast to Activity for ButterKnife, so
     * passing any other Context throws ClassCastException.
     */
    FragmentHomePresenter(Context context, FragmentHomeView fragmentHomeView) {
        this.context = context;
        this.fragmentHomeView = fragmentHomeView;
        downloadOfflineDatesPresenter = new DownloadOfflineDatesPresenter(context, fragmentHomeView,
                fragmentHomeView);
        uploadOfflineDatesPresenter = new UploadOfflineDatesPresenter(context, fragmentHomeView,
                fragmentHomeView);
        ButterKnife.bind(this, (Activity) context);

        realm = Realm.getDefaultInstance();

        // On NameNotFoundException only a stack trace is printed and version keeps its empty
        // default.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void startDownLoadDate(int offsetStartTasks, int offsetStartPoints) {
        downloadOfflineDatesPresenter.startDownLoadDate(offsetStartTasks, offsetStartPoints);
    }

    void startUploadDate() {
        uploadOfflineDatesPresenter.startUploadOfflineDates();
    }

    public void dialogChangePassword(Activity activity) {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout =
                inflater.inflate(R.layout.dialog_change_password_view, (ViewGroup)
                        activity.findViewById(R.id.dialog_change_password_view));
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(layout);
        dialog.setCancelable(true);
        // Must run before the listener is set, because btn_change_password is only assigned inside
        // initVarToChangeView.
        initVarToChangeView(layout);
        btn_change_password.setOnClickListener(this);
        // Kept in a field so onClick can close it once the new password passes all checks.
        dialogMore = dialog.create();
        dialogMore.show();
    }

    private void initVarToChangeView(View layout) {
        old_password = layout.findViewById(R.id.et_dialog_change_password_view_old_password);
        new_password = layout.findViewById(R.id.et_dialog_change_password_view_new_password);
        new_password_repeat =
                layout.findViewById(R.id.et_dialog_change_password_view_new_password_repeat);
        btn_change_password = layout.findViewById(R.id.btn_dialog_change_password_view);
    }

    /**
     * Loading is shown on subscribe and hidden on completion; completion does not fire on failure,
     * so error hides the loading itself.
     */
    void chengingPassword(long id, String oldPassword, String newPassword) {
        ChangePasswordModel changePasswordModel = new ChangePasswordModel(oldPassword, newPassword);
        App.getUserApi().changePassword(id, changePasswordModel)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> fragmentHomeView.showLoading())
                .doOnComplete(() -> fragmentHomeView.hideLoading())
                .subscribe(this::responseChanged, this::error);
    }

    private void responseChanged(ResponseModel response) {
        // A server-side refusal arrives as success false and is shown with the message from its
        // error body.
        if (response.isSuccess())
            fragmentHomeView.passwordIsChanged();
        else fragmentHomeView.errorResponse(response.getError().getMessage());
    }

    /**
     * Every failure, whatever its cause, is shown as the same no-internet text.
     */
    private void error(Throwable throwable) {
        fragmentHomeView.hideLoading();
        fragmentHomeView.errorResponse(problems_with_internet);
    }

    /**
     * Counts come from three separate queries over all stored tasks, so they can overlap: with 10
     * tasks, 3 of them with status "2" and 4 not viewed, the view gets 10 in all, 3 completed and
     * 4 not viewed. Status is matched as the string "2".
     */
    void getTasksStatistic(long id) {
        RealmResults alltasks =
                realm.where(TasksModelDB.class).findAll();
        RealmResults completedTasks =
                realm.where(TasksModelDB.class).equalTo("status",
                        "2").findAll();
        RealmResults newTasks =
                realm.where(TasksModelDB.class).equalTo(
                        "viewed", false).findAll();

        TasksStatistic tasksStatistic = new TasksStatistic();

        tasksStatistic.setAllCount(alltasks.size());
        tasksStatistic.setNotViewedCount(newTasks.size());
        tasksStatistic.setCompletedCount(completedTasks.size());

        // The counts are wrapped as a successful ResponseModel so setTasksStatistic treats local
        // data the same way as a server response.
        ResponseModel<TasksStatistic> responseTasksStatistic = new
                ResponseModel<>();
        responseTasksStatistic.setError(null);
        responseTasksStatistic.setSuccess(true);
        responseTasksStatistic.setResponse(tasksStatistic);

        setTasksStatistic(responseTasksStatistic);
    }

    /**
     * Coming from getTasksStatistic, success is true and the response is never null, so only the
     * first branch is taken.
     */
    private void setTasksStatistic(ResponseModel<TasksStatistic> responseTasksStatistic) {
        if (responseTasksStatistic.getResponse() != null && responseTasksStatistic.isSuccess())
            fragmentHomeView.setTasksStatistic(responseTasksStatistic.getResponse());
        else fragmentHomeView.errorResponse(responseTasksStatistic.getError().getMessage());
    }

    void getCurrentTasks(Date date) {

        // Formatting the date and parsing it back with the same pattern drops the time of day,
        // giving midnight in the default time zone; an afternoon time becomes 00:00:00 of the same
        // day, and only deadlines stored at exactly that instant match.
        SimpleDateFormat formatDateOfScheduledTaskToUploadingToApi = new SimpleDateFormat(
                "yyyy-MM-dd");

        String dateString = formatDateOfScheduledTaskToUploadingToApi.format(date);

        realm.beginTransaction();
        List<TasksModelDB> tasks = null;
        try {
            tasks =
                    realm.where(TasksModelDB.class).equalTo(
                            "deadline",
                            formatDateOfScheduledTaskToUploadingToApi.parse(dateString)).findAll();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        realm.commitTransaction();

        ResponseModel<ResponseModelList<TasksModel>> response = new ResponseModel<>();

        // No matching task yields a failure response carrying a fixed message, which
        // responseTasksList then ignores.
        if (tasks.size() == 0 || tasks == null) {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("не можем получить задачи на сегодня");
            response.setError(errorBody);
        } else {
            List<TasksModel> tasksModels = new ArrayList<>();
            for (TasksModelDB taskModelDB : tasks) {
                // Each Realm object is turned into a plain TasksModel through convertToModel on a
                // new TasksModelDB, with the realm passed in and null as the third argument.
                TasksModel tasksModel = new TasksModelDB().convertToModel(taskModelDB, realm, null);
                tasksModels.add(tasksModel);
            }

            ResponseModelList<TasksModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(tasksModels);

            response.setResponse(responseModelList);
            response.setSuccess(true);
            response.setError(null);
        }


        responseTasksList(response);
    }

    /**
     * Only a successful response reaches the view; a failure is dropped without any message.
     */
    private void responseTasksList(
            ResponseModel<ResponseModelList<TasksModel>> response) {
        if (response.isSuccess()) {
            fragmentHomeView.getCurrentTasksForToday(response.getResponse().getItems());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the change-password button of the dialog is handled; any other view id falls
        // through to default.
        switch (v.getId()) {
            case R.id.btn_dialog_change_password_view:
                String oldPassword, newPassword, newPasswordRepeat;
                // All three fields are trimmed, so leading or trailing spaces count neither toward
                // the length nor toward any rule.
                oldPassword = old_password.getText().toString().trim();
                newPassword = new_password.getText().toString().trim();
                newPasswordRepeat = new_password_repeat.getText().toString().trim();
                // The two new entries must match before any rule is checked. The rules then run in
                // order: special character, digit, length of at least 6, uppercase letter, and
                // only the first one that fails shows a toast. "abc1!" fails on length, while
                // "Abcdef1!" passes every rule.
                if (Objects.equals(newPassword, newPasswordRepeat)) {
                    // Pattern.quote makes the listed characters literal inside the character
                    // class, and the surrounding .* is needed because matches tests the whole
                    // string. The uppercase rule accepts only the 26 Latin capitals.
                    final String PASSWORD_PATTERN_MORE = ".*[" + Pattern.quote("!@#$%^&*()_+=-/?" +
                            ".>,<;:'}" +
                            "{[]|") + "].*";
                    final String PASSWORD_PATTERN_DIGIT = ".*[" + Pattern.quote("1234567890") + "].*";
                    final String PASSWORD_PATTERN_UPPER = ".*[" + Pattern.quote("QWERTYUIOPASDFGHJKLZXCVBNM") + "].*";

                    if (!newPassword.matches(PASSWORD_PATTERN_MORE)) {
                        Toast.makeText(context, "Пароль должен " +
                                "содержать минимум один спец символ", Toast.LENGTH_SHORT).show();
                    } else if (!newPassword.matches(PASSWORD_PATTERN_DIGIT)) {
                        Toast.makeText(context, "Пароль должен " +
                                "содержать минимум одну цифру", Toast.LENGTH_SHORT).show();
                    } else if (newPassword.length() < 6) {
                        Toast.makeText(context, "Пароль должен " +
                                "содержать минимум 6 символов", Toast.LENGTH_SHORT).show();
                    } else if (!newPassword.matches(PASSWORD_PATTERN_UPPER)) {
                        Toast.makeText(context, "Пароль должен " +
                                "содержать минимум одну заглавную букву", Toast.LENGTH_SHORT).show();
                    } else {
                        // The repeat entry equals the new password at this point. The dialog
                        // closes once the local checks pass, and the server call is left to the
                        // view.
                        fragmentHomeView.changePassword(oldPassword, newPasswordRepeat);
                        dialogMore.dismiss();
                    }
                } else {
                    Toast.makeText(context, "Пароли не совпадают!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    void checkDateIntegrity() {
        // Both candidate sets are read once, before any repair: goods changed locally and not
        // flagged withoutException, and visits not flagged withoutException.
        RealmResults<GoodsModelDB> goodsModelDBRealmResults = realm.where(GoodsModelDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).findAll();
        RealmResults<VisitCreateDB> visitCreateDBRealmResults = realm.where(VisitCreateDB.class).equalTo("withoutException", false).findAll();

        List<UploadErrorBody> errorBodies = new ArrayList<>();

        // Shared by every item in all three loops; each branch that builds an error body has set
        // them beforehand.
        String reason = "";
        String message = "";
        if (goodsModelDBRealmResults.size() != 0) {
            for (GoodsModelDB item : goodsModelDBRealmResults) {
                // First pass covers goods without a sale point key. The sale point id is tried
                // first, and the sale point key of the goods' visit is the fallback.
                if (item.getPkOfSalePoint() == null) {
                    SalePointDB salePointDB = null;
                    VisitCreateDB visitCreate = realm.where(VisitCreateDB.class).equalTo(
                            "primaryKey", item.getIdVisitByPK()).findFirst();
                    // An id of 0 means no sale point id is set, so the lookup by id is skipped.
                    if (item.getIdSalePoint() != 0) {
                        salePointDB = realm.where(SalePointDB.class).equalTo("id",
                                item.getIdSalePoint()).findFirst();
                        if (salePointDB != null) {
                            reason = "Sale point was found over his id";
                            message = "SalePointPk: " + salePointDB.getPrimaryKey() + ", Name: "
                                    + salePointDB.getName() +
                                    ", SalePointId: " +
                                    salePointDB.getId();
                        }
                    }
                    if (salePointDB == null && visitCreate != null) {
                        salePointDB = realm.where(SalePointDB.class).equalTo(
                                "primaryKey", visitCreate.getSalePointPrimaryKey()).findFirst();

                        if (salePointDB != null) {
                            reason = "Sale point was found over visit";
                            message = "SalePointPk: " + salePointDB.getPrimaryKey() + ", Name: "
                                    + salePointDB.getName() +
                                    ", SalePointId: " +
                                    salePointDB.getId();
                        }
                    }

                    SalePointDB finalSalePointDB = salePointDB;

                    // When a sale point is found, both its key and its id are copied onto the
                    // goods; otherwise the goods is marked for deletion. Either way an error body
                    // is recorded, so every repaired or deleted goods appears in the result.
                    if (finalSalePointDB != null) {
                        realm.executeTransaction(realm -> {
                            item.setPkOfSalePoint(finalSalePointDB.getPrimaryKey());
                            item.setIdSalePoint(finalSalePointDB.getId());
                        });
                    } else {
                        reason = "Couldn't find sale point";
                        message = "This goods was removed forever";
                    }

                    UploadErrorBody errorBody = new UploadErrorBody(item.getId(), version,
                            "Goods: ",
                            item.getName() + ": " + item.getCode(),
                            new Date(), reason, message);
                    errorBody.setNote("Price: " + item.getPrice() + "\n" + "isConsign: " + item.isConsign());

                    errorBodies.add(errorBody);
                    // Deletion comes after the error body is built, because a Realm object can no
                    // longer be read once it has been deleted.
                    if (finalSalePointDB == null) {
                        realm.executeTransaction(realm -> {
                            item.deleteFromRealm();
                        });
                    }
                }
            }
            // Queried again so that goods deleted in the first pass are left out of the second.
            RealmResults<GoodsModelDB> notWithoutExeption = realm.where(GoodsModelDB.class).equalTo("hasChanged", true).and().equalTo("withoutException", false).findAll();

            for (GoodsModelDB item : notWithoutExeption) {
                // Second pass covers goods without a visit id, which are relinked through the
                // visit key they store; if no visit is found they are reported and deleted.
                if (item.getVisitId() == 0) {
                    VisitCreateDB visitCreate = null;
                    if (item.getIdVisitByPK() != null) {
                        visitCreate = realm.where(VisitCreateDB.class).equalTo("primaryKey",
                                item.getIdVisitByPK()).findFirst();
                        if (visitCreate != null) {
                            reason = "Visit was found over primaryKey";
                            message = "Visit: " +
                                    "SalePointId: " + visitCreate.getPointId() + "Date from" +
                                    visitCreate.getDateStart().toString() + " to " +
                                    visitCreate.getDateFinish();
                        }
                    }

                    VisitCreateDB finalVisitCreate = visitCreate;

                    if (visitCreate != null) {
                        realm.executeTransaction(realm -> {
                            item.setVisitId(finalVisitCreate.getId());
                        });
                    } else {
                        reason = "Couldn't find visit";
                        message = "This goods was removed forever";
                    }

                    UploadErrorBody errorBody = new UploadErrorBody(item.getId(), version,
                            "Goods: ",
                            item.getName() + ": " + item.getCode(),
                            new Date(), reason, message);
                    errorBody.setNote("Price: " + item.getPrice() + "\n" + "isConsign: " + item.isConsign());


                    errorBodies.add(errorBody);
                    if (visitCreate == null) {
                        realm.executeTransaction(realm -> {
                            item.deleteFromRealm();
                        });
                    }
                }
            }
        }

        // Visits without a sale point key are relinked through pointId first, then through any
        // goods that reference them; if neither exists, those without a pointId are deleted.
        if (visitCreateDBRealmResults.size() != 0) {
            for (VisitCreateDB visitCreateDB : visitCreateDBRealmResults) {
                if (visitCreateDB.getSalePointPrimaryKey() == null) {
                    boolean removeVisit = false;
                    // A pointId of 0 is treated as no sale point, and the query is skipped.
                    SalePointDB finalSalePointDB = visitCreateDB.getPointId() == 0 ? null :
                            realm.where(SalePointDB.class).equalTo("id"
                            , visitCreateDB.getPointId()).findFirst();
                    if (finalSalePointDB != null) {
                        realm.executeTransaction(realm -> {
                            visitCreateDB.setSalePointPrimaryKey(finalSalePointDB.getPrimaryKey());
                        });
                        reason = "Visit was found through pointId";
                    } else {
                        // Fallback: the first goods referencing this visit lends its sale point
                        // key, copied as it is.
                        GoodsModelDB goodsModelDB = realm.where(GoodsModelDB.class).equalTo(
                                "idVisitByPK", visitCreateDB.getPrimaryKey()).findFirst();
                        if (goodsModelDB != null) {
                            realm.executeTransaction(realm -> {
                                visitCreateDB.setSalePointPrimaryKey(goodsModelDB.getPkOfSalePoint());
                            });
                            reason = "Visit was found through goods";
                        } else if (visitCreateDB.getPointId() == 0) {
                            removeVisit = true;
                            reason = "Visit was was removed forever";
                        } else {
                            // A visit whose pointId matches no sale point is kept and only
                            // reported.
                            reason = "Couldn't find sale point";
                        }
                    }
                    UploadErrorBody errorBody = new
                            UploadErrorBody(visitCreateDB.getId(),
                            version,
                            "Visit: ",
                            visitCreateDB.getDateStart().toString() + ": " +
                                    visitCreateDB.getLatitude() + "/" + visitCreateDB.getLongitude(),
                            new Date(), reason, "");
                    // The message is set to the reason, so both fields carry the same text for
                    // visits.
                    errorBody.setMessage(reason);

                    errorBodies.add(errorBody);
                    // As with goods, the visit is deleted only after its error body has read its
                    // fields.
                    if (removeVisit) {
                        realm.executeTransaction(realm -> {
                            visitCreateDB.deleteFromRealm();
                        });
                    }
                }
            }
        }
        // The view gets either a plain "nothing found" call or the full list of error bodies,
        // never both.
        if (errorBodies.isEmpty()) {
            fragmentHomeView.goodRealmResultIsEmpty();
        } else {
            fragmentHomeView.setCheckDateIntegrityResult(errorBodies);
        }
    }

    /**
     * Clears the cached visit info first, then tells the view with an empty string and true.
     */
    void forceCloseVisit() {
        CacheVisit cacheVisit = new CacheVisit();
        cacheVisit.deletVisitInfo(context);

        fragmentHomeView.forceCloseVisit("", true);
    }
}
