/*
 * Drives the login screen's two tab fragments through their real views against the stub backend.
 * It covers sign-in, register, forgot password and the contact link. Each test launches
 * LoginActivity through page on first use, fills fields with type and clicks. It waits on the main
 * looper only where a server reply is expected; field-check errors are asserted straight after the
 * click. Results are read from started intents, TextInputLayout errors, toasts, dialogs and the
 * stored preferences.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garlavik.flyworld.activity.GetInTouchActivity;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.SignUpActivity;
import com.garlavik.flyworld.fragments.LoginFragment;
import com.garlavik.flyworld.fragments.RegisterFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginScreenTest extends AppTestCase {

    /**
     * Launched once per test by page and reused by every helper; JUnit builds a new test object
     * for each test, so each test gets its own activity.
     */
    private LoginActivity activity;

    /**
     * Returns the view of the first fragment of the given type in the activity's fragment manager;
     * if no such fragment is attached, it throws AssertionError.
     */
    private View page(Class<? extends Fragment> type) {
        if (activity == null) {
            activity = launch(LoginActivity.class, new Intent());
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static CharSequence error(View page, int id) {
        return ((TextInputLayout) page.findViewById(id)).getError();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next started
     * intent, or null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the login page so callers can read the field errors that the click set.
     */
    private View signIn(String email, String password) {
        View login = page(LoginFragment.class);
        type(login, R.id.tiet_input_username, email);
        type(login, R.id.tiet_input_password, password);
        click(login.findViewById(R.id.btn_sign_in));
        return login;
    }

    @Test
    public void logInOpensMainScreenWithTheUserStored() {
        signIn(EMAIL, PASSWORD);
        // peekNextStartedActivity leaves the intent in place, so nextStarted can consume it in the
        // assertion.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Checks that the login screen finishes as it starts the main screen, and that the stored
        // user is the one the stub returns for EMAIL.
        assertTrue(activity.isFinishing());
        assertEquals("Asha", ObjectFactory.getInstance().getAppPreference(context).getUserData().getFirstName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        signIn(EMAIL, "not-the-password");
        // The toast carries the server's message as it came back, and the user id stays empty
        // because no user was stored.
        waitFor(() -> lastToast() != null);

        assertEquals("Invalid email or password", lastToast());
        assertNull(nextStarted());
        assertTrue(ObjectFactory.getInstance().getAppPreference(context).getUserId().isEmpty());
    }

    @Test
    public void loginFieldChecksSendNothing() {
        View login = signIn("not-an-email", PASSWORD);
        assertEquals(activity.getString(R.string.error_email), error(login, R.id.til_username));

        // The second attempt reuses the same page: a valid email clears the username error, and
        // the five-character password sets the password error.
        signIn(EMAIL, "12345");
        assertNull(error(login, R.id.til_username));
        assertEquals(activity.getString(R.string.error_password), error(login, R.id.til_password));
        // No login response was ever kept, so neither attempt logged in.
        assertNull(ObjectFactory.getInstance().getUserManager(context).getLoginResponse());
    }

    /**
     * Fills the register tab and clicks register; like the login tab, the screen is launched on
     * first use.
     */
    private View register(String email, String password, String confirm) {
        View register = page(RegisterFragment.class);
        type(register, R.id.tiet_email, email);
        type(register, R.id.tiet_password, password);
        type(register, R.id.tiet_confirm_password, confirm);
        click(register.findViewById(R.id.btn_register));
        return register;
    }

    @Test
    public void registerTabOpensSignUpForANewEmail() {
        register("new.user@flyworld.test", "Secret@789", "Secret@789");
        // The entered email is kept in UserManager's sign-up request for the sign-up screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(SignUpActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("new.user@flyworld.test", ObjectFactory.getInstance().getUserManager(context).getSignupRequest().getEmailID());
    }

    @Test
    public void registerTabRefusesATakenEmailAndBadPasswords() {
        // EMAIL is an address the stub already knows, so the email error appears only after the
        // server replies; that is why this step waits.
        View register = register(EMAIL, "Secret@789", "Secret@789");
        waitFor(() -> error(register, R.id.til_email) != null);
        assertEquals(activity.getString(R.string.email_exist), error(register, R.id.til_email));

        // These two cases need no wait: a mismatched confirmation and a five-character password
        // each set their error during the click.
        register("new.user@flyworld.test", "Secret@789", "Secret@780");
        assertEquals(activity.getString(R.string.error_password_does_not_match), error(register, R.id.til_confirm_password));
        register("new.user@flyworld.test", "12345", "12345");
        assertEquals(activity.getString(R.string.error_password_minimum_length), error(register, R.id.til_password));
        // None of the three attempts started another screen.
        assertNull(nextStarted());
    }

    private View forgotPassword(String email) {
        click(page(LoginFragment.class).findViewById(R.id.tv_forgot_password));
        // The dialog's root view is reached through one of its fields so that its other views can
        // be found by id.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.til_input_forgot_pass).getRootView();
        type(dialog, R.id.tiet_input_forgot_pass, email);
        click(dialog.findViewById(R.id.btn_reset_password));
        return dialog;
    }

    @Test
    public void forgotPasswordForAKnownEmailShowsTheResetDialog() {
        forgotPassword(EMAIL);
        // On success an AlertDialog with the reset message follows the input dialog and becomes
        // the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.password_reset_message), message.getText().toString());
    }

    @Test
    public void forgotPasswordRefusesUnknownAndEmptyEmails() {
        forgotPassword("nobody@flyworld.test");
        waitFor(() -> lastToast() != null);
        assertEquals(activity.getString(R.string.error_user_does_not_exist), lastToast());

        // A single space counts as empty and sets the field error at once.
        View dialog = forgotPassword(" ");
        assertEquals(activity.getString(R.string.error_forgot_password), error(dialog, R.id.til_input_forgot_pass));
    }

    @Test
    public void contactUsOpensGetInTouch() {
        // The contact link starts GetInTouchActivity from the login screen, with no login needed.
        click(page(LoginFragment.class).findViewById(R.id.tvContactUs));

        assertEquals(GetInTouchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
