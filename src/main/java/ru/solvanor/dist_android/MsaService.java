/*
 * Foreground service for a work shift: it shows a persistent notification whose action opens
 * StartShiftActivity with finishService set, and runs a countdown of GlobalVar.totalMillis that
 * ticks every GlobalVar.interval. The first tick only records the shift start time in
 * LastGeoHourCache; each later tick posts a numbered reminder that opens MobileAgentActivity with
 * startGeoHour set, and records the time. When the countdown ends the service stops, and a static
 * cleanup timer one interval later deletes the geo-hour and shift-mode caches and cancels all
 * notifications. Each onStartCommand restarts the countdown and cancels any pending cleanup.
 */
package ru.solvanor.dist_android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Date;

import ru.solvanor.dist_android.cache.LastGeoHourCache;
import ru.solvanor.dist_android.cache.ShiftModeCache;
import ru.solvanor.dist_android.screen.mobile_agent.main.MobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.premain.StartShiftActivity;

public class MsaService extends Service {

    private static final String LOG_TAG = "MsaService";
    private CountDownTimer countDownTimer;
    /**
     * Static so a new service instance can cancel the cleanup scheduled by a stopped one before it
     * deletes the caches of a newly started shift.
     */
    private static CountDownTimer cleanupTimer;
    private NotificationCompat.Builder notification_builder;
    /**
     * Counts ticks for the reminder title; it is set to 0 in onCreate and not reset when the
     * countdown restarts.
     */
    private int step;
    /**
     * Separates the start-of-shift tick, which CountDownTimer fires as soon as it starts, from the
     * reminders; this class only ever sets it to false after its initial true.
     */
    private boolean isFirstTick = true;
    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, StartShiftActivity.class);
        notificationIntent.putExtra("finishService" , true);
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        step = 0;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Notification channels are required from API 26 on; older versions use the builder
        // without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "3001";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Chanel Description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            mNotificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
                .addAction(R.drawable.ic_my_location_black_24dp, " Завершить смену", resultIntent)
                .setContentTitle("Смена начата")
                .setContentText("Нажмите что бы завершить смену")
                .setOngoing(true)
                .setAutoCancel(false);
        Notification notification;
        notification = builder.build();
        // Promotes the service to the foreground with id 1337 right away; the notification stays
        // because it is ongoing and not auto-cancelled.
        startForeground(1337, notification);
        Log.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
        // Only the countdown is cancelled; a pending cleanupTimer keeps running after the service
        // is destroyed, which is what lets the cleanup happen after stopSelf.
        if (countDownTimer != null)
        countDownTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.d(LOG_TAG, "onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand");

        startGeoHour();

        // START_STICKY asks the system to recreate the service after it is killed; the recreated
        // service gets onStartCommand again and starts a fresh countdown.
        return Service.START_STICKY;
    }


    private void startGeoHour(){
        // Cancelling first keeps a single countdown when the service is started again.
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (cleanupTimer != null) {
            cleanupTimer.cancel();
            cleanupTimer = null;
        }
        // With 7 h and 1 h, the first tick comes at once and the rest about an hour apart until
        // the 7 hours run out.
        countDownTimer = new CountDownTimer(GlobalVar.totalMillis, GlobalVar.interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                step++;
                Log.d(LOG_TAG , "onTick");
                Intent notificationIntent = new Intent(MsaService.this, MobileAgentActivity.class);
                notificationIntent.putExtra("startGeoHour" , true);
                PendingIntent resultIntent = PendingIntent.getActivity(MsaService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The reminder uses its own channel with the default notification sound, separate
                // from the shift channel.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String NOTIFICATION_CHANNEL_ID = "404";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("Chanel Description");
                    notificationChannel.enableLights(true);
                    notificationChannel.setSound(soundUri, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
                    notificationChannel.setLightColor(Color.BLUE);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    notification_builder = new NotificationCompat.Builder(MsaService.this, NOTIFICATION_CHANNEL_ID);
                } else {
                    notification_builder = new NotificationCompat.Builder(MsaService.this);
                }
                notification_builder.setSmallIcon(R.mipmap.ic_launcher_foreground)
                        .setContentTitle("Геочас " + step)
                        .setContentText("Время проверить свое местоположение")
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(resultIntent);
                // Reminders reuse notification id 404, so each one replaces the previous one.
                if (!isFirstTick){
                    mNotificationManager.notify(404, notification_builder.build());
                    new LastGeoHourCache().createLastGeoHour(MsaService.this ,
                            DateParser.dateFormatToStringWithTime(new Date()));
                } else {
                    new LastGeoHourCache().firstCreate(MsaService.this ,
                            DateParser.dateFormatToStringWithTime(new Date()));
                    isFirstTick = false;
                }
            }

            @Override
            public void onFinish() {
                stopForeground(true);
                stopSelf();
                cleanupTimer = new CountDownTimer(GlobalVar.interval, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish() {
                        new LastGeoHourCache().deleteLastGeoHourCache(MsaService.this);
                        new ShiftModeCache().deleteMode(MsaService.this);
                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }
                    }
                }.start();
            }
        };
        countDownTimer.start();
    }
}
