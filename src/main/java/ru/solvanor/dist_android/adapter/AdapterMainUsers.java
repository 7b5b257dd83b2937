/*
 * Shows one row per user with the user's name, and what else a row does depends on the role string
 * given at construction. With "Agent", each row also shows how many TasksModelDB records in Realm
 * have "responsible" equal to the user's id, and a tap opens UserReport. With "Supervisor", a tap
 * opens SupervisorMain and the count view is not touched. Any other role gives a row with only a
 * name. The Realm instance used for counting lives from construction or attach until detach.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.supervisor_main.main.SupervisorMain;
import ru.solvanor.dist_android.supervisor_main.report_user.UserReport;

public class AdapterMainUsers extends RecyclerView.Adapter<UsersHolderSupervisor> {

    private Context context;
    private List<User> list;
    private Realm realm;
    /**
     * Compared with equals on every bind, so it must not be null or binding throws a
     * NullPointerException.
     */
    private String role;

    public AdapterMainUsers(Context context, List<User> list, String role) {
        this.context = context;
        this.list = list;
        this.role = role;
        // A Realm instance is opened here and reused by every bind to count tasks; it is closed
        // when the adapter is detached from its RecyclerView and reopened when attached again.
        realm = Realm.getDefaultInstance();
    }


    @Override
    public UsersHolderSupervisor onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_users_main_supervisor, parent, false);
        return new UsersHolderSupervisor(view);
    }

    @Override
    public void onBindViewHolder(UsersHolderSupervisor holder, int position) {
        User user = list.get(position);
        holder.nameUsers.setText(user.getName());
        if (role.equals("Agent")) {
            // Runs a fresh query on each bind and shows only the result size. Binding needs a
            // non-null realm, so it works only while the adapter is attached.
            RealmResults<TasksModelDB> rlt = realm.where(TasksModelDB.class).equalTo("responsible", user.getId()).findAll();
            holder.countTasks.setText(String.valueOf(rlt.size()));
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, UserReport.class);
                // The whole User object goes into the Intent under the key "user", so User must be
                // a type that putExtra accepts.
                intent.putExtra("user", user);
                context.startActivity(intent);
            });
        } else if (role.equals("Supervisor")) {
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, SupervisorMain.class);
                intent.putExtra("user", user);
                context.startActivity(intent);
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The constructor already opened an instance for the first attach, so a new one is opened
        // only after a detach has closed it and set it to null. This avoids holding two open
        // instances.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Nulling after close lets onAttachedToRecyclerView tell that a new instance is needed.
        realm.close();
        realm = null;
    }

    public List<User> getList() {
        return list;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for rows to be redrawn with the
     * new list.
     */
    public void setList(List<User> list) {
        this.list = list;
    }
}
