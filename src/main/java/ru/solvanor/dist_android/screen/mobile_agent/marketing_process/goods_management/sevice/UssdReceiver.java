/*
 * Listens for incoming SMS broadcasts and forwards replies from one service number to a
 * UssdReceiverListener. The parts of a multi-part message are joined into one body, and the sender
 * compared is the sender of the last part.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management.sevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.Objects;

public class UssdReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsBroadcastReceiver";
    private UssdReceiverListener ussdReceiverListener;
    /**
     * Sender address an SMS must match exactly, compared with equals, before the listener is
     * notified.
     */
    private final String serviceProviderNumber;

    public UssdReceiver(UssdReceiverListener ussdReceiverListener, String serviceProviderNumber) {
        this.ussdReceiverListener = ussdReceiverListener;
        this.serviceProviderNumber = serviceProviderNumber;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (Objects.equals(intent.getAction(), "android.provider.Telephony.SMS_RECEIVED")) {
            StringBuilder msgBody = new StringBuilder();
            String msgFrom = "";
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);

            // Parts are appended in delivery order. msgFrom is overwritten on each pass, so only
            // the last part's sender counts.
            for (SmsMessage msg : messages) {
                msgFrom = msg.getDisplayOriginatingAddress();
                msgBody.append(msg.getMessageBody());
            }
            if (msgFrom.equals(serviceProviderNumber)) {
                if (msgBody.toString().contains(""))
                    ussdReceiverListener.successSimActivation("");
                else if (msgBody.toString().contains(""))
                    ussdReceiverListener.successChangePlan("");
            }
        }
    }

}
