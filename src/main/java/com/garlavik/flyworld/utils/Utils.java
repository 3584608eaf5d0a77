package com.garlavik.flyworld.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    // Server times are UTC in this format, both the ones sent (toUtc) and the ones received.
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String LOCAL_DATE_TIME_FORMAT = "dd-MMM-yyyy hh:mm a";
    private static final String LOCAL_DATE_FORMAT = "dd-MMM-yyyy";

    public static String getTagForFragment(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    public static String getFullName(PayeeProfileResponse payee) {
        return payee.getFirstName() + " " + payee.getLastName();
    }

    public static String getFirstNameLetter(String firstName) {
        return firstName.isEmpty() ? "" : String.valueOf(firstName.toUpperCase().charAt(0));
    }

    public static String getLastNameLetter(String lastName) {
        return lastName.isEmpty() ? "" : String.valueOf(lastName.toUpperCase().charAt(0));
    }

    private static SimpleDateFormat serverTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String toUtc(Date date) {
        return serverTimeFormat().format(date);
    }

    /** Server (UTC) time to local "dd-MMM-yyyy hh:mm a"; text that does not parse is returned as is. */
    public static String getLocalDateTimeFromServerTime(String serverTime) {
        try {
            return new SimpleDateFormat(LOCAL_DATE_TIME_FORMAT, Locale.getDefault()).format(serverTimeFormat().parse(serverTime));
        } catch (ParseException e) {
            return serverTime;
        }
    }

    /** Takes the output of getLocalDateTimeFromServerTime and returns its date part. */
    public static String getLocalDateFromServerTime(String localDateTime) {
        try {
            Date date = new SimpleDateFormat(LOCAL_DATE_TIME_FORMAT, Locale.getDefault()).parse(localDateTime);
            return new SimpleDateFormat(LOCAL_DATE_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return localDateTime;
        }
    }

    /** Shows the count in the title of the notifications item, item 0 of R.menu.main; "0" shows none. */
    public static void setCount(Context context, String count, Menu menu) {
        String title = context.getString(R.string.notifications);
        menu.getItem(0).setTitle("0".equals(count) ? title : title + " (" + count + ")");
    }

    /**
     * Launchers badge the app icon from the app's posted notifications; Android has no public call
     * to set a number, so a count of 0 clears them.
     */
    public static void setBadge(Context context, int count) {
        if (count == 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    public static void hideSoftKeyboard(View view, Activity activity) {
        View focused = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow((focused != null ? focused : view).getWindowToken(), 0);
    }
}
