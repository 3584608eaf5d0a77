package com.garlavik.flyworld.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlavik.flyworld.AppTestCase;
import com.garlavik.flyworld.utils.AppPreference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserManagerTest extends AppTestCase {

    private List<Intent> loginReplies() {
        List<Intent> replies = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter(UserManager.BROADCAST_LOGIN_RESPONSE));
        return replies;
    }

    @Test
    public void rightPasswordStoresTokenUserIdAndUserData() {
        List<Intent> replies = loginReplies();
        ObjectFactory.getInstance().getUserManager(context).apiLogin(EMAIL, PASSWORD);
        waitFor(() -> !replies.isEmpty());

        assertTrue(replies.get(0).getBooleanExtra(UserManager.BROADCAST_LOGIN_RESPONSE_STATUS, false));
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        assertEquals(32, preference.getAccessToken().length());
        assertEquals("1", preference.getUserId());
        assertEquals(EMAIL, preference.getUserData().getEmailID());
    }

    @Test
    public void wrongPasswordStoresNothing() {
        List<Intent> replies = loginReplies();
        ObjectFactory.getInstance().getUserManager(context).apiLogin(EMAIL, "wrong-password");
        waitFor(() -> !replies.isEmpty());

        assertFalse(replies.get(0).getBooleanExtra(UserManager.BROADCAST_LOGIN_RESPONSE_STATUS, true));
        AppPreference preference = ObjectFactory.getInstance().getAppPreference(context);
        assertNull(preference.getAccessToken());
        assertEquals("", preference.getUserId());
        assertNull(preference.getUserData());
    }
}
