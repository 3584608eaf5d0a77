/*
 * Robolectric tests that add payees through the add-payee form and view, edit, search, refresh and
 * delete them on the manage-payees screen. Tests reach their screen by tapping a drawer item on a
 * fresh main screen and launching the intent that tap started, usually through open, which for the
 * add form also waits for its spinner lists. The FORM table drives both filling the form and the
 * order in which validation errors are expected. Results are read from views, toasts, the success
 * dialog fragment and the payee manager held by ObjectFactory.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garlavik.flyworld.activity.AddPayeeActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.ManagePayeeActivity;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** Add, list and search, view, edit and delete payees, from the main screen. */
public class PayeesTest extends AppTestCase {

    /**
     * Shared by every FORM row whose only local check is that the field is not blank.
     */
    private static final int EMPTY = R.string.error_field_cannot_be_empty;
    /** The add-payee form in the order the code checks it: field, valid value, the error shown while it is wrong. */
    private static final Object[][] FORM = {
            {R.id.tiet_payee_first_name, "Priya", R.string.error_name},
            {R.id.tiet_payee_last_name, "Nair", R.string.error_name},
            {R.id.tiet_payee_address, "4 Park Street Kolkata", EMPTY},
            {R.id.tiet_payee_phone, "9830012345", R.string.error_phone_number},
            {R.id.tiet_payee_phone_code, "+91", EMPTY},
            {R.id.tiet_payee_state, "West Bengal", R.string.error_valid_state},
            {R.id.tiet_relation_with_payee_others, "Cousin", EMPTY},
            {R.id.tiet_payee_bank_account_name, "Priya Nair", R.string.error_name},
            {R.id.tiet_payee_bank_account_no, "1234567890", EMPTY},
            {R.id.tiet_payee_confirm_bank_account_no, "1234567890", R.string.error_account_no_does_not_match},
            {R.id.tiet_payee_bank_branch, "Park Street", EMPTY},
            {R.id.tiet_payee_ifsc, "ICIC0000001", EMPTY},
            {R.id.spinner_account_type, 1, R.string.error_account_type},
            {R.id.spinner_bank_add_payee, 3, R.string.error_bank},
            {R.id.spinner_country_add_payee, 1, R.string.error_country},
            {R.id.tiet_payee_bank_state, "West Bengal", EMPTY},
            {R.id.spinner_payee_bank_country, 1, R.string.error_bank_country},
    };

