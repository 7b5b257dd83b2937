/*
 * Screen for creating a task locally. The user picks a trade point, a deadline, a title and a
 * note, and the task is saved to Realm only once the device location is known. onCreate opens a
 * Realm instance that stays open until onDestroy, preloads a trade point passed as the salePoint
 * extra, and asks CreateNewTasksPresenter for the sale points that the picker dialog lists.
 * Pressing create starts GoogleMarkLocation, and onLocatingDone calls locationResult.
 * locationResult stores a non-zero fix and calls setter, which validates the fields and writes the
 * task through TasksModelDB. A local save finishes with RESULT_OK, while the presenter's
 * newTasksResult finishes with result code 222.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class CreateNewTasks extends AppCompatActivity implements CreateNewTasksView, View.OnClickListener, GoogleMarkLocation.GoogleMarkLocationListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindView(R.id.create_new_tasks)
    TextView createTasks;
    @BindView(R.id.create_new_tasks_choose_deadline)
    TextView deadline;
    @BindView(R.id.create_new_tasks_choose_theme)
    EditText title;
    @BindView(R.id.create_new_tasks_choose_tt)
    TextView tradePoint;
    @BindView(R.id.create_new_tasks_choose_name)
    TextView name;
    @BindView(R.id.create_new_tasks_choose_note)
    EditText editTasksNote;
    @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    Drawable iconDown;
    private long statusId;
    @BindString(R.string.no_trade_points_in_this_route)
    String no_trade_points_in_this_route;
    @BindString(R.string.trade_point_wasnt_declare)
    String trade_point_wasnt_declare;
    @BindString(R.string.new_tasks)
    String new_tasks;
    @BindString(R.string.choose_sp_type)
    String choose_sp_type;
    @BindString(R.string.success_tasks_create)
    String success_tasks_create;
    @BindString(R.string.deadline_wasnt_declare)
    String deadline_wasnt_declare;
    @BindString(R.string.title_wasnt_declare)
    String title_wasnt_declare;
    @BindString(R.string.name_wasnt_declare)
    String name_wasnt_declare;
    @BindString(R.string.fill_description_field)
    String fill_description_field;
    @BindString(R.string.fill_name_field)
    String fill_name_field;
    private SimpleModel simpleModel;
    private AdapterRadioDialog mAdapter;
    private long salePointId;
    private long userId;
    /**
     * First TasksModelDB row found during onCreate, or null when there is none.
     */
    private TasksModelDB tasksModelDBMain;
    private CreateNewTasksPresenter createNewTasksPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private Realm realm;
    /**
     * Driven by showLoading and hideLoading. Its title and message tell the user that the
     * geoposition is being fetched.
     */
    private ProgressDialog progressDialog;

    /**
     * Set to 1 when the trade point picker opens. The dialog's select button applies a choice only
     * while it is 1.
     */
    private int REQUEST_LIST = 0;
    /**
     * Result code used by newTasksResult. It differs from the RESULT_OK used after a local save,
     * so the caller can tell the two paths apart.
     */
    private int RESULT_CODE_TO_FRAGMENT = 222;
    /**
     * Sale points received from the presenter, which the trade point dialog lists.
     */
    private List<SalePointModel> listSalePoint = new ArrayList<>();

    @BindColor(R.color.colorDarkGrey)
    int black;

    /**
     * Coordinates of the last accepted fix. They stay 0 until locationResult gets a non-zero pair,
     * and are then stored in the saved task.
     */
    private double latit = 0D, lontit = 0D;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_tasks);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Получение геопозиции");
        progressDialog.setMessage("Подождите...");
        // Not cancelable, so it stays on screen until hideLoading is called.
        progressDialog.setCancelable(false);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleToolbar.setText(new_tasks);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        realm = Realm.getDefaultInstance();
        // The intent read and the lookup below run inside one write transaction, which is
        // committed right after findFirst.
        realm.beginTransaction();

        SalePointModel salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePoint");
        // A trade point passed by the caller fixes salePointId and disables the view, so tapping
        // it no longer opens the picker.
        if (salePointModel != null) {
            salePointId = salePointModel.getId();
            tradePoint.setText(salePointModel.getName());
            tradePoint.setEnabled(false);
            tradePoint.setTextColor(black);
        }

        tasksModelDBMain = realm.where(TasksModelDB.class).findFirst();
        realm.commitTransaction();

        // Cached for the task's user fields. setter still checks the token's id separately.
        userId = TokenUser.getToken(this).getUser().getId();

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        createNewTasksPresenter = new CreateNewTasksPresenter(this, this);
        // Sale points arrive later through getListSalePoints. If the picker is opened before they
        // arrive, it finds no points.
        createNewTasksPresenter.getSalePoint();

        initClickListner();
    }


    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        createNewTasksPresenter.onDestroy();
        // Closes the Realm instance opened in onCreate, on the same thread that opened it.
        realm.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_in_toolbar:
                onBackPressed();
                break;
            case R.id.create_new_tasks_choose_tt:
                // Marks the dialog as the trade point picker before opening it, with the current
                // salePointId preselected.
                REQUEST_LIST = 1;
                dialogRadio(v.getId(), salePointId);
                break;
            case R.id.create_new_tasks_choose_deadline:
                createNewTasksPresenter.dialogDatePicker(this);
                break;
            case R.id.create_new_tasks_choose_theme:
                createNewTasksPresenter.chooseTheTheme(title);
                break;
            case R.id.create_new_tasks:
                // Saving waits for a location fix. The result comes back through onLocatingDone or
                // canNotDeterminationLocation, and only a usable fix reaches setter.
                new GoogleMarkLocation(this)
                        .settingApi()
                        .setHighAccuracyRequestEnabled()
                        .withPermissionRequest()
                        .startDeviceLocating(this);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the fields in a fixed order and reports only the first missing one: user id, trade
     * point, deadline, title, then note. When all are present, it builds a CreateTasksModel with
     * the current time, the parsed deadline and the stored coordinates, and writes it to Realm.
     */
    public void setter() {
        boolean success = true;
        // A user id of 0 in the stored token counts as no user.
        if (TokenUser.getToken(this).getUser().getId() == 0) {
            Toast.makeText(this, name_wasnt_declare, Toast.LENGTH_SHORT).show();
            success = false;
        } else if (salePointId == 0) {
            Toast.makeText(this, trade_point_wasnt_declare, Toast.LENGTH_SHORT).show();
            success = false;
        } else if (Objects.equals(deadline.getText().toString(), "")) {
            Toast.makeText(this, deadline_wasnt_declare, Toast.LENGTH_SHORT).show();
            success = false;
        } else if (Objects.equals(title.getText().toString(), "")) {
            Toast.makeText(this, title_wasnt_declare, Toast.LENGTH_SHORT).show();
            success = false;
        } else if (Objects.equals(editTasksNote.getText().toString(), "")) {
            Toast.makeText(this, fill_description_field, Toast.LENGTH_SHORT).show();
            success = false;
        }
        if (success) {
            Date date = Calendar.getInstance().getTime();
            // The deadline text must parse as yyyy-MM-dd. A ParseException skips the write and
            // ends in the failure toast.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            realm.beginTransaction();
            boolean isTasksDBSet = false;
            try {
                // The deadline is parsed while the constructor arguments are built, so if parsing
                // fails nothing reaches createNewTasksToDB.
                CreateTasksModel createTasksModel = new CreateTasksModel(userId, userId, salePointId,
                        date, formatter.parse(deadline.getText().toString().trim()), 1,
                        title.getText().toString().trim(), "Nothing",
                        editTasksNote.getText().toString().trim(), false, latit, lontit);
                new TasksModelDB().createNewTasksToDB(realm, createTasksModel,
                        tradePoint.getText().toString());
                isTasksDBSet = true;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Committed on both paths, so the transaction never stays open, even when nothing was
            // written.
            realm.commitTransaction();
            if (isTasksDBSet)
                taskCreated();
            else
                Toast.makeText(this, "Не возможно создать задачу попробуйте по поже!",
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a local save with RESULT_OK and closes the screen.
     */
    void taskCreated() {
        Toast.makeText(this, success_tasks_create, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // Hides customProgressFragmentDialog. The geoposition ProgressDialog is controlled only
        // through showLoading and hideLoading.
        customProgressFragmentDialog.hide();
    }

    @Override
    public void newTasksResult(TasksModel tasksModel) {

        Toast.makeText(this, success_tasks_create, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        setResult(RESULT_CODE_TO_FRAGMENT, intent);
        finish();
    }

    @Override
    public void setDate(String date) {
        // Shows the chosen deadline. setter later parses this same text.
        deadline.setText(date);
    }

    @Override
    public void getListSalePoints(List<SalePointModel> list) {
        // Refilled in place, so the next dialog sees the latest points.
        listSalePoint.clear();
        listSalePoint.addAll(list);

    }

    @Override
    public void locationResult(double lat, double lon) {
        // Both coordinates must be non-zero. For example, lat 55.7 with lon 0.0 is rejected with a
        // toast, and nothing is saved.
        if (lat != 0D && lon != 0D) {
            latit = lat;
            lontit = lon;
            setter();
        } else
            Toast.makeText(this, "Не возможно определить гео данные!",
                    Toast.LENGTH_SHORT).show();
    }

    void initClickListner() {

        iconInToolbar.setOnClickListener(this);
        tradePoint.setOnClickListener(this);
        deadline.setOnClickListener(this);
        title.setOnClickListener(this);
        createTasks.setOnClickListener(this);
    }

    /**
     * Shows a single-choice dialog of sale points with statusSelect preselected. An empty
     * listSalePoint triggers a toast, but the dialog still opens with no rows. Select applies the
     * chosen point's id and name, or shows choose_sp_type when nothing is chosen. The dialog
     * closes in either case.
     */
    void dialogRadio(int id, long statusSelect) {
        List<SimpleModel> list = new ArrayList<>(),
                listMain = new ArrayList<>();

        if (id == R.id.create_new_tasks_choose_tt) {
            if (listSalePoint.size() == 0) {
                Toast.makeText(this, no_trade_points_in_this_route, Toast.LENGTH_SHORT).show();
            } else {
                listMain.addAll(listSalePoint);
                // Sale point entries go into a SimpleModel list, which is the type the adapter
                // takes.
                list.addAll(listMain);
            }
        }

        View alertView = View.inflate(this, R.layout.dialog_seleted_radio_group_list, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(alertView);

        final AlertDialog dialog = builder.create();
        dialog.show();
        RecyclerView recyclerView = alertView.findViewById(R.id.list_radio_group_dialog);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(CreateNewTasks.this));

        mAdapter = new AdapterRadioDialog(list, CreateNewTasks.this);
        mAdapter.setIdSelect(statusSelect);
        recyclerView.setAdapter(mAdapter);

        TextView select = alertView.findViewById(R.id.select_btn_radio_group);
        select.setOnClickListener(v -> {
            // Does nothing when REQUEST_LIST is not 1, leaving the dialog open.
            if (REQUEST_LIST == 1) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    // A manual choice replaces any trade point taken from the intent.
                    salePointId = simpleModel.getId();
                    tradePoint.setText(simpleModel.getName());
                    tradePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                } else {
                    Toast.makeText(this, choose_sp_type, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        View cancel = alertView.findViewById(R.id.cancel_btn_radio_group);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Parses dd.MM.yyyy text in the default locale; text in any other form throws ParseException.
     */
    Date convertDate(String date) throws ParseException {
        return (new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())).parse(date);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                break;

        }
        // Returns true for every item, so no menu selection is passed on to default handling.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Locating restarts once request 1134 returns with the permission granted.
        if (requestCode == 1134 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same locating chain as the create button, so a granted permission resumes the flow
            // toward setter.
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        }
    }

    @Override
    public void onLocatingDone(Location location) {
        // The coordinates go through locationResult, which applies the non-zero check.
        locationResult(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void canNotDeterminationLocation(boolean canceled) {
        // The canceled flag picks between two error strings, and both are shown through
        // errorResponse.
        if (canceled)
            errorResponse(getString(R.string.unsuccess_get_geoposition_169_code));
        else errorResponse(getString(R.string.unsuccess_get_geoposition_102_code));
    }
}
