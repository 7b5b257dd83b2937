/*
 * Supplies the region picker for the field-work screen. dialogRadioShow builds an AlertDialog with
 * a searchable radio list over a copy of GlobalVar.regionList. It hands the chosen SimpleModel
 * back through FieldWorkActivityView.regionResult. The constructor binds a string resource through
 * ButterKnife and opens a Realm instance, which onDestroy must close.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_work_activity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.realm.RegionDB;

public class FieldWorkActivityPresenter {
    private Context context;
    private FieldWorkActivityView view;

    private Realm realm;

    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    /**
     * The context must be an Activity: it is cast for ButterKnife binding and is also used to
     * inflate and build the dialog.
     */
    public FieldWorkActivityPresenter(Context context, FieldWorkActivityView view) {
        this.context = context;
        this.view = view;
        ButterKnife.bind(FieldWorkActivityPresenter.this, (Activity) context);
        realm = Realm.getDefaultInstance();
    }

    void onDestroy() {
        realm.close();
    }

    void getRegionsFromDB() {
        realm.beginTransaction();
        RealmResults<RegionDB> listRegionBD = realm.where(RegionDB.class).findAll();
        realm.commitTransaction();

        ResponseModel responseModel = new ResponseModel<>();
        responseModel.setError(null);
        responseModel.setSuccess(true);
        responseModel.setResponse(listRegionBD);
    }

    void dialogRadioShow(long id) {
        // The search filters from this full copy, so clearing the query brings back every region.
        List<SimpleModel> list = new ArrayList<>(GlobalVar.regionList);
        View view = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        RecyclerView recyclerView = view.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        AdapterRadioDialog adapter = new AdapterRadioDialog(list, context);
        // The region with this id is shown as selected when the dialog opens.
        adapter.setIdSelect(id);
        recyclerView.setAdapter(adapter);

        // The local View named view shadows the field, so this.view is needed to reach the
        // FieldWorkActivityView. The dialog closes after reporting the choice.
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(click -> {
            this.view.regionResult(adapter.getSelectedPoints());
            alertDialog.dismiss();
        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> alertDialog.dismiss());

        EditText editText = view.findViewById(R.id.search_edit_text);
        editText.setVisibility(View.VISIBLE);
        editText.setHint("Поиск...");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match is a case-insensitive substring, and an empty query matches every
                // region. With no scheduler the chain runs synchronously, so the adapter list is
                // replaced before notifyDataSetChanged.
                Observable.fromIterable(list).filter(al -> al.getName().toUpperCase().contains(s.toString().toUpperCase()))
                        .toList().subscribe(adapter::setList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
