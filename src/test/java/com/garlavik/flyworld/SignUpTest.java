/*
 * Robolectric tests of account registration, following the intents that each screen starts from
 * the login screen's register tab into SignUpActivity. SignUpActivity swaps its steps as fragments
 * in a single container. Step 1 needs a one-time code: the tests read it from the test backend and
 * either type it or deliver it as an incoming SMS broadcast for the app to fill in. The private
 * helpers form a chain, each assuming the one before it ran, and each waits on a signal from the
 * app (a local broadcast, the current fragment, a filled field) before the next action. The happy
 * path ends by logging in with the new account and checking the user data stored in preferences.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.garlavik.flyworld.activity.GetInTouchActivity;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.SignUpActivity;
import com.garlavik.flyworld.activity.WebViewActivity;
import com.garlavik.flyworld.fragments.signUp.SignUp1Fragment;
import com.garlavik.flyworld.fragments.signUp.SignUp3Fragment;
import com.garlavik.flyworld.fragments.signUp.SignUp4Fragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.manager.OtpManager;
import com.garlavik.flyworld.models.login.LoginResponse;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Sign-up from the register tab through steps 1, 3 and 4 to a login with the new account. */
public class SignUpTest extends AppTestCase {
    /**
     * Used both to register and, in the first test, to log in; the backend's record of sent codes
     * is looked up by this email.
     */
    private static final String NEW_EMAIL = "mira@flyworld.test";
    private static final String NEW_PASSWORD = "Mira@2024";

