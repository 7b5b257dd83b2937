/*
 * Shows a list of goods for one category, filtered by a search field. onCreate reads the user and
 * categoryId from the intent and sets the heading. It then asks the presenter to load operation
 * goods for that user with relation type 2. The presenter calls back into getOperationDocuments,
 * which keeps the goods matching the category and builds the adapter. Text typed into the search
 * field then narrows the adapter's list by name, always starting again from the full category
 * list.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.tta_categroy_item;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class TTACategoryItemActivity extends AppCompatActivity implements TTACategoryItemView {

  /**
   * Heading shown for category ids 0 and 100.
   */
  @BindString(R.string.all) String all;

  /**
   * Heading shown for category ids 1 and 101.
   */
  @BindString(R.string.in_stock) String in_stock;

  /**
   * Default categoryId when the intent carries none. It matches no case in either switch, so the
   * heading stays null and the list stays empty.
   */
  final int RESULT_FAILED = -1;

  @BindView(R.id.rv_tta_category_items) RecyclerView recyclerView;

  @BindView(R.id.toolbar_subtitle_visible_edit) EditText searchEditText;

  @BindView(R.id.toolbar_subtitle_visible_close) ImageView closeSearchViewButton;

  @BindView(R.id.ll_toolbar_subtitle_visible_for_search) LinearLayout searchToolbar;

  @BindView(R.id.toolbar_search_visible) Toolbar toolbar;

  @BindView(R.id.tv_category_name) TextView sectionName;

  User user;

  int categoryId;

  private String categoryName;

  CustomProgressFragmentDialog customProgressFragmentDialog;

  TTACategoryItemPresenter ttaCategoryItemPresenter;

  RecyclerAdapter recyclerAdapter;

  /**
   * Full list of goods for the category, refilled on each load. Search filters copy from it and
   * never shrink it, so deleting typed text brings items back.
   */
  List<GoodsModel> goodsModelList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ttacategory_item);
    ButterKnife.bind(this);


    user = (User) getIntent().getSerializableExtra("user");

    categoryId = getIntent().getIntExtra("categoryId", RESULT_FAILED);

    // Ids 0 and 1 select goods of type "1", and ids 100 and 101 select type "2". The second id of
    // each pair adds the balance > 0 condition. For example, 101 shows the in_stock heading and
    // only type "2" goods with a positive balance.
    switch (categoryId) {
      case 0:
      case 100:
        categoryName = all;
        break;
      case 1:
      case 101:
        categoryName = in_stock;
        break;
    }

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    searchToolbar.setVisibility(View.VISIBLE);

    sectionName.setText(categoryName);

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
    ttaCategoryItemPresenter = new TTACategoryItemPresenter(this, this);

    // Must run after the presenter is created. The load result arrives later through
    // getOperationDocuments, which creates recyclerAdapter.
    ttaCategoryItemPresenter.getOperationDocuments((int) user.getId(), 2);

    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // the adapter only exists once the goods have been loaded
        if (recyclerAdapter == null) {
          return;
        }

        // fromIterable with no scheduler runs on the calling thread, so setList has finished
        // before notifyDataSetChanged is called. The match is a case-insensitive substring test:
        // typing "ab" matches a name "CABLE".
        Observable.fromIterable(goodsModelList).filter(goodsModel -> {
          return goodsModel.getName()
              .toUpperCase()
              .contains(charSequence.toString().toUpperCase());
        }).toList().subscribe(goodsModelList -> recyclerAdapter.setList(goodsModelList));

        recyclerAdapter.notifyDataSetChanged();
      }

      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    });

    closeSearchViewButton.setVisibility(View.GONE);
  }

  @Override public void showLoading() {
    customProgressFragmentDialog.show();
  }

  @Override public void hideLoading() {
    customProgressFragmentDialog.hide();
  }

  @Override public void errorResponse(String throwable) {
    Toast.makeText(this, throwable, Toast.LENGTH_SHORT).show();
    customProgressFragmentDialog.hide();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

  @Override public void getOperationDocuments(List<GoodsOperationModel> goodsOperationModelList) {
    // Cleared first so a repeated load replaces the goods rather than appending duplicates.
    goodsModelList.clear();
    switch (categoryId) {
      case 0:
        // Category 0 keeps every good whose type is "1", whatever its balance.
        Observable.fromIterable(goodsOperationModelList).filter(goodsOperationModel -> {
          return goodsOperationModel.getGood().getType().equals("1");
        }).subscribe(goodsOperationModel -> {
          goodsModelList.add(goodsOperationModel.getGood());
        });
        break;
      case 1:
        Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
        // Category 1 keeps type "1" goods only while their balance is above zero.
        Observable.fromIterable(goodsOperationModelList).filter(goodsOperationModel -> {
          return goodsOperationModel.getGood().getType().equals("1")
              && goodsOperationModel.getBalance() > 0;
        }).subscribe(goodsOperationModel -> {
          goodsModelList.add(goodsOperationModel.getGood());
        });
        break;
      case 100:
        Toast.makeText(this, "101", Toast.LENGTH_SHORT).show();
        Observable.fromIterable(goodsOperationModelList).filter(goodsOperationModel -> {
          return goodsOperationModel.getGood().getType().equals("2");
        }).subscribe(goodsOperationModel -> {
          goodsModelList.add(goodsOperationModel.getGood());
        });
        break;
      case 101:
        Observable.fromIterable(goodsOperationModelList).filter(goodsOperationModel -> {
          return goodsOperationModel.getBalance() > 0 && goodsOperationModel.getGood()
              .getType()
              .equals("2");
        }).subscribe(goodsOperationModel -> {
          goodsModelList.add(goodsOperationModel.getGood());
        });
        break;
    }

    // A new adapter is built on each load. This is what enables the search listener, which returns
    // early while recyclerAdapter is null.
    recyclerAdapter =
        new RecyclerAdapter<>(goodsModelList, this, R.layout.activity_tmccategory_item_list);

    recyclerView.setAdapter(recyclerAdapter);
  }
}
