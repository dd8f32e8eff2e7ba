/*
 * Builds and posts notifications that open a screen when tapped. The constructor keeps the context
 * and looks up the system NotificationManager once. sendNotification then ensures the channel
 * exists, wraps the target screen and its "url" extra in a PendingIntent keyed by the notification
 * id, and posts the notification under that same id.
 */
package com.quarinia.haidaowang.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quarinia.haidaowang.R;

/**
 * Posts the app's notifications (push messages). Tapping one opens the target screen with the
 * message's "url" extra.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "haidaowang_message";

    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts notification id with title and content; it opens target with the extra "url".
     */
    public void sendNotification(int id, String title, String content, Class<?> target, String url) {
        // Channels exist only from Android 8 on. This runs on every send, and re-creating an
        // existing channel keeps its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("url", url);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP closes any screens
        // above a target that is already running.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is also the request code, so each notification id gets its own PendingIntent.
        // Reusing an id with FLAG_UPDATE_CURRENT swaps in the new url extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.haidaowang)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting again under an existing id replaces that notification.
        manager.notify(id, builder.build());
    }
}
