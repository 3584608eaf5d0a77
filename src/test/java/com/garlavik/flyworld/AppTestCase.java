package com.garlavik.flyworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.stub.StubBackend;
import com.google.firebase.FirebaseApp;

import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub backend on a free port on this machine, points RestClient at it, does the host's
 * part of FirebaseInitProvider, and gives the app a fresh ObjectFactory for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String EMAIL = "asha@flyworld.test";
    public static final String PASSWORD = "Secret@123";

    static {
        // Retrofit picks its Android platform, which calls back on the main looper, by the VM name
        // that a device reports; Robolectric runs on a JVM.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vmName);
    }

    protected StubBackend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("flyworld.baseUrl", backend.baseUrl());
        Field instance = ObjectFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // LocalBroadcastManager is a static too: a fresh one keeps earlier tests' screens from
        // hearing this test's replies.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        context = RuntimeEnvironment.getApplication();
        // firebase-messaging keeps its topic store, with the preferences of the application that
        // first asked, in a static that outlives the application of each test (a device starts
        // each run in a new process).
        Field store = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference");
        store.setAccessible(true);
        store.set(null, null);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
    }

    /** The FCM topic operations the real firebase-messaging has queued, the newest last, e.g. "S!flyworld,". */
    protected String topicQueue() {
        return context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds: Retrofit callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through UserManager, as the login screen does, and waits for the stored token. */
    public void logIn() {
        ObjectFactory.getInstance().getUserManager(context).apiLogin(EMAIL, PASSWORD);
        waitFor(() -> !ObjectFactory.getInstance().getAppPreference(context).getUserId().isEmpty());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Opens, without animation, the drawer the main screen built last (it builds one on every
     * resume, each wrapping the one before) and returns its slider.
     */
    public static ViewGroup openDrawer(Activity main) {
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) drawer.getChildAt(1);
    }

    /** Opens the drawer and returns the row of the item with this label, scrolled into view. */
    public static View drawerItem(Activity main, int label) {
        RecyclerView items = openDrawer(main).findViewById(R.id.material_drawer_recycler_view);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(R.id.material_drawer_name);
            if (name != null && name.getText().toString().equals(main.getString(label))) {
                return item;
            }
        }
        throw new AssertionError("no drawer item " + main.getString(label));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
