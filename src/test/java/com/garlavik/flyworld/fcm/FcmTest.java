/*
 * Tests how the app's Firebase messaging service turns incoming messages into notifications, and
 * where tapping each notification leads. Messages are built with RemoteMessage.Builder, either as
 * data messages with title, body and type keys or with notification-payload keys. Each one is
 * handed straight to a Robolectric-created service. Notifications are read back from the shadow
 * NotificationManager, and each tap target is read back from the intent saved in the
 * notification's content PendingIntent.
 */
package com.garlavik.flyworld.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garlavik.flyworld.AppTestCase;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.OffersActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class FcmTest extends AppTestCase {

    private static RemoteMessage.Builder message() {
        return new RemoteMessage.Builder("1234567890@fcm.googleapis.com");
    }

    private static RemoteMessage data(String type) {
        // The "type" value decides the screen that the notification opens.
        return message().addData("title", "Weekend offer").addData("body", "Fees waived").addData("type", type).build();
    }

    /** The notifications one message posts. */
    private List<Notification> posted(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications, so the list answered holds only what this message posted.
        manager.cancelAll();
        Robolectric.setupService(FlyworldFirebaseMessagingService.class).onMessageReceived(message);
        return shadowOf(manager).getAllNotifications();
    }

    private static String target(Notification notification) {
        // Reads the activity class that tapping the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private void logInToMain() {
        logIn();
        launch(MainActivity.class, null);
    }

    @Test
    public void offerMessagePostsNotificationOpeningOffers() {
        logInToMain();
        List<Notification> notifications = posted(data("OFFER"));

        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals(FlyworldFirebaseMessagingService.ANDROID_CHANNEL_ID, notification.getChannelId());
        assertEquals("Weekend offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fees waived", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(OffersActivity.class.getName(), target(notification));
    }

    @Test
    public void eachOfTwoNotificationsStillOpensItsScreenAfterTheOtherIsTapped() throws Exception {
        logInToMain();
        // The second message is sent without cancelling, so both notifications stay posted.
        posted(data("OFFER"));
        Robolectric.setupService(FlyworldFirebaseMessagingService.class).onMessageReceived(data("OFFER"));
        List<Notification> notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();

        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            // PendingIntent.send throws CanceledException for a cancelled intent, so the test
            // passes only if neither notification's intent was cancelled when the other was sent.
            notification.contentIntent.send();
        }
    }

    @Test
    public void tapOpensLoginWhenLoggedOutAndMainForOtherTypes() {
        // While logged out, an offer opens the login screen. Once logged in, a type other than
        // offer opens the main screen.
        assertEquals(LoginActivity.class.getName(), target(posted(data("offer")).get(0)));
        logInToMain();
        assertEquals(MainActivity.class.getName(), target(posted(data("rates")).get(0)));
    }

    @Test
    public void notificationPayloadPostsOneToo() {
        logInToMain();
        // The "gcm.n." keys form a notification payload, which RemoteMessage.getNotification()
        // reads. Such a message must also post one notification.
        List<Notification> notifications = posted(message().addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Rates updated").addData("gcm.n.body", "INR 55.20").build());

        assertEquals(1, notifications.size());
        assertEquals("Rates updated", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), target(notifications.get(0)));
    }

    @Test
    public void tokenRefreshLogsToken() {
        Robolectric.setupService(FirebaseInstanceService.class).onTokenRefresh();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Flyworld");
        // The last log line under the "Flyworld" tag must carry the current instance token.
        assertEquals("Flyworld Token " + FirebaseInstanceId.getInstance().getToken(), logs.get(logs.size() - 1).msg);
    }
}
