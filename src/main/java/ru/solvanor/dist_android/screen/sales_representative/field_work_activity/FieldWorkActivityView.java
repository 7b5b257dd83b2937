/*
 * Callback contract that the presenter uses to report the region picked in its dialog.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_work_activity;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;

public interface FieldWorkActivityView extends LoadingView {
    void regionResult(SimpleModel model);
}
