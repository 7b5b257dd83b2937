/*
 * Shows the users under a supervisor in a searchable list, syncs their data to the local Realm
 * store, and serves as the view that SupervisorMainPresenter calls back. onCreate reads users from
 * Realm, keeps those whose first role is Agent and hands them to the adapter. Each sync reply
 * starts the next request: successTransferDate starts the dictionary download, the dictionary
 * reply asks for the user list, and the user-list reply asks for each user's data. Those per-user
 * replies are counted against the list size to close a progress dialog. One Realm instance, opened
 * in onCreate, is shared by every callback and closed in onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterMainUsers;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.realm.VisitModelDB;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.supervisor_main.sale_point_in_map.RoutesInMapsSupervisior;

public class SupervisorMain extends AppCompatActivity implements SupervisorMainView {

    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.list_users_supervisor_main)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search_edit)
    EditText searchToolbar;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.tv_name_table)
    TextView tvNameTable;

    /**
     * Built in onCreate with the current user's id; every server call and the password change go
     * through it, and onDestroy releases it.
     */
    private SupervisorMainPresenter supervisorMainPresenter;
    private User currentUser;
    /**
     * Live Realm results, so they stay readable only while the realm opened in onCreate is open.
     */
    private RealmResults<UserDB> userDB;
    /**
     * The list the search filter works on; getUsers replaces it, so after a sync the filter runs
     * over the server list instead of the local one.
     */
    private List<User> list = new ArrayList<>();
    /**
     * Reused for each "last visits" request: it is cleared first, then filled from every stored
     * visit, and then passed to the map screen.
     */
    private List<VisitMode> listVisit;
    private AdapterMainUsers adapter;
    private Realm realm;
    /**
     * The user whose password changePassword changes: the signed-in user in Supervisor mode,
     * otherwise the user passed in the intent.
     */
    private long idUser;
    private String version;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private ProgressDialog progressDialog;
    /**
     * Count of per-user data replies in the current sync; setResponseGetUser resets it to 0 and
     * setReceiveUsersDatesToRealmDB increments it.
     */
    private int PROGRESS_DIALOG = 0;
    /**
     * Number of users whose data was requested; when PROGRESS_DIALOG reaches it, the sync is
     * treated as finished.
     */
    private int listSize;
    /**
     * Filter for the last-visit request; usersList creates a new list for each user, so every
     * request gets its own filter.
     */
    private List<GsonObjectFilter> listGsonObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervisor_main);
        ButterKnife.bind(this);
        // Opened here and kept open until onDestroy, because userDB and every later callback read
        // or write through this instance.
        realm = Realm.getDefaultInstance();
        listVisit = new ArrayList<>();
        currentUser = TokenUser.getToken(this).getUser();
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        supervisorMainPresenter = new SupervisorMainPresenter(this, this, currentUser.getId());
        // The flag is always reset to false here, whichever role opened the screen.
        GlobalVar.roleIsSuper = false;

        /*
         * Получение пользователей для общего списка*/
        if (TokenUser.getToken(this).getUser().getRoles().get(0).equals("Supervisor")) {
            idUser = TokenUser.getToken(this).getUser().getId();
            userDB = realm.where(UserDB.class).notEqualTo("id",
                    TokenUser.getToken(this).getUser().getId()).findAll();
        } else {
            User user = (User) getIntent().getSerializableExtra("user");
            tvNameTable.setText(String.format("%s %s", user.getName(), user.getSurName()));
            userDB = realm.where(UserDB.class).equalTo("supervisorId", user.getId()).findAll();
            idUser = user.getId();
        }


        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // Only supervisors get the reminder to upload operations while online; other roles get no
        // dialog here.
        if (new CheckingInternet().isNetworkAvailable(this) && currentUser.getRoles().get(0)
                .equals("Supervisor")) {
            AlertDialog.Builder builderS = new AlertDialog.Builder(this);
            builderS.setTitle(getString(R.string.warning)).setMessage("Ваш телефон подключен"
                    + " к инетрнету, пожалуйста, отгрузите операции и получите новые данные!")
                    .setIcon(R.drawable.ic_info_black_24dp).setCancelable(true)
                    .setPositiveButton("Ясно", (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builderS.create();
            alertDialog.show();
        }
        /*Установка модели пользователя для списка*/
        if (userDB != null) {
            // Wraps the read-only loop in a Realm write transaction; nothing in the loop is
            // written to the store.
            realm.beginTransaction();
            for (UserDB userDB1 : userDB) {
                // Users with no roles are skipped before get(0), so an empty role list cannot
                // throw; only users whose first role is Agent are listed.
                if (userDB1.getRoles().size() != 0 && userDB1.getRoles().get(0).equals("Agent")) {
                    User user = new UserDB().convertToUserModel(userDB1);
                    list.add(user);
                }
            }
            realm.commitTransaction();
        } else {
            Toast.makeText(this, "Данных нет!", Toast.LENGTH_SHORT).show();
        }
        // The adapter is created even when no users matched, so the search listener always has an
        // adapter to filter.
        getUsers(list);

        /*Удаление текста для поиска в Ед.тексте*/
        clearSearch.setOnClickListener(view -> searchToolbar.setText(""));

        /*Поиск по именам пользователей*/
        searchToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter is a case-insensitive substring match on the name only, applied to
                // the list shown. Empty search text matches every user.
                List<User> q = Observable.fromIterable(list)
                        .filter(user -> user.getName().toUpperCase()
                                .contains(searchToolbar.getText().toString().toUpperCase())).toList().blockingGet();
                adapter.setList(q);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last, after the list is on screen; any update dialog appears over it.
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the realm closes, so its callbacks are stopped before
        // the store they write to goes away.
        supervisorMainPresenter.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Sets the layout manager, adapter and list together, so the same method serves the first
     * local load and the server reply in setResponseGetUser.
     */
    void getUsers(List<User> list) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each call builds a fresh adapter that replaces the previous one, and the search filter
        // then works on the list shown.
        this.list = list;
        adapter = new AdapterMainUsers(this, list, "Agent");
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling, so the list does not pass scroll gestures up to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_for_super_main, menu);
        // Returning false hides the menu, so a RegionalDirector gets no password, exit, visit or
        // upload actions even though the menu was inflated.
        return !currentUser.getRoles().get(0).equals("RegionalDirector")
                && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_super_home_change_password:
                supervisorMainPresenter.dialogChangePassword(this);
                break;
            case R.id.menu_super_home_exit:
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle(getString(R.string.exit))
                        .setMessage(getString(R.string.do_you_want_exit))
                        .setIcon(R.drawable.ic_info_black_24dp).setCancelable(true)
                        .setNegativeButton(getString(R.string.no),
                                (dialog, which) -> dialog.cancel())
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            TokenUser.deletToken(this);
                            SharedPreferences.deleteLoginAndPassword(this);
                            new CacheVisit().deletVisitInfo(this);
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        }).show();
                break;
            case R.id.menu_super_home_last_visit_responsbles:
                // Clearing first stops a second tap from repeating visits already in the list.
                listVisit.clear();
                RealmResults<VisitModelDB> resultsVisit =
                        realm.where(VisitModelDB.class).findAll();
                if (resultsVisit != null) {
                    for (VisitModelDB visitModelDB : resultsVisit) {
                        VisitMode visitMode = new VisitModelDB().convertToVisitModel(visitModelDB
                                , realm);
                        listVisit.add(visitMode);
                    }
                }
                if (listVisit.size() != 0) {
                    Intent intent = new Intent(SupervisorMain.this,
                            RoutesInMapsSupervisior.class);
                    // The whole list goes in the intent as Serializable, and "mta" is always 0
                    // from this screen.
                    intent.putExtra("DatasFromSupervisorMain", (Serializable) listVisit);
                    intent.putExtra("mta", 0);
                    startActivity(intent);
                } else {
                    // With no stored visits the map screen is not opened; only a toast is shown.
                    Toast.makeText(this, "Пустой список!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_super_home_upload_dates:
                // Starts the sync chain; a successful upload comes back through
                // successTransferDate and a failed one through unSuccessTransferDate.
                supervisorMainPresenter.uploadDates();
                break;
        }
        return true;
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.cancel();
    }

    @Override
    public void errorResponse(String error) {
        // Closes both the spinner and any open sync progress dialog, so a failed request does not
        // leave a dialog blocking the screen.
        customProgressFragmentDialog.cancel();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void usersList(List<User> objects) {
        if (objects.size() != 0) {
            // Each user is saved in one transaction. For each user a last-visit request is also
            // sent, filtered on "userid" equal to that user's id, and its result arrives in
            // getWhereIsMyUsers.
            realm.executeTransaction(realm -> {
                for (User user : objects) {
                    new UserDB().convertToUserDB(realm, user);
                    listGsonObj = new ArrayList<>();
                    listGsonObj.add(new GsonObjectFilter("userid", "=", String.valueOf(user.getId())));
                    supervisorMainPresenter.getLastVisitInTT(listGsonObj);
                }
            });
        }

    }

    @Override
    public void getWhereIsMyUsers(List<VisitMode> visitList) {
        if (visitList.size() != 0) {
            // One converter object is reused for every visit, and all visits are written in a
            // single transaction.
            VisitModelDB visitModelDB = new VisitModelDB();
            realm.beginTransaction();
            for (VisitMode visitMode : visitList) {
                visitModelDB.convertVisitToDB(visitMode, realm);
            }
            realm.commitTransaction();
        }
    }

    @Override
    public void getActiveTasksForOffline(List<TasksModel> listTasksModels) {
        if (listTasksModels != null && listTasksModels.size() != 0) {
            realm.beginTransaction();
            TasksModelDB tasksModelDB = new TasksModelDB();
            for (TasksModel tasksModel : listTasksModels) {
                // The false flag is passed for every task saved by this offline download.
                tasksModelDB.convertToDB(realm, tasksModel, false);
            }
            realm.commitTransaction();
        }
    }

    @Override
    public void resultOfflineTasksEdit(TasksModel tasksModels) {
        if (tasksModels != null) {
            Toast.makeText(this, "Отсинзранизирована!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Не возможно синзранизировать!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deletedTask() {
        Toast.makeText(this, "Товары успешно удалены!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changePassword(String oldP, String newP) {
        // Passes the old and new passwords for idUser, and passwordIsChanged runs on success.
        supervisorMainPresenter.chengingPassword(idUser, oldP, newP);
    }

    @Override
    public void passwordIsChanged() {
        AlertDialog.Builder builderS = new AlertDialog.Builder(this);
        builderS.setTitle("Пароль изменен!").setMessage("Ваш пароль успешно изменен")
                .setIcon(R.drawable.ic_info_black_24dp).setCancelable(true)
                .setPositiveButton("Выйти и перелогиниться!", (dialogInterface, i) -> {
                    TokenUser.deletToken(SupervisorMain.this);
                    SharedPreferences.deleteLoginAndPassword(SupervisorMain.this);
                    new CacheVisit().deletVisitInfo(this);
                    startActivity(new Intent(SupervisorMain.this, LoginActivity.class));
                    finish();
                });
        AlertDialog alertDialog = builderS.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Supervisors, who start on this screen, confirm before leaving the app; other roles
        // return without a prompt.
        if (currentUser.getRoles().get(0).equals("Supervisor")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Вы уверены, что хотите выйти из приложения?")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), (dialog, id) -> {
                        finish();
                    })
                    .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            finish();
        }
    }

    private void checkUpdate() {
        try {
            // version stays null if the package lookup fails, and showAlertToUpdate then throws
            // inside its own try and shows nothing.
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            new UpdateChecker(this, new UpdateCheckerResult() {
                @Override
                public void foundUpdateAndShowIt(String newVersion) {
                    showAlertToUpdate(newVersion);
                }

                @Override
                public void foundUpdateAndDontShowIt(String newVersion) {
                    // Both update cases show the same dialog, so the version comparison in
                    // showAlertToUpdate is the only gate.
                    showAlertToUpdate(newVersion);
                }

                @Override
                public void returnUpToDate(String newVersion) {
                }

                @Override
                public void returnAppUnpublished() {
                }

                @Override
                public void returnStoreError() {
                }

                @Override
                public void returnMultipleApksPublished() {
                }

                @Override
                public void returnNetworkError() {
                }
            });
            // Any exception from the checker is swallowed, so a failed update check never
            // interrupts the screen.
            UpdateChecker.start();
        } catch (Exception e) {
            //БЕЗ ОБРАБОТКИ
        }
    }

    private void showAlertToUpdate(String newVersion) {
        try {
            // Both versions need at least three numeric, dot-separated parts; a shorter or
            // non-numeric string throws and is swallowed, so no dialog appears.
            String[] tempUpdateVersion = newVersion.split("\\.");
            int majorUpdate = Integer.parseInt(tempUpdateVersion[0]);
            int middleUpdate = Integer.parseInt(tempUpdateVersion[1]);
            int minorUpdate = Integer.parseInt(tempUpdateVersion[2]);

            String[] tempCurrentVersion = version.split("\\.");
            int majorCurrent = Integer.parseInt(tempCurrentVersion[0]);
            int middleCurrent = Integer.parseInt(tempCurrentVersion[1]);
            int minorCurrent = Integer.parseInt(tempCurrentVersion[2]);
            // Compares major, then middle, then minor. With current 1.4.9, new 1.5.0 passes at
            // middle (5 > 4), new 1.4.10 passes at minor (10 > 9), and new 1.4.9 or 1.3.20 shows
            // nothing.
            if (majorUpdate > majorCurrent
                    || (majorUpdate == majorCurrent && (middleUpdate > middleCurrent
                    || (middleUpdate == middleCurrent && minorUpdate > minorCurrent)))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.update_you_need)
                        .setCancelable(false)
                        .setTitle(R.string.update_new);
                // Yes opens the store page in whatever app handles ACTION_VIEW; the dialog is not
                // cancelable, so only the two buttons close it.
                builder.setPositiveButton(R.string.yes, (dialog, id) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.solvanor.beeline_wallet&hl=ru"));
                    SupervisorMain.this.startActivity(intent);
                });
                builder.setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());
                AlertDialog alert = builder.create();
                alert.show();
                // The buttons are looked up after show(), because an AlertDialog creates its
                // buttons only when it is shown; before that getButton returns null.
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.colorAccent));
                nbutton.setTextColor(getResources().getColor(R.color.colorGrey));
            }
        } catch (Exception e) {
            // без обработки
        }

    }

    @Override
    public void setResponseGetDictionaryDate(List<SimpleModel> positionList,
                                             List<SimpleModel> responsibleList,
                                             List<SimpleModel> opAddsList,
                                             List<SimpleModel> categorySPList,
                                             List<SimpleModel> typesSP,
                                             List<SimpleModel> directionList,
                                             List<RegionModel> regionList) {
        // Each global dictionary is replaced only when the reply holds items, so a null or empty
        // list keeps the values already loaded.
        if (categorySPList != null && categorySPList.size() != 0) {
            GlobalVar.categorySalePoint.clear();
            GlobalVar.categorySalePoint.addAll(categorySPList);
        }
        if (typesSP != null && typesSP.size() != 0) {
            GlobalVar.typeSalePoint.clear();
            GlobalVar.typeSalePoint.addAll(typesSP);
        }
        if (directionList != null && directionList.size() != 0) {
            GlobalVar.directionsSalePoint.clear();
            GlobalVar.directionsSalePoint.addAll(directionList);
        }
        if (regionList != null && regionList.size() != 0) {
            // Regions are converted to SimpleModel and made unique by SimpleModel equality before
            // they replace the global list.
            List<SimpleModel> simpleModelList = Observable
                    .fromIterable(regionList)
                    .map(regionModel -> new RegionModel().convertToSimple(regionModel))
                    .distinct()
                    .toList()
                    .blockingGet();
            GlobalVar.regionList.clear();
            GlobalVar.regionList.addAll(simpleModelList);
        }
        // Whatever the dictionaries held, the chain continues with a request for the signed-in
        // user's users.
        int id = (int) TokenUser.getToken(this).getUser().getId();
        supervisorMainPresenter.usersList(id);
    }

    @Override
    public void setResponseGetUser(List<User> userList) {
        if (userList != null && userList.size() != 0) {
            // The server list replaces the adapter's list and the search source before any
            // per-user data has arrived.
            getUsers(userList);
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The bar's maximum equals the number of users, so each reply advances it by one step.
            progressDialog.setMax(userList.size());
            progressDialog.setTitle("Данные пользователя");
            progressDialog.setCancelable(false);
            if (progressDialog != null) {
                progressDialog.show();
            }
            // Counter and target are set before any request goes out, so a reply arriving early
            // still counts toward the right total.
            PROGRESS_DIALOG = 0;
            listSize = userList.size();
            for (User user : userList) {
                // Each pass overwrites the message, so it ends up showing the last user in the
                // list.
                progressDialog.setMessage(user.getName());
                supervisorMainPresenter.getUsersDate((int) user.getId());
            }
        }
    }

    @Override
    public void setReceiveUsersDatesToRealmDB(List<SalePointModel> spList,
                                              List<DebtsStat> debtsStatList,
                                              List<GoodsOperationModel> goodsOpList,
                                              List<TasksModel> tasksList) {
        // Completion is counted by replies, not by which user replied. With 3 users the third call
        // dismisses the progress dialog and shows the success alert; the lists passed in are not
        // read here.
        PROGRESS_DIALOG++;
        progressDialog.setProgress(PROGRESS_DIALOG);
        // Completion needs exact equality, so fewer replies than listSize leave the dialog open.
        if (PROGRESS_DIALOG == listSize) {
            progressDialog.dismiss();
            AlertDialog.Builder builderS = new AlertDialog.Builder(this);
            builderS.setTitle("Завершение...").setMessage("Синхронизация прошла успешно")
                    .setIcon(R.drawable.ic_check_circle_yellow_24dp).setCancelable(true)
                    .setPositiveButton("ОК!", (dialogInterface, i) -> {
                    });
            AlertDialog alertDialog = builderS.create();
            alertDialog.show();
        }
    }

    @Override
    public void successTransferDate() {
        // A successful upload is followed by a fresh dictionary download, which leads to
        // setResponseGetDictionaryDate.
        supervisorMainPresenter.startDownloadDictionary();
    }

    @Override
    public void unSuccessTransferDate(List<UploadErrorBody> listUploadError) {
        User user = TokenUser.getToken(this).getUser();
        StringBuilder err = new StringBuilder();
        // Adds one block per error with id, type and name, message, detail, note, app version and
        // date, and a blank line between blocks; a null date would throw at toString.
        for (UploadErrorBody errBody : listUploadError) {
            err.append("ObjectId: ").append(": ").append(errBody.getObjectId()).append("\n")
                    .append(errBody.getObjectType()).append(": ").append(errBody.getObjectName()).append("\n ")
                    .append("Message: ").append(errBody.getMessage()).append("\n")
                    .append("Detail: ").append(errBody.getDetail()).append("\n")
                    .append("Note: ").append(errBody.getNote()).append("\n")
                    .append("Version: ").append(errBody.getAppVerison()).append("\n")
                    .append("Date: ").append(errBody.getDate().toString()).append("\n\n");
        }
        // The report is prepared in advance but sent only if the user taps yes; the subject names
        // the signed-in user and their id.
        Intent errIntent = new Intent(Intent.ACTION_SENDTO);
        errIntent.setType("message/rfc822");
        errIntent.putExtra(Intent.EXTRA_SUBJECT, "Upload errors from responsible: "
                + user.getName()
                + "("
                + user.getId()
                + ")");
        errIntent.putExtra(Intent.EXTRA_TEXT, err.toString());
        errIntent.setData(Uri.parse("mailto:support@devteam.example"));
        errIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
        errBuilder.setTitle("Ошибка!").setMessage("Произошла ошибка в время отправки ваших данных." +
                " Отправить отчет разработчикам?")
                .setIcon(R.drawable.ic_info_black_24dp).setCancelable(true)
                .setPositiveButton(getString(R.string.yes),
                        (dialog, id) -> {
                            startActivity(errIntent);
                        }).setNeutralButton(getString(R.string.no), (dialog, id) ->
        {
            Toast.makeText(this, "Данные не синхронизированы", Toast.LENGTH_SHORT).show();
        });
        AlertDialog errAlert = errBuilder.create();
        errAlert.show();
    }

    @Override
    public void responseCreateTask(TasksModel response) {

    }
}
