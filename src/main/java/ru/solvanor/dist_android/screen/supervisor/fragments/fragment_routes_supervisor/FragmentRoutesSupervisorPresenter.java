/*
 * Requests pages of users, passing "Agent", and hands them to the routes view. getList asks for
 * offset 0 and limit 20 with the loading indicator shown while it runs, and passes the items to
 * usersList. getNextList asks for the given offset and limit without the indicator, and passes the
 * items to usersNextList. A response flagged unsuccessful shows a toast through the stored context
 * instead of reaching the view. A thrown error from either request goes to errorResponse with a
 * fixed message.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_routes_supervisor;

import android.content.Context;
import android.widget.Toast;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class FragmentRoutesSupervisorPresenter {

    private FragmentRoutesSupervisorView fragmentRoutesSupervisorView;
    /**
     * Used only to show the failure toasts.
     */
    private Context context;

    public FragmentRoutesSupervisorPresenter(Context context, FragmentRoutesSupervisorView fragmentRoutesSupervisorView) {
        this.context = context;
        this.fragmentRoutesSupervisorView = fragmentRoutesSupervisorView;
    }

    void getList() {
        App.getUserApi().getUsers(0, 20, null, false, false, "Agent")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> fragmentRoutesSupervisorView.showLoading())
                .doOnTerminate(() -> fragmentRoutesSupervisorView.hideLoading())
                .subscribe(this::responseAgent, this::errorAgent);
    }

    private void responseAgent(ResponseModel<ResponseModelList<User>> model) {
        // Only the success flag is checked before the items are read from the response.
        if (model.isSuccess()) {
            fragmentRoutesSupervisorView.usersList(model.getResponse().getItems());
        } else {
            Toast.makeText(context, "Не удалось связаться с сервером!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The fragment passes the number of users it already holds as the offset, so pages follow on
     * in order.
     */
    void getNextList(int offset, int limit) {
        App.getUserApi().getUsers(offset, limit, null, false, false, "Agent")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseNextAgent, this::errorAgent);
    }

    private void responseNextAgent(ResponseModel<ResponseModelList<User>> model) {
        if (model.isSuccess()) {
            fragmentRoutesSupervisorView.usersNextList(model.getResponse().getItems());
        } else {
            Toast.makeText(context, "Не удалось связаться с сервером!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shared by both requests, and the throwable is discarded.
     */
    private void errorAgent(Throwable t) {
        fragmentRoutesSupervisorView.errorResponse("Проблема с интернетом");
    }
}
