/*
 * Lists a supervisor's tasks; each row shows a status badge, the deadline, the title and the name
 * of the task's sale point. Status, deadline and title come straight from TasksModel. The sale
 * point name is requested on every bind from the sale point API, using a filter with one id
 * condition. Because that answer arrives after binding, isStillBound checks that the holder still
 * shows the same task before any result is written into it.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.tasks_sales_representative_holder.TasksSalesRepresentativeHolder;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public class AdapterSupervisorTasksUser extends RecyclerView.Adapter<TasksSalesRepresentativeHolder> {
    private Context context;
    private List<TasksModel> list;

    public AdapterSupervisorTasksUser(Context context, List<TasksModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TasksSalesRepresentativeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tasks_list_sales_representative, parent, false);
        return new TasksSalesRepresentativeHolder(v);
    }

    @Override
    public void onBindViewHolder(final TasksSalesRepresentativeHolder holder, final int position) {
        TasksModel tasksModel = list.get(position);

        holder.badge.setVisibility(View.GONE);
        // Status is a string parsed as an integer: 1 picks the active badge and any other number
        // the inactive one, while a non-numeric status throws NumberFormatException.
        holder.bande.setImageDrawable(Integer.parseInt(tasksModel.getStatus()) == 1 ? holder.activeBadge : holder.notActiveBadge);
        // A missing deadline shows a dash.
        holder.deadline.setText(tasksModel.getDeadline() != null ? DateParser.reformatDate(tasksModel.getDeadline()) : "-");
        holder.nameTask.setText(tasksModel.getTitle());
        holder.daysleft.setVisibility(View.GONE);

        // HTML escaping is turned off so the = operator in the filter is serialized as a plain
        // character, not as a unicode escape.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        List<GsonObjectFilter> filter = new ArrayList<>();
        // A single filter that matches the sale point whose id equals the task's salePointId.
        filter.add(new GsonObjectFilter("id", "=", String.valueOf(tasksModel.getSalePointId())));
        App.getSalePointApi().getFilteredListSalePoint(0, 1, gson.toJson(filter)).compose(new AsyncTransforme<>()).subscribe(new Observer<ResponseModel<ResponseModelList<SalePointModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseModel<ResponseModelList<SalePointModel>> model) {
                // The name is read from the first returned item, and only after the call reports
                // success with a non-null response.
                if (model.isSuccess() && model.getResponse() != null) {
                    // The holder may have been rebound to another task while the request ran;
                    // writing only when it still shows this task keeps the name off the wrong row.
                    if (isStillBound(holder, tasksModel)) {
                        holder.nameSP.setText(model.getResponse().getItems().get(0).getName());
                    }
                    // The name is stored on the task whether or not the row is still showing it.
                    tasksModel.setSalePointName(model.getResponse().getItems().get(0).getName());
                }
            }
            @Override
            public void onError(Throwable e) {
                // On error, a fallback label is written under the same still-bound check.
                if (isStillBound(holder, tasksModel)) {
                    holder.nameSP.setText("Не определенно");
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Bound means the holder has an adapter position and the list entry there is this same task
     * object. This is a reference comparison, so an equal but distinct task object does not count.
     */
    private boolean isStillBound(TasksSalesRepresentativeHolder holder, TasksModel task) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && list.get(pos) == task;
    }
}
