/*
 * Shows a paged list of users under the outlets title, loading more as the user scrolls to the
 * end, and filters the loaded users by name from a search bar. onCreateView binds the views,
 * creates the presenter and requests the first page, and usersList fills listUserModel and builds
 * the adapter. When the last row becomes visible, onLoadMore appends a null placeholder row, waits
 * four seconds, removes it and asks for the page that starts at listUserModel's size.
 * usersNextList appends that page, and an empty page sets sizeNull, which stops further loading.
 * isLoaded blocks repeat triggers while a load is pending.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_routes_supervisor;

import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.user_model.User;

public class FragmentRoutesSupervisor extends Fragment implements View.OnClickListener, FragmentRoutesSupervisorView,OnLoadMoreListener {

    @BindView(R.id.toolbar_search_with_title)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_search_with_title_title)
    TextView titleToolbar;
    @BindView(R.id.tv_toolbar_search_with_title_subtitle)
    TextView subTitle;
    @BindView(R.id.list_supervisor_routes_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_toolbar_search_with_title_to_searching)
    LinearLayout llSearch;
    @BindView(R.id.ed_toolbar_search_with_title_search)
    EditText etSerachObject;
    @BindView(R.id.iv_search_with_title_btn_to_search)
    ImageView searchIV;
    @BindView(R.id.iv_search_with_title_close_search)
    ImageView colseSerchET;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private List<User> listSearch;

    /**
     * Created only once a non-empty first page arrives. Until then it is null, which the search
     * watcher checks for.
     */
    RecyclerAdapter<User> adapter;

    private List<User> listUserModel;
    private LinearLayoutManager linearLayoutManager;
    FragmentRoutesSupervisorPresenter fragmentRoutesSupervisorPresenter;

    /**
     * Refreshed on every scroll event from the layout manager: the total row count and the index
     * of the last visible row.
     */
    private int totalItemCount,lastVisibleItem;
    /**
     * With a threshold of 1, loading fires when the last row is visible. For example, 10 rows with
     * last visible index 9 gives 10 <= 9 + 1.
     */
    private int visibleThreshold = 1;
    /**
     * Set when a load is triggered and cleared by onLoadMore's delayed task, so one scroll to the
     * end does not start several loads.
     */
    boolean isLoaded = false;
    /**
     * Set when a later page comes back empty, and nothing shown here resets it, so scrolling no
     * longer triggers loading after that.
     */
    boolean sizeNull=false;
    /**
     * Recomputed from listUserModel's size before each next-page request.
     */
    private int offset = 0;
    /**
     * Page size for later pages, while the first page asks for 20.
     */
    private int limit = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routes_supervisor, container, false);
        ButterKnife.bind(this, view);

        toolbar.setTitle("");
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleToolbar.setText(getString(R.string.outlets));
        subTitle.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        listUserModel = new ArrayList<>();
        listSearch = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Kept as a typed reference so the scroll listener can query row positions.
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        fragmentRoutesSupervisorPresenter = new FragmentRoutesSupervisorPresenter(getContext(), this);
        fragmentRoutesSupervisorPresenter.getList();

        if (!sizeNull) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Every scroll rechecks sizeNull and isLoaded, so the listener goes quiet
                    // after the end is reached or while a load is pending.
                    if (!sizeNull && !isLoaded && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // The listener is registered on the adapter in usersList, and it leads
                        // back to this fragment's onLoadMore.
                        if (adapter.getOnLoadMoreListener() != null) {
                            adapter.getOnLoadMoreListener().onLoadMore();
                        }
                        // onLoadMore's delayed task clears this flag again.
                        isLoaded = true;
                    }
                }
            });
        }
        etSerachObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the full loaded list rather than the adapter's current rows, so each
                // keystroke starts over from all loaded users. Upper-casing both sides makes the
                // match ignore case.
                listSearch = Observable.fromIterable(listUserModel)
                        .filter(model -> model.getName().toUpperCase().contains(etSerachObject.getText().toString().toUpperCase()))
                        .toList()
                        .blockingGet();
                // Filtering runs even before any page has arrived, but the result is shown only
                // once an adapter exists.
                if (adapter == null) return;
                adapter.setList(listSearch);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchIV.setOnClickListener(this);
        colseSerchET.setOnClickListener(this);

        return view;
    }

    @Override
    public void usersList(List<User> list) {
        // An empty first page builds no adapter and only shows a toast.
        if (list.size() != 0) {
            listUserModel.clear();
            listUserModel.addAll(list);
            adapter = new RecyclerAdapter<>(listUserModel, getContext(), R.layout.item_user_route_fragment_supervisor_list);
            recyclerView.setAdapter(adapter);
            // Registering this fragment lets the scroll listener reach onLoadMore through the
            // adapter.
            adapter.setOnLoadMoreListener(this);
        } else {
            Toast.makeText(getContext(), "Пустой список!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void usersNextList(List<User> list) {
        if (list.size() != 0) {
            // Drops a trailing null placeholder if one is still at the end. Notifying the new size
            // gives the removed index: with 11 rows, removing index 10 leaves a size of 10.
            if (!adapter.getList().isEmpty() && adapter.getList().get(adapter.getList().size() - 1) == null) {
                adapter.getList().remove(adapter.getList().size() - 1);
                adapter.notifyItemRemoved(adapter.getList().size());
            }
            listUserModel.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Marks the end of the data so the scroll listener stops requesting pages.
            sizeNull=true;
            Toast.makeText(getContext(), getString(R.string.data_no_yet), Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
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
    public void onLoadMore() {
        // A null entry becomes a temporary last row, and notifying size - 1 inserts it at the end.
        adapter.getList().add(null);
        adapter.notifyItemInserted(adapter.getList().size() - 1);

        // The handler is created on the scroll callback's thread, so the delayed task runs on that
        // same thread after 4000 ms.
        new Handler().postDelayed(() -> {
            // Removes the placeholder row and notifies position equal to the new size, which is
            // the index it had.
            adapter.getList().remove(adapter.getList().size() - 1);
            adapter.notifyItemRemoved(adapter.getList().size());

            // With 20 users loaded, the next request asks for offset 20 and limit 10.
            offset = listUserModel.size();

            fragmentRoutesSupervisorPresenter.getNextList(offset, limit);
            adapter.notifyDataSetChanged();
            // Cleared right after the request is sent, not when its page arrives.
            isLoaded = false;
        }, 4000);
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
