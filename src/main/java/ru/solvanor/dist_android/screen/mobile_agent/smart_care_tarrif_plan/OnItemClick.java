/*
 * Callback contract through which a list row hands the tapped SmartCareModel back to the screen
 * that hosts the list.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan;

import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;

public interface OnItemClick {
    void itemClick(SmartCareModel scareModel);
}
