/*
 * Callback contract for returning a loaded merchandising record, on top of the inherited loading
 * and task-creation callbacks.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.view_merchandising;

import ru.solvanor.dist_android.GeneralCreateTaskView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;

public interface MerchandisingViewView extends LoadingView, GeneralCreateTaskView {

    void getMerchandisingInfo(MerchandisingModel merchandisingModel);

}
