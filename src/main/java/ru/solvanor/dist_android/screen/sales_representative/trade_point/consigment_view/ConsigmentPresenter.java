/*
 * Handles the data side of the consignment screen: it loads debt-statistics rows for one sale
 * point and records debt payments entered in a dialog. For a super role the rows come from the
 * server; for any other role they come from local Realm rows. A payment is saved to Realm as a
 * CreatePaymentDB record, the point's local debt is reduced, and a locally built success response
 * goes back to the view. Task creation, location lookup and date picking are handed to
 * GeneralCreateTaskPresenter. The presenter's Realm is opened in the constructor and closed by
 * onDestroy, and no other method may be called after that.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.consigment_view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GeneralCreateTaskPresenter;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.payment_model.CreatePaymentModel;
import ru.solvanor.dist_android.entity.payment_model.PaymentModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.realm.CreatePaymentDB;
import ru.solvanor.dist_android.realm.DebtsStatDB;
import ru.solvanor.dist_android.realm.SalePointDB;

class ConsigmentPresenter {
    private Context context;
    private ConsigmentViewView consigmentViewView;

    /**
     * Handles task creation, location lookup and the date picker; the view is passed in for both
     * of its view roles.
     */
    private GeneralCreateTaskPresenter createTaskPresenter;

    /**
     * Realm instance owned by this presenter, opened at construction and closed in onDestroy;
     * every local read and write in this class goes through it.
     */
    private Realm realm;

    ConsigmentPresenter(Context context, ConsigmentViewView consigmentViewView) {
        this.context = context;
        this.consigmentViewView = consigmentViewView;
        createTaskPresenter = new GeneralCreateTaskPresenter(context, consigmentViewView, consigmentViewView);

        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Records a payment fully offline. Example: a point with debtLocal 500 and a summa of 150 is
     * left at 350, and the view receives a PaymentModel whose point carries the reduced debt.
     */
    private void amortizationOfSalePoint(CreatePaymentModel createPaymentModel) {
        CreatePaymentDB createPaymentDB = new CreatePaymentDB();
        // The payment record is committed in its own transaction, before the debt is changed.
        realm.beginTransaction();
        createPaymentDB.createCreatePaymentDB(createPaymentModel, realm);
        realm.commitTransaction();

        PaymentModel paymentModel = new PaymentModel();
        paymentModel.setDocument(null);
        paymentModel.setOperationDocumentId(createPaymentModel.getOperationDocumentId());
        paymentModel.setPointId((int) createPaymentModel.getPointId());

        // The point is looked up by its numeric id, not by primary key; if none matches, the debt
        // is left unchanged but the conversion below still runs.
        SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("id", createPaymentModel.getPointId()).findFirst();
        realm.beginTransaction();
        if (salePointDB != null) {
            salePointDB.setDebtLocal(salePointDB.getDebtLocal() - createPaymentModel.getSumma());
        }
        // The conversion runs inside the transaction, so the model copies the debt value already
        // reduced above.
        paymentModel.setPoint(new SalePointDB().salePointDBToModel(salePointDB, realm));
        realm.commitTransaction();

        paymentModel.setType(createPaymentModel.getType());
        paymentModel.setSumma(createPaymentModel.getSumma());

        // No server call is made here; a success response is built so the result goes through the
        // same handler shape as a remote one.
        ResponseModel<PaymentModel> responseModel = new ResponseModel<>();
        responseModel.setSuccess(true);
        responseModel.setError(null);
        responseModel.setResponse(paymentModel);

        responseAmortization(responseModel);
    }

    /**
     * Passes the payment to the view only when the response succeeded and carries a payload;
     * otherwise the error message is forwarded.
     */
    private void responseAmortization(ResponseModel<PaymentModel> responseModel) {
        if (responseModel.isSuccess() && responseModel.getResponse() != null) {
            consigmentViewView.getResponseFromAmortization(responseModel.getResponse());
        } else {
            consigmentViewView.errorResponse(responseModel.getError().getMessage());
        }
    }

    /**
     * In the local branch offset, limit and netIsAvailable are not used, and supplierId is matched
     * against the salePointId field of the cached rows.
     */
    void getDebtsStatistics(int offset, int limit, boolean netIsAvailable, long supplierId) {
        if (GlobalVar.roleIsSuper) {
            // The request stream is composed with AsyncTransforme before subscribing; results go
            // to responseDebtsStat and any failure goes to error, which shows its message.
            App.getOperationDocument().getDebtsStatistics(offset, limit, netIsAvailable, supplierId)
                    .compose(new AsyncTransforme<>())
                    .subscribe(
                            resultResponseModel -> responseDebtsStat(resultResponseModel),
                            throwable -> error(throwable)
                    );
        } else {
            RealmResults<DebtsStatDB> debtsStatModelRealmList = realm.where(DebtsStatDB.class)
                    .equalTo("salePointId", supplierId)
                    .findAll();
            List<DebtsStat> debtsStatModelList = new ArrayList<>();
            ResponseModel<ResponseModelList<DebtsStat>> responseModel = new ResponseModel<>();
            ResponseModelList<DebtsStat> debtsStatResultModel = new ResponseModelList<>();

            // With no cached rows, a failed response with null items and a fixed error message is
            // built instead.
            if (debtsStatModelRealmList.size() != 0) {

                // Each Realm row is converted to a plain DebtsStat model before being handed on.
                for (DebtsStatDB model : debtsStatModelRealmList) {
                    debtsStatModelList.add(new DebtsStatDB().convertDebtsStatToModel(model));
                }

                responseModel.setSuccess(true);
                responseModel.setError(null);
                debtsStatResultModel.setItems(debtsStatModelList);
                responseModel.setResponse(debtsStatResultModel);
            } else {
                responseModel.setSuccess(false);
                debtsStatResultModel.setItems(null);
                responseModel.setResponse(debtsStatResultModel);

                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage("Список консигнации отсутствует");
                responseModel.setError(errorBody);
            }
            responseDebtsStat(responseModel);
        }
    }

    /**
     * Only a successful response with a non-null item list reaches the view; any other response,
     * including the empty local result, is dropped without a message.
     */
    private void responseDebtsStat(ResponseModel<ResponseModelList<DebtsStat>> resultResponseModel) {
        if (resultResponseModel.getResponse().getItems() != null && resultResponseModel.isSuccess()) {
            consigmentViewView.setResponseDebtsStatResult(resultResponseModel.getResponse().getItems());
        }
    }

    private void error(Throwable throwable) {
        consigmentViewView.errorResponse(throwable.getMessage());
    }

    /**
     * Shows a dialog with the current debt and an amount field; the debt argument is only
     * displayed and does not limit the amount entered.
     */
    void showAmortizationDialog(final SalePointModel salePointModel, int debt) {
        View alertLayout = View.inflate(context, R.layout.dialog_amortization, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);

        alert.setView(alertLayout);

        final AlertDialog alertDialog = alert.create();
        final EditText etAmountOfAmortization = alertLayout.findViewById(R.id.et_amount_of_amortization);
        TextView tvDebt = alertLayout.findViewById(R.id.debtCountAmortization);
        tvDebt.setText(String.format("%s сом(а)", String.valueOf(debt)));


        alertDialog.show();

        View btnDoAmortization = alertLayout.findViewById(R.id.btn_do_amortization);
        // On a parse failure the handler returns early, so the dialog stays open for another try;
        // otherwise the payment is typed Credit with an empty note, recorded, and the dialog
        // dismissed.
        btnDoAmortization.setOnClickListener(view -> {
            CreatePaymentModel createPaymentModel = new CreatePaymentModel();
            createPaymentModel.setPointId(salePointModel.getId());
            // An empty field becomes 0, and "150" becomes 150. Non-digit text or a value beyond
            // int range is reported to the view, and no payment is recorded.
            int summa;
            try {
                summa = Integer.parseInt(!Objects.equals(etAmountOfAmortization.getText().toString(), "") ? etAmountOfAmortization.getText().toString() : "0");
            } catch (NumberFormatException e) {
                consigmentViewView.errorResponse(e.getMessage());
                return;
            }
            createPaymentModel.setSumma(summa);
            createPaymentModel.setNote("");
            createPaymentModel.setType("Credit");
            createPaymentModel.setPointPrimaryKey(salePointModel.getPrimaryKey());
            amortizationOfSalePoint(createPaymentModel);
            alertDialog.dismiss();
        });
    }

    void createNewTask(CreateTasksModel createTasksModel) {
        createTaskPresenter.createNewTask(createTasksModel);
    }

    void getLocation() {
        createTaskPresenter.getLocation();
    }

    public void dialogDataPicker() {
        createTaskPresenter.dialogDatePicker((Activity) context);
    }

    /**
     * Closes the task presenter and then this presenter's Realm; call once when the screen is
     * destroyed.
     */
    void onDestroy() {
        createTaskPresenter.close();
        realm.close();
    }
}
