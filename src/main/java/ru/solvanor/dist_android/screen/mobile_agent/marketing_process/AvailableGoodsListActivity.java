/*
 * Lists the goods available to the current user and narrows the list by a case-insensitive
 * substring match on each good's code. onCreate binds the views and builds the presenter and
 * progress dialog. initView then sets up the list and search field and asks the presenter for
 * goods, which answers through updateRecyclerView, couldNotFindGoods, showInfo or the loading
 * callbacks. goodsModels holds the full last-loaded list while the adapter is mostly given
 * filtered copies of it, so clearing the query brings every item back. A RESULT_OK return for the
 * MANAGE_GOOD request reloads the list.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public class AvailableGoodsListActivity extends AppCompatActivity implements AvailableGoodsListView, View.OnClickListener {

    /**
     * Request code checked in onActivityResult; a result for it with RESULT_OK triggers a reload.
     */
    public static final int MANAGE_GOOD = 1025;

    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searchToolbar;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.general_layout)
    View generalLayout;

    private AvailableGoodsListPresenter availableGoodsListPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private RecyclerAdapter<GoodsModel> recyclerAdapter;
    /**
     * Unfiltered master list; the adapter shares this instance at construction and in
     * couldNotFindGoods, but receives new filtered lists in the search and update paths.
     */
    private List<GoodsModel> goodsModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_selling);
        ButterKnife.bind(this);
        availableGoodsListPresenter = new AvailableGoodsListPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's Realm before the activity is torn down, so the presenter must not
        // be used after this.
        availableGoodsListPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoods.setLayoutManager(layoutManager);

        recyclerAdapter = new RecyclerAdapter<>(goodsModels, this, R.layout.item_avilable_goods_list);
        rvGoods.setAdapter(recyclerAdapter);
        rvGoods.setNestedScrollingEnabled(false);

        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        setOnClickListener();

        searchToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Refilters the master list on every keystroke; the chain runs synchronously over
                // an in-memory list, so blockingGet returns at once on the UI thread. For example,
                // typing "ab" with codes "XABC" and "QQ" leaves only "XABC".
                List<GoodsModel> list =
                        Observable.fromIterable(goodsModels)
                                .filter(model -> model.getCode().toUpperCase().contains(searchToolbar.getText().toString().toUpperCase()))
                                .toList().blockingGet();
                recyclerAdapter.setList(list);
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Starts the load last, after the adapter and search listener exist, because the local
        // path answers synchronously and writes straight into them.
        availableGoodsListPresenter.getAvailableGoods(TokenUser.getToken(this).getUser());
    }

    @Override
    public void updateRecyclerView(List<GoodsModel> modelList) {
        // Replaces the master list in place, then reapplies the current query so a refresh keeps
        // the user's filter; with an empty query every item matches.
        goodsModels.clear();
        goodsModels.addAll(modelList);
        String query = searchToolbar.getText().toString().toUpperCase();
        recyclerAdapter.setList(Observable.fromIterable(goodsModels)
                .filter(model -> model.getCode().toUpperCase().contains(query))
                .toList().blockingGet());
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfo(String message, boolean isToast) {
        // Short toast when isToast is set, otherwise a long snackbar anchored on the root layout.
        if (isToast)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void couldNotFindGoods() {
        // Empties the master list and hands that same instance to the adapter, then makes the
        // search field unfocusable so a tap on it shows a snackbar instead.
        goodsModels.clear();
        recyclerAdapter.setList(goodsModels);
        recyclerAdapter.notifyDataSetChanged();
        showInfo("Доступные товары отсутствуют", true);
        searchToolbar.setFocusable(false);
        searchToolbar.setOnClickListener(view -> showInfo("У вас не товаров. Поиск недоступен", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the managing screen returned RESULT_OK; any other result keeps the
        // current list.
        if (requestCode == MANAGE_GOOD && resultCode == RESULT_OK)
            availableGoodsListPresenter.getAvailableGoods(TokenUser.getToken(this).getUser());
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires onTextChanged, which restores the full list.
        if (view.getId() == R.id.clear_search_text)
            searchToolbar.setText("");
    }

    void setOnClickListener() {
        clearSearch.setOnClickListener(this);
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
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
