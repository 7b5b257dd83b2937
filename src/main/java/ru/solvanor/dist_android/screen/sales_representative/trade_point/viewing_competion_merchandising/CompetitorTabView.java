package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;

/**
 * Callbacks of CompetitorTabController. Exactly one of each pair is called per request.
 */
public interface CompetitorTabView extends LoadingView {

    //инициализация таба с информацией по конкурентам
    void initCompetitorTabView(List<CompetitorDetail> competitorTabViews);

    //заглушка при отсутствии информации по конкурентам
    void emptyCompetitor();

    //выбор нового конкурента
    void chooseNewCompetitor(List<SimpleModel> models);

    //при отсутствии списка конкурентов
    void emptyCompetitorList();
}
