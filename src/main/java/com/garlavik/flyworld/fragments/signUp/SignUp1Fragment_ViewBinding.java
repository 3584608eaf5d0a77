/*
 * Wires SignUp1Fragment's five text fields and its two buttons when ButterKnife binds it. The
 * constructor looks up each view by id and stores the fields. It routes taps on the send-code and
 * next buttons to clickSendOtp and clickNext. unbind clears the fields and detaches both click
 * listeners.
 */
package com.garlavik.flyworld.fragments.signUp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;

public class SignUp1Fragment_ViewBinding implements Unbinder {
    private SignUp1Fragment target;

    /**
     * Kept so unbind can remove the listener set on it; the next-button field below serves the
     * same purpose.
     */
    private View btnSendOtpClickView;

    private View btnSignUp1NextClickView;

    /**
     * target is final so the click listeners below can capture it.
     */
    public SignUp1Fragment_ViewBinding(final SignUp1Fragment target, View source) {
        this.target = target;

        View view;
        target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.tiet_first_name, "field 'inputFirstName'", TextInputEditText.class);
        target.inputLastName = Utils.findRequiredViewAsType(source, R.id.tiet_last_name, "field 'inputLastName'", TextInputEditText.class);
        target.inputAddress = Utils.findRequiredViewAsType(source, R.id.tiet_address, "field 'inputAddress'", TextInputEditText.class);
        target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.tiet_mobile_number, "field 'inputMobileNumber'", TextInputEditText.class);
        target.inputOtp = Utils.findRequiredViewAsType(source, R.id.tiet_otp, "field 'inputOtp'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_otp, "method 'clickSendOtp'");
        btnSendOtpClickView = view;
        // DebouncingOnClickListener ignores further taps until the first has been handled and the
        // main thread has moved on, so a fast double tap sends one code request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSendOtp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up1_next, "method 'clickNext'");
        btnSignUp1NextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext();
            }
        });
    }

    @Override
    public void unbind() {
        SignUp1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputFirstName = null;
        target.inputLastName = null;
        target.inputAddress = null;
        target.inputMobileNumber = null;
        target.inputOtp = null;

        // Detaching the listeners stops taps after unbind from reaching a fragment whose fields
        // are now null.
        btnSendOtpClickView.setOnClickListener(null);
        btnSendOtpClickView = null;
        btnSignUp1NextClickView.setOnClickListener(null);
        btnSignUp1NextClickView = null;
    }
}