    @Test
    public void addPayee() {
        logIn();
        // Position 0 of the transfer screen's payee list must open the add-payee screen, checked
        // before the drawer route is tested.
        TransferMoneyActivity transfer = open(fromDrawer(R.string.transfer_money_home), TransferMoneyActivity.class);
        click(((RecyclerView) transfer.findViewById(R.id.rv_payee)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(AddPayeeActivity.class.getName(), shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());

        AddPayeeActivity screen = open(fromDrawer(R.string.add_payee), AddPayeeActivity.class);
        // All four country spinners start on India, which the order test below has to undo for two
        // of them.
        for (int id : new int[]{R.id.spinner_country_add_payee, R.id.spinner_countryofborn_add_payee, R.id.spinner_nationality, R.id.spinner_payee_bank_country}) {
            assertEquals("India", ((Spinner) screen.findViewById(id)).getSelectedItem());
        }
        fill(screen, FORM.length);
        click(screen.findViewById(R.id.btn_add_payee));
        // The success dialog is a child fragment that appears only after the server accepts, so
        // the test polls for its view.
        waitFor(() -> successDialog(screen) != null);
        click(successDialog(screen).findViewById(R.id.btnCloseSuccessD));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addPayeeChecksFieldsInOrder() {
        logIn();
        AddPayeeActivity screen = open(fromDrawer(R.string.add_payee), AddPayeeActivity.class);
        // These two rows are checked for a missing country, but their default India would already
        // pass, so both are moved to position 0 until fill sets them to 1.
        select(screen, R.id.spinner_country_add_payee, 0);
        select(screen, R.id.spinner_payee_bank_country, 0);
        // Each pass submits with the first i rows filled and expects row i's error; for i = 0
        // nothing is filled and the first-name error shows, then fill(screen, 1) types the first
        // name so the next pass reaches the last name.
        for (int i = 0; i < FORM.length; i++) {
            click(screen.findViewById(R.id.btn_add_payee));
            View field = screen.findViewById((Integer) FORM[i][0]);
            // Spinners are refused with a toast, text fields with their TextInputLayout's error.
            assertEquals(screen.getString((Integer) FORM[i][2]), field instanceof Spinner
                    ? lastToast() : String.valueOf(((TextInputLayout) field.getParent().getParent()).getError()));
            fill(screen, i + 1);
        }
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        logIn();
        AddPayeeActivity screen = open(fromDrawer(R.string.add_payee), AddPayeeActivity.class);
        fill(screen, FORM.length);
        // A last name of one space passes the form's own checks here, so the refusal comes from
        // the server and is shown as its toast.
        type(screen.findViewById(R.id.tiet_payee_last_name), " ");
        click(screen.findViewById(R.id.btn_add_payee));
        waitFor(() -> "First name and last name are required".equals(lastToast()));
        // The refused request must not open the success dialog.
        assertNull(successDialog(screen));
    }

    @Test
    public void addPayeeSendsTheTypedPlaceOfBirth() {
        logIn();
        AddPayeeActivity screen = open(fromDrawer(R.string.add_payee), AddPayeeActivity.class);
        fill(screen, FORM.length);
        type(screen.findViewById(R.id.tiet_payee_place_of_birth), "Kolkata");
        click(screen.findViewById(R.id.btn_add_payee));
        // Read right after the click, so the request holding the typed place of birth is built
        // when the button is pressed.
        assertEquals("Kolkata", ObjectFactory.getInstance().getPayeeManager(context).getAddPayeeRequest().placeofbirth);
    }

    @Test
    public void addPayeeWithoutItsListsAsksForCountryOfBirth() {
        logIn();
        Intent intent = fromDrawer(R.string.add_payee);
        // Going offline after the drawer tap but before launch keeps the screen's lists empty;
        // launch is used because open would wait for lists that never arrive.
        offline();
        AddPayeeActivity screen = launch(AddPayeeActivity.class, intent);
        // Six rows reach the state field; with no country-of-birth list loaded, the next check
        // refuses with a toast.
        fill(screen, 6);
        click(screen.findViewById(R.id.btn_add_payee));
        assertEquals(screen.getString(R.string.error_country_of_born), lastToast());
    }

    @Test
    public void managePayeesListsSearchesAndRefreshes() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        RecyclerView rows = screen.findViewById(R.id.rv_manage_payee);
        // Row 0 is the payee the backend starts with, shown with two-letter initials.
        assertRow(rows, 0, "RK", "Ravi Kumar", "30012345678", "India");

        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar_manage_payee)).getMenu().performIdentifierAction(R.id.action_add_payee, 0));
        AddPayeeActivity add = open(shadowOf(screen).getNextStartedActivity(), AddPayeeActivity.class);
        fill(add, FORM.length);
        click(add.findViewById(R.id.btn_add_payee));
        waitFor(() -> successDialog(add) != null);

