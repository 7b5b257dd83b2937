/*
 * Lists users by name in the report list layout, one row per User. The list passed in, or set
 * later, is read directly. setList swaps it without notifying the view, so a refresh call is
 * needed afterwards.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.ReportHolder;
import ru.solvanor.dist_android.entity.user_model.User;

public class ReportAdapterSupervisor extends RecyclerView.Adapter<ReportHolder> {
    private Context context;
    private List<User> list;

    public ReportAdapterSupervisor(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_report_fragment_list, viewGroup, false);

        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportHolder reportHolder, int i) {
        User user = list.get(i);
        reportHolder.nameUsersReport.setText(user.getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }


}
