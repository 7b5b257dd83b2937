/*
 * Checklist endpoints: load the questions, load the answers for one question, page through
 * submitted checklists, post a new checklist, and look up an account by filter. All methods except
 * the account lookup return Retrofit Call objects, which run only when the caller executes or
 * enqueues them; the account lookup returns an Observable.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.model.check_list.CheckListAnswers;
import ru.solvanor.dist_android.model.check_list.CheckListAnswersList;
import ru.solvanor.dist_android.model.check_list.CheckedMtaResponse;
import ru.solvanor.dist_android.model.check_list.ChecklistCreateRespons;
import ru.solvanor.dist_android.model.check_list.MobileAgentRating;
import ru.solvanor.dist_android.model.check_list.MtaByIdResponse;

public interface CheclistApi {

   @GET("CheckListQuestion/Get")
   Call<MobileAgentRating> getCheckListQwetions();

   /**
    * Only this call takes an access token, which is sent verbatim as the Authorization header.
    */
   @GET("CheckListQuestionAnswer/GetAnswersByQuestionId/{id}")
   Call<CheckListAnswersList> getCheckLIstQuetion(@Header("Authorization") String accessToken, @Path("id") int id);

   /**
    * Query names are sent exactly as written, so Offset and Limit keep their capitals.
    */
   @GET("CheckList/Get")
   Call<CheckedMtaResponse> getChecckedMta(@Query("filter") String filter, @Query("Offset") int offset, @Query("Limit") int limit);

   @POST("CheckList/Create")
   Call<ChecklistCreateRespons> sendChecklist(@Body CheckListAnswers checkListAnswers);

   @GET("Account/Get")
    Observable<MtaByIdResponse> getMtaById(@Query("filter") String filter);
}
