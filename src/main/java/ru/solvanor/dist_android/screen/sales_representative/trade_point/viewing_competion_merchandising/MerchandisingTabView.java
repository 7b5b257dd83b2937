package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;

/**
 * Callbacks of MerchandisingTabController. Either a model or the empty state is delivered, never
 * both.
 */
public interface MerchandisingTabView extends LoadingView {

    //инициализация таба с информаций по мерчендайзингу
    void initMerchandisingTabView(MerchandisingModel merchandisingModel);

    //заглушка для мерчендайзинга
    void emptyMerchandising();
}
