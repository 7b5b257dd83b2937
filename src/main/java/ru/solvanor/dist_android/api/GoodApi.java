/*
 * Endpoints for goods, service tasks and balance reports, all returning Observables that issue the
 * request on subscription. Goods can be listed page by page, sold, edited, created singly or in a
 * batch, and looked up by one number or by many. Two methods post different body types to the same
 * ServiceTask/Create path. The report methods take the date range and good type as string query
 * values.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.MtaAttacherModel;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.ServiceTaskModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsCreate;
import ru.solvanor.dist_android.entity.goods_model.GoodsEdit;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public interface GoodApi {

    /**
     * Query names are sent verbatim, so Offset and Limit keep their capitals; a null filter is
     * left out.
     */
    @GET("Good/Get")
    Observable<ResponseModel<ResponseModelList<GoodsModel>>> getList(@Query("Offset") int offset, @Query("Limit") int limit, @Query("filter") String filter);

    @GET("Good/SellGood/{id}")
    Observable<ResponseModel<GoodsModel>> sellGoods(@Path("id") int id);

    @PUT("Good/Edit/{id}")
    Observable<ResponseModel<GoodsModel>> editGoods(@Path("id") long id, @Body GoodsEdit goodsEdit);

    @POST("Good/Create")
    Observable<ResponseModel<GoodsModel>> createGoods(@Body GoodsCreate newGoods);

    /**
     * Raw ResponseModel without a type argument, so the payload is not typed.
     */
    @POST("ServiceTask/Create")
    Observable<ResponseModel> createTask(@Body ServiceTaskModel serviceTaskModel);

    @POST("ServiceTask/Create")
    Observable<ResponseModel> createTaskAttacher(@Body MtaAttacherModel serviceTaskModel);

    /**
     * Sends the whole list as one request body.
     */
    @POST("Good/SynchronizeGoodsMThree")
    Observable<ResponseModel> uploadGoods(@Body List<GoodsCreate> newGoods);

    @POST("Good/GetGoodsByNumber")
    Observable<ResponseModel<List<GoodsModel>>> getGoodsByNumber(@Body String number);

    @POST("Good/GetGoodsByNumbers")
    Observable<ResponseModel<List<GoodsModel>>> getGoodsByCods(@Body List<String> codes);

    /**
     * The int argument named filter is sent as the SalePoints query value.
     */
    @GET("Report/GetBalanceForPoints")
    Observable<ResponseModel<List<ReportModel>>> getReportSalePoint(@Query("From") String from, @Query("To") String to, @Query("GoodType") String type, @Query("SalePoints") int filter);

    /**
     * The userId argument is sent as WarehouseId, and warehouseTipe is sent as TypeWarehouse.
     */
    @GET("Report/GetBalance")
    Observable<ResponseModel<ReportModel>> getReport(@Query("From") String from, @Query("To") String to, @Query("GoodType") String type, @Query("WarehouseId") long userId, @Query("TypeWarehouse") int warehouseTipe);

    @GET("OperationDocument/GetBalanceByWarehouse")
    Observable<ResponseModel<List<GoodsOperationModel>>> getOperatioGoods(@Query("WarehouseId") int warehouseId, @Query("Type") int type);

    /**
     * myId becomes the userId query parameter.
     */
    @GET("Good/GetGoodsByUserIdThroughUserSalePointRelation")
    Observable<ResponseModel<List<GoodsModel>>> getGoodsByDealer(@Query("userId") long myId);
}
