/*
 * Login screen that hosts tabbed pages from a fragment pager adapter and reacts to connectivity
 * changes. onCreate marks the first launch as done, binds views and may show a post-signup dialog;
 * then init wires the receiver, pager and tabs. The receiver listens for the data-availability
 * broadcast and turns an indefinite snackbar in the coordinator container on or off. The snackbar
 * field is the state shared between the receiver callback and showOrDismissSnackBar, and onResume
 * asks the network manager to recheck availability each time the screen returns.
 */
package com.garlavik.flyworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.adapters.LoginFragmentPagerAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;

public class LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tl_login_activity)
    TabLayout tabLayoutLogin;
    @BindView(R.id.vp_login_activity)
    ViewPager viewPagerLogin;
    @BindView(R.id.containerAuth)
    CoordinatorLayout containerAuth;

    /**
     * Holds the connectivity snackbar that is currently shown, or null once it has been dismissed
     * because data came back; showOrDismissSnackBar uses null to know there is nothing to dismiss.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //Ensuring the value of the first time launch is set to false
        ObjectFactory.getInstance().getAppPreference(getApplicationContext()).setFirstTimeLaunch(false);
        // Binding must come before init, which reads the pager, tab layout and container fields;
        // calling init first would find them still null.
        ButterKnife.bind(this);
        // Only a caller that sets this extra to true sees the dialog; a missing extra defaults to
        // false and the screen opens normally.
        if(getIntent().getBooleanExtra("from_signup_complete_screen", false))
            showSignupCompleteDialog();
        init();
    }

    private void showSignupCompleteDialog() {
        // The dialog has two buttons: Cancel only closes it, while Contact us closes it and then
        // opens GetInTouchActivity.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialog);
        dialogBuilder.setMessage("User registration completed.\nAccount verification in progress.\nPlease contact us for the status");

        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.setPositiveButton("Contact us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadGetInTouchActivity();
            }
        });

        dialogBuilder.show();


    }

    private void loadGetInTouchActivity(){
        Intent intent = new Intent(LoginActivity.this, GetInTouchActivity.class);
        startActivity(intent);
    }

    private void init() {
        // The receiver is registered with a filter holding a single action, so it sees only
        // data-availability broadcasts.
        setBroadcastReceiver(receiver, setIntentFilter());
        //Set LoginFragmentPagerAdapter on viewPager
        LoginFragmentPagerAdapter loginFragmentPagerAdapter = new LoginFragmentPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        viewPagerLogin.setAdapter(loginFragmentPagerAdapter);
        // The tabs take their count and titles from the adapter, so the adapter must be set on the
        // pager before this call.
        tabLayoutLogin.setupWithViewPager(viewPagerLogin);
        viewPagerLogin.addOnPageChangeListener(this);
    }

    /**
     * Page changes need no handling here; these three callbacks are empty and exist because the
     * class implements OnPageChangeListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This method creates an instance of intent-filter for our broadcast receiver
     */
    private IntentFilter setIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        return intentFilter;
    }

    /**
     * BroadcastReceiver to receive the broadcast that is fired when data availability is updated
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.matches treats the action as a regular expression, but it holds only letters
            // and underscores, so this is an exact comparison with the registered action.
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                // The current availability decides the snackbar: true dismisses any snackbar being
                // shown, false builds and shows a new one.
                if (ObjectFactory.getInstance().getNetworkManager(LoginActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else
                    showOrDismissSnackBar(false);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //Called so as to check the device DATA_AVAILABILITY status
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();
    }

    /**
     * Method to hide or show internet connection snack-bar
     *
     * @param isDataAvailable determines whether snack-bar is to be shown or dismissed
     */
    private void showOrDismissSnackBar(boolean isDataAvailable) {
        // When data is available and no snackbar is showing, nothing happens; clearing the field
        // after dismissing stops a later call from dismissing the same snackbar again.
        if (isDataAvailable) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            // make snackbar indefinite(be visible until user actually dismissed)
            snackbar = Snackbar.make(containerAuth, R.string.firewall_blocked, Snackbar.LENGTH_INDEFINITE);
            //Access the view of snackbar
            View sbView = snackbar.getView();
            //change background color
            sbView.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            //set snackbar dismiss button
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //dismiss internet connection snackbar
                    snackbar.dismiss();
                }
            });
            //bring snackbar to front
            View viewSnackBar = snackbar.getView();
            viewSnackBar.bringToFront();
            //show connection snackbar
            snackbar.show();

        }
    }
}
