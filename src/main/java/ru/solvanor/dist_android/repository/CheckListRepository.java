/*
 * Fetches checklist questions from the server through Retrofit and exposes the result as LiveData.
 * getInstance hands out one shared repository. Each getMobileAgentRating call starts its own
 * request and returns a LiveData that is filled when the response arrives.
 */
package ru.solvanor.dist_android.repository;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.CheclistApi;
import ru.solvanor.dist_android.model.check_list.MobileAgentRating;

public class CheckListRepository {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CheckListRepository checkListRepository;

    public static CheckListRepository getInstance() {
        if (checkListRepository == null) {
            checkListRepository = new CheckListRepository();
        }

        return checkListRepository;
    }

    public MutableLiveData<MobileAgentRating> getMobileAgentRating() {
        // A fresh LiveData is made per call, so observers of an earlier call never see later
        // results.
        final MutableLiveData<MobileAgentRating> mobileAgentRatingData = new MutableLiveData<>();

        // enqueue returns at once. On Android, Retrofit runs the callbacks on the main thread,
        // which setValue requires.
        App.getRetrofit().create(CheclistApi.class)
                .getCheckListQwetions()
                .enqueue(new Callback<MobileAgentRating>() {
                    @Override
                    public void onResponse(Call<MobileAgentRating> call, Response<MobileAgentRating> response) {

                        // Error responses and empty bodies publish null, as a failure does.
                        mobileAgentRatingData.setValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<MobileAgentRating> call, Throwable t) {
                        // Observers therefore have to handle null.
                        mobileAgentRatingData.setValue(null);
                    }
                });

        // Returned with no value yet; it receives one when a callback fires.
        return mobileAgentRatingData;
    }

}
