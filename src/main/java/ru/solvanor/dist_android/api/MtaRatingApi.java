/*
 * Call-based rating endpoints: the top ten rating report, which takes no arguments, and one
 * account's rating, whose id fills the {mtaId} path segment.
 */
package ru.solvanor.dist_android.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.solvanor.dist_android.model.mta_rating.MtaRatingResponse;
import ru.solvanor.dist_android.model.mta_rating.MtaRatingResponseList;

public interface MtaRatingApi {
    @GET("Report/GetTop10Rating")
    Call<MtaRatingResponseList> getTop10Rating ();

    @GET("Account/GetRating/{mtaId}")
    Call<MtaRatingResponse> getMtaRating(@Path("mtaId") long mtaId);
}
