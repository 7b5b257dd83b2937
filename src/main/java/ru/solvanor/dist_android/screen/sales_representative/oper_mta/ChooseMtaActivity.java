/*
 * Shows a searchable list of sale points passed in by the caller and filters it by name as the
 * user types. The list arrives in the launching Intent under the "MsaSale" extra and is shown with
 * RecyclerAdapter using the item_msa_choose layout. It is kept whole in salePointModels, so every
 * search starts from the full list. The clear icon empties the search box, which in turn restores
 * the full list through the text watcher.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class ChooseMtaActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Full, unfiltered list; each search builds a new list from it.
     */
    private List<SalePointModel> salePointModels = new ArrayList<>();
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searchToolbar;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    @BindView(R.id.rv_goodsMta)
    RecyclerView rvGoodsMta;
    private RecyclerAdapter<SalePointModel> recyclerAdapter;
    private CustomProgressFragmentDialog customProgressFragmentDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_mta);
        ButterKnife.bind(this);

        customProgressFragmentDialog =  new CustomProgressFragmentDialog(this);
        Bundle bundle = getIntent().getExtras();
        // The launching Intent must carry the list under "MsaSale"; the cast to List is unchecked.
        salePointModels = (List<SalePointModel>) bundle.get("MsaSale");
        initView();
    }

    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvGoodsMta.setLayoutManager(manager);
        recyclerAdapter = new RecyclerAdapter<>(salePointModels, this, R.layout.item_msa_choose);
        rvGoodsMta.setAdapter(recyclerAdapter);
        rvGoodsMta.setNestedScrollingEnabled(false);

        setSupportActionBar(toolbar);
        toolbar.setTitle("");

        setOnClickListener();

        searchToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on the name, rerun over the full
                // list on every change; for example "ab" keeps a point named "Cabin". An empty
                // query matches every name. Names must be non-null or toUpperCase throws.
                // blockingGet returns at once because fromIterable emits synchronously with no
                // scheduler.
                List<SalePointModel> list = Observable.fromIterable(salePointModels).filter(salePointModel -> salePointModel.getName().toUpperCase().contains(searchToolbar.getText().toString().toUpperCase())).toList().blockingGet();
                // The adapter is given the filtered list and then told to redraw everything.
                recyclerAdapter.setList(list);
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_search_text:
                // Clearing the text fires onTextChanged, which shows the full list again.
                searchToolbar.setText("");
        }
    }

    void setOnClickListener(){
        clearSearch.setOnClickListener(this);
    }
}
