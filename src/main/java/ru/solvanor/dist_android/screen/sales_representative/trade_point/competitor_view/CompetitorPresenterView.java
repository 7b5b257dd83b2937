/*
 * Supplies the competitor screen with data and dialogs. It reads a sale point's recorded
 * competitors and the selectable competitor list, either from the local Realm store or, for the
 * super role, from the network API. Results or error messages go back through CompetitorViewView
 * callbacks. Task creation, location lookup and the date picker are handed to a
 * GeneralCreateTaskPresenter. One Realm instance is opened in the constructor and serves every
 * query until onDestroy closes it together with the task presenter, so no query may run after
 * onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competitor_view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GeneralCreateTaskPresenter;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;

public class CompetitorPresenterView {
    private Context context;
    private CompetitorViewView competitorViewView;
    private Realm realm;
    private GeneralCreateTaskPresenter createTaskPresenter;

    public CompetitorPresenterView(Context context, CompetitorViewView competitorViewView) {
        this.context = context;
        this.competitorViewView = competitorViewView;
        // The one view object is passed for both view arguments; its interface extends both
        // LoadingView and GeneralCreateTaskView.
        createTaskPresenter = new GeneralCreateTaskPresenter(context, competitorViewView, competitorViewView);
        // This per-thread Realm instance is shared by both query methods and must be released by
        // onDestroy.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Loads every stored competitor detail whose salePointPrimaryKey matches, converts each record
     * to a CompetitorDetail and reports them through response. An empty match still counts as
     * success with an empty list, so the view, not this method, shows the no-competitors state.
     */
    void getLastCompetitor(String salePointPrimaryKey) {
        RealmResults<CompititorDetailDB> realmResults = realm.where(CompititorDetailDB.class)
                .equalTo("salePointPrimaryKey", salePointPrimaryKey).findAll();
        List<CompetitorDetail> list = new ArrayList<>();
        ResponseModel<List<CompetitorDetail>> responseModel = new ResponseModel<>();
        if (realmResults != null) {
            for (CompititorDetailDB db : realmResults) {
                // A fresh CompititorDetailDB is created only to call its converter; the record
                // converted is the loop's db, and realm is passed along for the conversion.
                list.add(new CompititorDetailDB().convertCompetitorDetailToModel(db, realm));
            }
            responseModel.setSuccess(true);
            responseModel.setResponse(list);
            responseModel.setError(null);
        } else {
            responseModel.setSuccess(false);
            responseModel.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage(context.getString(R.string.the_list_of_competitors_is_empty));
            responseModel.setError(errorBody);
        }
        response(responseModel);
    }

    /**
     * Routes a result to the view: success hands over the list, and failure shows the error
     * message, which both callers set whenever success is false.
     */
    private void response(ResponseModel<List<CompetitorDetail>> responseModel) {
        if (responseModel.isSuccess())
            competitorViewView.resultCompetitorDetail(responseModel.getResponse());
        else
            competitorViewView.errorResponse(responseModel.getError().getMessage());
    }

    /**
     * Any network failure, whatever the Throwable, is shown as the same connectivity message.
     */
    private void error(Throwable e) {
        competitorViewView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Fills the selectable competitor list. When GlobalVar.roleIsSuper is set, page and size go to
     * the competitor API and the reply arrives asynchronously. Otherwise page and size are ignored
     * and every stored CompetitorListDB row is returned at once. Both paths end in
     * responseCompetitor, so the view gets the same callbacks either way.
     */
    void getCompetitors(int page, int size) {
        if (GlobalVar.roleIsSuper) {
            App.getCompetitorApi().getCompetitors(page, size)
                    .compose(new AsyncTransforme<>())
                    .subscribe(this::responseCompetitor, this::error);
        } else {
            RealmResults<CompetitorListDB> realmResults = realm.where(CompetitorListDB.class).findAll();
            List<SimpleModel> list = new ArrayList<>();
            ResponseModel<ResponseModelList<SimpleModel>> responseModel = new ResponseModel<>();
            ResponseModelList<SimpleModel> simpleModelResponseModelList = new ResponseModelList<>();
            // Unlike getLastCompetitor, an empty local table counts as failure: the view gets an
            // error message and resultCompetitor is not called, so its list stays as it was.
            if (realmResults != null && realmResults.size() != 0) {
                for (CompetitorListDB db : realmResults) {
                    list.add(new CompetitorListDB().convertCompetitorListDBToModel(db));
                }
                simpleModelResponseModelList.setItems(list);
                responseModel.setResponse(simpleModelResponseModelList);
                responseModel.setSuccess(true);
                responseModel.setError(null);
            } else {
                simpleModelResponseModelList.setItems(null);
                responseModel.setResponse(simpleModelResponseModelList);
                responseModel.setSuccess(false);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage("Список конкурентов пуст");
                responseModel.setError(errorBody);
            }
            responseCompetitor(responseModel);
        }
    }

    /**
     * On success the view receives the items; on failure only the error message is shown.
     */
    private void responseCompetitor(ResponseModel<ResponseModelList<SimpleModel>> simpleResponseModelList) {
        if (simpleResponseModelList.isSuccess())
            competitorViewView.resultCompetitor(simpleResponseModelList.getResponse().getItems());
        else
            competitorViewView.errorResponse(simpleResponseModelList.getError().getMessage());
    }

    /**
     * Shows a cancellable dialog that lists the given competitors as radio choices. The list is
     * used as passed, so an empty list gives an empty dialog.
     */
    void dialogRadioShow(List<SimpleModel> list) {
        View dialogView = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();

        RecyclerView recyclerView = dialogView.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        AdapterRadioDialog adapterRadioDialog = new AdapterRadioDialog(list, context);
        recyclerView.setAdapter(adapterRadioDialog);

        // Confirming with a selection hands the chosen model and the dialog to the view, which
        // decides whether to dismiss it. Without a selection a toast appears and the dialog stays
        // open.
        dialogView.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            if (adapterRadioDialog.getSelectedPoints() != null){
                competitorViewView.dialogCompetitorResult(adapterRadioDialog.getSelectedPoints(),dialog);
            }else
                Toast.makeText(context, "Выберите конкурента", Toast.LENGTH_SHORT).show();
        });
        dialogView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> dialog.dismiss());
    }


    /**
     * Task creation, location and date picking are forwarded unchanged to the shared task
     * presenter.
     */
    void createNewTask(CreateTasksModel createTasksModel) {
        createTaskPresenter.createNewTask(createTasksModel);
    }

    void getLocation() {
        createTaskPresenter.getLocation();
    }

    /**
     * The context must be an Activity or this cast throws ClassCastException; CompetitorView
     * passes itself.
     */
    public void dialogDataPicker() {
        createTaskPresenter.dialogDatePicker((Activity) context);
    }

    /**
     * Closes the task presenter, then the Realm instance. Neither query method may be called after
     * this.
     */
    void onDestroy() {
        createTaskPresenter.close();
        realm.close();
    }
}
