/*
 * Picks non-"Sim" goods from the local Realm store and lists them, with a code search in the
 * toolbar. Checked rows build up in the adapter's selection list, and the ready button returns
 * that list as the "list_goods" extra with result code 100. The Realm instance opened in onCreate
 * is used to convert goods and stays open until onDestroy.
 */
package ru.solvanor.dist_android.screen.offline.select_object_offline;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.realm.GoodsModelDB;

public class SelectObjectOffline extends AppCompatActivity {


    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.list_goods_select_offline)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search_edit)
    EditText search;
    @BindView(R.id.clear_search_text)
    ImageView clearSerched;
    /**
     * Holds the latest filtered list. The search watcher builds it and hands it to the adapter.
     */
    private List<GoodsOperationModel> result;
    private AdapterOfflineSelectObject adapter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_object_offline);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        result = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectObjectOffline.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Kept open for the activity's lifetime, since the query results and convertGoodsToModel
        // both use this instance.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<GoodsModelDB> dataGoods = realm.where(GoodsModelDB.class).findAll();
        realm.commitTransaction();

        customProgressFragmentDialog = new CustomProgressFragmentDialog(SelectObjectOffline.this);

        // Filters on the main thread, and blockingGet waits for the result. Objects.equals lets a
        // good with a null type pass the filter.
        List<GoodsModelDB> goods = Observable.fromIterable(dataGoods)
                .filter(item -> !Objects.equals(item.getType(), "Sim"))
                .toList()
                .blockingGet();


        List<GoodsOperationModel> listGoods = new ArrayList<>();

        // The adapter shares listGoods, which the loop below fills. With no goods it is never
        // attached, and the ready button then returns its empty selection list.
        adapter = new AdapterOfflineSelectObject(this, listGoods);

        // The list and search watcher are set only when at least one non-"Sim" good exists.
        if (goods.size() != 0) {
            for (int i = 0; i < goods.size(); i++) {
                GoodsOperationModel goodsOperationModel = new GoodsOperationModel();
                goodsOperationModel.setGood(new GoodsModelDB().convertGoodsToModel(goods.get(i), realm));
                listGoods.add(goodsOperationModel);
            }

            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The filter always runs over the full listGoods, not the previous result, as
                    // a case-insensitive substring match on code. For example, "ab" matches
                    // "XAB1", and an empty text matches every good.
                    result = Observable.fromIterable(listGoods)
                            .filter(item -> item.getGood().getCode().toUpperCase().contains(search.getText().toString().toUpperCase()))
                            .toList()
                            .blockingGet();
                    // Only the displayed list changes, so items checked before a search stay
                    // selected and show as checked again when they reappear.
                    adapter.setList(result);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance only if it is still open, so a second close is avoided.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        // Returns true for every item, including ones other than home.
        return true;
    }

    @OnClick(R.id.btn_list_goods_ready_offline)
    void redyListReady() {
        Intent intent = new Intent();
        // The selection list is an ArrayList from the adapter, so the cast to Serializable holds.
        // The receiver reads it back under "list_goods".
        intent.putExtra("list_goods", (Serializable) adapter.getLsitGoodsDB());
        setResult(100, intent);
        finish();
    }


    @OnClick(R.id.clear_search_text)
    void clearSearchedText() {
        // Emptying the text fires the watcher, if one was added, and so restores the full list.
        search.setText("");
    }

}
