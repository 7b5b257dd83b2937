/*
 * Callback contract for the competitor list: the loading and error callbacks inherited from
 * LoadingView, plus delivery of the loaded list.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.competitor.CompetitionModel;

public interface FragmentCompetitionView extends LoadingView {
    /**
     * Receives the items of a successful response.
     */
    void resultListCompetitor(List<CompetitionModel> competitionModelsList);
}
