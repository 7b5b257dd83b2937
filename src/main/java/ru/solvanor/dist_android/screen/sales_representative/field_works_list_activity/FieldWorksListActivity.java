/*
 * Shows the signed-in user's field works in a list that is read from the local Realm store and
 * sorted newest first. A menu action syncs from the server: it replaces the stored rows and then
 * reloads the list from Realm. The floating button starts a new field work, but only when no
 * earlier one lacks a finish date. It locates the device and opens the editor screen with that
 * location. On return from the editor the list is reloaded from Realm. The list, the adapter and
 * one Realm instance are shared by all of these paths.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_works_list_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterFieldWorks;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.api.FieldWorkApi;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;
import ru.solvanor.dist_android.entity.model_field_work.ResponseGetFieldWork;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.model.FilterModel;
import ru.solvanor.dist_android.realm.FieldWorkDB;
import ru.solvanor.dist_android.screen.sales_representative.field_work_activity.FieldWorkActivity;

public class FieldWorksListActivity extends AppCompatActivity implements FieldWorksListView, GoogleMarkLocation.GoogleMarkLocationListener {

    /**
     * Request code for the editor screen; onActivityResult matches it to know when to reload the
     * list.
     */
    private int CREATE_OR_EDIT_FIELD_WORK = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.a_f_w_l_rv)
    RecyclerView recyclerView;
    @BindView(R.id.a_f_w_l_fab)
    FloatingActionButton fab;
    /**
     * The adapter holds this same list object, so refills must clear and add in place and then
     * notify the adapter.
     */
    private List<ModelFieldWork> list;
    private AdapterFieldWorks adapter;
    private Location locationLatLong;
    private String filter;
    private ProgressBar progressBar;
    private List<FilterModel> filterModel;
    /**
     * Opened in onCreate before the first database read and closed in onDestroy; every query and
     * transaction here uses this instance.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_works_list);

        ButterKnife.bind(this, this);
        progressBar = findViewById(R.id.field_progress);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                Gravity.LEFT | Gravity.START
        );
        titleToolbar.setLayoutParams(layoutParams);
        titleToolbar.setText("Список выездной работы");

        // Checks the current list, which is the local copy, so an unfinished entry blocks a new
        // one even while offline.
        fab.setOnClickListener(view -> {
            // A new field work may only be started once every previous one is finished
            for (ModelFieldWork field : list) {
                if (field.getDateFinish() == null) {
                    Toast.makeText(this, "С начало завершите выездную работу", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The result comes back through this activity's listener methods: onLocatingDone with
            // a position, or canNotDeterminationLocation on failure.
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        });

        filterModel = new ArrayList<>();
        // A single condition, UserId equal to the signed-in user's id, is serialized with Gson and
        // sent as the filter string on every list request.
        filterModel.add(new FilterModel("UserId", "=", String.valueOf(TokenUser.getToken(App.getContext()).getUser().getId())));
        filter = new Gson().toJson(filterModel);

        // Must be set before getListFieldWorksFromDB below, which queries through it.
        realm = Realm.getDefaultInstance();

        list = new ArrayList<>();
        // The adapter must exist before getListFieldWorksFromDB, because that method calls
        // notifyDataSetChanged on it.
        adapter = new AdapterFieldWorks(list, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getListFieldWorksFromDB();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_field_works, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home acts as back and the sync item triggers the server refresh. Every item, including
        // unmatched ones, reports the event as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_synchronization:
                getFieldWorks();
                break;
            default:
                break;
        }
        return true;
    }

    private void getListFieldWorksFromDB() {
        // Rebuilds the list from every stored row, converting each row to a model object.
        list.clear();
        for (FieldWorkDB fieldWorkDB : realm.where(FieldWorkDB.class).findAll()) {
            list.add(new FieldWorkDB().convertFieldWorkDBToModel(fieldWorkDB));
        }
        // Latest start date first
        Collections.sort(list, (field, t1) -> {
            // An entry without a start date goes after every dated entry.
            if (field.getDateStart() != null && t1.getDateStart() != null)
                return field.getDateStart().before(t1.getDateStart()) ? 1 : (t1.getDateStart().before(field.getDateStart()) ? -1 : 0);
            else if (field.getDateStart() != null) return -1;
            else if (t1.getDateStart() != null) return 1;
            else return 0;
        });
        // Called on every path, so the view is refreshed even when the store is empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocatingDone(Location location) {
        Intent intent = new Intent(this, FieldWorkActivity.class);
        // The extras tell the editor to create a new entry at the located position.
        intent.putExtra("isCreateFieldWork", "create");
        intent.putExtra("location", location);
        startActivityForResult(intent, CREATE_OR_EDIT_FIELD_WORK);
    }

    @Override
    public void canNotDeterminationLocation(boolean isPermissionDenied) {
        // A denied permission and a failure to locate show different messages.
        if (isPermissionDenied)
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_169_code), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_102_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so a cancelled edit still re-reads the store.
        if (requestCode == CREATE_OR_EDIT_FIELD_WORK) {
            getListFieldWorksFromDB();
        }
    }

    private void getFieldWork() {
        FieldWorkApi api = App.getRetrofit().create(FieldWorkApi.class);
        // Requests the first 1000 items with the same user filter, using a Retrofit callback
        // instead of the Rx path.
        Call<ResponseGetFieldWork> callFieldWork = api.getFieldWorksList1(0, 1000, filter);
        callFieldWork.enqueue(new Callback<ResponseGetFieldWork>() {
            @Override
            public void onResponse(Call<ResponseGetFieldWork> call, Response<ResponseGetFieldWork> response) {
                // Swaps in the server list and a new adapter only when the body holds a non-empty
                // item list; otherwise the view is left untouched.
                if (response.body() != null && response.body().getResponse() != null && !response.body().getResponse().getItems().isEmpty()) {
                    list.clear();
                    list = response.body().getResponse().getItems();
                    adapter = new AdapterFieldWorks(list, FieldWorksListActivity.this, FieldWorksListActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(FieldWorksListActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseGetFieldWork> call, Throwable t) {

            }
        });
    }

    /**
     * Shows progress and then asks for up to 10000 items for the user. On error, progress is
     * hidden and a sync-error toast is shown.
     */
    private void getFieldWorks() {
        progressBar.setVisibility(View.VISIBLE);
        App.getFieldWorkApi().getFieldWorksList(0, 10000, filter)
                .compose(new AsyncTransforme<>()).subscribe(this::responseFieldWorks, throwable -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "Ошибка синхронизации", Toast.LENGTH_SHORT).show();
                });
    }

    private void responseFieldWorks(ResponseModel<ResponseModelList<ModelFieldWork>> response) {
        // Queried before the transaction; deleteAllFromRealm on these results removes every stored
        // field work.
        RealmResults<FieldWorkDB> results = realm.where(FieldWorkDB.class).findAll();
        if (response.isSuccess()) {
            // Replace the local copy with the server list
            if (response.getResponse() != null && response.getResponse().getItems().size() != 0)
                realm.executeTransaction(realm1 -> {
                    results.deleteAllFromRealm();
                    for (ModelFieldWork fieldWork : response.getResponse().getItems()) {
                        new FieldWorkDB().createNewFieldWorkDB(fieldWork, realm, false, false, false);
                    }
                });
        }
        // Runs in every branch, so the screen always shows what is stored after the sync attempt.
        getListFieldWorksFromDB();
        progressBar.setVisibility(View.GONE);
    }

}
