/*
 * Lists the callbacks the presenter uses to drive the agent screen: setup, navigation, showing the
 * sale point and report, visit start and finish results, and messages with an error flag.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent;

import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

interface ViewingMobileAgentView {
    void initView();

    void openAgentInfo();

    void updateUi(SalePointModel salePointModel);

    void printReport(ReportModel salePointModel);

    void startVisit();

    void visitStarted(VisitMode visitMode);

    void openGoods();

    void visitFinished(VisitMode visitMode);

    void showInfo(String message, boolean isError);
}
