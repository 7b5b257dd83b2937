/*
 * Callbacks through which a supervisor view receives downloaded data in three batches. The first
 * is a list of users, the second is seven reference lists, and the third holds sale points, debt
 * statistics, goods operations and tasks.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.User;

public interface DownloadOfflineDatesSupervisorView {

    /**
     * Passes the list of User objects, named saleModels here.
     */
    void setResponseGetUser(List<User> saleModels);

    /**
     * Six lists of SimpleModel plus the regions, each passed in the parameter order shown.
     */
    void setResponseGetDictionaryDate(List<SimpleModel> distr_m,
                                      List<SimpleModel> distr_s_m,
                                      List<SimpleModel> categories,
                                      List<SimpleModel> brends,
                                      List<SimpleModel> statuses,
                                      List<SimpleModel> departments,
                                      List<RegionModel> regions);

    /**
     * Passes four lists of record types together in one call.
     */
    void setReceiveUsersDatesToRealmDB(
            List<SalePointModel> salePoints,
            List<DebtsStat> userStatistics,
            List<GoodsOperationModel> goods,
            List<TasksModel> tasks
    );
}
