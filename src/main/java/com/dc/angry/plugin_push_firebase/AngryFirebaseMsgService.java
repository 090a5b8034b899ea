/*
 * Turns each incoming push message into a system notification that opens the app's current
 * activity class. An analytics event records the outcome with a numeric code: 1 when there is no
 * notification payload, 2 when there is no Android service, 3 when there is no activity, 4 when
 * there is no notification manager, and 0 when the notification is shown. New tokens are only
 * logged here; fetching and caching the token happens elsewhere.
 */
package com.dc.angry.plugin_push_firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IAndroidService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AngryFirebaseMsgService extends FirebaseMessagingService {
    public static final String TAG = "AngryFirebaseMsgService";
    public static final String CHANNEL_ID = "firebase_push";
    public static final String CHANNEL_NAME = "push";

    /**
     * Builds the event payload. The message is left out when null, so success events carry only
     * the code.
     */
    public final void reportResult(int code, String message) {
        Map<String, Object> arg = new HashMap<>();
        arg.put("code", code);
        if(message != null) {
            arg.put("message", message);
        }
        AKLogger.event("android_push", "firebase", arg);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        showNotification(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d(TAG, "onNewToken token: " + token);
    }

    public final void showNotification(RemoteMessage message) {
        RemoteMessage.Notification notificationInfo = message.getNotification();
        if(notificationInfo == null) {
            // Serializing the whole message can throw; the fallback keeps code 1 but sends fixed
            // text instead.
            try {
                reportResult(1, JSON.toJSONString(message));
            } catch (Throwable ignore) {
                reportResult(1, "notificationInfo == null");
            }
            return;
        }

        IAndroidService androidService = ServiceFinderProxy.findService(IAndroidService.class);
        if(androidService == null) {
            reportResult(2, "androidService == null");
            return;
        }

        if(androidService.getActivity() == null) {
            reportResult(3, "androidService.getActivity() == null");
            return;
        }

        // Targets the class of the activity held by the Android service, not that instance.
        // CLEAR_TOP brings an existing instance of it forward and closes the activities above it.
        Intent intent = new Intent(this, androidService.getActivity().getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same request code and intent resolve to the same PendingIntent, so notifications
        // share it. Android S and later require an explicit mutability flag, so IMMUTABLE is set
        // there.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : 0);

        int smallIcon = R.drawable.firebase_notification;
        Uri soundUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(notificationInfo.getTitle())
                        .setContentText(notificationInfo.getBody())
                        .setAutoCancel(true)
                        .setSound(soundUrl)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null) {
            reportResult(4, "notificationManager == null");
            return;
        }

        // Channels exist only from Android O on. Creating a channel whose ID already exists does
        // not reset it, so this is repeated before each notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Each notification gets a random ID in 0..99999, so successive pushes usually stack
        // instead of replacing one another.
        notificationManager.notify(new Random().nextInt(100000), notificationBuilder.build());
        reportResult(0, null);
    }
}
