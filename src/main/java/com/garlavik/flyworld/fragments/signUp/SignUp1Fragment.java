/*
 * Collects the user's name, address and mobile number and confirms the number with a one-time code
 * before moving on. Send OTP checks only the mobile field and asks OtpManager to generate a code
 * for the email already held in the shared SignupRequest. Next checks every field and asks
 * OtpManager to validate the typed code. Replies arrive as local broadcasts to receiver,
 * registered in init: an incoming SMS fills the code field, and a successful validation copies the
 * fields into the SignupRequest and replaces this step.
 */
package com.garlavik.flyworld.fragments.signUp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.SignUpActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * First sign-up step: name, address and mobile number, the number verified by a code sent by SMS.
 * Once the server accepts the code, the fields and the code go into the shared SignupRequest and
 * SignUp3Fragment opens.
 */
public class SignUp1Fragment extends BaseFragment {

    View rootView;

    @BindView(R.id.tiet_first_name)
    TextInputEditText inputFirstName;
    @BindView(R.id.tiet_last_name)
    TextInputEditText inputLastName;
    @BindView(R.id.tiet_address)
    TextInputEditText inputAddress;
    @BindView(R.id.tiet_mobile_number)
    TextInputEditText inputMobileNumber;
    @BindView(R.id.tiet_otp)
    TextInputEditText inputOtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is SignUpActivity; any other activity would throw
        // ClassCastException here.
        if (getActivity() != null) {
            ((SignUpActivity) getActivity()).setActionBarHide();
        }
        rootView = inflater.inflate(R.layout.fragment_sign_up1, container, false);
        // Binding must come before init and before any click, because the input fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_VALIDATE_OTP");
        intentFilter.addAction("BROADCAST_OTP_RECEIVED");
        // receiver is a field initializer, so it already exists when onCreateView calls init.
        addBroadcastListener(receiver, intentFilter);
    }

    @OnClick(R.id.btn_send_otp)
    public void clickSendOtp() {
        // Only the mobile number is checked before sending, so a code can be requested while the
        // name and address fields are still empty.
        if (isValidMobileNumber()) {
            String email = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest().getEmailID();
            ObjectFactory.getInstance().getOtpManager(getActivity()).apiOtpGenerate(email, inputMobileNumber.getText().toString().trim());
        }
    }

    @OnClick(R.id.btn_sign_up1_next)
    public void clickNext() {
        // A valid form does not advance by itself; the move to SignUp3Fragment happens only when
        // the validation broadcast reports success.
        if (validateFields()) {
            String email = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest().getEmailID();
            ObjectFactory.getInstance().getOtpManager(getActivity()).apiOtpValidate(email, inputOtp.getText().toString().trim());
        }
    }

    /**
     * Only the first failing field shows its error, as in the other steps.
     */
    private boolean validateFields() {
        // Letters and whitespace, then at most one dot followed by more of the same. "J. Smith"
        // passes; "Mary-Ann" and an empty field fail.
        String namePattern = "^[A-Za-z\\s]+[.]?[A-Za-z\\s]*$";
        if (!inputFirstName.getText().toString().trim().matches(namePattern)) {
            inputFirstName.setError(getString(R.string.error_name));
            return false;
        }
        if (!inputLastName.getText().toString().trim().matches(namePattern)) {
            inputLastName.setError(getString(R.string.error_name));
            return false;
        }
        // The rule the profile screen applies when the address is edited later.
        if (!inputAddress.getText().toString().trim().matches("^[A-Za-z0-9\\s]{6,}[,]?[A-Za-z0-9\\s]*$")) {
            // Reached when fewer than six letters, digits or spaces come before an optional single
            // comma. "Flat 4" passes, while "4, Rd" and "Unit 5/2" fail.
            inputAddress.setError(getString(R.string.error_address));
            return false;
        }
        if (!isValidMobileNumber()) {
            return false;
        }
        if (inputOtp.getText().toString().trim().isEmpty()) {
            inputOtp.setError(getString(R.string.error_field_cannot_be_empty));
            return false;
        }
        return true;
    }

    private boolean isValidMobileNumber() {
        // An optional leading plus followed by 6 to 13 digits. "+61412345678" passes; "0412 345
        // 678" fails because of its spaces.
        if (!inputMobileNumber.getText().toString().trim().matches("^[+]?[0-9]{6,13}$")) {
            inputMobileNumber.setError(getString(R.string.error_phone_number));
            return false;
        }
        return true;
    }

    /**
     * A missing status extra counts as failure. On a failed validation this step stays; OtpManager
     * toasts the server's message when the code does not match.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_OTP_RECEIVED")) {
                // The code is the first run of digits in the SMS body.
                Matcher matcher = Pattern.compile("\\d+").matcher(intent.getStringExtra("BROADCAST_OTP_RECEIVED_MESSAGE"));
                // An SMS body with no digits leaves the code field as it was.
                if (matcher.find()) {
                    inputOtp.setText(matcher.group());
                }
            } else if (intent.getAction().matches("BROADCAST_VALIDATE_OTP")) {
                if (intent.getBooleanExtra("BROADCAST_VALIDATE_OTP_STATUS", false)) {
                    // The request is read, changed and stored back, so values set by earlier
                    // steps, such as the email, are kept.
                    SignupRequest signupRequest = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest();
                    signupRequest.setFirstName(inputFirstName.getText().toString().trim());
                    signupRequest.setLastName(inputLastName.getText().toString().trim());
                    signupRequest.setAddress1(inputAddress.getText().toString().trim());
                    signupRequest.setMobilephone(inputMobileNumber.getText().toString().trim());
                    // Integer.valueOf drops leading zeros, so a typed "007123" is stored as 7123.
                    signupRequest.setAuthCode(Integer.valueOf(inputOtp.getText().toString().trim()));
                    ObjectFactory.getInstance().getUserManager(getActivity()).setSignupRequest(signupRequest);
                    showSignUp3Fragment();
                }
            }
        }
    };

    public void showSignUp3Fragment() {
        SignUp3Fragment signUp3Fragment = new SignUp3Fragment();
        // The transaction is added to the back stack under the tag "SignUp3Fragment", so pressing
        // back returns to this step.
        getFragmentManager().beginTransaction().replace(R.id.container_sign_up, signUp3Fragment,
                Utils.getTagForFragment(signUp3Fragment)).addToBackStack(Utils.getTagForFragment
                (signUp3Fragment)).commit();
    }
}
