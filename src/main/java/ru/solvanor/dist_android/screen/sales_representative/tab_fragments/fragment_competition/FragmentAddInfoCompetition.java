/*
 * Shows the competitor list for the current visit and keeps one editable detail card per
 * competitor. onCreateView binds the views, creates the presenter and asks it for the list. The
 * presenter answers through showLoading, hideLoading, errorResponse or resultListCompetitor, and
 * resultListCompetitor builds the detail list and the adapter. A detail edited in another screen
 * returns through onActivityResult and replaces the entry at the adapter's chosen position, and
 * onDestroyView cancels any pending request through the presenter.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterCompetition;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.competitor.CompetitionModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class FragmentAddInfoCompetition extends Fragment implements FragmentCompetitionView {

    @BindView(R.id.recycler_competition)
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    AdapterCompetition adapter;

    private CustomProgressFragmentDialog customProgressFragmentDialog;

    /**
     * Copy of the latest list received from the presenter; it is cleared and refilled on each
     * result.
     */
    private List<CompetitionModel> competitionModelsList = new ArrayList<>();

    /**
     * Matches competitionModelsList index for index and is the same list object passed to
     * AdapterCompetition.
     */
    private List<CompetitorDetail> competitorDetailsList = new ArrayList<>();

    private FragmentCompetitionPresenter fragmentCompetitionPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_info_competition, container, false);
        ButterKnife.bind(this, view);

        // The presenter gets this fragment's context, which its constructor casts to Activity for
        // resource binding.
        customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        fragmentCompetitionPresenter = new FragmentCompetitionPresenter(getContext(), this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // Only starts the request; the results arrive later through the view callbacks.
        fragmentCompetitionPresenter.competitionList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views are torn down stops later callbacks from reaching this
        // fragment.
        fragmentCompetitionPresenter.onDestroy();
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 111 is handled, and only when the result code is also 111, data is
        // present and the list has already been loaded, so that the adapter exists.
        switch (requestCode) {
            case 111:
                if (resultCode == 111 && data != null && adapter != null) {
                    Bundle bundle = data.getExtras();

                    // The extra under "competitor_detail" is cast directly; any other type in that
                    // extra throws ClassCastException.
                    CompetitorDetail competitorDetail = (CompetitorDetail) bundle.get("competitor_detail");

                    // Overwrites the card at the position the adapter records as chosen and keeps
                    // the list size; for example, if the third card was chosen, index 2 is
                    // replaced.
                    competitorDetailsList.set(adapter.getPositionChoose(), competitorDetail);

                    adapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resultListCompetitor(List<CompetitionModel> competitionModelsList) {
        // Clearing before addAll keeps only the newest result, even if the same list arrives
        // twice.
        this.competitionModelsList.clear();
        this.competitionModelsList.addAll(competitionModelsList);
        // One blank detail card per competitor, to be filled in at this visit.
        List<CompetitorDetail> details = Observable.fromIterable(this.competitionModelsList).map(competitionModel -> {
            CompetitorDetail competitorDetail = new CompetitorDetail();
            competitorDetail.setCompetitor(competitionModel);
            return competitorDetail;
        }).toList().blockingGet();
        competitorDetailsList = details;
        User user = TokenUser.getToken(getContext()).getUser();
        // The adapter gets the user's first role, or "Agent" when the user has no roles.
        adapter = new AdapterCompetition(details, getContext(), user.getRoles().size() != 0 ? user.getRoles().get(0) : "Agent");
        recyclerView.setAdapter(adapter);
        // Turns off the list's own nested scrolling so it scrolls together with its parent.
        recyclerView.setNestedScrollingEnabled(false);


    }
}
