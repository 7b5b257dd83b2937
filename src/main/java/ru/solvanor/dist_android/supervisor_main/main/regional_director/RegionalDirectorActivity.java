/*
 * Runs the regional director's main screen and acts as the view that the presenter drives.
 * onCreate binds the views, builds the presenter, reads the current user from the stored token and
 * asks the presenter to initialise the screen, which loads the supers list. A data download runs
 * as a chain of three steps: showDownloadProgressDialog requests supers, and each result callback
 * updates the progress views and then requests the next step (agents, then sale points). The
 * dialog, its progress views and partStep are fields shared by these callbacks, so the dialog must
 * be shown before any result arrives. Logout clears the token, the saved login and the visit
 * cache, then opens the login screen.
 */
package ru.solvanor.dist_android.supervisor_main.main.regional_director;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterMainUsers;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.login.LoginActivity;

public class RegionalDirectorActivity extends AppCompatActivity implements RegionalDirectorView {

    @BindView(R.id.general_layout)
    LinearLayout linearLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searchText;
    @BindView(R.id.clear_search_text)
    ImageView clearText;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.tv_name_table)
    TextView tvNameTable;
    @BindString(R.string.upload_in_progress_status)
    String upload_in_progress_status; // статус загрузки данных
    @BindString(R.string.upload_in_success_status)
    String upload_in_success_status;

    private RegionalDirectorPresenter regionalDirectorPresenter; // сам презентор
    private CustomProgressFragmentDialog customProgressFragmentDialog; // загрузчик
    private CheckingInternet checkingInternet = new CheckingInternet(); // проверка интернета
    private User currentUser; // текущий пользователь



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regional_director);
        // Bind must follow setContentView, because the ids are looked up in the inflated layout,
        // and it must come before setSupportActionBar, which uses the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        regionalDirectorPresenter = new RegionalDirectorPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // currentUser is read once here and its id is passed to every presenter request below; the
        // token's result is dereferenced without a check.
        currentUser = TokenUser.getToken(this).getUser();
        // The prompt to fetch new data only appears when the network is available, and it is
        // requested before initView loads the list.
        if (checkingInternet.isNetworkAvailable(this)){
            regionalDirectorPresenter.showInternetСonnectionAvailableDialog();
        }
        regionalDirectorPresenter.initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_for_super_main, menu);
        // The menu resource is shared with other screens; this item is hidden here.
        menu.findItem(R.id.menu_super_home_last_visit_responsbles).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    // нажатие на кнопки меню
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch, including an unknown item id, ends in return true, so the superclass
        // handler is never consulted.
        switch (item.getItemId()){
            case R.id.menu_super_home_exit:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.exit))
                        .setMessage(getString(R.string.do_you_want_exit))
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.no),(dialog, which) -> dialog.cancel())
                        .setPositiveButton(getString(R.string.yes),(dialog, which) -> {
                            // Logout removes the token, the stored credentials and the cached
                            // visit info before opening LoginActivity; finish keeps Back from
                            // returning to this screen.
                            TokenUser.deletToken(this);
                            SharedPreferences.deleteLoginAndPassword(this);
                            new CacheVisit().deletVisitInfo(this);
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        })
                        .show();
                break;
            case R.id.menu_super_home_upload_dates:
                regionalDirectorPresenter.uploadDates(currentUser.getId());
                break;
            case R.id.menu_super_home_change_password:
                regionalDirectorPresenter.dialogChangePassword();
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
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String message) {
        // alertDialog is the download dialog, which is null until showDownloadProgressDialog has
        // run. Because it is not cancelable, an error in the download chain would otherwise leave
        // it on screen with no way to close it.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Errors are always shown as a short toast, never as a snackbar.
        showInfo(message,true);
    }

    @Override
    public void resultSupers(List<User> users) {
        // A fresh layout manager is set on every call, so repeated reloads replace the previous
        // one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The adapter's role comes from the first role of the first user. An empty user list
        // clears the list instead; an empty role list throws here.
        if (users.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        AdapterMainUsers mainUsers = new AdapterMainUsers(this,users,users.get(0).getRoles().get(0));
        recyclerView.setAdapter(mainUsers);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showInfo(String message, boolean isToast) {
        // A true isToast gives a short toast; false gives a long snackbar anchored to the root
        // layout.
        if (isToast){
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }else {
            Snackbar.make(linearLayout,message,Snackbar.LENGTH_LONG).show();
        }
    }

    private AlertDialog alertDialog;
    private TextView partProgressLog, percentProgressLog; // логи загрузки
    /**
     * partStep counts completed download steps, and totalSize is 3, one per result callback.
     */
    private int partStep = 0; // изначальное значение шага загрузки
    private int totalSize = 3; // максимальное количество шагов загрузки
    private TextView superStatus, agentStatus, tradePointStatus; // статус загрузки
    private ProgressBar progressBar; // процесс загрузки
    private TextView uploadIsReadyBtn; // статус готовности

    @Override
    public void resultDownloadSuper(List<User> users) {
        // This is step one of three. The users list is not read; the callback only marks supers
        // done and agents in progress.
        superStatus.setText(upload_in_success_status);
        agentStatus.setText(upload_in_progress_status);
        // The pre-increment moves partStep from 0 to 1 before the percent is computed, so this
        // step shows 33%.
        partProgressLog.setText(String.valueOf(++partStep));
        int percent = this.calculatePercent();
        percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
        // The animated setProgress overload exists only from API 24, so older devices get the
        // plain call.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent,true);
        } else {
            progressBar.setProgress(percent);
        }
        // Requesting agents here is what moves the chain on to step two.
        regionalDirectorPresenter.getAgents(currentUser.getId());
    }

   @Override
   public void resultDownloadAgent(List<User> users) {
        agentStatus.setText(upload_in_success_status);
        tradePointStatus.setText(upload_in_progress_status);
        // partStep becomes 2, and 2/3 of 100 truncates to 66%.
        partProgressLog.setText(String.valueOf(++partStep));
        int percent = this.calculatePercent();
        percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent,true);
        } else {
            progressBar.setProgress(percent);
        }
        // Sale points are the third and last request of the chain.
        regionalDirectorPresenter.getSalePointByRegionalDirector(currentUser.getId());
   }

    @Override
    public void resultDownloadSalePoints(List<SalePointModel> salePointModels) {
        tradePointStatus.setText(upload_in_success_status);
        // partStep becomes 3, giving 100%. No further request is made; the ready button appears
        // instead.
        partProgressLog.setText(String.valueOf(++partStep));
        int percent = this.calculatePercent();
        percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent,true);
        } else {
            progressBar.setProgress(percent);
        }
        uploadIsReadyBtn.setVisibility(View.VISIBLE);
    }

    // диалоговое окно загрузки данных
    @Override
    public void showDownloadProgressDialog() {
        // The views found in this layout are stored in fields so that the three result callbacks
        // can update them later.
        final View view = View.inflate(RegionalDirectorActivity.this,R.layout.download_dialog_for_regional_director,null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        percentProgressLog = view.findViewById(R.id.percent_progress_log);
        partProgressLog = view.findViewById(R.id.part_progress_log);
        TextView totalProgressLog = view.findViewById(R.id.total_progress_log);
        superStatus = view.findViewById(R.id.get_supers_status);
        agentStatus = view.findViewById(R.id.get_agents_status);
        tradePointStatus = view.findViewById(R.id.get_trade_point_status);
        progressBar = view.findViewById(R.id.progress_tasks);
        uploadIsReadyBtn = view.findViewById(R.id.upload_is_ready_btn);
        uploadIsReadyBtn.setVisibility(View.INVISIBLE);
        // The ready button goes to the presenter rather than closing the dialog directly;
        // downloadHasFinished does the dismissal.
        uploadIsReadyBtn.setOnClickListener(view1 -> {
            regionalDirectorPresenter.downloadHasFinished();
        });
        // Resetting partStep lets a repeated download start again from 0 instead of going past 3.
        partStep = 0;
        percentProgressLog.setText("0%");
        partProgressLog.setText(String.valueOf(partStep));
        totalProgressLog.setText(String.valueOf(totalSize));
        alertDialog = alert.create();
        // Not cancelable, so only the ready button, through the presenter, or an error closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        superStatus.setText(upload_in_progress_status);
        // The first request is sent only after the dialog and its status fields exist, since the
        // callbacks write to them.
        regionalDirectorPresenter.downloadSuper(currentUser.getId());
    }

    @Override
    public void showInternetСonnectionAvailableDialog() {
        // This uses the platform AlertDialog, not the AppCompat one used for the exit and download
        // dialogs.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.warning))
                .setMessage("Ваш телефон подключен к инетрнету, пожалуйста получите новые данные!")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Ясно",(dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * диалог с изменение пароля
     */
    private EditText old_password, new_password, new_password_repeat;
    private AlertDialog passwordDialog;
    @Override
    public void showPasswordChangePassword() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_change_password_view,(ViewGroup) findViewById(R.id.dialog_change_password_view));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setCancelable(true);
        old_password = layout.findViewById(R.id.et_dialog_change_password_view_old_password);
        new_password = layout.findViewById(R.id.et_dialog_change_password_view_new_password);
        new_password_repeat = layout.findViewById(R.id.et_dialog_change_password_view_new_password_repeat);
        TextView accept_change = layout.findViewById(R.id.btn_dialog_change_password_view);
        // Inputs are trimmed and passed to the presenter together with the user id; this method
        // does no checking of its own.
        accept_change.setOnClickListener(v -> {
            regionalDirectorPresenter.changePassword(
                    old_password.getText().toString().trim(),
                    new_password.getText().toString().trim(),
                    new_password_repeat.getText().toString().trim(),
                    currentUser.getId());
        });
        // The dialog is kept in a field so that passwordHasChanged can dismiss it.
        passwordDialog = alertDialogBuilder.create();
        passwordDialog.show();
    }

    @Override
    public void passwordHasChanged() {
        // This relies on showPasswordChangePassword having run first, because passwordDialog is
        // only assigned there.
        passwordDialog.dismiss();
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Пароль изменен!")
                .setMessage("Ваш пароль успешно изменен")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Выйти и перелогиниться!",(dialog, which) -> {
                    // These are the same logout steps as the exit menu item, forcing a new login
                    // with the changed password.
                    TokenUser.deletToken(this);
                    SharedPreferences.deleteLoginAndPassword(this);
                    new CacheVisit().deletVisitInfo(this);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                });
        builder.create().show();
    }

    /**
     * Внимание метод, завершает загрузку данных
     */
    @Override
    public void downloadHasFinished() {
        // The download dialog is dismissed and the supers list is requested again, so the list is
        // rebuilt after the download.
        alertDialog.dismiss();
        regionalDirectorPresenter.getSupers();
    }
    /**
     * Инициализация изначальной активити
     */
    @Override
    public void iniView() {
        try {
            // The version label reads as "v" plus versionName. A NameNotFoundException for the
            // app's own package is ignored, which leaves the label unchanged.
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode.setText(String.format("v%s",pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        // The header shows the current user's name and surname separated by a space.
        tvNameTable.setText(String.format("%s %s",currentUser.getName(),currentUser.getSurName()));
        // The initial list load happens here, after the header is filled.
        regionalDirectorPresenter.getSupers();
    }

    private int calculatePercent(){
        // The double cast avoids integer division, which would give 0 for steps 1 and 2. The int
        // cast then truncates, for example 2 / 3 * 100 = 66.67 becomes 66.
        return  (int) ( (double) partStep / totalSize * 100);
    }
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once. The dialog is not cancelable, so
        // only Yes (finish) or No closes it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Вы уверены, что хотите выйти из приложения?").setCancelable(false)
                .setPositiveButton(getString(R.string.yes),
                        (dialog, id) ->finish())
                .setNeutralButton(getString(R.string.no),
                        (dialog, id) -> dialog.cancel());
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }


}
