/*
 * Retrofit interface for sellers. Create and edit send a SellerModel body and return the saved
 * seller, while the reads return a ResponseModelList holding either one page of all sellers or the
 * sellers of one sale point.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public interface SellerApi {


    @POST("Seller/Create")
    Observable<ResponseModel<SellerModel>> createSeller(@Body SellerModel seller);

    @PUT("Seller/Edit/{id}")
    Observable<ResponseModel<SellerModel>> editSeller(@Path("id")long sellerId, @Body SellerModel sellerModel);

    @GET("Seller/Get")
    Observable<ResponseModel<ResponseModelList<SellerModel>>> getSellers(@Query("offset")int offset, @Query("limit")int limit );

    /**
     * The sale point id goes into the path. No paging parameters are sent, yet the reply is still
     * parsed as a ResponseModelList.
     */
    @GET("Seller/GetSellerByPoint/{id}")
    Observable<ResponseModel<ResponseModelList<SellerModel>>> getSellerByPoint(@Path("id") long id);
}
