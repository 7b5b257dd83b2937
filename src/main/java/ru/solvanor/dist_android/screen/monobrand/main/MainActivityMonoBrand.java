/*
 * Home screen for a monobrand user. It shows today's tasks, opens the goods, report and help
 * pages, and offers a menu for logout, password change and sale point change. onCreate asks the
 * presenter for tasks, and getCurrentTasksForToday fills the list and then requests the user's
 * sale points. getSalePoint stores those points as JSON in shared preferences. The chosen sale
 * point id is kept in a separate preferences file, where 0 means none is chosen, and that id
 * decides whether the goods screen opens. The screen also checks the store for a newer app
 * version.
 */
package ru.solvanor.dist_android.screen.monobrand.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.monobrand.goods.GoodsMonobrand;
import ru.solvanor.dist_android.screen.monobrand.report.ReportMonobrandActivity;

public class MainActivityMonoBrand extends AppCompatActivity implements MainMonobrandView {

    @BindView(R.id.beeline_product_btn)
    LinearLayout productBeelineBTN;
    @BindView(R.id.home_monobrand_rv)
    RecyclerView homeRV;
    @BindView(R.id.home_monobrand_empty_task_txt)
    TextView emptyTaskTXT;
    @BindView(R.id.now_task_txt)
    TextView nowTaskTXT;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindString(R.string.faq_url)
    String faq_url;