    @Test
    public void newUserSignsUpAndLogsIn() {
        SignUpActivity signUp = openSignUp(registerTab());
        String code = sendCode(signUp);
        // The code arrives only as an SMS and is never typed, so the field must be filled by the
        // app from the broadcast.
        receiveSms("Your Flyworld code is " + code);
        waitFor(() -> code.equals(text(signUp, R.id.tiet_otp)));
        click(signUp.findViewById(R.id.btn_sign_up1_next));
        waitFor(() -> step(signUp) instanceof SignUp3Fragment);
        photoIdStep(signUp);
        select(signUp, R.id.spinner_profession, 1);
        click(signUp.findViewById(R.id.cb_privacy_policy));
        click(signUp.findViewById(R.id.btn_register_sign_up));
        // The sign-up screen finishing marks a successful registration.
        waitFor(() -> signUp.isFinishing());
        assertEquals(context.getString(R.string.successfully_registered), lastToast());

        // The intent back to login carries the completed flag; login shows the completion dialog
        // when it gets that flag.
        Intent back = shadowOf(signUp).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("from_signup_complete_screen", false));
        LoginActivity login = launch(LoginActivity.class, back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("User registration completed."));
        // Confirming the dialog is expected to start GetInTouchActivity.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(GetInTouchActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        setText(login, R.id.tiet_input_username, NEW_EMAIL);
        setText(login, R.id.tiet_input_password, NEW_PASSWORD);
        click(login.findViewById(R.id.btn_sign_in));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        LoginResponse user = ObjectFactory.getInstance().getAppPreference(context).getUserData();
        // Everything entered in step 1 is joined with spaces and checked in one assertion.
        assertEquals("Mira Shah 7 Pitt Street Sydney 0498765432", user.getFirstName() + " " + user.getLastName() + " " + user.getAddress1() + " " + user.getMobilephone());
        // Photo ID type 2 and profession 1 are the spinner positions picked earlier; state
        // position 1 is expected to arrive as the place of issue shown.
        assertEquals("2 DL4455667 New South Wales 1", user.getPhotoIDType() + " " + user.getPhotoIDNumber() + " " + user.getPlaceofissue() + " " + user.getProfessionID());
        // The date of birth is whatever the picker offered, so only its two-digit day, capitalised
        // month name and four-digit year are checked.
        assertTrue(user.getdOB().matches("\\d\\d-[A-Z][a-z]+-\\d{4}") && !user.getiDexpiryDate().isEmpty());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        SignUpActivity signUp = openSignUp(registerTab());
        sendCode(signUp);
        setText(signUp, R.id.tiet_otp, "1234567");
        click(signUp.findViewById(R.id.btn_sign_up1_next));
        // The server's refusal appears as a toast, and the screen stays on step 1.
        waitFor(() -> "Invalid OTP".equals(lastToast()));
        assertTrue(step(signUp) instanceof SignUp1Fragment);
    }

    @Test
    public void sentCodeIsNotKeptOnThePhone() {
        sendCode(openSignUp(registerTab()));
        // Sending a code leaves the stored OTP key in preferences empty.
        assertEquals("", ObjectFactory.getInstance().getAppPreference(context).getOtpKey());
    }

    @Test
    public void photoIdStepAsksCountryForPassportAndStateOtherwise() {
        SignUpActivity signUp = toStepThree();
        // With nothing filled in, the photo ID number is the first check to fail.
        click(signUp.findViewById(R.id.fab_sign_up3_next));
        assertEquals(context.getString(R.string.error_photo_id_number), ((TextInputLayout) signUp.findViewById(R.id.til_photo_id_number)).getError());
        setText(signUp, R.id.tiet_photo_id_number, "DL4455667");
        click(signUp.findViewById(R.id.fab_sign_up3_next));
        assertEquals(context.getString(R.string.error_photo_id_type), lastToast());

        // Type 1 labels the choice COUNTRY, shows the country spinner with a prompt as its first
        // entry and hides the state spinner.
        select(signUp, R.id.spinner_photo_id_type, 1);
        assertEquals("COUNTRY", text(signUp, R.id.txtStateOrCountry));
        Spinner country = signUp.findViewById(R.id.spinner_country_signup);
        assertEquals(View.VISIBLE, country.getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.spinner_state_signup).getVisibility());
        assertEquals("Select country of passport issue", country.getItemAtPosition(0));
        click(signUp.findViewById(R.id.fab_sign_up3_next));
        // Leaving the prompt selected counts as choosing no country.
        assertEquals("Please select a valid State/Country of document issue", lastToast());

        select(signUp, R.id.spinner_photo_id_type, 2);
        assertEquals("STATE", text(signUp, R.id.txtStateOrCountry));
        assertEquals(View.GONE, country.getVisibility());
        select(signUp, R.id.spinner_state_signup, 2);
        click(signUp.findViewById(R.id.fab_sign_up3_next));
        // Once a state is picked, the expiry date is the next missing field, and the step does not
        // advance.
        assertEquals(context.getString(R.string.error_id_expiry_date), ((TextInputLayout) signUp.findViewById(R.id.til_id_expiry_date)).getError());
        assertTrue(step(signUp) instanceof SignUp3Fragment);
    }

    @Test
    public void lastStepChecksPrivacyAndOthersAndLinksToPolicy() {
        SignUpActivity signUp = toStepThree();
        photoIdStep(signUp);
        // Position 6 shows a free-text field for another profession.
        select(signUp, R.id.spinner_profession, 6);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.etProfessionOther).getVisibility());
        click(signUp.findViewById(R.id.btn_register_sign_up));
        // The privacy checkbox is checked before the other-profession field.
        assertEquals(context.getString(R.string.error_privacy_policy), lastToast());
        click(signUp.findViewById(R.id.cb_privacy_policy));
        click(signUp.findViewById(R.id.btn_register_sign_up));
        assertEquals(context.getString(R.string.error_field_cannot_be_empty), ((TextView) signUp.findViewById(R.id.etProfessionOther)).getError());
        // Failed checks leave Register enabled, so the user can retry.
        assertTrue(signUp.findViewById(R.id.btn_register_sign_up).isEnabled());

        click(signUp.findViewById(R.id.tv_privacy_policy));
        Intent policy = shadowOf(signUp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://app.example/Htmls/privacy.html", policy.getStringExtra("url"));
        // The policy screen gets its page address and its title as intent extras.
        assertEquals(context.getString(R.string.privacy_policy), policy.getStringExtra("WEBVIEW_TITLE"));
    }

    @Test
    public void cancelReturnsToLoginWithoutCompletedMark() {
        SignUpActivity signUp = toStepThree();
        photoIdStep(signUp);
        click(signUp.findViewById(R.id.btn_cancel_sign_up));
        assertTrue(signUp.isFinishing());
        Intent back = shadowOf(signUp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Without the completed flag, login has no reason to show the completion dialog.
        assertFalse(back.hasExtra("from_signup_complete_screen"));
    }

    @Test
    public void professionsArrivingAgainKeepOneEntryEach() {
        SignUpActivity signUp = toStepThree();
        photoIdStep(signUp);
        Spinner professions = signUp.findViewById(R.id.spinner_profession);
        waitFor(() -> professions.getAdapter().getCount() > 0);
        int count = professions.getAdapter().getCount();
        // The current response object is kept so that the wait can detect a new reply by identity.
        Object first = ObjectFactory.getInstance().getUserManager(context).getAllProfessionsResponse();
        ObjectFactory.getInstance().getUserManager(context).apiGetAllProfessions();
        waitFor(() -> ObjectFactory.getInstance().getUserManager(context).getAllProfessionsResponse() != first);
        // An unchanged count shows that a repeated reply replaces the spinner's entries rather
        // than adding to them.
        assertEquals(count, professions.getAdapter().getCount());
    }

    /** Fills the register tab and taps Register. */
    private LoginActivity registerTab() {
        // Launched with an empty intent, so the login screen opens in its plain state.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((ViewPager) login.findViewById(R.id.vp_login_activity)).setCurrentItem(1, false);
        setText(login, R.id.tiet_email, NEW_EMAIL);
        setText(login, R.id.tiet_password, NEW_PASSWORD);
        setText(login, R.id.tiet_confirm_password, NEW_PASSWORD);
        click(login.findViewById(R.id.btn_register));
        return login;
    }

    private SignUpActivity openSignUp(LoginActivity login) {
        // The Register reply starts the next screen; peek leaves the intent in place for
        // getNextStartedActivity to consume below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return launch(SignUpActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /** Step 1: names, address and mobile, then "send code" until the app has the answer; returns the SMS's code. */
    private String sendCode(SignUpActivity signUp) {
        // A one-element array lets the anonymous receiver set a flag that this method can read.
        boolean[] answered = {false};
        // Registered before Send is tapped, so the reply broadcast cannot arrive unheard.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered[0] = true;
            }
        }, new IntentFilter(OtpManager.BROADCAST_GENERATE_OTP));
        setText(signUp, R.id.tiet_first_name, "Mira");
        setText(signUp, R.id.tiet_last_name, "Shah");
        setText(signUp, R.id.tiet_address, "7 Pitt Street Sydney");
        setText(signUp, R.id.tiet_mobile_number, "0498765432");
        click(signUp.findViewById(R.id.btn_send_otp));
        waitFor(() -> answered[0]);
        // The code comes from the test backend's record for this email, not from the app.
        return backend.otpSentTo(NEW_EMAIL);
    }

    private SignUpActivity toStepThree() {
        SignUpActivity signUp = openSignUp(registerTab());
        // Here the code is typed in directly rather than delivered by SMS.
        setText(signUp, R.id.tiet_otp, sendCode(signUp));
        click(signUp.findViewById(R.id.btn_sign_up1_next));
        waitFor(() -> step(signUp) instanceof SignUp3Fragment);
        return signUp;
    }

    /** Step 3 with a driver licence from a state, then on to step 4 with a date of birth set. */
    private void photoIdStep(SignUpActivity signUp) {
        select(signUp, R.id.spinner_photo_id_type, 2);
        select(signUp, R.id.spinner_state_signup, 1);
        setText(signUp, R.id.tiet_photo_id_number, "DL4455667");
        pickDate(signUp, R.id.tiet_id_expiry_date);
        click(signUp.findViewById(R.id.fab_sign_up3_next));
        waitFor(() -> step(signUp) instanceof SignUp4Fragment);
        // The date of birth field belongs to step 4, so it is set only after the step has changed.
        pickDate(signUp, R.id.tiet_date_of_birth);
    }

    /** SMS_RECEIVED as the phone sends it: one SMS-DELIVER PDU, UCS-2 text, to the manifest's receiver. */
    private void receiveSms(String body) {
        // UTF-16BE is the 16-bit big-endian form used for UCS-2 text, so every character here
        // takes two bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The last header byte is the length of the encoded text; the cast keeps only its low
        // eight bits.
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08, 0x42, 0x50, 0x10, 0x21, 0x43, 0x00, 0x00, (byte) text.length}, 0, 16);
        pdu.write(text, 0, text.length);
        // The PDU array goes under the platform's "pdus" extra, with "3gpp" naming its format.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
        // A normal system broadcast rather than a local one, so receivers declared in the manifest
        // receive it.
        context.sendBroadcast(sms);
    }

    private static Fragment step(SignUpActivity signUp) {
        return signUp.getSupportFragmentManager().findFragmentById(R.id.container_sign_up);
    }

    /** Waits for the spinner's list from the server, then picks a row. */
    private static void select(Activity activity, int id, int position) {
        Spinner spinner = activity.findViewById(id);
        // Server-filled lists arrive late, so the wait lasts until the list is long enough to hold
        // the requested position.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        // The second wait lets the selection take effect before the caller goes on.
        waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    /** Opens the field's date picker and accepts the date it offers. */
    private static void pickDate(Activity activity, int id) {
        click(activity.findViewById(id));
        // Accepts the date the picker opens on, whatever day that is.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The field must show a date once the dialog closes.
        assertFalse(text(activity, id).isEmpty());
    }

    private static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
