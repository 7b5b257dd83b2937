/*
 * Shows the supervisor's report list of users under a fixed toolbar title, with a search bar that
 * can be shown or hidden and that filters the list by name. onCreateView binds the views, makes
 * the toolbar the action bar and starts a presenter that fetches the users. The presenter then
 * calls back showLoading, hideLoading, listGeneration or errorResponse. listGeneration stores the
 * full list and builds the adapter. Each keystroke in the search field replaces the adapter's rows
 * with the stored users whose names contain the query, ignoring case.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_report_supervisor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.ReportAdapterSupervisor;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.user_model.User;

/**
 * Serves as the presenter's view and handles clicks on the two search icons.
 */
public class FragmentReportSupervisor extends Fragment implements FragmentReportSupervisorView, View.OnClickListener{

    @BindView(R.id.toolbar_search_with_title)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_search_with_title_title)
    TextView titleToolbar;
    @BindView(R.id.tv_toolbar_search_with_title_subtitle)
    TextView subtitleToolbar;
    @BindView(R.id.list_supervisor_report_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_toolbar_search_with_title_to_searching)
    LinearLayout llSearch;

    @BindView(R.id.ed_toolbar_search_with_title_search)
    EditText etSerachObject;

    @BindView(R.id.iv_search_with_title_btn_to_search)
    ImageView searchIV;
    @BindView(R.id.iv_search_with_title_close_search)
    ImageView closeSerchET;

    /**
     * Created in onCreateView before the presenter starts, so showLoading finds it set when the
     * request subscribes.
     */
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Holds only the latest filtered result. reportList stays the unfiltered source, so deleting
     * characters from the query widens the match again.
     */
    List<User> listFromSearch;
    List<User> reportList;
    ReportAdapterSupervisor recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_superviser, container, false);
        // Must run before any annotated field below is used, because it is what assigns them.
        ButterKnife.bind(this, view);
        // An empty built-in title leaves the bound title TextView as the only visible title.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleToolbar.setText("Отчеты по ТП");
        subtitleToolbar.setVisibility(View.GONE);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The presenter is only a local, and its callbacks reach this fragment through the view
        // interface.
        FragmentReportSupervisorPresenter fragmentReportSupervisorPresenter = new FragmentReportSupervisorPresenter(this);
        fragmentReportSupervisorPresenter.getUsersList();
        setHasOptionsMenu(true);

        searchIV.setOnClickListener(this);
        closeSerchET.setOnClickListener(this);

        etSerachObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before listGeneration has run is ignored, because there is nothing to
                // filter yet and no adapter to update.
                if (reportList == null || recyclerAdapter == null) {
                    return;
                }
                // Both the name and the query are upper-cased, so the query "van" matches "Ivan",
                // and a cleared field matches every name, which restores the full list.
                // blockingGet returns the filtered list before the next line runs.
                listFromSearch = Observable.fromIterable(reportList)
                        .filter(model -> model.getName().toUpperCase().contains(etSerachObject.getText().toString().toUpperCase()))
                        .toList()
                        .blockingGet();
                recyclerAdapter.setList(listFromSearch);
                recyclerAdapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        // The search icon reveals the search row and the close icon hides it. Hiding the row does
        // not clear the typed query.
        switch (v.getId()) {
            case R.id.iv_search_with_title_btn_to_search:
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search_with_title_close_search:
                llSearch.setVisibility(View.GONE);
                break;
        }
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
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();

    }

    /**
     * Each call replaces the source list and creates a new adapter over it. Any earlier filter is
     * therefore no longer shown, although the query text stays in the field.
     */
    @Override
    public void listGeneration(List<User> list) {
        reportList = list;
        recyclerAdapter = new ReportAdapterSupervisor(getContext(), reportList);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }
}
