/*
 * Collects an email, a password and its confirmation, checks them locally, then asks the user
 * manager whether the email is free. The answer comes back as a broadcast with action
 * BROADCAST_EMAIL_AVAILABILITY, which the receiver registered in init handles. If the email is
 * available, the email and password go into the user manager's SignupRequest and SignUpActivity
 * starts; otherwise an error shows under the email field. Views must be bound before init or any
 * click, and onCreateView binds them first.
 */
package com.garlavik.flyworld.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.SignUpActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.utils.BaseFragment;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.tiet_email)
    AppCompatEditText input_email;
    @BindView(R.id.tiet_password)
    AppCompatEditText input_password;
    @BindView(R.id.tiet_confirm_password)
    AppCompatEditText input_confirm_password;
    @BindView(R.id.btn_register)
    AppCompatButton buttonRegister;

    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;

    View rootView;

    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the returned view is attached by the fragment
        // machinery, not here.
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before init and any click, since validation and the receiver read the
        // bound fields.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * The receiver field is assigned when the fragment is constructed, so it is already non-null
     * here; it is registered through BaseFragment's addBroadcastListener for the single
     * availability action.
     */
    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_EMAIL_AVAILABILITY");
        addBroadcastListener(receiver, intentFilter);
    }

    /**
     * The trimmed email is sent for the server check only when every local check passes; the
     * result arrives later through the receiver, not as a return value.
     */
    @OnClick(R.id.btn_register)
    public void clickButtonRegister() {
        if (validateFields())
            ObjectFactory.getInstance().getUserManager(getActivity()).apiCheckEmailAvailability(input_email.getText().toString().trim());
    }

    private boolean validateFields() {
        // Clearing first hides errors left from an earlier attempt on fields that now pass.
        clearValidation();
        if (input_email.getText().toString().trim().isEmpty()) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(getString(R.string.error_email));
            return false;
        }
        // A non-empty email that fails Android's EMAIL_ADDRESS pattern gets the same message as an
        // empty one.
        if (!Patterns.EMAIL_ADDRESS.matcher(input_email.getText().toString().trim()).matches()) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(getString(R.string.error_email));
            return false;
        }
        if (input_password.getText().toString().trim().isEmpty()) {
            tilPassword.setErrorEnabled(true);
            tilPassword.setError(getString(R.string.error_field_cannot_be_empty));
            return false;
        }
        if (input_password.getText().toString().trim().length() < 6) {
            tilPassword.setErrorEnabled(true);
            tilPassword.setError(getString(R.string.error_password_minimum_length));
            return false;
        }
        if (!input_password.getText().toString().trim().equals(input_confirm_password.getText().toString().trim())) {
            tilConfirmPassword.setErrorEnabled(true);
            tilConfirmPassword.setError(getString(R.string.error_password_does_not_match));
            return false;
        }
        return true;
    }

    /**
     * Turning error mode off removes both the message and the space kept for it.
     */
    private void clearValidation() {
        tilEmail.setErrorEnabled(false);
        tilPassword.setErrorEnabled(false);
        tilConfirmPassword.setErrorEnabled(false);
    }

    private boolean emailAvailability = false;
    /**
     * String.matches treats the action as a regex that must cover the whole string; this action
     * has no special characters, so the test works as equality. A missing status extra defaults to
     * false and shows the email-already-exists error.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_EMAIL_AVAILABILITY")) {
                if (intent.getBooleanExtra("BROADCAST_EMAIL_AVAILABILITY_STATUS", false)) {
                    SignupRequest signupRequest = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest();
                    signupRequest.setEmailID(input_email.getText().toString().trim());
                    // The confirm field supplies the password; validation required it to equal the
                    // password field after trimming.
                    signupRequest.setPassword(input_confirm_password.getText().toString().trim());
                    // The updated request is stored back in the user manager, where SignUpActivity
                    // can read it.
                    ObjectFactory.getInstance().getUserManager(context).setSignupRequest(signupRequest);
                    openSignUpActivity();
                } else {
                    tilEmail.setErrorEnabled(true);
                    tilEmail.setError(getString(R.string.email_exist));
                }
            }
        }
    };

    private void openSignUpActivity() {
        startActivity(new Intent(getActivity(), SignUpActivity.class));
    }
}
