/*
 * Callbacks from ConsigmentPresenter to the consignment screen, adding statistics and payment
 * results to the loading and task-creation callbacks.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.consigment_view;

import java.util.List;

import ru.solvanor.dist_android.GeneralCreateTaskView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.payment_model.PaymentModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;

public interface ConsigmentViewView extends LoadingView, GeneralCreateTaskView {
    void setResponseDebtsStatResult(List<DebtsStat> debtsStatModelRealmList);

    /**
     * Receives the payment built after a local debt payment.
     */
    void getResponseFromAmortization(PaymentModel paymentModel);

}
