/*
 * Callbacks through which the presenter hands the fragment its first user page or a further page,
 * along with LoadingView's methods.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_tasks_supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.User;

public interface FragmentTasksSupervisorView extends LoadingView {
    void usersList(List<User> users);

    void usersLoadMoreList(List<User> users);
}
