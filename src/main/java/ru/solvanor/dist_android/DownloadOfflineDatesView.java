/*
 * Callback contract for a download of offline data. One method receives the fetched lists for
 * storage; the other receives the errors instead.
 */
package ru.solvanor.dist_android;

import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

public interface DownloadOfflineDatesView {

    /**
     * Eleven lists arrive in one call. Seven of them share the type List<SimpleModel>, so
     * arguments passed in the wrong order still compile, and only their position tells them apart.
     */
    void setReceiveDatesToRealmDB(List<SalePointModel> salePointModels,
                                  List<DebtsStat> debtsStats,
                                  List<GoodsOperationModel> goodsOperationModels,
                                  List<TasksModel> tasksModels,
                                  List<SimpleModel> expensesModel, List<SimpleModel> statuseRentailModel,
                                  List<SimpleModel> posRatingModel, List<SimpleModel> priceSamplesModels,
                                  List<SimpleModel> expensesTypeModels,
                                  List<SimpleModel> typePOSModels, List<RegionModel> regionModels);

    void errorInReceiveDatesToRealmDB(List<UploadErrorBody> body);
}
