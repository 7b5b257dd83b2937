/*
 * Callback that the scan adapter uses to ask its owner to remove the row at a given position.
 */
package ru.solvanor.dist_android.screen.offline.scan_offline;

public interface ScanOfflineView {
    void removeItem(int position);
}
