package com.daltetro.heliumvideochanger.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.vintage.R;

import java.io.Serializable;

/**
 * Posts the app's notifications. Each {@link NotificationType} has its own notification id, so a
 * new notification replaces the previous one of the same type.
 */
public class NotificationHelper {
    /** Extra with the {@link NotificationType} of the notification that opened the app. */
    private static final String NOTIFICATION_TYPE_EXTRA = "notificationType";
    private static final String CHANNEL_ID = "vintage_video_cam";
    private static final int BASE_NOTIFICATION_ID = 2000;

    public enum NotificationType implements Serializable {
        SWEET_MOMENT,
        NEW_FEATURES,
        NEW_MEDIA
    }

    /**
     * @param imageResId picture shown in the expanded notification, -1 for none (the big text is
     * shown instead)
     * @param tapIntent activity intent started when the notification is tapped
     */
    public static void launchNotification(Context context, NotificationType notificationType, int imageResId,
                                          Intent tapIntent, String title, String message,
                                          String bigTitle, String bigText) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on. Creating the same channel id again on each call
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationType.ordinal(), tapIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // With a picture, bigTitle and bigText are used as they are, with no fallback to title and
        // message.
        if (imageResId != -1) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(BitmapFactory.decodeResource(context.getResources(), imageResId))
                    .setBigContentTitle(bigTitle)
                    .setSummaryText(bigText));
        } else {
            // Empty or null big texts fall back to the collapsed title and message.
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(TextUtils.isEmpty(bigTitle) ? title : bigTitle)
                    .bigText(TextUtils.isEmpty(bigText) ? message : bigText));
        }

        // The id is 2000 plus the ordinal (SWEET_MOMENT 2000, NEW_FEATURES 2001, NEW_MEDIA 2002).
        // Reordering the enum changes these ids and request codes.
        notificationManager.notify(BASE_NOTIFICATION_ID + notificationType.ordinal(), builder.build());
    }

    /**
     * Tells the user that the updated app has new features; a tap opens the app.
     */
    public static void showNotificationNewFeatures(Context context) {
        String title = context.getString(R.string.notification_new_features_title);
        String message = context.getString(R.string.notification_new_features_messages);

        launchNotification(context, NotificationType.NEW_FEATURES, -1,
                getOpenAppIntent(context, NotificationType.NEW_FEATURES), title, message, title, message);
    }

    /**
     * @return an intent that opens the app from the splash screen, telling it the notification type
     */
    public static Intent getOpenAppIntent(Context context, NotificationType notificationType) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The enum goes in as a Serializable, so it has to be read back as one.
        intent.putExtra(NOTIFICATION_TYPE_EXTRA, notificationType);
        // CLEAR_TASK with NEW_TASK ends any running task of the app, so a tap always starts again
        // from the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
