/*
 * Gives ReattachActivity the current user's sale points that have a sales agent, and sends the
 * reattach request. getMta reads the points from a Realm opened in the constructor, which
 * onDestroy must close. sendAttach posts the model through App's goods API and reports success or
 * the error message to the view.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.MtaAttacherModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.SalePointDB;

public class ReattachPresenter {

    private ReattachView reattachView;
    private Context context;
    private Realm realm;
    /**
     * Set on each getMta call from the stored user's id, narrowed from long to int.
     */
    private int agentId;

    public ReattachPresenter(ReattachView reattachView, Context context) {
        this.reattachView = reattachView;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    void onDestroy() {
        realm.close();
    }

    void getMta(String from) { // какое поле выбрано: from либо to
        TokenUser tokenUser = TokenUser.getToken(context);
        agentId = (int) tokenUser.getUser().getId();

        // Returns only points with this agent id and a non-null salesAgent link.
        RealmResults<SalePointDB> msaList = realm.where(SalePointDB.class)
                .equalTo("agentId", agentId)
                .isNotNull("salesAgent")
                .findAll();

        List<SalePointModel> mtaUsers = new ArrayList<>();

        if (msaList != null && msaList.size() > 0) {
            for (SalePointDB msa : msaList) {
                // Each Realm object is converted with salePointDBToModel while the Realm is still
                // open.
                mtaUsers.add(new SalePointDB().salePointDBToModel(msa, realm));
            }
            // Compared by reference: the literal passed by openAgentFrom is the same interned
            // String, so it matches, and any other value goes to getMtaUsersTo.
            if (from == "from") {
                reattachView.getMtaUsersFrom(mtaUsers);
            } else {
                reattachView.getMtaUsersTo(mtaUsers);
            }
        } else {
            // When there are no points, the view gets an error message and no chooser opens.
            reattachView.errorResponse("У вас нет мобильных агентов");
        }
    }

    void sendAttach(MtaAttacherModel mtaAttacherModel) {
        // doOnTerminate hides loading after both success and error.
        App.getGoodApi().createTaskAttacher(mtaAttacherModel)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reattachView.showLoading())
                .doOnTerminate(() -> reattachView.hideLoading())
                .subscribe(this::responseService, this::error);
    }

    private void error(Throwable error) {
        reattachView.errorResponse(error.getMessage());
    }

    private void responseService(ResponseModel responseModel) {
        // An unsuccessful response makes no view call.
        if (responseModel.isSuccess()) {
            reattachView.succesResult("Успешно отправлено");
        }
    }

}
