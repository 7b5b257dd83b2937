/*
 * Empty view contract for the scan screen, implemented by NewScanActivity.
 */
package ru.solvanor.dist_android.screen.offline.new_scan_activity;

interface NewScanView {
}
