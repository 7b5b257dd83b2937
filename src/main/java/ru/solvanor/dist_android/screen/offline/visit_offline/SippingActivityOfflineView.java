/*
 * Callbacks the offline visit screen offers its presenter and row adapter: offer motivation-number
 * choices, take the pick, show a message and drop a row.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;

public interface SippingActivityOfflineView {

    void chooseMotivationNumber(List<String> list);

    void resultMotivationNumber(SimpleModel simpleModel);

    void showInfo(String info, boolean toast);

    void removeList(int position);
}
