/*
 * Reads merchandising records for a sale point from Realm and reports them to the view. It
 * forwards task creation, location lookup and the date picker to a GeneralCreateTaskPresenter
 * built from the same view. Its own Realm is opened in the constructor and closed with the task
 * presenter in onDestroy, after which it must not be used.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.view_merchandising;

import android.app.Activity;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.solvanor.dist_android.GeneralCreateTaskPresenter;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.realm.MerchandisingDB;

public class MerchandisingViewPresenter {

    /**
     * Separate from the activity's Realm; closed in onDestroy.
     */
    Realm realm;

    private Context context;
    private MerchandisingViewView merchandisingViewView;
    private GeneralCreateTaskPresenter createTaskPresenter;

    public MerchandisingViewPresenter(Context context, MerchandisingViewView merchandisingViewView) {
        this.context = context;
        this.merchandisingViewView = merchandisingViewView;
        // The same view object fills both the second and third arguments, since
        // MerchandisingViewView extends both LoadingView and GeneralCreateTaskView.
        createTaskPresenter = new GeneralCreateTaskPresenter(context, merchandisingViewView, merchandisingViewView);
        realm = Realm.getDefaultInstance();
    }

    /**
     * Get response Merchandising
     */
    void getMerchandising(String key) {
        // Finds every record whose salePointPrimaryKey equals key. No match yields a failure with
        // a fixed message; otherwise the last result in query order is converted inside a
        // transaction. The view is called back before this method returns.
        RealmResults<MerchandisingDB> competitorDBS = realm.where(MerchandisingDB.class).equalTo("salePointPrimaryKey", key).findAll();
        ResponseModel<MerchandisingModel> merchandisingResponse = new ResponseModel<>();
        if (competitorDBS == null || competitorDBS.size() == 0) {
            merchandisingResponse.setSuccess(false);
            ErrorBody error = new ErrorBody();
            error.setMessage("Мерчендайзинг отсутвует");
            merchandisingResponse.setError(error);
            merchandisingResponse.setResponse(null);
        } else {
            merchandisingResponse.setSuccess(true);
            merchandisingResponse.setError(null);
            realm.beginTransaction();
            merchandisingResponse.setResponse(new MerchandisingDB().convertMerrchandisingToModel(realm, competitorDBS.last()));
            realm.commitTransaction();
        }
        responseMerchandising(merchandisingResponse);
    }

    /**
     * Response and Error merchandising
     */
    private void responseMerchandising(ResponseModel<MerchandisingModel> merchandisingResponse) {
        // Failures reach here only from getMerchandising's empty branch, which always sets an
        // ErrorBody, so the message read is present.
        if (merchandisingResponse.isSuccess()) {
            merchandisingViewView.getMerchandisingInfo(merchandisingResponse.getResponse());
        } else {
            merchandisingViewView.errorResponse(merchandisingResponse.getError().getMessage());
        }
    }

    private void error(Throwable throwable) {
        merchandisingViewView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Create New Task
     */
    void createNewTask(CreateTasksModel createTasksModel){
        createTaskPresenter.createNewTask(createTasksModel);
    }

    /**
     * Location
     */
    void getLocation() {
        createTaskPresenter.getLocation();
    }

    /**
     * Date Picker
     */
    public void dialogDataPicker() {
        // Casts the context to Activity, so this presenter must be built with an Activity, as
        // MerchandisingView does.
        createTaskPresenter.dialogDatePicker((Activity) context);
    }

    void onDestroy() {
        createTaskPresenter.close();
        realm.close();
    }

}
