/*
 * Callbacks MerchandisingPresenter uses to pass a saved record and the loaded advertisement types
 * to the screen; loading and error calls come from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;

public interface MerchandisingView extends LoadingView {
  void resultMerchandising(MerchandisingModel item);
  void getAdvertisementType(List<SimpleModel> simpleModels);
}