        ((SwipeRefreshLayout.OnRefreshListener) screen.getSupportFragmentManager().findFragmentById(R.id.container_manage_payee)).onRefresh();
        // The reload after adding must show both payees, the new one second.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertRow(rows, 1, "PN", "Priya Nair", "1234567890", "India");
        SearchView search = screen.findViewById(R.id.sv_manage_payee);
        // Upper-case NAIR still matches Priya Nair, so the search ignores case.
        search.setQuery("NAIR", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && find(rows, "Priya Nair") != null);
        // Clearing the query brings back the full list of two.
        search.setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void refreshWhileOfflineStopsTheSpinner() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        offline();
        ((SwipeRefreshLayout.OnRefreshListener) screen.getSupportFragmentManager().findFragmentById(R.id.container_manage_payee)).onRefresh();
        // Runs queued main-looper work so any posted stop of the indicator has happened before the
        // check.
        idle();
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.srl_manage_payee)).isRefreshing());
    }

    @Test
    public void addPayeeMenuItemHiddenWhileProfileShows() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        MenuItem add = ((Toolbar) screen.findViewById(R.id.toolbar_manage_payee)).getMenu().findItem(R.id.action_add_payee);
        assertTrue(add.isVisible());
        showProfile(screen);
        // Showing a payee's profile hides the add action, and going back to the list shows it
        // again.
        assertFalse(add.isVisible());
        screen.onBackPressed();
        idle();
        assertTrue(add.isVisible());
    }

    @Test
    public void viewPayee() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        View profile = showProfile(screen);
        assertEquals("RK", initials(profile.findViewById(R.id.ivPayeeProfImage)));
        // The email field is hidden for this payee, while the others show its stored details.
        assertEquals(View.GONE, profile.findViewById(R.id.tietPayeeProfEmail).getVisibility());
        int[] fields = {R.id.tietPayeeProfName, R.id.tietPayeeProfPhone, R.id.tvPayeeProfCountry, R.id.tvPayeeProfBank,
                R.id.tietPayeeProfAccountNo, R.id.tietPayeeProfIfsc};
        String[] shown = {"Ravi Kumar", "9876543210", "India", "State Bank of India", "30012345678", "SBIN0001234"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], text(screen, fields[i]));
        }
    }

    @Test
    public void editPayee() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        View profile = showProfile(screen);
        click(profile.findViewById(R.id.ivPayeeProfEdit));
        type(profile.findViewById(R.id.tietPayeeProfName), "Ravi Sharma");
        // Tapping the bank text opens the bank spinner, whose position 2 must later read HDFC
        // Bank.
        click(profile.findViewById(R.id.tvPayeeProfBank));
        select(screen, R.id.spinner_payee_prof_bank, 2);
        click(profile.findViewById(R.id.tietPayeeProfAccountNo));
        type(profile.findViewById(R.id.tietPayeeProfAccountNo), "30099999999");
        type(profile.findViewById(R.id.tietPayeeProfConfirmAccountNo), "30099999990");
        click(profile.findViewById(R.id.btn_payee_update_profile));
        // A mismatched confirmation is reported on the account number field itself, not on the
        // confirmation field.
        assertEquals(screen.getString(R.string.error_account_no_does_not_match),
                String.valueOf(((TextView) profile.findViewById(R.id.tietPayeeProfAccountNo)).getError()));
        type(profile.findViewById(R.id.tietPayeeProfConfirmAccountNo), "30099999999");
        click(profile.findViewById(R.id.btn_payee_update_profile));
        waitFor(() -> find(screen.getWindow().getDecorView(), screen.getString(R.string.updated_successfully)) != null);
        assertEquals("HDFC Bank", text(screen, R.id.tvPayeeProfBank));
        screen.onBackPressed();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_manage_payee)).getAdapter().getItemCount() == 1);
        // Back on the list, the row shows the new name's initials and the new account number.
        assertRow(screen.findViewById(R.id.rv_manage_payee), 0, "RS", "Ravi Sharma", "30099999999", "India");
    }

    @Test
    public void oneWordNameUpdatesAndListsThePayee() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        View profile = showProfile(screen);
        click(profile.findViewById(R.id.ivPayeeProfEdit));
        type(profile.findViewById(R.id.tietPayeeProfName), "Ravi");
        click(profile.findViewById(R.id.btn_payee_update_profile));
        // A one-word name comes back with a trailing space, and the avatar shows a single initial.
        waitFor(() -> "Ravi ".equals(text(screen, R.id.tietPayeeProfName)));
        assertEquals("R", initials(profile.findViewById(R.id.ivPayeeProfImage)));
        screen.onBackPressed();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_manage_payee)).getAdapter().getItemCount() == 1);
        assertRow(screen.findViewById(R.id.rv_manage_payee), 0, "R", "Ravi ", "30012345678", "India");
    }

    @Test
    public void deleteBeforeTheProfileLoadsAsksNothing() {
        logIn();
        ManagePayeeActivity screen = managePayees();
        // Stopping the backend before the tap means the profile never loads.
        backend.stop();
        click(((RecyclerView) screen.findViewById(R.id.rv_manage_payee)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_manage_payee_list));
        click(screen.findViewById(R.id.ivPayeeProfDelete));
        // With no profile loaded, the delete tap must not open a confirmation dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void deletePayee() {
        logIn();
        // The host's part in playing the delete sound: Robolectric plays media it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ManagePayeeActivity screen = managePayees();
        click(showProfile(screen).findViewById(R.id.ivPayeeProfDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text is the stored prompt followed by a space, the payee's full name
        // and a question mark.
        assertEquals(screen.getString(R.string.confirm_deletion_msg) + " Ravi Kumar?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The payee manager's cached profile list is polled until empty, then the adapter must
        // agree.
        waitFor(() -> ObjectFactory.getInstance().getPayeeManager(context).getPayeeProfileResponses().isEmpty());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_manage_payee)).getAdapter().getItemCount());
    }

    /** Opens Manage payees from the drawer and waits for the seeded payee. */
    private ManagePayeeActivity managePayees() {
        ManagePayeeActivity screen = open(fromDrawer(R.string.manage_payee), ManagePayeeActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_manage_payee);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        return screen;
    }

    /** Taps the first payee and waits for its profile and the bank list. */
    private static View showProfile(ManagePayeeActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.rv_manage_payee);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_manage_payee_list));
        // The profile is the fragment that replaces the list in the same container, so its view is
        // taken from there.
        View profile = screen.getSupportFragmentManager().findFragmentById(R.id.container_manage_payee).getView();
        // Both conditions must hold: the name field has text and the bank spinner has more than
        // one entry.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tietPayeeProfName)).length() > 0
                && ((Spinner) profile.findViewById(R.id.spinner_payee_prof_bank)).getCount() > 1);
        return profile;
    }

    /**
     * Looks up the dialog by tag inside the add-payee container fragment's child manager; returns
     * null until the dialog has been added.
     */
    private static View successDialog(AddPayeeActivity screen) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentById(R.id.container_add_payee)
                .getChildFragmentManager().findFragmentByTag("AddPayeeSuccessDFragment");
        return dialog == null ? null : dialog.getView();
    }

    /** Fills the first rows of FORM, with relationship "Others" picked. */
    private static void fill(Activity screen, int rows) {
        // Relationship is set first on every call; position 6 picks Others.
        select(screen, R.id.spinner_relation_with_payee, 6);
        for (int i = 0; i < rows; i++) {
            // The view's type decides how a row's value is used: a position for spinners, text for
            // fields.
            View view = screen.findViewById((Integer) FORM[i][0]);
            if (view instanceof Spinner) {
                select(screen, (Integer) FORM[i][0], (Integer) FORM[i][1]);
            } else {
                type(view, (String) FORM[i][1]);
            }
        }
    }

    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks arrive through the main looper, so idling lets the app react
        // before the next step.
        idle();
    }

    private static void idle() {
        // Runs every task queued on Robolectric's main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRow(RecyclerView rows, int position, String initials, String name, String account, String country) {
        // Fails with a NullPointerException if the position has no bound view holder.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(initials, initials(row.findViewById(R.id.ivPayeeProfile)));
        assertEquals(name, ((TextView) row.findViewById(R.id.tvPayeeName)).getText().toString());
        assertEquals(account, ((TextView) row.findViewById(R.id.tvAccountNum)).getText().toString());
        assertEquals(country, ((TextView) row.findViewById(R.id.tvCountry)).getText().toString());
    }

    /** The text of the round initials avatar the app made. */
    private static String initials(ImageView view) {
        try {
            // TextDrawable has no public getter for its text, so the private field is read; a
            // reflection failure becomes an AssertionError that fails the test.
            Field text = TextDrawable.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(view.getDrawable());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the drawer item with this name on the main screen, as the user does, and returns the screen it starts. */
    private Intent fromDrawer(int item) {
        // A new main screen is launched on every call, so each drawer route starts from a fresh
        // activity.
        MainActivity main = launch(MainActivity.class, null);
        click(drawerItem(main, item));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Launches the screen the intent names and waits until its lists have loaded. */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the intent targets the expected screen before launching it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = launch(type, intent);
        if (screen instanceof AddPayeeActivity) {
            // The four lists the form needs; a count above one is taken to mean each has loaded.
            int[] lists = {R.id.spinner_account_type, R.id.spinner_bank_add_payee, R.id.spinner_relation_with_payee, R.id.spinner_country_add_payee};
            for (int id : lists) {
                waitFor(() -> ((Spinner) screen.findViewById(id)).getCount() > 1);
            }
        }
        return screen;
    }

    /**
     * Same depth-first search as a text match, but returns the matching view, or null when no
     * TextView holds exactly this text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
