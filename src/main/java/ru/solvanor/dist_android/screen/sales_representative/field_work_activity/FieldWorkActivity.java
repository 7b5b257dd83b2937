/*
 * Shows one field-work trip and lets the user start and then finish it. onCreate reads a mode
 * string, the current location and an optional stored model from the intent. In "create" mode the
 * user can pick a region through the presenter's dialog, and the first button click stores a start
 * record in Realm and switches the screen to "edit". In "edit", a click stamps a finish time on
 * the record found by primeryKey, redraws the screen through initDatas and posts the finished trip
 * to the server with Retrofit. The activity and its presenter each hold their own Realm instance,
 * and both are closed in onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_work_activity;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.SuccessDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.FieldWorkApi;
import ru.solvanor.dist_android.conection.RetrofitClient;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.ResponseCreateFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.SendModelFieldWork;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.model.CreateFieldWorkBody;
import ru.solvanor.dist_android.realm.FieldWorkDB;

public class FieldWorkActivity extends AppCompatActivity implements FieldWorkActivityView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.a_f_w_region)
    TextView regionTV;
    @BindView(R.id.a_f_w_start_lat_long)
    TextView startLatLongTV;
    @BindView(R.id.a_f_w_start_time)
    TextView startDate;
    @BindView(R.id.a_f_w_finish_time)
    TextView finishDate;
    @BindView(R.id.a_f_w_start_btn)
    TextView startBtn;
    @BindView(R.id.a_f_w_dateDifferent)
    TextView dateDifferent;

    /**
     * Region picked in the dialog; it stays null if the user never picks one, and then a new
     * record gets no region id.
     */
    private SimpleModel simpleModel;
    /**
     * Id of the selected region, passed to the dialog so it can mark that region; it is 0 until a
     * region is chosen.
     */
    private long regionId = 0;
    private Location location;
    private FieldWorkActivityPresenter presenter;
    private Realm realm;
    private ModelFieldWork modelFieldWork;
    /**
     * Mode string: "create", "edit", or anything else for view-only. onCreate overwrites this
     * default with the intent extra, and startBtn moves it from "create" to "edit".
     */
    private String isCreateFieldWork = "history";
    /**
     * Key of the record on screen. It is set from a loaded model in initDatas or from the new
     * record in startBtn, and "edit" clicks look the record up by it.
     */
    private String primeryKey = "";
    private List<SendModelFieldWork> mainListModel = new ArrayList<>();
    RealmResults<FieldWorkDB> listFieldWorks;
    private CreateFieldWorkBody fieldWorkBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_work);
        ButterKnife.bind(FieldWorkActivity.this, FieldWorkActivity.this);

        // The equals calls below and in startBtn are made on this value, so the extra must be
        // present.
        isCreateFieldWork = getIntent().getStringExtra("isCreateFieldWork");
        // The location is read only in create mode, to show and store the start coordinates.
        location = getIntent().getParcelableExtra("location");
        modelFieldWork = (ModelFieldWork) getIntent().getSerializableExtra("model");
        fieldWorkBody = new CreateFieldWorkBody();

        initToolbar();
        presenter = new FieldWorkActivityPresenter(FieldWorkActivity.this, FieldWorkActivity.this);
        realm = Realm.getDefaultInstance();

        // The region can be changed only in create mode, and startBtn locks it again after any
        // click.
        regionTV.setEnabled(false);

        if (isCreateFieldWork.equals("create")) {
            // Longitude is shown first and latitude second, the same order initDatas uses.
            startLatLongTV.setText(location.getLongitude() + ", " + location.getLatitude());
            regionTV.setEnabled(true);
        }

        // A passed model fills in the region, coordinates and dates; if it has a finish date, the
        // button is hidden.
        if (modelFieldWork != null) {
            initDatas(modelFieldWork);
        }


    }

    private void initToolbar() {
        // An empty default title leaves the heading to the custom titleToolbar view, which is
        // pinned to the start edge.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.START);
        titleToolbar.setLayoutParams(layoutParams);
        titleToolbar.setText("Выездная работа");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter opened its own Realm instance, so it must be closed along with the
        // activity's.
        presenter.onDestroy();
        realm.close();
    }

    @Override
    public void onBackPressed() {
        // Result code 100 is set on every back navigation, including the toolbar home button
        // routed here from onOptionsItemSelected.
        setResult(100);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item is reported as handled, but only the home button acts.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @OnClick(R.id.a_f_w_region)
    void showDialogListRegions() {
        // The current regionId lets the dialog preselect that region; the user's choice comes back
        // through regionResult.
        presenter.dialogRadioShow(regionId);
    }

    @OnClick(R.id.a_f_w_start_btn)
    void startBtn() {
        // One Date serves as the stored time and the shown text, and in create mode also as the
        // lookup key for the new record.
        Date currentDate = new Date();

        if (isCreateFieldWork.equals("create")) {
            ModelFieldWork model = new ModelFieldWork();

            if (simpleModel != null) {
                model.setRegionId(simpleModel.getId());
            }

            model.setDateStart(currentDate);

            model.setLongitude(location.getLongitude());
            model.setLatitude(location.getLatitude());
            model.setUserId(TokenUser.getToken(this).getUser().getId());

            // The lambda parameter shadows the realm field, so the field is passed to
            // createNewFieldWorkDB explicitly, inside the transaction.
            realm.executeTransaction(realm ->
                    new FieldWorkDB().createNewFieldWorkDB(model, FieldWorkActivity.this.realm, false,true,false));
            startDate.setText(DateParser.dateFormatWithFlexiblePattern(currentDate, "dd-MM-yyyy HH:mm"));

            // The new record is found again by its exact start time, so that its primary key can
            // be read from the converted model.
            FieldWorkDB modelDB = realm.where(FieldWorkDB.class)
                    .equalTo("dateStart", currentDate)
                    .findFirst();
            primeryKey = new FieldWorkDB().convertFieldWorkDBToModel(modelDB).getPrimaryKey();
            startBtn.setText("Завершить");
            // Switching the mode makes the next click finish this trip instead of starting
            // another.
            isCreateFieldWork = "edit";

        }
        else if(isCreateFieldWork.equals("edit")) {
            // This finds the record started above or passed in by the intent; if none matches
            // primeryKey, the click changes nothing but the region lock.
            FieldWorkDB model = realm.where(FieldWorkDB.class)
                    .equalTo("primaryKey", primeryKey)
                    .findFirst();

            if (model!=null) {


                // Realm objects may only be changed inside a write transaction.
                realm.executeTransaction(
                        realm -> {
                            model.setDateFinish(currentDate);
                        }
                );
                finishDate.setText(DateParser.dateFormatWithFlexiblePattern(currentDate, "dd-MM-yyyy HH:mm"));
                // Redrawing from the updated record fills in the duration and hides the button,
                // because a finish date is now set.
                initDatas(new FieldWorkDB().convertFieldWorkDBToModel(model));

                // Every stored record with hasCreated set is converted. Only the just finished
                // record is sent.
                List<ModelFieldWork> listFieldWork = new ArrayList<>();
                listFieldWorks = realm.where(FieldWorkDB.class).findAll();
                if (listFieldWorks.size() != 0) {
                    for (FieldWorkDB fieldWorkDB : listFieldWorks) {
                        listFieldWork.add(new FieldWorkDB().convertFieldWorkDBToModel(fieldWorkDB));
                    }
                    for (int i = 0; i < listFieldWork.size(); i++) {
                        if (listFieldWork.get(i).isHasCreated()) {
                            mainListModel.add(new SendModelFieldWork().convertToSendModelFieldWork(listFieldWork.get(i)));
                        }
                    }

                    // The record is sent only when the Realm holds at least one field-work record,
                    // which includes the one just finished.
                    createFieldWork(new SendModelFieldWork().convertToSendModelFieldWork(new FieldWorkDB().convertFieldWorkDBToModel(model)));
                    startBtn.setVisibility(View.GONE);
                }

            }

        }
        // This runs after either branch and in any other mode.
        regionTV.setEnabled(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void regionResult(SimpleModel model) {
        simpleModel = model;
        regionId = model.getId();
        regionTV.setText(model.getName());
    }

    private void initDatas(ModelFieldWork model) {
        primeryKey = model.getPrimaryKey();
        // The region name is matched by id in GlobalVar.regionList; if no id matches, the region
        // text is left unchanged.
        for (SimpleModel simpleModel : GlobalVar.regionList) {
            if (simpleModel.getId() == model.getRegionId()) {
                regionTV.setText(simpleModel.getName());
            }
        }

        startLatLongTV.setText(model.getLongitude() + ", " + model.getLatitude());
        startDate.setText(DateParser.dateFormatWithFlexiblePattern(model.getDateStart(), "dd-MM-yyyy HH:mm"));

        if (model.getDateFinish() != null) {
            finishDate.setText(DateParser.dateFormatWithFlexiblePattern(model.getDateFinish(), "dd-MM-yyyy HH:mm"));

            // The full start and finish dates are compared
            String dateStartDifferent = DateParser.dateFormatWithFlexiblePattern(model.getDateStart(), "HH:mm:ss");
            String dateFinishDifferent = DateParser.dateFormatWithFlexiblePattern(model.getDateFinish(), "HH:mm:ss");
            Date date1 = DateParser.convertStringToDate(dateStartDifferent, "HH:mm:ss");
            Date date2 = DateParser.convertStringToDate(dateFinishDifferent, "HH:mm:ss");

            if (date2 != null && date1 != null) {
                // The difference in milliseconds is split into days, then hours, then minutes. For
                // example, 10:00 to 12:30 on the next day gives 95,400,000 ms: 1 day with
                // 9,000,000 ms left, then 2 hours with 1,800,000 ms left, then 30 minutes, shown
                // as "1д. 2 ч. 30 м.".
                long different = model.getDateFinish().getTime() - model.getDateStart().getTime();

                long daysInMilli = 1000L * 60 * 60 * 24;
                long hoursInMilli = daysInMilli / 24;
                long minutesInMilli = hoursInMilli / 60;

                long elapsedDays = different / daysInMilli;
                different = different % daysInMilli;

                long elapsedHours = different / hoursInMilli;
                different = different % hoursInMilli;

                long elapsedMinutes = different / minutesInMilli;

                String stringDate = elapsedDays + "д. " + elapsedHours + " ч. " + elapsedMinutes + " м.";

                dateDifferent.setText(stringDate);
            }

            // A finished trip cannot be started or finished again.
            startBtn.setVisibility(View.GONE);

        }
        // In edit mode the button finishes the trip, so its label is changed to match.
        if (isCreateFieldWork.equals("edit")) {
            startBtn.setText("Завершить");
        }
    }


    private void createFieldWork(SendModelFieldWork model) {
        CreateFieldWorkBody body = new CreateFieldWorkBody();
        // Both dates are sent as text with milliseconds and a numeric zone offset such as +0300,
        // taken from the device's default time zone.
        body.setDateStart(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(model.getDateStart()));
        body.setLatitude(model.getLatitude());
        body.setLongitude(model.getLongitude());
        body.setRegionId(model.getRegionId());
        body.setUserId(model.getUserId());
        body.setDateFinish(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(model.getDateFinish()));

        // The request runs asynchronously. The success dialog appears only when the response has a
        // body whose success flag is true; otherwise nothing is shown.
        RetrofitClient.getClient(this).create(FieldWorkApi.class)
                .createFieldWork(body).enqueue(new Callback<ResponseCreateFieldWork>() {
            @Override
            public void onResponse(Call<ResponseCreateFieldWork> call, Response<ResponseCreateFieldWork> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        SuccessDialog successDialog = new SuccessDialog(FieldWorkActivity.this);
                        successDialog.setDialogMessage("Выездная работа добавлена");
                        successDialog.setCancelable(true);
                        successDialog.setSoccessDialogClickListener(successDialog::dismiss);
                        successDialog.dialogShow();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCreateFieldWork> call, Throwable t) {

            }
        });
    }

    private void sendFieldWorks(List<SendModelFieldWork> list, int index) {
        App.getFieldWorkApi().sendFieldWork(list.get(index))
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseFieldModel);
    }


    private void responseFieldModel(ResponseModel<ModelFieldWork> response) {
        if (response.isSuccess()) {
            realm.executeTransaction(realm -> listFieldWorks.deleteAllFromRealm());
            SuccessDialog successDialog = new SuccessDialog(this);
            successDialog.setDialogMessage("Выездная работа добавлена");
            successDialog.setCancelable(true);
            successDialog.setSoccessDialogClickListener(successDialog::dismiss);
            successDialog.dialogShow();
        }
    }

}
