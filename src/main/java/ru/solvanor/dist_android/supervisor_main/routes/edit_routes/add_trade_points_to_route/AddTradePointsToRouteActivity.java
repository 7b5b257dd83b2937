/*
 * Lets the user pick which of one agent's sale points belong to a route and returns the chosen ids
 * to the caller. onCreate reads the agent and the route's current points from the intent. It then
 * has the presenter load the agent's points, which come back through resultSalePoints, where the
 * list adapter is built. From then on the adapter holds the selection: search filtering, the done
 * action and the map screen all read or replace it there. The map screen gets the current
 * selection and, on success, hands back a list that replaces it. The done action returns the
 * selection as 'salePointsIds'.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.ChooseTradePointForRouteAdapter;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.add_from_map.AddTradePointFromMapActivity;

public class AddTradePointsToRouteActivity extends AppCompatActivity implements AddTradePointsToRouteView, View.OnClickListener {

    /**
     * Request code for the map screen; onActivityResult accepts a result only when it carries this
     * code.
     */
    private static final int CHOOSE_FROM_MAP = 1025;



    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_choose_tp_from_map)
    TextView btnChooseTpFromMap;
    @BindView(R.id.clear_search_text)
    ImageView clearSearch;
    @BindView(R.id.toolbar_search_edit)
    EditText searchEditText;


    private AddTradePointsToRoutePresenter addTradePointsToRoutePresenter;
    private ChooseTradePointForRouteAdapter recyclerAdapter;

    private User agent;
    /**
     * Replaced in onCreate by the caller's 'salePointModelList' extra and handed to the adapter
     * with the loaded points, so the empty initial list matters only before that.
     */
    private List<SalePointModel> salePointModelList = new ArrayList<>();

    /**
     * Full list loaded by the presenter; search always filters this list, not the adapter's
     * current one, so deleting characters widens the result again.
     */
    private List<SalePointModel> salePointModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trade_points_to_route);
        ButterKnife.bind(this);
        addTradePointsToRoutePresenter = new AddTradePointsToRoutePresenter(this);

        agent = (User) getIntent().getSerializableExtra("agent");
        salePointModelList = (List<SalePointModel>) getIntent().getSerializableExtra("salePointModelList");

        // Must come after agent is read: initView calls back into this activity, which passes
        // agent.getId() to the presenter's query.
        addTradePointsToRoutePresenter.initView();

        btnChooseTpFromMap.setOnClickListener(this);
        clearSearch.setOnClickListener(this);
        // The other two TextWatcher callbacks are left empty; only onTextChanged filters.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps a point if its name contains the typed text ignoring case, or if its id's
                // decimal digits contain it; e.g. typing 12 keeps ids 12 and 312 plus any name
                // containing 12. With no scheduler the chain runs synchronously, so the adapter
                // already has the filtered list when notifyDataSetChanged runs below.
                Observable.fromIterable(salePointModels)
                        .filter((SalePointModel v) ->
                                v.getName().toUpperCase().contains(charSequence.toString().toUpperCase())
                                        || String.valueOf(v.getId()).contains(charSequence))
                        .toList()
                        .subscribe(c -> recyclerAdapter.setSalePointModels(c));
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        addTradePointsToRoutePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ready, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item acts as the done action: the adapter's chosen ids are returned with
        // RESULT_OK and the screen closes.
        List<Long> choosenSalePointId = recyclerAdapter.getChoosenSalePointId();


        Intent intent = new Intent();
        intent.putExtra("salePointsIds", (Serializable) choosenSalePointId);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    public void initView() {
        // Installs the toolbar as the action bar so the menu from onCreateOptionsMenu shows on it;
        // the title is then blanked.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // The presenter queries synchronously and answers through resultSalePoints before this
        // returns.
        addTradePointsToRoutePresenter.getFreeSalePoints(agent.getId());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The adapter and layout manager are built even when there are no points, since search and
     * the menu use the adapter. With none, the map button is hidden.
     */
    @Override
    public void resultSalePoints(List<SalePointModel> salePointModels) {
        this.salePointModels.clear();
        // From here the field refers to the presenter's list itself, which is the list later
        // search filtering reads.
        this.salePointModels = salePointModels;
        LinearLayoutManager llmChooseTradePoint = new LinearLayoutManager(AddTradePointsToRouteActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerAdapter = new ChooseTradePointForRouteAdapter(AddTradePointsToRouteActivity.this, salePointModels, salePointModelList);
        recyclerAdapter.setCurrentRoute(getIntent().getStringExtra("routeName"));
        recyclerView.setLayoutManager(llmChooseTradePoint);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (salePointModels.isEmpty()) {
            btnChooseTpFromMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id.
        switch (view.getId()){
            case R.id.btn_choose_tp_from_map:
                Intent intent = new Intent(this, AddTradePointFromMapActivity.class);
                intent.putExtra("agentId", agent.getId());
                // The map screen gets the current selection so it can mark already chosen points.
                intent.putExtra("chooseSalePointIds", (Serializable) recyclerAdapter.getChoosenSalePointId());
                startActivityForResult(intent, CHOOSE_FROM_MAP);
                break;
            case R.id.clear_search_text:
                // Clearing the text triggers onTextChanged with an empty string, which every name
                // and id contains, so the full list is shown again.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results leave the selection as it was; on success the map's list
        // replaces the adapter's selection as a whole, so points unchosen on the map are dropped
        // too.
        if (requestCode == CHOOSE_FROM_MAP && resultCode == RESULT_OK && data!= null){
            recyclerAdapter.setChoosenSalePointId((List<Long>) data.getSerializableExtra("chooseSalePointIds"));
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
