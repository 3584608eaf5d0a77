/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.garlavik.flyworld.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Flyworld";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
