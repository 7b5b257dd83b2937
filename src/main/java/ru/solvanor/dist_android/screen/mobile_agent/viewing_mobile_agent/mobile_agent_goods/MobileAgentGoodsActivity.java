/*
 * Shows the goods list for one sale point and filters it as the user types. onCreate builds the
 * progress dialog and the presenter, then passes the sale point key from the intent to the
 * presenter. The presenter loads the goods and calls back showLoading, hideLoading, initView or
 * errorResponse. initView keeps its own copy of the loaded goods in goodsModels and installs the
 * adapter. initSearchView then filters that copy on every text change and swaps the result into
 * the adapter.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.mobile_agent_goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import ru.solvanor.dist_android.adapter.AdapterGoodsList;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class MobileAgentGoodsActivity extends AppCompatActivity implements MobileAgentGoodsView {
    private MobileAgentGoodsPresenter mobileAgentGoodsPresenter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    @BindView(R.id.rv_goods_list)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searchText;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    @BindView(R.id.general_layout)
    LinearLayout generalLayout;
    private AdapterGoodsList recyclerAdapter;
    /**
     * Master copy of all loaded items. The search filter always reads from this list, never from
     * what the adapter currently shows, so narrowing and then widening the query brings hidden
     * items back.
     */
    private ArrayList<GoodsModel> goodsModels = new ArrayList<>();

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
        // Closes the progress dialog before the message appears; the presenter's terminate hook
        // may also hide it.
        customProgressFragmentDialog.hide();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_agent_goods);
        ButterKnife.bind(this);
        // The dialog is created before the presenter, because the presenter's request calls
        // showLoading as soon as it is subscribed.
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        mobileAgentGoodsPresenter = new MobileAgentGoodsPresenter(this);
        mobileAgentGoodsPresenter.initView(getIntent().getStringExtra("salePointPrimaryKey"));
    }

    @Override
    public void initView(List<GoodsModel> goodsModels) {
        // Items are appended, so a second call would add to the earlier list rather than replace
        // it.
        this.goodsModels.addAll(goodsModels);
        // The adapter starts on the passed-in list; once a search runs, it is switched to filtered
        // lists built from the field.
        recyclerAdapter = new AdapterGoodsList(goodsModels, this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        initSearchView();
    }

    @Override
    public void initSearchView() {
        searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps items whose code contains the query, ignoring case: query "ab" matches
                // code "XAB1" but not "XA1B". An empty query matches every item, since every
                // string contains the empty string. The query is read again from searchText rather
                // than taken from s, and blockingGet runs the whole filter synchronously on the UI
                // thread.
                ArrayList<GoodsModel> filtered = (ArrayList<GoodsModel>) Observable.fromIterable(goodsModels)
                        .filter(model -> model.getCode().toUpperCase().contains(searchText.getText().toString().toUpperCase())).toList().blockingGet();
                recyclerAdapter.setGoodsModels(filtered);
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting empty text fires onTextChanged, and with an empty query the full list comes
        // back.
        clearSearch.setOnClickListener(view -> searchText.setText(""));
    }
}
