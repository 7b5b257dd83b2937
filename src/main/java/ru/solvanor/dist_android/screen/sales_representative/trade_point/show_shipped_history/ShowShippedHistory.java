/*
 * Lists the shipment history of one sale point with endless scrolling and an optional date filter.
 * onCreate takes the SalePointModel from the intent extras, builds a point.id filter and asks
 * ShowShippedHistoryPressenter for the first page. Results come back through getVisit, and later
 * pages come through getNextVisit. Near the end of the list, a scroll listener calls onLoadMore,
 * which adds a placeholder row; after a delay it advances offset and requests the next page with
 * the same filter list. filterResult rebuilds that filter list and starts again from offset 0.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class ShowShippedHistory extends AppCompatActivity implements ShowShippedHistoryView, OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.rv_show_shipped_history)
    RecyclerView recyclerView;


    private SalePointModel salePointModel;
    private RecyclerAdapter<VisitMode> adapter;
    /**
     * Holds the active filters; it is reused for every next-page request, so paging keeps the
     * current date range.
     */
    private List<GsonObjectFilter> mainListGSON;
    private List<VisitMode> list;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private LinearLayoutManager linearLayoutManager;
    private ShowShippedHistoryPressenter pressenter;
    private int totalItemCount, lastVisibleItem;
    /**
     * Number of rows before the end of the list at which loading the next page starts.
     */
    private int visibleThreshold = 1;
    /**
     * Blocks further load triggers from the scroll listener until the delayed task in onLoadMore
     * clears it.
     */
    boolean isLoaded = false;
    /**
     * Set when a later page comes back empty.
     */
    boolean sizeNull = false;
    private GsonObjectFilter gsonObjectFilter, gsonObjectDateFrom, gsonObjectDateUntil;
    /**
     * Paging position for the next request; it moves in steps of 10, which matches limit.
     */
    private int offset = 0;
    private int limit = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_shipped_history);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText("История отрузки");
        mainListGSON = new ArrayList<>();
        list = new ArrayList<>();
        // The sale point arrives in the extras under this key, and its id is the base filter for
        // every request.
        salePointModel = (SalePointModel) getIntent().getExtras().get("salePointFromViewingTradePoint");
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        pressenter = new ShowShippedHistoryPressenter(this, this);
        gsonObjectFilter = new GsonObjectFilter("point.id", "=", String.valueOf(salePointModel.getId()));
        mainListGSON.add(gsonObjectFilter);
        pressenter.getListShippingHistory(limit, mainListGSON);
        // The manager is read back from the RecyclerView, so it is the same instance set as its
        // layout manager above.
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!sizeNull) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoaded) {
                        // Example: with 10 rows, lastVisibleItem 9 and threshold 1, 10 <= 10
                        // triggers loading; the adapter's listener is this activity, set in
                        // getVisit.
                        if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (adapter.getOnLoadMoreListener() != null) {
                                adapter.getOnLoadMoreListener().onLoadMore();
                            }
                            // isLoaded is set even when no listener is attached, so the scroll
                            // listener stays silent until something clears it.
                            isLoaded = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tasks_fragment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_fragment_list_filter:
                pressenter.openDialogFilter(this);
                break;
        }
        // Returning true marks every item as handled, including ids the switch does not match.
        return true;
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
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getVisit(List<VisitMode> list) {
        // A non-empty first page replaces the list and installs a new adapter; an empty one
        // clears the list, shows a toast and keeps the current adapter.
        if (list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
            adapter = new RecyclerAdapter<>(this.list, this, R.layout.item_show_shipping_history);
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.notifyDataSetChanged();
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            this.list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, "список пуст", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getNextVisit(List<VisitMode> list) {
        if (list.size() != 0) {
            // Drops a trailing null placeholder of the kind onLoadMore inserts, if one is still
            // present, so new rows follow real data.
            if (!adapter.getList().isEmpty() && adapter.getList().get(adapter.getList().size() - 1) == null) {
                adapter.getList().remove(adapter.getList().size() - 1);
                adapter.notifyItemRemoved(adapter.getList().size());
            }
            // Rows are appended to this.list, the list passed to the adapter's constructor in
            // getVisit.
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            sizeNull = true;
            Toast.makeText(this, getString(R.string.data_no_yet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void filterResult(String dateFrom, String dateUntil) {
        // A fresh list replaces the old filters, so earlier date bounds never carry over, and
        // point.id is always the first filter.
        mainListGSON = new ArrayList<>();
        gsonObjectFilter = new GsonObjectFilter("point.id", "=", String.valueOf(salePointModel.getId()));
        mainListGSON.add(gsonObjectFilter);

        // Each given date becomes a bound on dateFinish: dateFrom alone adds a >= filter, and
        // dateUntil alone adds a <= filter.
        if (!dateFrom.equals("") && dateUntil.equals("")) {
            gsonObjectDateFrom = new GsonObjectFilter("dateFinish", ">=", dateFrom);
            mainListGSON.add(gsonObjectDateFrom);
        } else if (dateFrom.equals("") && !dateUntil.equals("")) {
            gsonObjectDateUntil = new GsonObjectFilter("dateFinish", "<=", dateUntil);
            mainListGSON.add(gsonObjectDateUntil);
        } else if (!dateUntil.equals("") && dateFrom.equals("")) {
            gsonObjectDateUntil = new GsonObjectFilter("dateFinish", "<=", dateUntil);
            mainListGSON.add(gsonObjectDateUntil);
        } else {
            // The final branch adds both bounds; for example, with both dates set the list holds
            // three filters: point.id, >= dateFrom and <= dateUntil.
            gsonObjectDateFrom = new GsonObjectFilter("dateFinish", ">=", dateFrom);
            gsonObjectDateUntil = new GsonObjectFilter("dateFinish", "<=", dateUntil);
            mainListGSON.add(gsonObjectDateFrom);
            mainListGSON.add(gsonObjectDateUntil);
        }

        // Paging restarts at 0, and a new presenter is created before the first page of the
        // filtered results is requested.
        offset = 0;
        pressenter = new ShowShippedHistoryPressenter(this, this);
        pressenter.getListShippingHistory(limit, mainListGSON);
    }

    @Override
    public void onLoadMore() {
        // A null row is appended at the end as a placeholder while the next page is pending.
        adapter.getList().add(null);
        adapter.notifyItemInserted(adapter.getList().size() - 1);
        // After 2000 ms the placeholder is removed, offset moves forward by 10 (0, 10, 20, ...)
        // and the next page is requested; clearing isLoaded lets scrolling trigger the next load.
        new Handler().postDelayed(() -> {
            adapter.getList().remove(adapter.getList().size() - 1);
            adapter.notifyItemRemoved(adapter.getList().size());
            offset = offset + 10;
            getNextGsonObject(offset, limit);
            adapter.notifyDataSetChanged();
            isLoaded = false;
        }, 2000);
    }

    /**
     * Passes the active mainListGSON, so each later page uses the same filters as the first.
     */
    private void getNextGsonObject(int offset, int limit) {
        pressenter.getNextShippingHistory(offset, limit, mainListGSON);
    }
}
