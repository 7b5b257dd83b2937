/*
 * Fetches one batch of users, passing "Agent", and routes the outcome to the report view. The
 * loading indicator is shown on subscribe and hidden when the stream terminates, whether it
 * succeeded or failed. A successful response that has a body passes its items to listGeneration.
 * Otherwise the server's error message goes to errorResponse, and a thrown error sends a fixed
 * connectivity message instead.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_report_supervisor;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class FragmentReportSupervisorPresenter {

    private FragmentReportSupervisorView fragmentReportSupervisorView;

    public FragmentReportSupervisorPresenter(FragmentReportSupervisorView fragmentReportSupervisorView) {
        this.fragmentReportSupervisorView = fragmentReportSupervisorView;
    }

    void getUsersList() {
        // Offset 0 and limit 200 sit in the positions the routes presenter fills with its paging
        // values, and an id-descending order string is passed as the third argument.
        App.getUserApi().getUsers(0, 200, "{\"id\":\"desc\"}", false, true, "Agent")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> fragmentReportSupervisorView.showLoading())
                .doOnTerminate(() -> fragmentReportSupervisorView.hideLoading())
                .subscribe(this::responseList, this::error);

    }

    private void responseList(ResponseModel<ResponseModelList<User>> model) {
        // The success flag alone is not enough: a null body also takes the error branch.
        if (model.isSuccess() && model.getResponse() != null) {
            fragmentReportSupervisorView.listGeneration(model.getResponse().getItems());

        } else {
            fragmentReportSupervisorView.errorResponse(model.getError().getMessage());
        }
    }

    /**
     * The throwable is discarded, so every transport failure shows the same message.
     */
    private void error(Throwable t) {
        fragmentReportSupervisorView.errorResponse("Проблемы с интернетом, попробуйте позже");
    }
}
