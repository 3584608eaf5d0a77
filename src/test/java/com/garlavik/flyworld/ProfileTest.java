/*
 * Robolectric tests for the profile and transfer-history screens, as a logged-in user reaches them
 * from the main screen's drawer. Each test logs in, builds the main screen and taps a drawer entry
 * or header. It then follows the intent that the tap recorded, because Robolectric records started
 * activities rather than opening them. The tests reach app state through the ObjectFactory
 * preference and ProfileManager objects: they call them to seed transfers, and they poll them to
 * learn when a server reply has arrived before checking the views. One test changes the JVM's
 * default time zone and restores it in a finally block.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.ProfileActivity;
import com.garlavik.flyworld.activity.TransactionHistoryActivity;
import com.garlavik.flyworld.adapters.TransferHistoryAdapter;
import com.garlavik.flyworld.fragments.profile.TransferHistoryFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.manager.ProfileManager;
import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.user.TransactionListResponse;
import com.garlavik.flyworld.utils.AppPreference;
import com.garlavik.flyworld.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ProfileTest extends AppTestCase {

    /**
     * Looked up on every call rather than kept in a field, so each assertion reads the token and
     * user data as they stand at that moment.
     */
    private AppPreference preference() {
        return ObjectFactory.getInstance().getAppPreference(context);
    }

    private ProfileManager profileManager() {
        return ObjectFactory.getInstance().getProfileManager(context);
    }

    /**
     * Works on any view holding a TextView with that id, such as a list row or the drawer view
     * that openDrawer returns; a missing id makes the cast result null and the call throws.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Drawables are compared by the resource id Robolectric recorded when it created them, because
     * a Drawable object cannot be compared to a resource id directly.
     */
    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivPayeeProfile)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen the tap starts, checking it is the expected one. */
    private static <T extends Activity> T tapToOpen(View tapped, Class<T> type) {
        click(tapped);
        // The tapped view's context must be the hosting Activity; getNextStartedActivity also
        // removes the recorded intent, so each tap's intent is read exactly once here.
        Intent started = shadowOf((Activity) tapped.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Launching with the recorded intent rather than a new one carries any extras from the tap
        // into the opened screen.
        return launch(type, started);
    }

    /**
     * Logging in first gives MainActivity a stored user during setup; the controller itself is
     * returned so that a caller can later pause and resume the screen.
     */
    private ActivityController<MainActivity> mainScreen() {
        logIn();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static Activity openProfile(View tapped) {
        Activity profile = tapToOpen(tapped, ProfileActivity.class);
        // The name field fills only after the profile reply is shown, so waiting on it keeps the
        // assertions from running against empty fields.
        waitFor(() -> text(profile, R.id.tietProfName).length() > 0);
        return profile;
    }

    /** Sends a transfer through ProfileManager as the transfer preview does. */
    private void addTransaction(Date orderDate, float totalAmount) {
        AddTransactionDetailRequest request = new AddTransactionDetailRequest();
        // Fixed ids: user 1 sends to payee 3, whose name, account number and country the history
        // test expects on the row.
        request.setFromUserID(1);
        request.setPayeeID(3);
        // Sent as UTC; the history test then checks the local date shown after the zone shift.
        request.setOrderDate(Utils.toUtc(orderDate));
        request.setTotalAmount(totalAmount);
        // The previous id is captured because the wait below ends only when ProfileManager holds a
        // different transaction id.
        String before = profileManager().getTransactionId();
        profileManager().apiAddTransactionRequest(preference().getAccessToken(), request);
        waitFor(() -> !profileManager().getTransactionId().equals(before));
    }

    @Test
    public void viewProfileFromDrawerHeader() {
        Activity main = mainScreen().get();
        // Opened from the current-account header in the drawer, not from a menu entry.
        Activity profile = openProfile(openDrawer(main).findViewById(R.id.material_drawer_account_header_current));

        assertEquals("Asha Rao", text(profile, R.id.tietProfName));
        assertEquals(EMAIL, text(profile, R.id.tietProfEmail));
        assertEquals("0412345678", text(profile, R.id.tvProfPhone));
        assertEquals("12 George Street Sydney", text(profile, R.id.tietProfAddress));
        assertEquals("14-June-1990", text(profile, R.id.tietProfDob));
        assertEquals("Engineer", text(profile, R.id.tvProfProfession));
        assertEquals("Passport", text(profile, R.id.tvProfIdType));
        assertEquals("N1234567", text(profile, R.id.tietPhotoIdNumber));
        assertEquals("India", text(profile, R.id.tietPlaceOfIssue));
        assertEquals("05-March-2030", text(profile, R.id.tietIdExpiryDate));

        // The link on the profile opens the history in the same screen; this user has sent nothing.
        click(profile.findViewById(R.id.tvTransactionHistory));
        // A non-null list marks that the history reply arrived, even when it holds no transfers.
        waitFor(() -> profileManager().getTransactionListResponses() != null);
        assertEquals(context.getString(R.string.money_transaction_history), text(profile, R.id.ab_title_profile));
        // With no transfers, the no-records text shows and the list container is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvNoRecordsFound).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.flTransferHistory).getVisibility());
    }

    @Test
    public void editProfileThenLaterCallsUseTheNewToken() {
        // The controller is kept so that the main screen can be paused and resumed after the
        // profile closes.
        ActivityController<MainActivity> main = mainScreen();
        Activity profile = openProfile(drawerItem(main.get(), R.string.my_account));
        // Captured before the edit, because the update's reply carries a fresh token that later
        // calls must use.
        String loginToken = preference().getAccessToken();

        click(profile.findViewById(R.id.ivEditProf));
        ((EditText) profile.findViewById(R.id.tietProfName)).setText("Priya Rao");
        click(profile.findViewById(R.id.tvProfProfession));
        ((Spinner) profile.findViewById(R.id.spinner_prof_profession)).setSelection(3);
        // Idling the main looper lets the spinner's selection callback run before Update is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(profile.findViewById(R.id.btn_update_profile));

        // The profile is fetched again after the update, with the token from the update's reply.
        waitFor(() -> "Priya".equals(profileManager().getUserProfileResponse().getFirstName()));
        assertNotEquals(loginToken, preference().getAccessToken());
        assertEquals("Doctor", text(profile, R.id.tvProfProfession));
        // After a successful update the button is hidden again.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_update_profile).getVisibility());
        profile.finish();
        // The test relies on this pause and resume cycle for the drawer header to show the new
        // name.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Priya Rao", rowText(openDrawer(main.get()), R.id.material_drawer_account_header_name));
    }

    @Test
    public void oneWordNameLeavesProfileAndMainScreenWorking() {
        Activity profile = openProfile(drawerItem(mainScreen().get(), R.string.my_account));
        click(profile.findViewById(R.id.ivEditProf));
        ((EditText) profile.findViewById(R.id.tietProfName)).setText("Asha");
        click(profile.findViewById(R.id.btn_update_profile));

        // A name without a space leaves the last name empty; waiting for that confirms that the
        // profile was fetched again.
        waitFor(() -> "".equals(profileManager().getUserProfileResponse().getLastName()));
        // trim() allows for a trailing space where an empty last name is joined to the first name.
        assertEquals("Asha", text(profile, R.id.tietProfName).trim());
        // A fresh MainActivity is built to check the header, rather than the first one being
        // resumed.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Asha", rowText(openDrawer(main), R.id.material_drawer_account_header_name).trim());
    }

    @Test
    public void transactionHistoryListsTransfersAndRefreshes() {
        // The current zone is saved and Sydney is set so that the shown date does not depend on
        // the machine; the finally block restores it for later tests in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        try {
            Activity main = mainScreen().get();
            // Worked case: in its summer Sydney is UTC+11, so 20:00 UTC becomes 07:00 the next
            // local day, which the date assertion below depends on.
            addTransaction(Date.from(Instant.parse("2024-12-31T20:00:00Z")), 5520f);
            TransactionHistoryActivity history = tapToOpen(drawerItem(main, R.string.transaction_history_drawer), TransactionHistoryActivity.class);
            RecyclerView list = history.findViewById(R.id.rv_transfer_history);
            // Only the seeded transfer exists, so exactly one row is expected.
            waitFor(() -> list.getChildCount() == 1);

            View row = list.getChildAt(0);
            assertEquals("Pending", rowText(row, R.id.tvOrderStatus));
            assertEquals(R.drawable.pending_icon, iconOf(row));
            // The row's order number must match the id from the add just made.
            assertEquals("Order Number : " + profileManager().getTransactionId(), rowText(row, R.id.txt_order_number));
            assertEquals("Ravi Kumar", rowText(row, R.id.tvPayeeName));
            assertEquals("30012345678", rowText(row, R.id.tvAccountNum));
            assertEquals("India", rowText(row, R.id.tvCountry));
            // The amount is shown with its currency code and in Java's float-to-string form, so
            // 5520f appears as 5520.0.
            assertEquals("INR 5520.0", rowText(row, R.id.tvTransferAmount));
            // 20:00 UTC on 31 December is the next morning in Sydney.
            assertEquals("01-Jan-2025", rowText(row, R.id.tvTransactionDate));

            addTransaction(new Date(), 1104f);
            // Pulling down calls the fragment's refresh listener.
            ((TransferHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.container_transaction_history)).onRefresh();
            // Two rows after the refresh show that the reload picked up the transfer added after
            // the screen opened.
            waitFor(() -> list.getChildCount() == 2);
            // The spinner is expected to have stopped once the reloaded list is shown.
            assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.srl_transfer_history)).isRefreshing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void updateChecksEachFieldAndShowsARefusal() {
        Activity main = mainScreen().get();
        Activity profile = openProfile(drawerItem(main, R.string.my_account));
        click(profile.findViewById(R.id.ivEditProf));
        // field, bad value, view showing the error, error text
        Object[][] cases = {
                {R.id.tietProfName, "Asha 2", R.id.tietProfName, R.string.error_name},
                {R.id.tietProfName, "   ", R.id.tietProfName, R.string.error_name},
                {R.id.tietProfEmail, "asha@", R.id.tietProfEmail, R.string.error_email},
                {R.id.tietProfAddress, "Flat 3/4 George St", R.id.til_prof_address, R.string.error_address},
                {R.id.tietProfDob, "", R.id.til_prof_date_of_birth, R.string.error_date_of_birth},
                {R.id.tietPhotoIdNumber, "N123", R.id.tilPhotoIdNumber, R.string.error_photo_id_number},
                {R.id.tietPlaceOfIssue, "Rio de Janeiro", R.id.tilPlaceOfIssue, R.string.error_place_of_issue},
                {R.id.tietIdExpiryDate, "", R.id.tilIdExpiryDate, R.string.error_id_expiry_date}};
        for (Object[] check : cases) {
            EditText field = profile.findViewById((int) check[0]);
            String good = field.getText().toString();
            field.setText((String) check[1]);
            click(profile.findViewById(R.id.btn_update_profile));
            View shown = profile.findViewById((int) check[2]);
            // Fields whose error sits on their wrapping TextInputLayout are read there; the others
            // carry the error on the EditText itself.
            CharSequence error = shown instanceof TextInputLayout ? ((TextInputLayout) shown).getError() : ((EditText) shown).getError();
            // String.valueOf turns a missing error into the text "null", so the comparison fails
            // cleanly instead of throwing.
            assertEquals(context.getString((int) check[3]), String.valueOf(error));
            field.setText(good);
        }
        // An opened choice left on its first entry counts as nothing chosen.
        click(profile.findViewById(R.id.tvProfProfession));
        click(profile.findViewById(R.id.btn_update_profile));
        assertEquals(context.getString(R.string.error_profession), lastToast());
        ((Spinner) profile.findViewById(R.id.spinner_prof_profession)).setSelection(1);
        click(profile.findViewById(R.id.tvProfIdType));
        click(profile.findViewById(R.id.btn_update_profile));
        assertEquals(context.getString(R.string.error_photo_id_type), lastToast());
        // Failed checks keep the screen in edit mode with the button still shown.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update_profile).getVisibility());

        // Another user's email passes the checks; the server refuses it.
        ((Spinner) profile.findViewById(R.id.spinner_prof_photo_id_type)).setSelection(2);
        ((EditText) profile.findViewById(R.id.tietProfEmail)).setText("ben@flyworld.test");
        // Saved to show that a refused update leaves the stored token unchanged.
        String token = preference().getAccessToken();
        click(profile.findViewById(R.id.btn_update_profile));
        // The snackbar's text view exists only once the refusal is displayed.
        waitFor(() -> profile.findViewById(R.id.snackbar_text) != null);
        assertEquals(context.getString(R.string.error_msg), text(profile, R.id.snackbar_text));
        assertEquals(token, preference().getAccessToken());
    }

    @Test
    public void eachOrderStatusShowsItsLabelAndIcon() {
        // Each row holds a status code, its expected label and its expected icon. Codes 1 and 2
        // share the pending icon, 4 and 5 share the close icon, and 0, outside 1 to 5, expects the
        // pending label and icon.
        int[][] statuses = {{1, R.string.pending, R.drawable.pending_icon}, {2, R.string.processing, R.drawable.pending_icon},
                {3, R.string.completed, R.drawable.ic_check_circle_24dp}, {4, R.string.cancelled, R.drawable.ic_circle_close_24dp},
                {5, R.string.hold, R.drawable.ic_circle_close_24dp}, {0, R.string.pending, R.drawable.pending_icon}};
        ArrayList<TransactionListResponse> list = new ArrayList<>();
        for (int[] status : statuses) {
            // Each item is parsed from JSON that sets only OrderStatus, so every other field stays
            // unset while binding.
            list.add(new Gson().fromJson("{\"OrderStatus\":" + status[0] + "}", TransactionListResponse.class));
        }
        TransferHistoryAdapter adapter = new TransferHistoryAdapter(context, list);
        for (int i = 0; i < statuses.length; i++) {
            // A bare FrameLayout is enough as the parent for inflation; view type 0 is passed.
            TransferHistoryAdapter.DataObjectHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
            // bindViewHolder is RecyclerView's public entry point, and it goes on to call the
            // adapter's own binding.
            adapter.bindViewHolder(holder, i);
            assertEquals(context.getString(statuses[i][1]), rowText(holder.itemView, R.id.tvOrderStatus));
            assertEquals(statuses[i][2], iconOf(holder.itemView));
        }
    }

    @Test
    public void refreshWhileOfflineStopsTheIndicator() {
        TransactionHistoryActivity history = tapToOpen(drawerItem(mainScreen().get(), R.string.transaction_history_drawer), TransactionHistoryActivity.class);
        // Waiting for the first load means the refresh below is the only request in flight.
        waitFor(() -> profileManager().getTransactionListResponses() != null);
        // Clearing the active network makes the device report that it is offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TransferHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.container_transaction_history)).onRefresh();
        // Checked at once, without waiting, so the indicator must already be stopped when
        // onRefresh returns.
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.srl_transfer_history)).isRefreshing());
    }

    @Test
    public void tappingAHistoryRowReachesTheClickListener() {
        Activity main = mainScreen().get();
        // Seeded before the history opens, so its first load shows this one row.
        addTransaction(new Date(), 1104f);
        TransactionHistoryActivity history = tapToOpen(drawerItem(main, R.string.transaction_history_drawer), TransactionHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_transfer_history);
        waitFor(() -> list.getChildCount() == 1);
        // The screen sets no listener of its own: a tap then does nothing.
        click(list.getChildAt(0));
        List<Integer> tapped = new ArrayList<>();
        ((TransferHistoryAdapter) list.getAdapter()).setOnItemClickListener((position, view) -> tapped.add(position));
        click(list.getChildAt(0));
        // Only the second tap is recorded, for the single row at position 0.
        assertEquals(Arrays.asList(0), tapped);
    }
}
