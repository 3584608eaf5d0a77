/*
 * Robolectric tests for the notifications screen, the offers list and the settings switches,
 * reached from a logged-in main screen through the toolbar bell or the drawer. A test logs in,
 * launches the main screen, then follows the activity that screen starts with next, which checks
 * the started intent's target before setting that activity up. Offline cases clear the active
 * network before the screen launches. The default time zone is JVM-wide state, so the one test
 * that changes it relies on the after-hook to put it back.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.NotificationsActivity;
import com.garlavik.flyworld.activity.OffersActivity;
import com.garlavik.flyworld.activity.SettingsActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.AppPreference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

public class NotificationsOffersSettingsTest extends AppTestCase {

    /**
     * JUnit 4 builds a new instance for every test, so this captures the zone in force before the
     * test body runs and changes it.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        // Restores the zone captured at construction so later tests format dates in the machine's
        // own zone again.
        TimeZone.setDefault(timeZone);
    }

    /** Starts the screen the given activity started last, keeping its controller to end it later. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Reads the most recent intent the source activity started; a screen that started nothing
        // yields null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The condition already holds, so this call does only what waitFor does before its first
        // check, letting the new screen settle before the controller is returned.
        waitFor(() -> true);
        return controller;
    }

    /** Taps a drawer item; the drawer's rows carry their item identifier as view id. */
    private static void drawerItem(MainActivity main, int identifier) {
        click(main.findViewById(identifier));
    }

    /**
     * Looks the bell up in the home toolbar's menu and reports only its visibility, which the
     * settings test flips through the notification-icon switch.
     */
    private static boolean bellVisible(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar_home)).getMenu().findItem(R.id.action_notifications).isVisible();
    }

    /**
     * Depth-first search over the view tree that stops at the first TextView whose whole text
     * equals the given string; partial matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bellListsNotificationsRefreshesAndLeavingClearsBadge() {
        // Pins a zone west of UTC so the date printed for the second notification falls on the
        // previous calendar day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        // Robolectric's shadow invokes the options item directly, which must start
        // NotificationsActivity for next to succeed.
        shadowOf(main).clickMenuItem(R.id.action_notifications);
        ActivityController<NotificationsActivity> controller = next(main, NotificationsActivity.class);
        NotificationsActivity notifications = controller.get();
        RecyclerView list = notifications.findViewById(R.id.rv_notification);
        // Child count counts laid-out rows, so waiting for two means both notifications have been
        // bound and are readable below.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Notifications", text(notifications, R.id.ab_title_notification));
        View second = list.getChildAt(1);
        assertEquals("New offer", ((TextView) second.findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("Use coupon FLY10 for 10% off your transfer.", ((TextView) second.findViewById(R.id.tvNotificationDescription)).getText().toString());
        // 2024-12-18T06:30:00 UTC is the evening before in Los Angeles.
        assertEquals("17-Dec-2024", ((TextView) second.findViewById(R.id.tvNotificationDate)).getText().toString());

        SwipeRefreshLayout refresh = notifications.findViewById(R.id.srl_notifications);
        // Calling the listener directly, as a swipe would, must turn the indicator on at once and
        // off after the reload.
        notifications.onRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // The count staying at two shows that a refresh replaces the list instead of appending the
        // reloaded items to it.
        assertEquals(2, list.getAdapter().getItemCount());

        // A channel must exist before posting on API 26 and later, so one is created to hold a
        // single posted notification.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(1, new Notification.Builder(context, "c").setSmallIcon(R.mipmap.ic_launcher).build());
        notifications.onBackPressed();
        controller.pause().stop().destroy();
        // Zero active notifications after the screen is backed out of and destroyed shows that
        // leaving it cleared what had been posted.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void notificationsScreenShowsNoDataSnackbar() {
        logIn();
        // With no active network info the app sees no connection, so the screen loads nothing and
        // shows its offline message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationsActivity notifications = launch(NotificationsActivity.class, null);
        // The whole window is searched because the message lives in a snackbar with no fixed view
        // id here.
        assertTrue(shows(notifications.getWindow().getDecorView(), "No internet connection"));
    }

    @Test
    public void refreshWhileOfflineStopsTheIndicator() {
        logIn();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationsActivity notifications = launch(NotificationsActivity.class, null);
        notifications.onRefresh();
        // Checked without waiting: while offline the refresh must drop the indicator within
        // onRefresh itself.
        assertFalse(((SwipeRefreshLayout) notifications.findViewById(R.id.srl_notifications)).isRefreshing());
    }

    @Test
    public void drawerOffersLoadAndShowImages() {
        logIn();
        MainActivity main = launch(MainActivity.class, null);
        // Drawer identifier 4 must start OffersActivity, as next asserts.
        drawerItem(main, 4);
        OffersActivity offers = next(main, OffersActivity.class).get();
        RecyclerView list = offers.findViewById(R.id.rv_offers);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Travel Offers", text(offers, R.id.ab_title_offers));
        // The stored image URL is the backend base with its "api/" segment removed, followed by
        // the image path, so a relative path from the server is resolved against the site root.
        assertEquals(backend.baseUrl().replace("api/", "") + "img/offer-fly10.png",
                ObjectFactory.getInstance().getUtilsManager(context).getOffersListResponses().get(0).getImage());
        ImageView image = list.getChildAt(0).findViewById(R.id.ivBannerOffer);
        // Images load asynchronously, so the test waits for the banner to receive a drawable.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void settingsSwitchesTurnPushAndBellOffAndOn() throws Exception {
        logIn();
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        MainActivity main = launch(MainActivity.class, null);
        // Waits until the last topic entry is a subscription to flyworld, made while push
        // notifications are on after login.
        waitFor(() -> topicQueue().endsWith("S!flyworld,"));
        assertTrue(bellVisible(main));

        // Both switches start on, so each click toggles them: the first pass turns push and the
        // bell off, the second turns them back on.
        for (boolean on : new boolean[]{false, true}) {
            drawerItem(main, 5);
            // Opening settings finishes the main screen, so a fresh main screen is taken from the
            // intent settings starts on back press.
            assertTrue(main.isFinishing());
            SettingsActivity settings = next(main, SettingsActivity.class).get();
            assertEquals("Settings", text(settings, R.id.ab_title_settings));
            click(settings.findViewById(R.id.switch_push_notifications));
            click(settings.findViewById(R.id.switch_notification_icon));
            assertEquals(on, preference.isPushNotificationEnabled());
            assertEquals(on, preference.isNotificationVisible());

            settings.onBackPressed();
            assertTrue(settings.isFinishing());
            main = next(settings, MainActivity.class).get();
            // The expected last entry begins with S after the switches were turned on and U after
            // they were turned off.
            waitFor(() -> topicQueue().endsWith((on ? "S" : "U") + "!flyworld,"));
            assertEquals(on, bellVisible(main));
        }
    }
}
