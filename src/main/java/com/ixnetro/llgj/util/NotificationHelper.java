/*
 * Builds and posts status-bar notifications that open either a broadcast Intent supplied by the
 * caller or an Activity class. On API 16 and later it uses NotificationCompat with the launcher
 * icon and big-text style; on older releases it uses the legacy Notification constructor. In both
 * cases the ticker is set from tickerText and the notification clears when tapped.
 */
package com.ixnetro.llgj.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixnetro.llgj.R;

public final class NotificationHelper {
  /**
   * Posts under the caller's id, so a later call with the same id replaces this notification.
   */
  public static Notification show(Context context, int id, String tickerText, String contentTitle, String contentText, Intent intent)
  {
    Notification notification = buildNotification(context, tickerText, contentTitle, contentText, null, intent);
    postNotification(context, id, notification);
    return notification;
  }

  /**
   * Always posts under id 0, so each call replaces the previous notification from this overload.
   */
  public static Notification show(Context context, String tickerText, String contentTitle, String contentText, Class<?> target)
  {
    Notification notification = buildNotification(context, tickerText, contentTitle, contentText, target, null);
    postNotification(context, 0, notification);
    return notification;
  }
  @SuppressWarnings("deprecation")
private  static Notification buildNotification(Context context, String tickerText, String contentTitle, String contentText, Class<?> target, Intent intent)
  {
    Notification notification = null;
    int currentApiVersion = Build.VERSION.SDK_INT;
    // When no Intent is given, one is built for the target class. That Activity path is the one
    // chosen below whenever target is non-null.
    if (intent == null) {
      intent = new Intent(context, target);
    }
    // An intent given by the caller goes to a receiver (NotificationReceiver), a target class is a screen.
    PendingIntent contentIntent = target == null ? PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        : PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // From Jelly Bean on, the big-text style shows the whole contentText when the notification is
    // expanded.
    if (currentApiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
      Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
      builder.setContentIntent(contentIntent).setSmallIcon(R.drawable.ic_launcher).setLargeIcon(icon).setTicker(contentText).setWhen(System.currentTimeMillis()).setAutoCancel(true)
          .setContentTitle(contentTitle).setContentText(contentText).setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
      notification = builder.build();
    }
    else
    {
      // Older releases use the constructor with setLatestEventInfo; both paths use the same
      // launcher icon and PendingIntent.
      notification = new Notification(R.drawable.ic_launcher, contentText, System.currentTimeMillis());
      notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
    }
    // This overrides the ticker the builder set from contentText, so tickerText is what both
    // branches show.
    notification.tickerText = tickerText;
    // Assigning (not OR-ing) replaces any flags the builder set, leaving only auto-cancel.
    notification.flags = Notification.FLAG_AUTO_CANCEL;

    return notification;
  }

  private static void postNotification(Context context, int id, Notification notification) {
    NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.notify(id, notification);
  }

}
