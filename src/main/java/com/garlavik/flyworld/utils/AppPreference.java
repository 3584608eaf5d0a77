/*
 * Keeps session values and settings in one private SharedPreferences file of the application
 * context, one key per value. Each getter reads with a default for when the key is absent. Writes
 * use apply(), so a value is visible to the next read at once and reaches disk in the background.
 * The user record is the whole LoginResponse stored as one Gson JSON string. Every accessor needs
 * preferences to have been set first, which only happens when updateContext receives a non-null
 * context.
 */
package com.garlavik.flyworld.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlavik.flyworld.models.login.LoginResponse;
import com.google.gson.Gson;

/**
 * Values kept across app restarts, in one SharedPreferences file. The logged-in user is stored as
 * Gson JSON.
 */
public class AppPreference {
    private static final String PREFERENCES_NAME = "flyworld_preferences";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_FIRST_TIME_LAUNCH = "first_time_launch";
    private static final String KEY_PUSH_NOTIFICATION_ENABLED = "push_notification_enabled";
    private static final String KEY_NOTIFICATION_VISIBLE = "notification_visible";
    private static final String KEY_ADD_PAYEE_MENU_ITEM_VISIBLE = "add_payee_menu_item_visible";
    private static final String KEY_OTP = "otp_key";
    private SharedPreferences preferences;

    public AppPreference(Context context) {
        updateContext(context);
    }

    /**
     * Uses the application context so the stored SharedPreferences does not tie up an activity. A
     * null context leaves any earlier preferences in place, and if none was ever set, every
     * accessor throws NullPointerException.
     */
    public void updateContext(Context context) {
        if (context != null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns null, not an empty string, when no token is stored, unlike getUserId and getOtpKey,
     * which default to "".
     */
    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    /**
     * An empty string means no user id is stored, so callers can test isEmpty() without a null
     * check.
     */
    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    /**
     * With no stored JSON the string is null and Gson.fromJson returns null, so a missing user
     * comes back as null rather than as an empty LoginResponse.
     */
    public LoginResponse getUserData() {
        return new Gson().fromJson(preferences.getString(KEY_USER_DATA, null), LoginResponse.class);
    }

    /**
     * A null argument is written as the text "null", which getUserData reads back as null.
     */
    public void saveUserData(LoginResponse loginResponse) {
        preferences.edit().putString(KEY_USER_DATA, new Gson().toJson(loginResponse)).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setIsLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        preferences.edit().putBoolean(KEY_FIRST_TIME_LAUNCH, firstTimeLaunch).apply();
    }

    /**
     * Defaults to true, as do the notification and add-payee visibility flags: each is on until it
     * is set to false.
     */
    public boolean isPushNotificationEnabled() {
        return preferences.getBoolean(KEY_PUSH_NOTIFICATION_ENABLED, true);
    }

    public void setPushNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_PUSH_NOTIFICATION_ENABLED, enabled).apply();
    }

    public boolean isNotificationVisible() {
        return preferences.getBoolean(KEY_NOTIFICATION_VISIBLE, true);
    }

    public void setNotificationVisible(boolean visible) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_VISIBLE, visible).apply();
    }

    public boolean isAddPayeeMenuItemVisible() {
        return preferences.getBoolean(KEY_ADD_PAYEE_MENU_ITEM_VISIBLE, true);
    }

    public void setAddPayeeMenuItemVisibility(boolean visible) {
        preferences.edit().putBoolean(KEY_ADD_PAYEE_MENU_ITEM_VISIBLE, visible).apply();
    }

    public String getOtpKey() {
        return preferences.getString(KEY_OTP, "");
    }

    public void setOtpKey(String otpKey) {
        preferences.edit().putString(KEY_OTP, otpKey).apply();
    }
}
