/*
 * Tests of the user manager's login against the server, and of the exchange-rate service's
 * scheduled refresh. replies() records every local broadcast for an action, so a test can wait for
 * a reply and count them. Login results are checked in AppPreference, both for a right password
 * and for a wrong one.
 */
package com.garlavik.flyworld.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlavik.flyworld.AppTestCase;
import com.garlavik.flyworld.services.UpdateExchangeRate;
import com.garlavik.flyworld.utils.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class UserManagerTest extends AppTestCase {

    private List<Intent> replies(String action) {
        // The receiver appends each broadcast to this list. It is returned before any reply
        // arrives and fills as broadcasts come in.
        List<Intent> replies = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter(action));
        return replies;
    }

    @Test
    public void rightPasswordStoresTokenUserIdAndUserData() {
        List<Intent> replies = replies(UserManager.BROADCAST_LOGIN_RESPONSE);
        ObjectFactory.getInstance().getUserManager(context).apiLogin(EMAIL, PASSWORD);
        waitFor(() -> !replies.isEmpty());

        assertTrue(replies.get(0).getBooleanExtra(UserManager.BROADCAST_LOGIN_RESPONSE_STATUS, false));
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        // A successful login stores a 32-character access token, user id "1" and the user data for
        // the email.
        assertEquals(32, preference.getAccessToken().length());
        assertEquals("1", preference.getUserId());
        assertEquals(EMAIL, preference.getUserData().getEmailID());
    }

    @Test
    public void wrongPasswordStoresNothing() {
        List<Intent> replies = replies(UserManager.BROADCAST_LOGIN_RESPONSE);
        ObjectFactory.getInstance().getUserManager(context).apiLogin(EMAIL, "wrong-password");
        waitFor(() -> !replies.isEmpty());

        assertFalse(replies.get(0).getBooleanExtra(UserManager.BROADCAST_LOGIN_RESPONSE_STATUS, true));
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        assertNull(preference.getAccessToken());
        // After a failed login, the token and user data read null, and the user id reads as an
        // empty string.
        assertEquals("", preference.getUserId());
        assertNull(preference.getUserData());
    }

    @Test
    public void destroyedRateServiceRefreshesNoMore() throws Exception {
        logIn();
        // As the main screen does before it starts the service.
        ObjectFactory.getInstance().getAppPreference(context).setIsLoggedIn(true);
        List<Intent> replies = replies(UserManager.BROADCAST_GET_ALL_COUNTRIES);
        // Creates the service and delivers one start command. Its first refresh asks for the
        // countries, which produces the first broadcast.
        ServiceController<UpdateExchangeRate> service = Robolectric.buildService(UpdateExchangeRate.class).create().startCommand(0, 1);
        waitFor(() -> replies.size() == 1);
        service.destroy();

        // Moves the main looper's clock six minutes ahead, so delayed work that the service had
        // posted would run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        // A refresh would ask the server again: give its reply a moment to arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the broadcast from before destroy may be counted.
        assertEquals(1, replies.size());
    }
}
