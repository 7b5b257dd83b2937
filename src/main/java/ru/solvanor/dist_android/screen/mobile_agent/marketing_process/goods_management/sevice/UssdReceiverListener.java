/*
 * Callbacks UssdReceiver uses to report SIM activation and plan-change replies.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.sevice;

public interface UssdReceiverListener {

    void successSimActivation(String message);
    void successChangePlan(String message);
}
