/*
 * Visit screen callbacks, called in the order completeVisit, locationResult, finishVisit as a
 * visit closes, besides the loading and error methods from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.viewing_visit;

import ru.solvanor.dist_android.entity.LoadingView;

public interface VisitView extends LoadingView {

    void completeVisit();

    void finishVisit();

    void locationResult(double latitude, double longitude);
}
