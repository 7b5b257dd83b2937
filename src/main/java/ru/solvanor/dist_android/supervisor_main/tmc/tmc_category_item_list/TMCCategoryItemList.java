/*
 * Shows one category's goods in a list and filters it as the user types in the toolbar search
 * field. The full list and the section title come from the launching intent. The adapter starts
 * with the full list, and each keystroke replaces the adapter's list with the matching subset.
 * Every filter starts again from the full list, so clearing the query shows all goods again.
 */
package ru.solvanor.dist_android.supervisor_main.tmc.tmc_category_item_list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterTmcObject;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class TMCCategoryItemList extends AppCompatActivity {
    /**
     * Full unfiltered list from the intent extra "list_all". Each search filters this list, and
     * the list itself never changes.
     */
    List<GoodsOperationModel> goodsModelList;
    AdapterTmcObject adapter;
    int userId;
    String categoryName;

    @BindView(R.id.toolbar_search) Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit) EditText searchEditText;
    @BindView(R.id.goods_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.category_section_name) TextView sectionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmccategory_item_list);
        ButterKnife.bind(this);

        // getExtras() must not be null, and the extra must hold a List of GoodsOperationModel. The
        // cast is unchecked.
        goodsModelList = (List<GoodsOperationModel>) getIntent().getExtras().get("list_all");
        String textSection= (String) getIntent().getExtras().get("text_all");
        categoryName = getIntent().getStringExtra("categoryName");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdapterTmcObject(this, goodsModelList);
        recyclerView.setAdapter(adapter);
        sectionName.setText(textSection);



        // Only onTextChanged does anything. The other two callbacks are empty because the
        // interface requires them.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // fromIterable has no scheduler, so the chain runs synchronously and setList is done
              // before the next line. A name matches if it contains the query, ignoring case. For
              // example, "mil" matches "MILK 1L". An empty query matches every item.
              Observable.fromIterable(goodsModelList)
                      .filter(goodsOperationModel -> goodsOperationModel.getName().toUpperCase().contains(s.toString().toUpperCase()))
                      .toList().subscribe(goodsOperationModels -> adapter.setList(goodsOperationModels));


                // Redraws the list after setList has swapped in the filtered items.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the up arrow, closes the screen through back navigation.
        onBackPressed();
        return true;
    }
}
