/*
 * Retrofit endpoint that fetches the sale points assigned to a monobrand. It places the id in the
 * URL path and emits the wrapped list as an Observable.
 */
package ru.solvanor.dist_android.screen.monobrand.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface MonobrandApi {

    @GET("SalePoint/GetAssignedSalePointsByMonobrand/{id}")
    Observable<ResponseModel<List<SalePointModel>>> getSalePointMonobrand(@Path("id") int id);

}
