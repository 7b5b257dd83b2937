/*
 * Lets the user pick goods for a shipment from a searchable list and hands the choice back to the
 * calling screen. onCreate builds the full list once from Shipping.getGoodsList(). Each keystroke
 * in the search field rebuilds the adapter's list from that full list. The ready button returns
 * the adapter's selection under "list_goods" with result code 100, while the loading and error
 * callbacks show a progress dialog and a toast.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.adapter.section_goods.SectionHeaderGoods;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.Shipping;

public class SelectGoodsFromList extends AppCompatActivity implements SelectGoodsListView {
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.list_goods_select)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search_edit)
    EditText search;
    @BindView(R.id.clear_search_text)
    ImageView clearSerched;

    /**
     * Shared by the search listener and the ready button. redyListReady reads the selection from
     * it, so it must exist before either can fire.
     */
    private RecyclerAdapter<GoodsOperationModel> adapter;
    /**
     * Holds the latest filtered list. It starts empty and is replaced, not changed in place, on
     * each keystroke.
     */
    private List<GoodsOperationModel> result;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_obj_from_list);

        ButterKnife.bind(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        result = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        // Keeps goods whose type is not "1" and whose balance is not zero. Objects.equals lets a
        // null type pass the first test, and a negative balance passes the second. blockingGet
        // returns at once because fromIterable over an in-memory list completes on the calling
        // thread.
        final List<GoodsOperationModel> listDevice = Observable.fromIterable(Shipping.getGoodsList())
                .filter(model -> !Objects.equals(model.getGood().getType(), "1") && model.getBalance() != 0).toList().blockingGet();
        adapter = new RecyclerAdapter<>(listDevice, this, R.layout.item_select_from_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the fixed listDevice, not the previous result, so deleting characters
                // widens the list again. The match ignores case through toUpperCase on both sides:
                // "mil" matches "Milk". An empty query matches every name, which restores the full
                // list.
                result = Observable.fromIterable(listDevice).filter(model ->
                        model.getGood().getName().toUpperCase().contains(search.getText().toString().toUpperCase())).toList().blockingGet();
                adapter.setList(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    @SuppressWarnings("unchecked")
    @OnClick(R.id.btn_list_goods_ready)
    void redyListReady() {
        Intent intent = new Intent();
        // The cast requires the adapter's list to be Serializable. A receiver must check result
        // code 100 and read the key "list_goods".
        intent.putExtra("list_goods", (Serializable) adapter.getListGoodsModel());
        setResult(100, intent);
        finish();
    }

    @OnClick(R.id.clear_search_text)
    void clearSearchedText() {
        // Setting empty text fires onTextChanged, whose empty query shows the whole list again.
        search.setText("");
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
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void listGoodsResult(List<SectionHeaderGoods> goodsModels) {

    }
}
