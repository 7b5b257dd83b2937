/*
 * Presenter class with no members; the about screen creates one.
 */
package ru.solvanor.dist_android.screen.supervisor.about_trade_point;

public class SupervisorAboutTradePointPresenter {
}
