/*
 * Screen listing the goods of one visit, whose id arrives as the visitId intent extra. onCreate
 * binds the views and asks GoodsByVisitReportPresenter for the goods; the presenter calls back
 * showLoading, hideLoading, resultGoodsByVisitId or errorResponse. The loaded goods are kept in
 * goodsModelList, and the search field filters that list by goods code into the adapter.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.goods_by_visit_report;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class GoodsByVisitReportActivity extends AppCompatActivity implements GoodsByVisitReportView {

    private GoodsByVisitReportPresenter goodsByVisitReportPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Full unfiltered result, the source each search is filtered from.
     */
    private List<GoodsModel> goodsModelList = new ArrayList<>();
    private long visitId;
    private RecyclerAdapter recyclerAdapter;

    @BindView(R.id.toolbar_search_edit)
    EditText searchEditText;

    @BindView(R.id.clear_search_text)
    ImageView clearSearch;

    @BindView(R.id.toolbar_search)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_by_visit_report);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        goodsByVisitReportPresenter = new GoodsByVisitReportPresenter(this, this);

        // 0 is used when the extra is missing.
        visitId = getIntent().getLongExtra("visitId", 0);

        goodsByVisitReportPresenter.getGoodsByVisitId(visitId);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing before results arrive does nothing, because the adapter is only created
                // in resultGoodsByVisitId.
                if (recyclerAdapter != null) {
                    // Keeps goods whose code contains the typed text, ignoring case; an empty
                    // query matches all. The chain runs synchronously, so setList completes before
                    // notifyDataSetChanged.
                    Observable.fromIterable(goodsModelList)
                            .filter(goodsModel -> goodsModel.getCode().toUpperCase().contains(charSequence.toString().toUpperCase()))
                            .toList()
                            .subscribe(goodsModels -> recyclerAdapter.setList(goodsModels));
                    recyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // The clear icon doubles as back: with empty text it leaves the screen, otherwise clearing
        // the text refires the filter and restores the full list.
        clearSearch.setOnClickListener(view -> {
            if (searchEditText.getText().length() == 0)
                onBackPressed();
            else
                searchEditText.setText("");
        });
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
    public void resultGoodsByVisitId(List<GoodsModel> goodsModels) {
        // Stores the goods as the search source, then sets up a vertical list with a fresh adapter
        // over them.
        goodsModelList.addAll(goodsModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new RecyclerAdapter<>(goodsModels, this, R.layout.activity_tmccategory_item_list);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void errorResponse(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as back.
        onBackPressed();
        return true;
    }
}
