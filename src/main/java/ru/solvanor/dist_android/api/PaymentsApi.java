/*
 * Single endpoint that posts a payment creation model to Payments/Create and returns the created
 * payment wrapped in a ResponseModel, as an Observable.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.payment_model.CreatePaymentModel;
import ru.solvanor.dist_android.entity.payment_model.PaymentModel;

public interface PaymentsApi {
    @POST("Payments/Create")
    Observable<ResponseModel<PaymentModel>> amortizationBySalePoint(@Body CreatePaymentModel payment);
}
