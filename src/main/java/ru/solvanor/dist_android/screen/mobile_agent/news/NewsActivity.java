/*
 * Shows a paged news list. onCreate builds the adapter and scroll listener, then calls getNews,
 * which checks connectivity and asks NewsPresenter for news; the presenter answers through the
 * NewsView callbacks. pageSize, isLoading, isLastPage and isFirstLoad are shared by these methods.
 * They decide whether a scroll-triggered load runs, whether loading shows as a dialog or as a
 * footer row in the adapter, and when paging stops. Swipe-to-refresh resets this state and clears
 * the adapter before loading again, and tapping an item opens the detail screen.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.news.AdapterNews;
import ru.solvanor.dist_android.adapter.news.PaginationListener;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.api_model.ResponseNewsModel;
import ru.solvanor.dist_android.entity.news_model.NewsModel;
import ru.solvanor.dist_android.screen.mobile_agent.news_detail.NewsDetailActivity;

public class NewsActivity extends AppCompatActivity implements NewsView, OnItemClick,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private NewsPresenter presenter;
    private CheckingInternet checkingInternet = new CheckingInternet();
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private ArrayList<NewsModel> listNews;
    private AdapterNews adapter;

    /**
     * The size sent with each request; it starts at 10 and grows by 10 after each successful load.
     */
    private int pageSize = 10;
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * Stays true until the first page is added; while it is set, loading shows as the dialog
     * instead of a footer row.
     */
    private boolean isFirstLoad = true;
    int countPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        listNews = new ArrayList<>();
        presenter = new NewsPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        titleToolbar.setText(getString(R.string.news));
        titleToolbar.setVisibility(View.VISIBLE);
        initAdapter();
        getNews();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.icon_in_toolbar)
    public void returnBack() {
        finish();
    }

    private void getNews() {
        // The request is skipped only when both the Wi-Fi check and the general network check
        // fail.
        if (!checkingInternet.isWiFiConnectionAvailable(this) &&
                !checkingInternet.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.please_check_internet_connection),
                    Toast.LENGTH_SHORT).show();
            resetLoading();
        } else {
            presenter.getNews(pageSize);
        }
    }

    @Override
    public void displayNews(ResponseNewsModel news) {
        // A null or empty response only hides the loading indicators; the adapter and the paging
        // flags stay unchanged.
        if (news == null || news.getCount() == 0) {
            showErrorMessage(getString(R.string.no_news));
            return;
        }
        listNews = news.getResults();
        setupAdapter(news);
    }

    @Override
    public void errorResponse(String message) {
        resetLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void resetLoading() {
        // Mirrors loadMoreItems, where a footer row is added only when a load starts with
        // isFirstLoad false, so only then is it removed.
        if (isLoading && !isFirstLoad)
            adapter.removeLoading();
        isLoading = false;
        hideLoading();
    }

    @Override
    public void showErrorMessage(String message) {
        hideLoading();
    }

    private void initAdapter() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new AdapterNews(this, new ArrayList<>(), this::itemClick);
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                if (isLastPage) return;
                // isLoading is set before the request and cleared in setupAdapter or resetLoading.
                isLoading = true;
                if (!isFirstLoad)
                    adapter.addLoading();
                getNews();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    private void setupAdapter(ResponseNewsModel result) {
        if (!isFirstLoad)
            adapter.removeLoading();

        isLoading = false;
        isFirstLoad = false;

        countPage = result.getCount();

        Log.v("p_count", String.valueOf(result.getCount()));
        Log.v("p_page_size", String.valueOf(pageSize));

        // All items fit into the requested page size, so no further pages
        if (countPage <= pageSize) {
            isLastPage = true;
        }

        // The last-page check above uses the size just requested. With a count of 25, loads
        // request 10, 20 and 30; 25 exceeds 10 and 20, so only the third load sets isLastPage.
        pageSize += 10;

        // Items are appended, so earlier pages stay in the adapter until a refresh clears it.
        adapter.addItems(result.getResults());
    }

    @Override
    public void itemClick(NewsModel newsModel, int position) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("news_position", position);
        intent.putExtra("news_list", listNews);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Later pages show the footer row added in loadMoreItems instead of the dialog.
        if (isFirstLoad)
            customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Restores the values a fresh activity starts with, so the next load shows the dialog and
        // adds no footer.
        countPage = 0;
        pageSize = 10;
        isLastPage = false;
        isFirstLoad = true;

        adapter.clear();
        getNews();
    }
}
