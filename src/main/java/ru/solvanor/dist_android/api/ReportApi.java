/*
 * Report endpoints, each returning a list wrapped in a ResponseModel for a date range and good
 * type given as strings. Most reports are scoped by an agent or user id, while the monobrand
 * report takes none.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.DealerReportModel;
import ru.solvanor.dist_android.entity.MtaReportModel;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.ReportMonobrand;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public interface ReportApi {
    /**
     * These query names are lowercase, unlike the capitalised From, To and GoodType in the other
     * methods; Retrofit sends them exactly as written.
     */
    @GET("Report/GetBalanceForPoints")
    Observable<ResponseModel<List<ReportModel>>>getReport (@Query("from") String from, @Query("to") String too, @Query("goodType") String code, @Query("agentId") int agentId);
    /**
     * The id is sent as agentId, and too is sent as the To value.
     */
    @GET("Report/GetReportBySupers")
    Observable<ResponseModel<List<ReportSimCardsModel>>>getStatisticByTradePoint(@Query("agentId") long id, @Query("From") String from, @Query("To") String too, @Query("GoodType") String code);
    @GET("Report/GetReportByMonobrand")
    Observable<ResponseModel<List<ReportMonobrand>>>getReportMonobrand(@Query("from") String from, @Query("to") String too, @Query("goodType") String code);
    /**
     * The id is sent as userId, while the supers and dealer reports send it as agentId.
     */
    @GET("Report/GetReportByMta")
    Observable<ResponseModel<List<MtaReportModel>>>getReportByMta(@Query("userId") long id, @Query("From") String from, @Query("To") String too, @Query("GoodType") String code);
    @GET("Report/GetReportByDiller")
    Observable<ResponseModel<List<DealerReportModel>>>getReportByDealer(@Query("agentId") long id, @Query("From") String from, @Query("To") String too, @Query("GoodType") String code);
}
