/*
 * Loads the competitor list from the server through Retrofit and exposes it as LiveData.
 * getInstance hands out one shared repository. getCompetitors starts a new request on each call
 * and returns a LiveData that is set only when a response with a body arrives.
 */
package ru.solvanor.dist_android.repository;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.MainApi;
import ru.solvanor.dist_android.model.sensur.Competitors;

public class SensurCompetitorRepository {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SensurCompetitorRepository sensurCompetitorRepository;

    public static SensurCompetitorRepository getInstance() {
        if (sensurCompetitorRepository == null) {
            sensurCompetitorRepository = new SensurCompetitorRepository();
        }

        return sensurCompetitorRepository;
    }

    public MutableLiveData<Competitors> getCompetitors() {
        // Each call gets its own LiveData, so earlier observers see none of its results.
        final MutableLiveData<Competitors> mobileAgentRatingData = new MutableLiveData<>();

        App.getRetrofit().create(MainApi.class)
                .getCompetitors()
                .enqueue(new Callback<Competitors>() {
                    @Override
                    public void onResponse(Call<Competitors> call, Response<Competitors> response) {
                        // Error responses and empty bodies leave the LiveData without a value, so
                        // observers are not called.
                        if (response.body() != null) {
                            mobileAgentRatingData.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<Competitors> call, Throwable t) {
                    }
                });

        // Empty when returned; it is filled later from the main-thread callback.
        return mobileAgentRatingData;
    }
}
