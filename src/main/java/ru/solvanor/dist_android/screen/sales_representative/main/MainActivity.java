/*
 * Hosts the sales representative's main screen. A bottom navigation bar swaps one of four
 * fragments into the main container, and the activity also implements MainView so MainPresenter
 * can report back to it. onCreate sets things up in order: it binds the views, reads the user id
 * from the saved token, builds the progress dialog and the presenter, selects the home item, and
 * fills a badge on the second navigation item from a Realm count of unviewed tasks. It then starts
 * a store update check and a region check. Presenter results return through the MainView methods,
 * which show dialogs, toasts or snackbars, or change the badge number.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.ExecutionException;

import q.rorbin.badgeview.QBadgeView;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.GetLatestVersion;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home.FragmentHome;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report.FragmentReport;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes.FragmentRoutes;
import ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks.FragmentTasks;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, MainView {

    @BindView(R.id.bottom_nav)
    BottomNavigationViewEx bNavigationView;

    @BindView(R.id.general_layout)
    View generalLayout;

    /**
     * Set once in onCreate from the stored token. It is reused for password changes and, narrowed
     * to int, for the viewed-tasks request.
     */
    long idUser;
    @BindString(R.string.sure_to_quite)
    String sure_to_quite;
    @BindString(R.string.yes)
    String yes;
    @BindString(R.string.no)
    String no;

    String latestVersion = "";
    String currentVersion;

    /**
     * Shared by showLoading, hideLoading and errorResponse. It is created in onCreate just before
     * the presenter, so it exists for any loading callback.
     */
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    private MainPresenter mainPresenter;
    /**
     * Created by addBadge during onCreate. getCountOfNotViewedTasks writes into it, so that method
     * relies on onCreate having run first.
     */
    private QBadgeView badge;

    private String LOG_TAG = "Текущая версия";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so the ids can be found in the window. It must also
        // come before every use of bNavigationView and the bound strings.
        ButterKnife.bind(this);
        // This Realm instance serves only the badge count below and is closed once that count is
        // read.
        Realm mRealmInstance = Realm.getDefaultInstance();
        idUser = TokenUser.getToken(this).getUser().getId();
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        mainPresenter = new MainPresenter(this, this);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This is only a reminder: its single button closes the dialog and nothing is synchronized
        // here.
        if (new CheckingInternet().isWiFiConnectionAvailable(this)) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getString(R.string.warning)).setMessage("Ваш телефон подключен к WiFi, пожалуйста, синхронизируйте данные!").setIcon(R.drawable.ic_info_black_24dp).setCancelable(true).setPositiveButton("Ясно", (dialog, id1) -> {
                dialog.dismiss();
            });
            AlertDialog alert = adb.create();
            alert.show();
        }

        bNavigationView.enableItemShiftingMode(false);
        bNavigationView.setTextVisibility(false);
        bNavigationView.setPadding(0, 0, 0, 10);
        // The listener must be set before setSelectedItemId. Selecting the home item is what runs
        // onNavigationItemSelected and puts FragmentHome in the container on first start.
        bNavigationView.setOnNavigationItemSelectedListener(this);
        bNavigationView.setSelectedItemId(R.id.bottom_nav_home);
        // The badge shows how many TasksModelDB rows have viewed == false when the activity is
        // created. getCountOfNotViewedTasks recounts it after a task has been viewed.
        int mCountNoViewedTasks = mRealmInstance.where(TasksModelDB.class).equalTo("viewed", false).findAll().size();
        // size() has already produced a plain int, so nothing from the closed instance is read
        // afterwards.
        mRealmInstance.close();
        addBadge(mCountNoViewedTasks);

        // The store check reports later through UpdateChecker callbacks. The region check goes
        // through the presenter with the full user object from the token.
        checkUpdate();
        mainPresenter.checkRegionAffiliation(TokenUser.getToken(this).getUser());
    }

    /**
     * Метод проверяет версию приложения на сервере
     */
    private void checkVersion() {
        currentVersion = getCurrentVersion();
        Log.d(LOG_TAG, "Текущая версия = " + currentVersion);

        try {
            latestVersion = new GetLatestVersion().execute().get();
            Log.d(LOG_TAG, "Последняя версия = " + latestVersion);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }


        if (!currentVersion.equals(latestVersion)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Доступно обновление версии " + latestVersion);
            builder.setPositiveButton("Обновить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.solvanor.dist_android")));
                    dialogInterface.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.title_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Метод берет версию приложения в Activity
     */
    private String getCurrentVersion() {

        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        String currentVersion = pInfo.versionName;


        return currentVersion;

    }


    /**
     * Attaches a number badge to the navigation item at index 1 and keeps it in badge, so later
     * counts only change the number and no new view is created. The true flags make the gravity
     * offsets dp values and the text size an sp value.
     */
    private void addBadge(int count) {
        badge = new QBadgeView(this)
                .setBadgeNumber(count)
                .setGravityOffset(23, 2, true)
                .setBadgeBackgroundColor(getResources().getColor(R.color.colorAccent))
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_bg))
                .setBadgeTextSize(11, true)
                .bindTarget(bNavigationView.getBottomNavigationItemView(1));
    }

    /**
     * Each attached fragment gets the result first and can check the codes itself. After that,
     * only request code 1234 paired with result code 4321 makes the presenter fetch viewed tasks.
     * The cast passes only the low 32 bits of idUser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1234 && resultCode == 4321) {
            mainPresenter.getTaskViewed((int) idUser);
        }
    }

    /**
     * Each tap builds a new fragment and replaces whatever the container holds, so the previous
     * fragment's state is not kept. An id outside the four cases commits an empty transaction.
     * commitAllowingStateLoss does not throw if the activity state was already saved, and
     * returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (menuItem.getItemId()) {
            case R.id.bottom_nav_home:
                fragmentTransaction.replace(R.id.main_container, new FragmentHome());
                break;
            case R.id.bottom_nav_list:
                fragmentTransaction.replace(R.id.main_container, new FragmentTasks());
                break;
            case R.id.bottom_nav_static:
                fragmentTransaction.replace(R.id.main_container, new FragmentReport());
                break;
            case R.id.bottom_nav_route:
                fragmentTransaction.replace(R.id.main_container, new FragmentRoutes());
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        return true;
    }

    /**
     * Index 0 of the bar counts as home: there, back asks for confirmation before finish(). From
     * any other item, back selects home again, and the listener replaces the container with a new
     * FragmentHome instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {

        if (bNavigationView.getCurrentItem() == 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(sure_to_quite)
                    .setCancelable(false)
                    .setPositiveButton(yes, (dialog, id) -> {
                        finish();
                    })
                    .setNegativeButton(no, (dialog, id) -> {
                        dialog.cancel();

                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            bNavigationView.setSelectedItemId(R.id.bottom_nav_home);
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    /**
     * Dismissing here means a failed request does not leave the progress dialog on screen, even if
     * hideLoading never comes.
     */
    @Override
    public void errorResponse(String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        customProgressFragmentDialog.dismiss();


    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        // The id comes from the token read in onCreate, not from the caller.
        mainPresenter.changePassword(idUser, oldPassword, newPassword); //меняем пароль

    }

    @Override
    public void passwordIsChanged() {
        //alert - ваш пароль изменен, выполнен выход
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // Logging out clears the token, the saved login and password, and the cached visit info
        // before LoginActivity opens. finish() removes this screen, so back cannot return to a
        // session whose token is gone. Because the dialog is cancelable, dismissing it without
        // pressing the button keeps the user logged in.
        adb.setTitle("Пароль изменен!").setMessage("Ваш пароль успешно изменен").setIcon(R.drawable.ic_info_black_24dp).setCancelable(true).setPositiveButton("Выйти и перелогиниться!", (dialog, id) -> {
            TokenUser.deletToken(this);
            SharedPreferences.deleteLoginAndPassword(this);
            CacheVisit cacheVisit = new CacheVisit();
            cacheVisit.deletVisitInfo(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        AlertDialog alert = adb.create();
        alert.show();

    }

    /**
     * Если пользователь не принадлежит к региону предлагаем выбрать регион
     */
    @Override
    public void regionAffiliationLack() {

        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this);
        // Select hands over to the presenter's region list. Later, or cancelling, only closes the
        // dialog, and the check runs again the next time onCreate runs.
        adb.setTitle("Принадлежность к региону").setMessage("Ваш профиль не принадлежит ни к одному регионоу. Выберите свой регион для улучшения взаимодействия с приложением.".replace("регионоу", "региноу")).setIcon(R.drawable.ic_info_black_24dp).setCancelable(true).setPositiveButton(getString(R.string.select), (dialog, id) -> {
            mainPresenter.showRegionList();
        }).setNegativeButton("Позже", (dialog, id) -> {
        });
        android.app.AlertDialog alert = adb.create();
        alert.show();
    }


    @Override
    public void showRegionRadioDialog(List<SimpleModel> regionsList) {
        // The views are looked up in this inflated layout itself, so they are found even though
        // the dialog is shown before the list is filled.
        View dialogs = View.inflate(this, R.layout.dialog_seleted_radio_group_list, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(dialogs);
        final androidx.appcompat.app.AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();

        RecyclerView recyclerView = dialogs.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);


        recyclerView.setLayoutManager(linearLayoutManager);
        AdapterRadioDialog adapterRegion = new AdapterRadioDialog(regionsList, this);

        // -3 is set as the starting selected id before the adapter is attached to the list.
        adapterRegion.setIdSelect(-3);

        recyclerView.setAdapter(adapterRegion);

        //Действие кнопки Select
        dialogs.findViewById(R.id.select_btn_radio_group).setOnClickListener((View v) -> {
            // The adapter's current selection is passed to the presenter as is. Both buttons close
            // the dialog, but Cancel sends nothing to the presenter.
            mainPresenter.resultRegionCode(adapterRegion.getSelectedPoints());
            alertDialog1.dismiss();
        });


        //Действие кнопки cancel
        dialogs.findViewById(R.id.cancel_btn_radio_group).setOnClickListener((View view3) -> {
            alertDialog1.dismiss();
        });
    }

    @Override
    public void successAffiliationToRegion(User user) {
        showInfo("Регион "+user.getRegionCode()+" установлен", false);
    }

    @Override
    public void unSuccessAffiliationToRegion(String error) {
        showInfo(error, true);
    }

    /**
     * true gives a short Toast and false a long Snackbar on generalLayout. Region success takes
     * the Snackbar path and region failure the Toast path.
     */
    @Override
    public void showInfo(String string, boolean isToast) {

        if (isToast)
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        else
        Snackbar.make(generalLayout, string, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Filled by checkUpdate from the installed package's versionName and read by
     * showAlertToUpdate. If the lookup fails it stays null, the later split throws, and the catch
     * there shows no dialog.
     */
    private String version;


    /**
     * Both update-found callbacks go to showAlertToUpdate, so the app's own version comparison
     * decides whether a dialog appears. The up-to-date, network, store, unpublished and
     * multiple-APK outcomes do nothing. An exception while building or starting the checker is
     * swallowed, and the screen then gets no update prompt.
     */
    private void checkUpdate() {

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        try {
            UpdateChecker checker = new UpdateChecker(this, new UpdateCheckerResult() {
                @Override
                public void returnUpToDate(String newVersion) {

                }

                @Override
                public void returnNetworkError() {

                }

                @Override
                public void returnStoreError() {

                }

                @Override
                public void foundUpdateAndShowIt(String newVersion) {
                    showAlertToUpdate(newVersion);
                }

                @Override
                public void foundUpdateAndDontShowIt(String newVersion) {
                    showAlertToUpdate(newVersion);
                }

                @Override
                public void returnAppUnpublished() {

                }

                @Override
                public void returnMultipleApksPublished() {

                }
            });
            checker.start();

        } catch (Exception ex) {

        }
    }

    /**
     * Compares versions as three integers, not as text. For a new 2.10.0 against a current 2.9.5,
     * major is equal and minor 10 > 9, so the dialog shows, while a text comparison would rank
     * 2.10.0 lower. Equal versions, or a higher installed one, show nothing. Fewer than three
     * dot-separated parts, or a non-numeric part, throws and is caught, so no dialog appears;
     * parts after the third are ignored.
     */
    private void showAlertToUpdate(String newVersion) {

        try {
            String updateVersionSubstring[] = newVersion.split("\\.");
            int versionMajorUpdate = Integer.parseInt(updateVersionSubstring[0]);
            int versionMinorUpdate = Integer.parseInt(updateVersionSubstring[1]);
            int versionPatchUpdate = Integer.parseInt(updateVersionSubstring[2]);
            String currentVersionSubstring[] = version.split("\\.");
            int versionMajorCurrent = Integer.parseInt(currentVersionSubstring[0]);
            int versionMinorCurrent = Integer.parseInt(currentVersionSubstring[1]);
            int versionPatchCurrent = Integer.parseInt(currentVersionSubstring[2]);

            // Сравнение версий по порядку: major, затем minor, затем patch
            if (versionMajorUpdate > versionMajorCurrent
                    || (versionMajorUpdate == versionMajorCurrent && (versionMinorUpdate > versionMinorCurrent
                    || (versionMinorUpdate == versionMinorCurrent && versionPatchUpdate > versionPatchCurrent)))) {
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.update_you_need)
                        .setCancelable(false)
                        .setTitle(R.string.update_new);

                builder.setPositiveButton(R.string.yes, (dialog, id) -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.solvanor.dist_android&hl=ru"));
                    startActivity(i);
                });
                builder.setNegativeButton(R.string.no, (dialog, id) -> {
                    dialog.dismiss();

                });
                AlertDialog alert = builder.create();
                alert.show();

                // The buttons are read only after show(), because an AlertDialog creates them when
                // it is shown and getButton returns null before that.
                Button yesB = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                Button noB = alert.getButton(DialogInterface.BUTTON_NEGATIVE);

                yesB.setTextColor(getResources().getColor(R.color.colorAccent));
                noB.setTextColor(getResources().getColor(R.color.colorGrey));
            }
        } catch (Exception ex) {

        }

    }


    /**
     * The number comes from the local Realm, not from tasksStatistic. A fresh default instance is
     * opened for each call and closed once size() is taken. badge must already exist, which
     * addBadge ensures during onCreate.
     */
    @Override
    public void getCountOfNotViewedTasks(TasksStatistic tasksStatistic) {
        Realm realm = Realm.getDefaultInstance();
        badge.setBadgeNumber(realm.where(TasksModelDB.class).equalTo("viewed", false).findAll().size());
        realm.close();
    }
}
