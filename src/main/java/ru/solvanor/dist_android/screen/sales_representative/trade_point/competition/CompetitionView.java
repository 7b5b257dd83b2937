/*
 * Callbacks the presenter drives: bonus types and created or edited competitor records arrive
 * here, with loading and error display inherited from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competition;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;

public interface CompetitionView extends LoadingView {
    void bonusesResult(List<SimpleModel> list);

    void getBonusTypes(List<SimpleModel> list);

    void resultCreate(CompetitorDetail competitorDetail);

}
