/*
 * Tests the main screen after a real login against the stub backend. It listens on
 * LocalBroadcastManager for the country, spot-value and banner replies. Most tests go through
 * openMainScreen, which logs in, builds MainActivity and waits for the spot and banner replies. It
 * then clears the list, so each test sees only replies its own actions cause. runStartedService
 * runs by hand the service the screen starts, and settle gives a request that should not happen
 * time to show up. The tests cover the drawer links, refresh with a refused token and then a good
 * one, back-to-exit, push topic subscription, offline behaviour, the notification count and the
 * banner timer across recreation.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garlavik.flyworld.activity.AboutUsActivity;
import com.garlavik.flyworld.activity.AddPayeeActivity;
import com.garlavik.flyworld.activity.GetInTouchActivity;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.ManagePayeeActivity;
import com.garlavik.flyworld.activity.OffersActivity;
import com.garlavik.flyworld.activity.ProfileActivity;
import com.garlavik.flyworld.activity.SettingsActivity;
import com.garlavik.flyworld.activity.TransactionHistoryActivity;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.activity.WebViewActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.services.UpdateExchangeRate;
import com.garlavik.flyworld.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainScreenTest extends AppTestCase {
    /**
     * Broadcast actions; each reply also carries a boolean extra named action + "_STATUS" that
     * tells whether it succeeded.
     */
    private static final String COUNTRIES = "BROADCAST_GET_ALL_COUNTRIES";
    private static final String SPOT = "BROADCAST_GET_SPOT_VALUE";
    private static final String BANNERS = "BROADCAST_GET_HOME_BANNERS";

    /** Records the rate and banner replies broadcast from now on: the action, or the action + " failed". */
    private List<String> replies() {
        // LocalBroadcastManager delivers on the main looper, so this list only grows while a test
        // idles that looper, for example inside waitFor.
        List<String> replies = new ArrayList<>();
        IntentFilter filter = new IntentFilter(COUNTRIES);
        filter.addAction(SPOT);
        filter.addAction(BANNERS);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // A missing status extra counts as false, so a reply without one is recorded as
                // failed.
                boolean success = intent.getBooleanExtra(intent.getAction() + "_STATUS", false);
                replies.add(intent.getAction() + (success ? "" : " failed"));
            }
        }, filter);
        return replies;
    }

    /** Logs in, opens the main screen and waits for the replies the home screen asked for. */
    private ActivityController<MainActivity> openMainScreen(List<String> replies) {
        logIn();
        // setup() drives create through resume; only the spot and banner replies are awaited
        // before the screen is handed back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> replies.containsAll(Arrays.asList(SPOT, BANNERS)));
        // Clearing drops the startup replies, so later checks count only replies caused by the
        // test's own actions.
        replies.clear();
        return controller;
    }

    /** Does the system's part of the screen's startService: runs UpdateExchangeRate with its intent. */
    private void runStartedService() {
        // Robolectric does not run services by itself; getNextStartedService pops the intent the
        // screen passed to startService.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(UpdateExchangeRate.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(UpdateExchangeRate.class, started).create().startCommand(0, 1);
    }

    /** Gives a request that should not have gone out time to be answered, then runs what came. */
    private static void settle() throws InterruptedException {
        // Half a second gives the local stub time to answer; the idle then delivers any reply, so
        // an empty list afterwards means none came.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginOpensMainScreenWithUserRatesSpotValueAndBanners() throws Exception {
        List<String> replies = replies();
        // First checks that the manifest's launch intent resolves to the login screen, then drives
        // that screen.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity login = launch(LoginActivity.class, launcher);
        ((EditText) login.findViewById(R.id.tiet_input_username)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.tiet_input_password)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_sign_in));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Launches the main screen with the exact intent that login started, extras included.
        MainActivity main = launch(MainActivity.class, shadowOf(login).getNextStartedActivity());
        runStartedService();
        waitFor(() -> replies.containsAll(Arrays.asList(COUNTRIES, SPOT, BANNERS)));

        // The drawer header shows the stored user's full name and email, and the avatar's
        // TextDrawable holds the two initials, read through its private text field by reflection.
        assertEquals("Asha Rao", text(main, com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name));
        assertEquals(EMAIL, text(main, com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email));
        ImageView avatar = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current);
        Field initials = TextDrawable.class.getDeclaredField("text");
        initials.setAccessible(true);
        assertEquals("AR", initials.get(avatar.getDrawable()));
        // These are the rate and spot values the stub backend returns, shown as plain decimals.
        assertEquals("1.0", text(main, R.id.tv_one_aud));
        assertEquals("55.2", text(main, R.id.tv_one_aud_inr));
        assertEquals("56.1", text(main, R.id.tv_spot_value));
        // Of the three banners only the two of type "mobile" are shown.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_banner_slider)).getAdapter().getCount());
        click(main.findViewById(R.id.tv_spot_value));
        // Locale.US gives English month abbreviations, such as Jan, for the dd-MMM-yyyy date
        // expected in the toast.
        String spotDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        assertEquals("Spot rate valid for " + spotDate, lastToast());
    }

    @Test
    public void refreshAsksForCountriesAndSpotValueAgainAndKeepsRatesWhenTokenIsRefused() {
        List<String> replies = replies();
        MainActivity main = openMainScreen(replies).get();
        // Kept so the test can show that a failed refresh leaves the displayed rate untouched.
        String shownRate = text(main, R.id.tv_one_aud_inr);
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        String token = preference.getAccessToken();
        // The stub refuses this token, so the refresh still yields two replies but the countries
        // one is marked failed.
        preference.setAccessToken("a-token-the-backend-never-issued");
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        waitFor(() -> replies.size() == 2);
        assertTrue(replies.contains(COUNTRIES + " failed"));
        assertEquals(shownRate, text(main, R.id.tv_one_aud_inr));

        // Restoring the issued token makes the next refresh succeed for both requests, and the
        // rates show the stub's values again.
        preference.setAccessToken(token);
        replies.clear();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        waitFor(() -> replies.size() == 2);

        assertTrue(replies.containsAll(Arrays.asList(COUNTRIES, SPOT)));
        assertEquals("1.0", text(main, R.id.tv_one_aud));
        assertEquals("55.2", text(main, R.id.tv_one_aud_inr));
    }

    /** Clicks the drawer item and launches the screen it started, checking the screen's class. */
    private static <T extends Activity> T openFromDrawer(MainActivity main, int label, Class<T> screen) {
        // drawerItem opens the drawer again on each call before looking for the row.
        click(drawerItem(main, label));
        // Consuming the intent here means the next drawer item's intent is the next one read.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started screen is launched for real, so a screen that fails during creation fails
        // this test.
        return launch(screen, started);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivity main = openMainScreen(replies()).get();
        openFromDrawer(main, R.string.my_account, ProfileActivity.class);
        openFromDrawer(main, R.string.manage_payee, ManagePayeeActivity.class);
        openFromDrawer(main, R.string.add_payee, AddPayeeActivity.class);
        openFromDrawer(main, R.string.transfer_money_home, TransferMoneyActivity.class);
        openFromDrawer(main, R.string.transaction_history_drawer, TransactionHistoryActivity.class);
        openFromDrawer(main, R.string.travel_offers, OffersActivity.class);
        openFromDrawer(main, R.string.get_in_touch, GetInTouchActivity.class);

        AboutUsActivity aboutUs = openFromDrawer(main, R.string.about_us, AboutUsActivity.class);
        assertEquals(main.getString(R.string.about_us), text(aboutUs, R.id.ab_title_about_us));
        // The about text is loaded into the WebView as string data, so it is read back from the
        // shadow and checked for the first and third about-us strings.
        String about = shadowOf((WebView) aboutUs.findViewById(R.id.wv_about_us_description)).getLastLoadData().data;
        assertTrue(about.contains(main.getString(R.string.about_us_1)) && about.contains(main.getString(R.string.about_us_3)));

        WebViewActivity terms = openFromDrawer(main, R.string.terms_of_use, WebViewActivity.class);
        assertEquals(main.getString(R.string.terms_of_use), text(terms, R.id.ab_title_web_view));
        assertEquals("https://www.travel-remit.example/Htmls/TermsOfUse.html", shadowOf((WebView) terms.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        // Share starts a plain-text ACTION_SEND; only the prefix of its text, up to the store
        // link's id parameter, is checked.
        click(drawerItem(main, R.string.share_app));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out Flyworld at: https://play.google.com/store/apps/details?id="));

        click(drawerItem(main, R.string.rate_us));
        Dialog rateUs = ShadowDialog.getLatestDialog();
        click(rateUs.findViewById(R.id.btn_rate));
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(rateUs.isShowing());
        click(drawerItem(main, R.string.rate_us));
        rateUs = ShadowDialog.getLatestDialog();
        click(rateUs.findViewById(R.id.btn_later));
        assertFalse(rateUs.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Opening settings also finishes the main screen.
        openFromDrawer(main, R.string.settings, SettingsActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheScreen() {
        MainActivity main = openMainScreen(replies()).get();
        // The first back only shows the toast. After the 2000 ms window has passed, the next back
        // counts as a first press again, and only a second back inside the window finishes the
        // screen.
        main.onBackPressed();
        assertEquals("Press back to exit", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeSubscribesToTopicWhilePushIsOnAndUnsubscribesWhenOff() throws Exception {
        ActivityController<MainActivity> controller = openMainScreen(replies());
        // topicQueue lists firebase-messaging's pending operations; an S! entry is a subscribe,
        // and the pause-resume with push off appends a U! unsubscribe for the same topic.
        waitFor(() -> topicQueue().equals("S!flyworld,"));

        ObjectFactory.getInstance().getAppPreference(context).setPushNotificationEnabled(false);
        controller.pause().resume();
        waitFor(() -> topicQueue().equals("S!flyworld,U!flyworld,"));
    }

    @Test
    public void nothingAsksForRatesWhenLoggedOutOrOfflineAndOfflineShowsSnackbar() throws Exception {
        List<String> replies = replies();
        // With nobody logged in, a started UpdateExchangeRate sends nothing, so the list is still
        // empty after settling.
        Robolectric.buildService(UpdateExchangeRate.class).create().startCommand(0, 1);
        settle();
        assertEquals(new ArrayList<String>(), replies);

        ActivityController<MainActivity> controller = openMainScreen(replies);
        MainActivity main = controller.get();
        // A null active network leaves the screen offline; the pause-resume lets the screen see
        // that, and the snackbar shows the firewall message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.firewall_blocked), text(main, com.google.android.material.R.id.snackbar_text));
        // Refresh while offline still starts the service, but neither the service nor the screen
        // gets any reply from the backend.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        runStartedService();
        settle();
        assertEquals(new ArrayList<String>(), replies);
    }

    @Test
    public void mainScreenOpensWithNoStoredUser() {
        // With no login the stored user is null, and the screen must still open with an empty
        // header name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", text(main, com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name));
    }

    @Test
    public void notificationCountShowsInTheBellTitle() {
        MainActivity main = openMainScreen(replies()).get();
        // The bell item's title becomes the notifications text followed by " (3)"; a count of "0"
        // would show the bare title.
        main.setNotificationCount("3");
        assertEquals(main.getString(R.string.notifications) + " (3)", ((Toolbar) main.findViewById(R.id.toolbar_home)).getMenu().findItem(R.id.action_notifications).getTitle().toString());
    }

    @Test
    public void rateUsWithoutAStoreAppShowsTryAgainAndCloses() {
        MainActivity main = openMainScreen(replies()).get();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a store app; the screen then toasts try again and still closes the
        // dialog.
        shadowOf((Application) context).checkActivities(true);
        click(drawerItem(main, R.string.rate_us));
        Dialog rateUs = ShadowDialog.getLatestDialog();
        click(rateUs.findViewById(R.id.btn_rate));
        assertEquals(main.getString(R.string.try_again), lastToast());
        assertFalse(rateUs.isShowing());
    }

    @Test
    public void recreatedHomeScreenKeepsOneSliderTimer() {
        ActivityController<MainActivity> controller = openMainScreen(replies());
        // The Timer threads are counted before recreating; afterwards the count must return to the
        // same number, so the old activity's slider timer has stopped and only the new one runs.
        long timers = timerThreads();
        controller.recreate();
        waitFor(() -> timerThreads() == timers);
    }

    private static long timerThreads() {
        // Counts live threads whose name starts with Timer-, the default thread name
        // java.util.Timer gives.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }
}
