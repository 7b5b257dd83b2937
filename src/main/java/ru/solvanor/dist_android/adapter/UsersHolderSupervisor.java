/*
 * Holds the user-name and task-count text views of a supervisor's user row, which ButterKnife
 * binds when the holder is built. The fields are package-private, so only code in this package can
 * set them.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class UsersHolderSupervisor extends RecyclerView.ViewHolder {
    @BindView(R.id.name_users)
    TextView nameUsers;
    @BindView(R.id.count_tasks)
    TextView countTasks;

    public UsersHolderSupervisor(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
