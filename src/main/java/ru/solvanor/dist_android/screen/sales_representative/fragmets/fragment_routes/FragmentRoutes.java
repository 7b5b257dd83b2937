/*
 * Lists the current user's routes, with live search, a filter menu, a map view and creation of new
 * routes. `onCreateView` binds the views, creates FragmentRoutesPresenter with this fragment as
 * its view, and requests routes, categories and types. Routes come back through
 * `getSalePointByUserId`, which fills `list` and derives the search-matching `result` shown by the
 * adapter. Each text change recomputes `result` from `list`. The map button sends the sale points
 * of `result` or `list`. Filter choices arrive in `selectedItemFromFilter`, which picks either an
 * unfiltered or a filtered presenter request.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterSupervisorRoutes;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;
import ru.solvanor.dist_android.supervisor_main.routes.edit_routes.EditRouteActivity;

public class FragmentRoutes extends Fragment implements View.OnClickListener, FragmentRoutesView {

    View view;

    @BindView(R.id.toolbar_search)
    Toolbar toolbar;
    @BindView(R.id.toolbar_search_edit)
    EditText searching;
    @BindView(R.id.clear_search_text)
    ImageView clear;

    @BindString(R.string.no_date)
    String noDate;

    @BindView(R.id.btn_show_in_maps)
    TextView showInMaps;

    @BindView(R.id.rv_sales_representative_routes)
    RecyclerView recyclerView;

    private FragmentRoutesPresenter presenter;

    private AdapterSupervisorRoutes adapter;

    /**
     * `list` holds every route from the last non-empty load; `result` is the part of it matching
     * the search text, and the adapter displays `result`.
     */
    private List<RoutesModel> list;
    private List<RoutesModel> result;

    @BindView(R.id.btn_new_routes_agent)
    FloatingActionButton new_route;

    public static final int START_VISIT = 40633;

    /**
     * Filter values rebuilt on each `selectedItemFromFilter` call, where 0 (or "0" for status)
     * means that criterion is not applied.
     */
    private String stausId;
    private long type;
    private long category;

    private long userId;
    /**
     * Becomes true on the first text change and is never reset; since `result` is recomputed on
     * every reload, the map still gets current matches.
     */
    private boolean searched = false;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    private User user;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    public FragmentRoutes() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_routes, container, false);
        ButterKnife.bind(this, view);
        // Both lists exist before the presenter is asked for data, so its callbacks always have
        // lists to fill; the user id is read from the stored token right after.
        list = new ArrayList<>();
        result = new ArrayList<>();
        // get user id

        userId = TokenUser.getToken(getContext()).getUser().getId();
        // An empty title hides the default toolbar title; the cast below requires an
        // AppCompatActivity host.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Without this, `onCreateOptionsMenu` and `onOptionsItemSelected` would not be called for
        // this fragment.
        setHasOptionsMenu(true);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The presenter receives this fragment as its view before the three requests, so their
        // results can be delivered back here.
        presenter = new FragmentRoutesPresenter(getContext(), FragmentRoutes.this);
        presenter.getRoutes();
        presenter.getSalePointCategory();
        presenter.getSalePointType();
        // filter the loaded routes by name or id as the user types
        searching.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searched = true;
                // A route matches when its upper-cased name contains the upper-cased text, or its
                // id's digits contain the text. For example, "12" matches id 312 and the name
                // "route 12". Empty text matches every route, because `contains("")` is true.
                // `blockingGet` returns at once because the source is an in-memory list.
                result = Observable.fromIterable(list)
                        .filter(model -> model.getName().toUpperCase().contains(searching.getText().toString().toUpperCase()) || String.valueOf(model.getId()).contains(searching.getText().toString()))
                        .toList()
                        .blockingGet();
                // The adapter exists only after the first non-empty load; typing earlier updates
                // only `result`, which is then replaced on load.
                if (adapter != null)
                {
                    adapter.setRoutesModels(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        clear.setOnClickListener(this);
        showInMaps.setOnClickListener(this);
        new_route.setOnClickListener(this);

        // working with user role for supervisors and agents
        user = TokenUser.getToken(getContext()).getUser();
        // An empty role list, or a first role of "Agent", shows the new-route button; other roles
        // leave the visibility set in the layout.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent")) {
            new_route.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh reloads only the routes; the spinner is stopped in
        // `getSalePointByUserId` or `errorResponse`.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getRoutes();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tasks_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the filter item opens the dialog, yet `true` is returned for every item, so all
        // selections count as handled here.
        if (id == R.id.menu_fragment_list_filter) {
            presenter.openDialogFilter(getActivity());
        }

        return true;
    }

    //работа с диалогом
    @Override
    public void showLoading() {
        // `showLoading` and `hideLoading` satisfy LoadingView by showing and hiding the progress
        // dialog created in `onCreateView`.
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void getSalePointByUserId(List<RoutesModel> routesModels) {
        // An empty response leaves `list`, `result` and the adapter as they were and only shows
        // the no-data toast.
        if(routesModels.size() != 0)
        {
            list.clear();
            list.addAll(routesModels);
            // Reapplying the current search text keeps a typed filter in effect after a reload or
            // pull-to-refresh.
            result = Observable.fromIterable(list)
                    .filter(model -> model.getName().toUpperCase().contains(searching.getText().toString().toUpperCase()) || String.valueOf(model.getId()).contains(searching.getText().toString()))
                    .toList()
                    .blockingGet();
            // A new adapter is built on each load instead of updating the old one; later searches
            // then update this adapter.
            adapter = new AdapterSupervisorRoutes(getContext(), result);
            recyclerView.setAdapter(adapter);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
        else
        {
            Toast.makeText(getContext(), noDate, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * These three callbacks have empty bodies, so category, type and location results change
     * nothing on this screen.
     */
    @Override
    public void getCategoryList() {

    }

    @Override
    public void getTypeList() {

    }

    @Override
    public void locationResult(double lat, double lon) {

    }

    @Override
    public void errorResponse(String massage) {
        // Errors also stop the progress dialog and the refresh spinner, so neither stays visible
        // after a failed request.
        Toast.makeText(getContext(), massage, Toast.LENGTH_SHORT).show();
        customProgressFragmentDialog.hide();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void selectedItemFromFilter(String status, long statusTypeId, long statusCategoryId, long statusDirectionId) {
        //дерейкшн пока отсутствует, но оставлю
        stausId = "0";
        // The filter values are reset on every call, so criteria from an earlier selection never
        // carry over.
        type = 0;
        category = 0;
        // Status "-1" with type and category both 0 means "no filter", and all routes for the user
        // are requested with a null argument. The direction id is never used.
        if (Objects.equals(status, "-1") && statusTypeId == 0 && statusCategoryId == 0) {
            presenter.getSalePointByUserId(userId, null);
        } else {
            // Example: status "-1", type 5, category 0 leads to `getSalePointByFilter("0", 5, 0)`.
            if (statusTypeId != 0) {
                type = statusTypeId;
            }

            if (statusCategoryId != 0) {
                category = statusCategoryId;
            }

            // Any status other than "-1" is sent as it is; "-1" stays as the reset value "0".
            if (!Objects.equals(status, "-1")) {
                if (Objects.equals(status, "0")) {
                    stausId = String.valueOf(status);
                } else {
                    stausId = String.valueOf(status);
                }
            }

            presenter.getSalePointByFilter(stausId, type, category);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.clear_search_text:
            // Clearing the text triggers `onTextChanged`, which refills `result` with every route
            // in `list`.
            searching.setText("");
            break;

            case R.id.btn_show_in_maps:
            Intent intent = new Intent(getContext(), RoutesInMaps.class);
            if(searched)
            {
                // The extra key must match the spelling RoutesInMaps reads. RoutesInMaps shows sale
                // points, so the routes' points are passed, not the routes.
                intent.putExtra("salpe_point_from_sales_representative",(Serializable)salePointsOf(result));
            }
            else
            {
                intent.putExtra("salpe_point_from_sales_representative",(Serializable)salePointsOf(list));
            }
            startActivity(intent);
            // The map screen slides up while this screen stays in place.
            getActivity().overridePendingTransition(R.anim.slide_in_up,R.anim.stay);
            break;

            case R.id.btn_new_routes_agent:
            // Request code 1003 is matched in `onActivityResult`; as the last case, it needs no
            // `break`.
            Intent intent1 = new Intent(getContext(), EditRouteActivity.class);
            // The agent id is passed as a long extra.
            intent1.putExtra("agentId", userId);
            startActivityForResult(intent1, 1003);
        }
    }

    /**
     * Flattens the sale points of every route, in route order and keeping duplicates: routes with
     * [A, B] and [B, C] give [A, B, B, C].
     */
    private ArrayList<SalePointModel> salePointsOf(List<RoutesModel> routes) {
        ArrayList<SalePointModel> salePoints = new ArrayList<>();
        for (RoutesModel route : routes) salePoints.addAll(route.getSalePoints());
        return salePoints;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1003 reloads the routes.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            presenter.getRoutes();
        }
    }

}
