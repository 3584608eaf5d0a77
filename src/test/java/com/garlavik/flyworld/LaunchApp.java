/*
 * Starts the app the way a launcher would. The test resolves the LAUNCHER activity through the
 * package manager and builds it through Robolectric's full lifecycle. It then drains the main
 * looper and prints the visible view tree with each TextView's text or hint. The stub backend and
 * the fresh factory come from AppTestCase, which runs before the test.
 */
package com.garlavik.flyworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: runs the app on its host as the Android launcher would. It starts the stub backend,
 * launches the manifest's LAUNCHER activity and prints what the screen shows.
 * Run with: mvn test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first matching activity; with no LAUNCHER entry in the manifest the
        // list is empty and this throws IndexOutOfBoundsException.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible; the idle that follows runs
        // whatever the screen posted to the main looper.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Flyworld started: " + type.getSimpleName() + " (backend " + backend.baseUrl() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible skips its whole subtree, because the ViewGroup branch below
        // is never reached for it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView prints its hint instead, which is "hint: null" when neither text
            // nor hint is set.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "hint: " + textView.getHint();
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
