/*
 * Shows a supervisor's list of users, fetched page by page, with a toolbar search box that filters
 * the loaded users by name. onCreateView binds the views, sets up the toolbar and list, creates
 * the presenter and asks it for the first page, which comes back through usersList. Scrolling near
 * the end calls onLoadMore, which shows a null placeholder row, waits four seconds and requests
 * the page starting at the current list size. usersLoadMoreList then appends that page, or stops
 * further loading when it is empty. The isLoaded and sizeNull flags are shared between the scroll
 * listener and these callbacks.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_tasks_supervisor;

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

public class FragmentTasksSupervisor extends Fragment implements FragmentTasksSupervisorView, View.OnClickListener, OnLoadMoreListener {
    @BindView(R.id.toolbar_search_with_title)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_search_with_title_title)
    TextView titleToolbar;
    @BindView(R.id.tv_toolbar_search_with_title_subtitle)
    TextView subtitleToolbar;
    @BindView(R.id.list_supervisor_tasks_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_toolbar_search_with_title_to_searching)
    LinearLayout llSearch;
    @BindView(R.id.ed_toolbar_search_with_title_search)
    EditText etSerachObject;
    @BindView(R.id.iv_search_with_title_btn_to_search)
    ImageView searchIV;
    @BindView(R.id.iv_search_with_title_close_search)
    ImageView colseSerchET;
    /**
     * Stays null until a non-empty first page arrives, and is built over userList.
     */
    RecyclerAdapter<User> adapter;

    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private LinearLayoutManager linearLayoutManager;
    FragmentTasksSupervisorPresenter fragmentTasksSupervisorPresenter;
    private int lastVisibleItem, totalItemCount;
    /**
     * Holds every user loaded so far. The search filter reads it, and its size becomes the next
     * page's offset.
     */
    List<User> userList = new ArrayList<>();
    List<User> listFromUser = new ArrayList<>();
    /**
     * Distance from the end that triggers loading. With 10 items (positions 0 to 9), a load starts
     * once position 9 is visible, since 10 <= 9 + 1.
     */
    private int visibleThreshold = 1;
    /**
     * True from the moment a load is triggered until onLoadMore's delayed task has sent the next
     * request, so scroll events in between start nothing.
     */
    boolean isLoaded = false;
    /**
     * Set once a later page comes back empty. From then on, scrolling never loads again.
     */
    boolean sizeNull = false;
    /**
     * Start and size of the next-page request. offset is reset from userList's size before each
     * request, and limit stays 10.
     */
    private int offset = 0, limit = 10;

    public FragmentTasksSupervisor() {

    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tasks_supervisor, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        titleToolbar.setText("Задачи");
        subtitleToolbar.setVisibility(View.GONE);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        //работаем с адаптером и списком RecycleView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        fragmentTasksSupervisorPresenter = new FragmentTasksSupervisorPresenter(getContext(), this);
        //Загружаем список агентов
        fragmentTasksSupervisorPresenter.usersList();
        setHasOptionsMenu(true);
        // sizeNull is an instance field. If this fragment's earlier view already reached the end,
        // a recreated view gets no scroll listener.
        if (!sizeNull) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items loaded, last visible position 19 gives 20 <= 20, so a
                    // load starts. At position 17, 20 <= 18 fails.
                    if (!sizeNull && !isLoaded && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        //загрузка данных
                        if (adapter.getOnLoadMoreListener() != null) {
                            adapter.getOnLoadMoreListener().onLoadMore();
                        }
                        isLoaded = true;
                    }
                }
            });
        }
        //при вводе данных в строку фильтруем данные

        etSerachObject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the full userList, not the shown list, by a case-insensitive substring
                // match on the name. Deleting characters therefore widens the result again, and an
                // empty query keeps everyone. The source is an in-memory list, so blockingGet
                // returns at once.
                listFromUser = Observable.fromIterable(userList)
                        .filter(user -> user.getName().toUpperCase().contains(etSerachObject.getText().toString().toUpperCase()))
                        .toList()
                        .blockingGet();

                if (adapter != null) {
                    adapter.setList(listFromUser);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        //обработчики кликов
        searchIV.setOnClickListener(this);
        colseSerchET.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        fragmentTasksSupervisorPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    /**
     * A non-empty first page replaces userList's contents and gets a fresh adapter, with this
     * fragment as its load-more listener. An empty one leaves the list as it was and shows a
     * toast.
     */
    @Override
    public void usersList(List<User> users) {
        if (users.size() != 0) {
            userList.clear();
            userList.addAll(users);
            adapter = new RecyclerAdapter<>(userList, getContext(), R.layout.item_tasks_fragment_lsit_supervisor);
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
        } else {
            Toast.makeText(getContext(), "Пустой список!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void usersLoadMoreList(List<User> users) {
        // A page is appended only when it holds at least one item. Otherwise
        // sizeNull is set and a "no data yet" toast is shown.
        if (users.size() > 0) {
            // Drops a null placeholder if it is still last. After removal the size equals the old
            // last index: 11 entries with null at 10 leave 10, and position 10 is reported
            // removed.
            int last = adapter.getList().size() - 1;
            if (last >= 0 && adapter.getList().get(last) == null) {
                adapter.getList().remove(last);
                adapter.notifyItemRemoved(adapter.getList().size());
            }
            userList.addAll(users);
            adapter.notifyDataSetChanged();
        } else {
            sizeNull = true;
            Toast.makeText(getContext(), getString(R.string.data_no_yet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The search icon shows the search bar and the close icon hides it. Hiding keeps the typed
        // text, so any filter stays applied.
        switch (view.getId()) {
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
        adapter.getList().add(null);
        adapter.notifyItemInserted(adapter.getList().size() - 1);
        //задержка перед подгрузкой следующей порции
        new Handler().postDelayed(() -> {
            adapter.getList().remove(adapter.getList().size() - 1);
            adapter.notifyItemRemoved(adapter.getList().size());
            int end = userList.size();
            // The next page starts after everything already loaded: with 20 users, offset becomes
            // 20 and 10 more are requested.
            offset = end;
            fragmentTasksSupervisorPresenter.usersLoadMoreList(offset, limit);
            isLoaded = false;
        }, 4000);
    }
}
