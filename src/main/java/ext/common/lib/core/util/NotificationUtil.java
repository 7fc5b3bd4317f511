/*
 * Posts an auto-cancelling notification with the app's icon, title and text. On Android 8 and
 * later the channel is created on each call first, because notifications there need one. Each post
 * takes a new id from a counter, so it adds a notification instead of replacing the last.
 */
package ext.common.lib.core.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Posts a system notification on its own channel. */
public class NotificationUtil {
    /**
     * Starts at 1 and rises by one per show.
     */
    private static int nextId = 1;

    public static void show(Context context, String title, String content, String channelId, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // Post-increment: the first call posts id 1, the next id 2.
        manager.notify(nextId++, builder.build());
    }
}
