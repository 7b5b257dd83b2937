/*
 * Shows the current user's tasks in a RecyclerView under a toolbar with a title and a completion
 * statistic, leaving all loading to FragmentTasksPresenter. onCreateView binds views, opens a
 * Realm instance, wires the new-task button, then asks the presenter for the default task query,
 * the statistics and list setup. The presenter answers through the FragmentTasksView callbacks,
 * which fill the list, append further pages, show errors or toggle the progress dialog. Filter
 * choices come back through getSelectedRersultFilter and re-query the presenter, results from the
 * task screens trigger a reload or a single-row refresh, and onDestroyView releases the presenter
 * and closes the Realm.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks.CreateNewTasks;

public class FragmentTasks extends Fragment implements FragmentTasksView, OnLoadMoreListener {
  @BindView(R.id.title_toolbar_subtitle)
  TextView titleToolbar;
  @BindView(R.id.subtitle_toolbar_subtitle)
  TextView subtitleToolbar;
  @BindView(R.id.btn_new_tasks_in_fragment)
  TextView newTasks;
  @BindView(R.id.list_tasks_fragment)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar_subtitle)
  Toolbar toolbar;
  @BindString(R.string.current_tasks)
  String current_tasks;
  @BindString(R.string.no_date)
  String noDate;
  @BindString(R.string.no_more_date)
  String no_more_date;


  private FragmentTasksPresenter presenter;
  private List<GsonObjectFilter> listGSON;
  private long idSP;
  /**
   * Current filter values; each getSelectedRersultFilter call resets them before copying in the
   * non-empty arguments.
   */
  private String dateF, dateT, stausId;
  private GsonObjectFilter gsonObjectStatus, gsonObjectSP, gsonObjectDateFrom, gsonObjectDateTo, gsonObjectUserId;
  private int lastVisibleItem;
  private int totalItemCount;
  private LinearLayoutManager linearLayoutManager;
  private ru.solvanor.dist_android.adapter.RecyclerAdapter<TasksModel> adapter;
  View view;
  private CustomProgressFragmentDialog customProgressFragmentDialog;

  private Realm realm;
  private TasksModelDB tasksModelDB;
  long idCurrentUser;
  /**
   * Request codes matched in onActivityResult to tell which screen returned.
   */
  private final int REQUEST_CODE_FROM_NEW_TASK = 333;
  private final int REQUEST_CODE_FROM_COMPLETE_TASK = 1234;
  UserDB userDb;
  private int offset = 0;
  private int limit = 10;
  private int visibleThreshold = 1;
  boolean isLoaded = false;
  boolean sizeNull = false;
  /**
   * The same list instance is handed to every new adapter and is cleared and refilled in place
   * rather than replaced.
   */
  private List<TasksModel> list = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_list, container, false);
    ButterKnife.bind(this, view);
    listGSON = new ArrayList<>();
    //работаем с локальной базой данных
    realm = Realm.getDefaultInstance();
    //подключение toolbar к fragment
    this.toolbar.setTitle("");
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // Centered wrap-content params, applied below to both toolbar text views.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    params.setMargins(0, 0, 0, 0);
    //получение id текущего пользователя
    idCurrentUser = TokenUser.getToken(getContext()).getUser().getId();
    customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
    //установка названичя и подзоловка
    titleToolbar.setText(current_tasks);
    titleToolbar.setLayoutParams(params);
    subtitleToolbar.setLayoutParams(params);
    setHasOptionsMenu(true);
    //установка вертикальной разметки для RecyclerView
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    // The manager is read back from the RecyclerView into the field, which the local of the same
    // name does not set.
    this.linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    newTasks.setOnClickListener(v -> {
      startActivityForResult(new Intent(getContext(), CreateNewTasks.class), REQUEST_CODE_FROM_NEW_TASK);
      // Slides the new screen up while the current one stays in place.
      getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    });
    presenter = new FragmentTasksPresenter(getContext(), this);
    // These requests need the presenter created just above; the same default arguments are reused
    // by getAlldatas and onActivityResult to reload.
    presenter.getTasks("0", -1, "", "", "-1");
    presenter.getStatistics(idCurrentUser);
    presenter.initList();
    return view;
  }

  //создание меню
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_tasks_fragment, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  //нажатие на иконку в меню -> вызываем диалог фильтра для отсеивания задач
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.menu_fragment_list_filter) {
      // Any other item falls through, but the method still reports it as handled by returning
      // true.
      presenter.openDialogFilter(getActivity());
    }
    return true;
  }

  //отображние progress
  @Override
  public void showLoading() {
    customProgressFragmentDialog.show();
  }

  //остановка процесса для progress
  @Override
  public void hideLoading() {
    customProgressFragmentDialog.hide();
  }

  //ошибка произошла при работе с сервером
  @Override
  public void errorResponse(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    // Hides the progress dialog so it does not stay on screen after a failed request.
    customProgressFragmentDialog.hide();
  }

  //получение полного списка задач
  @Override
  public void getsortedListTasksModel(List<TasksModel> tasksModelList) {
    // An empty result empties the list on screen and shows a toast.
    if (tasksModelList.size() != 0) {
      list.clear();
      list.addAll(tasksModelList);
      //установка адаптера
      adapter = new RecyclerAdapter<>(list, getContext(), R.layout.item_tasks_list_sales_representative);
      recyclerView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      recyclerView.setNestedScrollingEnabled(false);
    } else {
      errorAnswer(noDate);
    }
  }

  @Override
  public void onLoadMore() {

  }

  //дозагрузка данных
  @Override
  public void getNextListTasksModel(List<TasksModel> tasksModelList) {
    if (tasksModelList.size() != 0) {
      // Removes the adapter's last entry before appending, then signals that removal at the
      // shortened size: with 10 entries, index 9 is removed and notifyItemRemoved(9) is sent.
      adapter.getList().remove(adapter.getList().size() - 1);
      adapter.notifyItemRemoved(adapter.getList().size());
      list.addAll(tasksModelList);
      adapter.notifyDataSetChanged();
    } else {
      Toast.makeText(getContext(), no_more_date, Toast.LENGTH_SHORT).show();
      // Records that a page came back empty.
      sizeNull = true;
    }
  }

  //засечки по которым делаем фильтрацию
  @Override
  public void getSelectedRersultFilter(String status, long idSp, String dateF, String dateT) {
    // Resetting first keeps a filter omitted from this call from carrying over from the previous
    // one.
    stausId = "";
    idSP = 0;
    this.dateF = "";
    this.dateT = "";
    // All four empty means the filter was cleared, so the default query runs again.
    if (Objects.equals(status, "") && idSp == 0 && Objects.equals(dateF, "") && Objects.equals(dateT, "")) {
      presenter.getTasks("0", -1, "", "", "-1");
    } else {
      if (idSp != 0) {
        idSP = idSp;
      }
      if (!Objects.equals(dateF, "")) {
        this.dateF = dateF;
      }
      if (!Objects.equals(dateT, "")) {
        this.dateT = dateT;
      }
      if (!Objects.equals(status, "")) {
        if (Objects.equals(status, "0")) {
          stausId = String.valueOf(status);
        } else {
          stausId = String.valueOf(status);
        }
      }
      // Sends the collected filters with an empty last argument instead of the default "-1"; for
      // example status "2" with idSp 0 and no dates gives getTasks("2", 0, "", "", "").
      presenter.getTasks(stausId, idSP, this.dateF, this.dateT, "");
    }
  }

  //устанока статистики выполнения задача в toolbar
  @Override
  public void setTasksStatistic(TasksStatistic tasksStatistic) {
    // Integer division rounds down: 7 completed of 9 gives 700 / 9 = 77, shown as "77% (7/9)".
    if (tasksStatistic.getCompletedCount() != 0 && tasksStatistic.getAllCount() != 0) {
      int procent = tasksStatistic.getCompletedCount() * 100 / tasksStatistic.getAllCount();
      subtitleToolbar.setText(procent + "% (" + tasksStatistic.getCompletedCount() + "/" + tasksStatistic.getAllCount() + ")");
    } else if (tasksStatistic.getCompletedCount() == 0 && tasksStatistic.getAllCount() != 0) {
      subtitleToolbar.setText("0% (0/" + tasksStatistic.getAllCount() + ")");
    } else {
      // Every zero total lands here, including a nonzero completed count over a zero total, so the
      // division above never sees zero.
      subtitleToolbar.setText("Задачи отсутсвуют");
    }
  }

  //обновление данных от списков
  @Override
  public void getAlldatas() {
    // Full reload with the default query.
    presenter.getTasks("0", -1, "", "", "-1");
  }

  //отслеживание кода вовзращения, если успешно создана задача -> обновляем данные и выполнена задача -> обновляем данные
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_FROM_NEW_TASK && resultCode == Activity.RESULT_OK) {
      presenter.getTasks("0", -1, "", "", "-1");
    } else if (requestCode == REQUEST_CODE_FROM_COMPLETE_TASK && resultCode == 111) {
      presenter.getTasks("0", -1, "", "", "-1");
    } else if (requestCode == REQUEST_CODE_FROM_COMPLETE_TASK && resultCode == 4321) {
      // adapter stays null until the first non-empty full load.
      if (adapter != null) {
        adapter.notifyItemChanged(adapter.getPositionItem());
      }
    }
  }

  @Override
  public void errorAnswer(String message) {
    // Clearing the shared list and notifying empties the visible rows; before any adapter exists
    // only the toast appears.
    list.clear();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void getListSalePoints() {
  }

  @Override
  public void onDestroyView() {
    presenter.onDestroy();
    // The isClosed check avoids closing a Realm instance that is already closed.
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
    super.onDestroyView();
  }

}
