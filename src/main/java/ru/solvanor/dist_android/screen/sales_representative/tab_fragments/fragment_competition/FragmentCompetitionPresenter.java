/*
 * Fetches the competitor list for a FragmentCompetitionView and reports the outcome back to it.
 * competitionList starts a request and stores its Disposable, which onDestroy cancels. A
 * successful response goes to resultListCompetitor, and a response flagged as failed passes its
 * error message to errorResponse. A thrown error passes the localized problems text instead.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition;

import android.app.Activity;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.disposables.Disposable;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.competitor.CompetitionModel;

public class FragmentCompetitionPresenter {

    /**
     * Filled from string resources by ButterKnife.bind in the constructor; shown as the message
     * for thrown errors.
     */
    @BindString(R.string.problems)
    String problems;

    private Context context;

    private FragmentCompetitionView fragmentCompetitionView;

    private Disposable disposable;

    public FragmentCompetitionPresenter(Context context, FragmentCompetitionView fragmentCompetitionView) {
        this.context = context;
        this.fragmentCompetitionView = fragmentCompetitionView;

        // The cast means the context passed in must be an Activity, otherwise this throws
        // ClassCastException.
        ButterKnife.bind(this, (Activity)context);
    }


    /**
     * Each call replaces the stored Disposable, so onDestroy can cancel only the latest request.
     */
    void competitionList() {
        // Loading is shown on subscribe. doFinally hides it after success, error or onDestroy.
        disposable = App.getCompetitorApi().listCompetitor(0, 100).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> fragmentCompetitionView.showLoading())
                .doFinally(() -> fragmentCompetitionView.hideLoading())
                .subscribe(this::responseCompetition, this::error
                );
    }

    void onDestroy() {
        // The null check covers onDestroy running before competitionList was ever called.
        if (disposable != null) disposable.dispose();
    }


    private void responseCompetition(ResponseModel<ResponseModelList<CompetitionModel>> responseModel){
        // isSuccess chooses between delivering the items and delivering the message carried in
        // getError.
        if (responseModel.isSuccess()){
            fragmentCompetitionView.resultListCompetitor(responseModel.getResponse().getItems());
        }else {
            fragmentCompetitionView.errorResponse(responseModel.getError().getMessage());
        }
    }

    /**
     * The Throwable itself is not passed on; the user sees only the generic problems text.
     */
    private void error(Throwable throwable) {
        fragmentCompetitionView.errorResponse(problems);
    }


}
