/*
 * Operation document endpoints: read debt statistics page by page, and post income or move
 * documents, both of which answer with a boolean result.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.OperationMoveModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;

public interface OperationDocument {
    /**
     * Absolute path resolved from the host root; the boolean named filter becomes IsConsignate,
     * and subFilter becomes pointId.
     */
    @GET("/api/OperationDocument/GetStatistics")
    Observable<ResponseModel<ResponseModelList<DebtsStat>>> getDebtsStatistics(@Query("Offset") int offset, @Query("Limit") int limit, @Query("IsConsignate") boolean filter, @Query("pointId") long subFilter);

    @POST("OperationDocument/CreateIncome")
    Observable<ResponseModel<Boolean>> createIncome(@Body OperationMoveModel newGoods);

    @POST("OperationDocument/CreateMove")
    Observable<ResponseModel<Boolean>> createMove(@Body OperationMoveModel newGoods);
}
