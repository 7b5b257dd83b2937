/*
 * View interface for the about screen; it declares no methods.
 */
package ru.solvanor.dist_android.screen.supervisor.about_trade_point;

public interface SupervisorAboutTradePointView {
}
