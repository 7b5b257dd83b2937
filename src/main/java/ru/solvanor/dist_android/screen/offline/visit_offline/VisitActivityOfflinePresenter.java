/*
 * Passes the motivation-number request and the chosen entry straight back to the view given at
 * construction; it keeps no other state, so the view decides what each call does.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;

class VisitActivityOfflinePresenter {

    private SippingActivityOfflineView activityOfflineView;

    VisitActivityOfflinePresenter(SippingActivityOfflineView activityOfflineView) {
        this.activityOfflineView = activityOfflineView;
    }

    void chooseMotivationNumber(List<String> listMotivation){
        activityOfflineView.chooseMotivationNumber(listMotivation);
    }

    void resultMotivationNumber(SimpleModel point) {
        activityOfflineView.resultMotivationNumber(point);
    }
}
