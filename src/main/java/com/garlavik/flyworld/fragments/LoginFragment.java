/*
 * Presents the sign-in form: email and password fields, a sign-in button, a forgot-password link
 * and a contact link. On sign-in the form is checked locally. Only when the network manager
 * reports data are the trimmed credentials passed to the user manager's apiLogin. The reply
 * arrives as the login broadcast registered in init: a success status opens MainActivity and
 * finishes the host activity, and a failure is ignored here.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.GetInTouchActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

public class LoginFragment extends BaseFragment
{
    View rootView;
    @BindView(R.id.tiet_input_username)
    TextInputEditText input_username;
    @BindView(R.id.tiet_input_password)
    TextInputEditText input_password;
    @BindView(R.id.btn_sign_in)
    AppCompatButton buttonSignIn;
    @BindView(R.id.tv_forgot_password)
    AppCompatTextView tv_forgot_password;
    @BindView(R.id.til_username)
    TextInputLayout tilUserName;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.tvContactUs)
    TextView tvContactUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        init();
        // The contact link is wired by hand after binding rather than through an @OnClick handler.
        tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGetInTouchActivity();
            }
        });
        return rootView;
    }

    private void loadGetInTouchActivity() {
        Intent getintouchintent = new Intent(getActivity(), GetInTouchActivity.class);
        startActivity(getintouchintent);
    }

    private void init()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_LOGIN_RESPONSE");
        addBroadcastListener(receiver, intentFilter);
    }

    /**
     * With no data available this does nothing and shows no error, and validation runs only after
     * that check. Trimmed values are sent, so a password typed with leading or trailing spaces is
     * submitted without them.
     */
    @OnClick(R.id.btn_sign_in)
    public void clickButtonSignIn()
    {
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable())
        {
            if (validateFields())
            {
                ObjectFactory.getInstance().getUserManager(getActivity()).apiLogin(input_username.getText().toString().trim(), input_password.getText().toString().trim());
            }
        }
    }

    @OnClick(R.id.tv_forgot_password)
    public void clickForgotPassword()
    {
        showForgotPassDialogFrag();
    }

    //broadcast receiver
    BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A login broadcast with a missing or false status extra is ignored, and the form
            // stays as it is.
            if (intent.getAction().matches("BROADCAST_LOGIN_RESPONSE"))
            {
                boolean success = intent.getBooleanExtra("BROADCAST_LOGIN_RESPONSE_STATUS", false);
                if (success)
                {
                    openMainActivity();
                }
            }
        }
    };

    /**
     * CLEAR_TOP and NEW_TASK start MainActivity and clear activities above an existing instance in
     * its task. Finishing the host afterwards keeps back from returning to the login screen.
     */
    public void openMainActivity()
    {
        Intent mainActivityIntent = new Intent(getActivity(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivityIntent);
        // getActivity() is null once the fragment is detached, so finish is skipped then.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    private void showForgotPassDialogFrag() {
        DialogFragment forgotPassDialogFrag = new ForgotPasswordDFragment();
        forgotPassDialogFrag.show(getFragmentManager(), Utils.getTagForFragment(forgotPassDialogFrag));
    }

    private boolean validateFields()
    {
        clearValidation();
        if (!Patterns.EMAIL_ADDRESS.matcher(input_username.getText().toString().trim()).matches()
                || input_username.getText().toString().trim().equals(""))
        {
            tilUserName.setErrorEnabled(true);
            tilUserName.setError(getString(R.string.error_email));
            return false;
        }
        else if (input_password.getText().toString().trim().equals("")
                || input_password.getText().toString().trim().length() < 6)
        {
            tilPassword.setErrorEnabled(true);
            tilPassword.setError(getString(R.string.error_password));
            return false;
        }
        return true;
    }

    /**
     * Turning error display off hides any earlier message, so a form that now passes shows no
     * stale error.
     */
    private void clearValidation()
    {
        tilUserName.setErrorEnabled(false);
        tilPassword.setErrorEnabled(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Asks the network manager to recheck data availability on every resume; clickButtonSignIn
        // reads isDataAvailable when tapped.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
