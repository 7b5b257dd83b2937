/*
 * Callback contract for the routes screen: LoadingView's loading and error callbacks, plus
 * usersList for the first page and usersNextList for each later page.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_routes_supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.User;

public interface FragmentRoutesSupervisorView extends LoadingView {
    void usersList(List<User> list);
    void usersNextList(List<User> list);
}
