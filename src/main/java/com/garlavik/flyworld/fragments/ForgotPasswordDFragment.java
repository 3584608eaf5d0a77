/*
 * A dialog fragment that asks for the value used to reset a password and shows a success alert
 * when the reset is confirmed. A tap on reset first validates the field, then sends the trimmed
 * text through the user manager's forgot-password call. The outcome comes back separately, as a
 * broadcast that the receiver registered in init listens for. Only a broadcast whose status extra
 * is true opens the success alert.
 */
package com.garlavik.flyworld.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseDialogFragment;

public class ForgotPasswordDFragment extends BaseDialogFragment {

    @BindView(R.id.til_input_forgot_pass)
    TextInputLayout tilForgotPass;
    @BindView(R.id.tiet_input_forgot_pass)
    TextInputEditText inputForgotPass;

    @BindView(R.id.btn_reset_password)
    AppCompatButton buttonResetPass;
    @BindView(R.id.btn_close)
    AppCompatButton buttonClose;

    View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dialog_frag_forgot_pass, container, false);
        // Views must be bound before init runs, and before any click handler reads inputForgotPass
        // or tilForgotPass.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_FORGOT_PASSWORD");
        // The receiver is registered through the base class. Without it, a successful reset would
        // never bring up the success alert.
        addBroadcastListener(receiver,intentFilter);
    }

    @OnClick(R.id.btn_reset_password)
    public void clickResetPass(){
        if(validateField()){
            resetPassword();
        }

    }

    @OnClick(R.id.btn_close)
    public void clickClose(){
        getDialog().dismiss();
    }

    private void resetPassword(){
        ObjectFactory.getInstance().getUserManager(getActivity())
                .apiForgotPassword(inputForgotPass.getText().toString().trim());
    }

    private boolean validateField(){
        tilForgotPass.setErrorEnabled(false);
        // Input that is empty or only whitespace fails, because it is trimmed first. The error is
        // cleared at the start of each check, so a later valid entry removes the earlier message.
        if (inputForgotPass.getText().toString().trim().isEmpty()) {
            tilForgotPass.setErrorEnabled(true);
            tilForgotPass.setError(getString(R.string.error_forgot_password));
            return false;
        }
        return true;
    }

    /**
     * Set up as a field initializer, so it already exists when onCreateView calls init and hands
     * it to addBroadcastListener.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action text has no regular-expression special characters, so matches here
            // behaves like an exact string comparison. A missing status extra counts as false.
            if (intent.getAction().matches("BROADCAST_FORGOT_PASSWORD")) {
                if (intent.getBooleanExtra("BROADCAST_FORGOT_PASSWORD_STATUS", false)) {
                    dialogSuccess();
                }
            }
        }
    };

    private void dialogSuccess() {
        // The broadcast can arrive after the fragment has left its activity. In that case no alert
        // is built, because the builder needs an activity.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setTitle(R.string.password_reset);
            builder.setMessage(R.string.password_reset_message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK closes the alert and also dismisses this forgot-password dialog,
                    // if it still exists.
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            });

            builder.show();
        }
    }



}
