/*
 * Callback contract for the report screen: the loading and error callbacks from LoadingView, plus
 * listGeneration for the fetched users.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_report_supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.User;

public interface FragmentReportSupervisorView extends LoadingView {
    void listGeneration(List<User> list);
}
