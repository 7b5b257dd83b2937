/*
 * Shows a searchable list of sale points passed in through the intent and narrows it as the user
 * types. The full list arrives under the "sale_point_list" extra and is never changed. Each text
 * change builds a new filtered copy and hands it to the same RecyclerAdapter, so deleting the
 * query brings every entry back.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_tp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class SearchTP extends AppCompatActivity {

    @BindView(R.id.list_search_tp)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText editSearch;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    /**
     * Full, unfiltered list from the intent; every filter pass starts from it, not from the
     * previous result.
     */
    private List<SalePointModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_tp);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle b = getIntent().getExtras();
        // The extra is cast to a list of SalePointModel without a check, so the caller must put
        // that type under this key.
        list = (List<SalePointModel>) b.get("sale_point_list");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerAdapter adapter = new RecyclerAdapter(list,this,R.layout.item_trade_point_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Clearing the text fires onTextChanged, and an empty query matches every name, so the
        // whole list is shown again.
        clearSearch.setOnClickListener(v -> {
            editSearch.setText("");
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Case-insensitive substring match, since both sides are upper-cased: typing "ab"
                // keeps a point named "Cabin" because "CABIN" contains "AB". The source is an
                // in-memory list, so blockingGet returns at once.
                List<SalePointModel> finalList=Observable.fromIterable(list)
                        .filter(salePointModel -> salePointModel.getName().toUpperCase().contains(editSearch.getText().toString().toUpperCase()))
                        .toList().blockingGet();

                adapter.setList(finalList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow acts, as a back press, yet every item is reported handled.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }


}
