/*
 * Requests pages of users from the app's user API with fixed filter arguments, including "Agent",
 * and hands each result or error to the view. usersList asks for the first 20 behind the loading
 * dialog. usersLoadMoreList asks for a given offset and limit with no dialog. Every subscription
 * is added to one CompositeDisposable, so onDestroy cancels them together.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_tasks_supervisor;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class FragmentTasksSupervisorPresenter {
    private FragmentTasksSupervisorView fragmentTasksSupervisorView;
    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();

    public FragmentTasksSupervisorPresenter(Context context, FragmentTasksSupervisorView fragmentTasksSupervisorView) {
        this.context = context;
        this.fragmentTasksSupervisorView = fragmentTasksSupervisorView;
    }

    void usersList() {
        // doFinally hides the dialog after success, error or disposal alike, so it is hidden
        // whichever way the request ends.
        disposables.add(App.getUserApi().getUsers(0, 20, null, false, false, "Agent")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> fragmentTasksSupervisorView.showLoading())
                .doFinally(() -> fragmentTasksSupervisorView.hideLoading())
                .subscribe(this::responseTasks, this::errorTasks));
    }

    private void responseTasks(ResponseModel<ResponseModelList<User>> responseModelList) {
        // On failure, the server's error message goes to the view instead of the items.
        if (responseModelList.isSuccess())
            fragmentTasksSupervisorView.usersList(responseModelList.getResponse().getItems());
        else fragmentTasksSupervisorView.errorResponse(responseModelList.getError().getMessage());
    }

    void usersLoadMoreList(int offset, int limit) {
        disposables.add(App.getUserApi().getUsers(offset, limit, null, false, false, "Agent")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseTasksLoadMore, this::errorTasks));
    }

    private void responseTasksLoadMore(ResponseModel<ResponseModelList<User>> responseModelList) {
        if (responseModelList.isSuccess())
            fragmentTasksSupervisorView.usersLoadMoreList(responseModelList.getResponse().getItems());
        else
            fragmentTasksSupervisorView.errorResponse(responseModelList.getError().getMessage());

    }

    /**
     * Every throwable gets the same fixed message, and its details are dropped.
     */
    private void errorTasks(Throwable throwable) {
        fragmentTasksSupervisorView.errorResponse("Проблемы с интерном, попробуйте попозже");

    }

    /**
     * Cancels the running requests, and any asked for later, so no answer reaches a destroyed view.
     */
    void onDestroy() {
        disposables.dispose();
    }
}