    /**
     * Installed versionName, read in checkUpdate; it stays null if the package lookup fails, and
     * the comparison in showAlertToUpdate then throws and is swallowed.
     */
    private String version;
    private MainMonobrandPresenter mainMonobrandPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mono_brand);
        ButterKnife.bind(this);
        // The presenter and the progress dialog are created before getTask below and before any
        // click or callback can use them.
        mainMonobrandPresenter = new MainMonobrandPresenter(this, this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // The stored token's user name becomes the toolbar title.
        String name = TokenUser.getToken(this).getUser().getName();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // START gravity places the custom title at the start of the toolbar.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.START);
        titleToolbar.setLayoutParams(params);
        titleToolbar.setText(name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivityMonoBrand.this, RecyclerView.VERTICAL, false);
        homeRV.setLayoutManager(layoutManager);
        // Asks the presenter for tasks; getCurrentTasksForToday, which receives a task list, is
        // what then requests the sale points.
        mainMonobrandPresenter.getTask();

        checkUpdate();
    }

    @OnClick(R.id.test_btn)
    void onClickTestBnt() {
        User user = TokenUser.getToken(MainActivityMonoBrand.this).getUser();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Each value is URL-encoded so that spaces and Cyrillic text survive in the query; the
        // login is sent as the phone parameter, and the role is a fixed string.
        intent.setData(Uri.parse(faq_url + "?name=" + Uri.encode(user.getName()) + "&phone=" + Uri.encode(user.getLogin()) + "&role=" + Uri.encode("Монобренд") + "&region=" + Uri.encode(String.valueOf(user.getRegionCode()))));
        startActivity(intent);
    }

    @OnClick(R.id.goods_btn)
    void onClickGoodsBtn() {
        // A stored id of 0 means no sale point is chosen; it is also the default when nothing is
        // saved and the value written on logout.
        if (getChoosenSalePointID(MainActivityMonoBrand.this) == 0) {
            // With nothing chosen, showChangeSP gets the current id 0 and the stored list if that
            // list is not empty; an empty list only produces a toast.
            if (getSalePointMonobrand(MainActivityMonoBrand.this).size() > 0) {
                mainMonobrandPresenter.showChangeSP(getChoosenSalePointID(MainActivityMonoBrand.this), getSalePointMonobrand(MainActivityMonoBrand.this));
            } else {
                errorResponse("За вами не закреплены тт");
            }
        } else {
            // The goods screen opens only once a nonzero sale point id has been stored.
            startActivity(new Intent(MainActivityMonoBrand.this, GoodsMonobrand.class));
        }
    }

    @OnClick(R.id.beeline_product_btn)
    void onClickProductBtn() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://www.beeline.kg"));
        startActivity(intent);
    }

    @OnClick(R.id.report_monobrand_btn)
    void onClickReport() {
        startActivity(new Intent(MainActivityMonoBrand.this, ReportMonobrandActivity.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop and onDestroy both call the presenter's OnDestroy, so it runs on every stop and
        // again when the activity is destroyed.
        mainMonobrandPresenter.OnDestroy();
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_exit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true, so any other item, including home, counts as handled with no
        // action.
        switch (item.getItemId()) {
            case R.id.menu_exit:
                // Logout clears the token, the chosen sale point, the saved login and password,
                // and the cached visit info. It then opens the login screen and finishes this
                // activity so Back does not return here.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.exit))
                        .setMessage(getString(R.string.do_you_want_exit))
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.no),
                                (dialog, id) -> dialog.cancel())
                        .setPositiveButton(getString(R.string.yes),
                                (dialog, id) -> {
                                    TokenUser.deletToken(MainActivityMonoBrand.this);
                                    saveSalePointMonobrandID(MainActivityMonoBrand.this, 0);
                                    SharedPreferences.deleteLoginAndPassword(MainActivityMonoBrand.this);
                                    CacheVisit cacheVisit = new CacheVisit();
                                    cacheVisit.deletVisitInfo(MainActivityMonoBrand.this);
                                    Intent intent = new Intent(MainActivityMonoBrand.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();
                break;
            case R.id.change_password_monobrand:
                mainMonobrandPresenter.dialogChangePassword(MainActivityMonoBrand.this);
                break;
            case R.id.change_sale_point:
                // Unlike the goods button, this offers a change even when a sale point is already
                // chosen, and passes the current id along.
                if (getSalePointMonobrand(MainActivityMonoBrand.this).size() > 0) {
                    mainMonobrandPresenter.showChangeSP(getChoosenSalePointID(MainActivityMonoBrand.this), getSalePointMonobrand(MainActivityMonoBrand.this));
                } else {
                    errorResponse("За вами не закреплены тт");
                }
                break;
        }
        return true;
    }

    /**
     * Shows either the heading and list or the empty-state text, never both groups at once.
     */
    private void checklist(List<TasksModel> tasksModelList) {
        if (tasksModelList.size() != 0) {
            nowTaskTXT.setVisibility(View.VISIBLE);
            homeRV.setVisibility(View.VISIBLE);
            emptyTaskTXT.setVisibility(View.GONE);
        } else {
            nowTaskTXT.setVisibility(View.GONE);
            homeRV.setVisibility(View.GONE);
            emptyTaskTXT.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainMonobrandPresenter.OnDestroy();
    }

    //Алгоритм для проверки версии приложения и при наличии новой версии сообщает об этом пользователю
    private void checkUpdate() {
        try {
            // If this lookup fails, version stays null, the exception is only printed, and the
            // update check below still runs.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Only the two found-update callbacks act; network, store, up-to-date, unpublished and
            // multiple-APK results are ignored.
            new UpdateChecker(this, new UpdateCheckerResult() {
                @Override
                public void returnNetworkError() {
                }

                @Override
                public void returnStoreError() {
                }

                @Override
                public void returnUpToDate(String versionName) {
                }

                @Override
                public void foundUpdateAndShowIt(String versionName) {
                    showAlertToUpdate(versionName);
                }

                @Override
                public void foundUpdateAndDontShowIt(String versionName) {
                    // Both found callbacks show the same dialog, because showAlertToUpdate makes
                    // its own version comparison before showing anything.
                    showAlertToUpdate(versionName);
                }

                @Override
                public void returnAppUnpublished() {
                }

                @Override
                public void returnMultipleApksPublished() {
                }
            });
            // The checker is started through a static call after it is constructed; any exception
            // from either step is swallowed so the home screen still opens.
            UpdateChecker.start();
        } catch (Exception e) {
        }
    }

    private void showAlertToUpdate(String versionName) {
        try {
            // Versions are compared part by part as integers, major first. Example: store 1.10.0
            // against installed 1.9.5 gives equal majors and then 10 > 9, so the dialog shows,
            // whereas a text comparison would rank 1.10.0 lower. Fewer than three parts, a
            // non-numeric part or a null version throws and is swallowed, so no dialog appears.
            String[] arrVersionName = versionName.split("\\.");
            int major_version_name = Integer.parseInt(arrVersionName[0]);
            int middle_version_name = Integer.parseInt(arrVersionName[1]);
            int minor_version_name = Integer.parseInt(arrVersionName[2]);
            String[] arrVersion = version.split("\\.");
            int major_version = Integer.parseInt(arrVersion[0]);
            int middle_version = Integer.parseInt(arrVersion[1]);
            int minor_version = Integer.parseInt(arrVersion[2]);
            if (major_version_name > major_version || (major_version_name == major_version && (middle_version_name > middle_version || (middle_version_name == middle_version && minor_version_name > minor_version)))) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled by Back or an outside tap; the user has to press
                // yes or no.
                alertDialogBuilder.setMessage(R.string.update_you_need)
                        .setCancelable(false)
                        .setTitle(R.string.update_new);
                alertDialogBuilder.setPositiveButton(R.string.yes,
                        (arg0, arg1) -> {
                            // Yes opens the app's page in the store through a view intent; no only
                            // dismisses the dialog.
                            Intent i = new Intent("android.intent.action.VIEW");
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.solvanor.beeline_wallet&hl=ru"));
                            startActivity(i);
                        });
                alertDialogBuilder.setNegativeButton(R.string.no,
                        (dialog, id) -> dialog.dismiss());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // The dialog buttons exist only after show(), so their colours are set afterwards.
                Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                positive.setTextColor(getResources().getColor(R.color.colorAccent));
                negative.setTextColor(getResources().getColor(R.color.colorGrey));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getCurrentTasksForToday(List<TasksModel> tasksModelList) {
        // The adapter is replaced only for a non-empty list; an empty result leaves any earlier
        // adapter attached while checklist hides the list.
        if (tasksModelList.size() > 0) {
            RecyclerAdapter recyclerAdapter = new RecyclerAdapter(tasksModelList, MainActivityMonoBrand.this, R.layout.item_tasks_list_sales_representative);
            homeRV.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
            // With nested scrolling off, the RecyclerView does not pass its scroll events on to a
            // nested-scrolling parent.
            homeRV.setNestedScrollingEnabled(false);
        }
        checklist(tasksModelList);
        // Sale points are requested only after a task list arrives. The user id is cast to int
        // here, while changePassword passes it unconverted.
        mainMonobrandPresenter.getSalePoint((int) TokenUser.getToken(MainActivityMonoBrand.this).getUser().getId());
    }

    @Override
    public void getSalePoint(List<SalePointModel> salePointModels) {
        // Overwrites the stored list with the latest one received.
        saveSalePointMonobrand(this, salePointModels);
    }

    @Override
    public void returnGetSalePointId(int id) {
        // Stores the chosen id that later decides whether the goods button opens the goods screen.
        saveSalePointMonobrandID(MainActivityMonoBrand.this, id);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        mainMonobrandPresenter.chengingPassword(TokenUser.getToken(MainActivityMonoBrand.this).getUser().getId(), oldPassword, newPassword);
    }

    @Override
    public void passwordIsChanged() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivityMonoBrand.this);
        // The only button logs out with the same clearing steps as the menu's exit action, so the
        // user signs in again with the new password; dismissing the dialog keeps the session.
        builder.setTitle("Пароль изменен!")
                .setMessage("Ваш пароль успешно изменен")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Выйти и перелогиниться!",
                        (dialog, id) -> {
                            TokenUser.deletToken(MainActivityMonoBrand.this);
                            saveSalePointMonobrandID(MainActivityMonoBrand.this, 0);
                            SharedPreferences.deleteLoginAndPassword(MainActivityMonoBrand.this);
                            CacheVisit cacheVisit = new CacheVisit();
                            cacheVisit.deletVisitInfo(MainActivityMonoBrand.this);
                            Intent intent = new Intent(MainActivityMonoBrand.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String message) {
        // Errors appear as long toasts; this is also used locally when no sale points are stored.
        Toast.makeText(MainActivityMonoBrand.this, message, Toast.LENGTH_LONG).show();
    }

    //cохранение ТТ
    public static void saveSalePointMonobrand(Context context, List<SalePointModel> salePointModels) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read that follows sees the new JSON.
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("SakePointMonobrand", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new GsonBuilder().create();
        String tokenStr = gson.toJson(salePointModels);
        editor.putString("salepoint_monobrand", tokenStr);
        editor.apply();
    }

    //получение сохраненных тт
    public static List<SalePointModel> getSalePointMonobrand(Context context) {
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("SakePointMonobrand", Context.MODE_PRIVATE);
        Gson gson = new GsonBuilder().create();
        String tokenStr = sharedPreferences.getString("salepoint_monobrand", "");
        // When nothing is stored, or the JSON parses to null, an empty list is returned instead,
        // so callers can always call size().
        List<SalePointModel> cashe = gson.fromJson(tokenStr, new TypeToken<List<SalePointModel>>() {
        }.getType());
        if (cashe == null) {
            cashe = new ArrayList<>();
        }
        return cashe;
    }

    //получение id тт
    public static int getChoosenSalePointID(Context context) {
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("SakePointMonobrandChoose", Context.MODE_PRIVATE);
        // Returns 0 when no id has been saved, which callers treat as no sale point chosen.
        return sharedPreferences.getInt("choose_sale_point_id", 0);
    }

    //сохранение id тт
    public static void saveSalePointMonobrandID(Context context, int id) {
        // The id lives in its own preferences file, separate from the list, so writing it leaves
        // the stored list unchanged.
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("SakePointMonobrandChoose", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("choose_sale_point_id", id);
        editor.apply();
    }
}
