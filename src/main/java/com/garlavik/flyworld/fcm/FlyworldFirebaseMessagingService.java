/*
 * Turns incoming Firebase Cloud Messaging messages into high-priority system notifications.
 * onMessageReceived reads the title, body and type from the data payload, the notification
 * payload, or both. It passes each set to sendNotification. sendNotification picks the screen a
 * tap opens from the stored login state and the message type. It then makes sure the notification
 * channel exists and posts the notification with a random ID.
 */
package com.garlavik.flyworld.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.OffersActivity;
import com.garlavik.flyworld.manager.ObjectFactory;

import java.util.Random;

public class FlyworldFirebaseMessagingService extends FirebaseMessagingService {

  private static final String TAG = "SPOT_FCM";

  public static final String ANDROID_CHANNEL_ID = "com.cadvil.ANDROID";
  private static final String ANDROID_CHANNEL_NAME = "android_channel_name";

  private int badge = 0;

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d(TAG, "From: " + remoteMessage.getFrom());

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      Log.d(TAG, "Message data payload: " + remoteMessage.getData());
      // A missing title, body or type key becomes an empty string. An empty type matches no
      // "offer" check and so routes like a general message.
      sendNotification(remoteMessage.getData().get("title") != null ? remoteMessage.getData().get("title") :"",
              remoteMessage.getData().get("body") != null ? remoteMessage.getData().get("body")  :"",
              remoteMessage.getData().get("type") != null ? remoteMessage.getData().get("type") : "");

    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

      String title = remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "";
      String body = remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "";
      Log.e("notification","recieved");
      sendNotification(title, body,"notification");
    }
  }

  private void sendNotification(String title, String messageBody, String type) {

    Intent intent;

    // A logged-in user with type "offer" (any letter case) goes to OffersActivity. Any other type,
    // including the "notification" type passed for notification payloads, goes to MainActivity and
    // also starts the countries request with the stored access token. A user who is not logged in
    // goes to LoginActivity.
    if (ObjectFactory.getInstance().getAppPreference(this).isLoggedIn()) {
      if (type.equalsIgnoreCase("offer")) {
        intent = new Intent(this, OffersActivity.class);
      } else {
        intent = new Intent(this, MainActivity.class);
        String accss_token = ObjectFactory.getInstance().getAppPreference(this).getAccessToken();
        ObjectFactory.getInstance().getUserManager(this).apiGetAllCountries(accss_token);

      }
    } else {
      intent = new Intent(this, LoginActivity.class);
    }
    // If the target activity is already in the task, the activities above it are cleared, so the
    // tap brings that activity to the top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Each notification takes its own
    // request code, so tapping one does not cancel the PendingIntent of another.
    PendingIntent pendingIntent = PendingIntent.getActivity(this /* Context */, getRequestCode() /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT);

    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // Channels exist only from Android O on, and a notification built with ANDROID_CHANNEL_ID
    // needs the channel to exist there. The channel is created on every notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
              ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
      // Sets whether notifications posted to this channel should display notification lights
      androidChannel.enableLights(true);
      // Sets whether notification posted to this channel should vibrate.
      androidChannel.enableVibration(true);
      // Sets the notification light color for notifications posted to this channel
      androidChannel.setLightColor(Color.BLUE);
      // Sets whether notifications posted to this channel appear on the lockscreen or not
      androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

      notificationManager.createNotificationChannel(androidChannel);
    }
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
            .setContentIntent(pendingIntent );

    // getRequestCode is called again here, so the notification ID is a fresh random number,
    // separate from the PendingIntent's request code.
    notificationManager.notify(getRequestCode() /* ID of notification */,
            notificationBuilder.build());
  }

  /**
   * nextInt(900000) gives 0 to 899999, so the result runs from 100 to 900099.
   */
  private static int getRequestCode() {
    Random rnd = new Random();
    return 100 + rnd.nextInt(900000);
  }
}
