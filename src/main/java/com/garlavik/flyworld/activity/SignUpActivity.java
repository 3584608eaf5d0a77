/*
 * Hosts the sign-up flow: a toolbar whose title view can be hidden or shown by fragments, a
 * container that starts with SignUp1Fragment, and a snackbar reporting lost data connectivity.
 * onCreate sets the layout, binds views, passes a receiver for the availability update to the base
 * class, sets up the toolbar and adds the first step with slide animations. onResume asks the
 * network manager for a fresh availability check; the receiver shows or clears the snackbar from
 * isDataAvailable(). Back and Up share onBackPressed, which finishes from the first step.
 */
package com.garlavik.flyworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.fragments.signUp.SignUp1Fragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.containerViewSignUp)
    CoordinatorLayout containerViewSignUp;
    @BindView(R.id.toolbar_sign_up)
    Toolbar mToolbarSignUp;
    @BindView(R.id.ab_title_sign_up)
    AppCompatTextView actionBarTitle;

    private Snackbar snackbar;

    /**
     * Only the action is taken from the intent; connectivity is read from the network manager and
     * turned into a show or dismiss call.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {

                boolean internetAvailable = ObjectFactory.getInstance().getNetworkManager(SignUpActivity.this).isDataAvailable();
                if (internetAvailable) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Views are bound only after setContentView, and setUpToolbar needs the bound toolbar, so
        // these calls cannot be reordered.
        ButterKnife.bind(this);
        init();
        setUpToolbar();
        loadFragment();
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        setBroadcastReceiver(receiver, intentFilter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up goes through onBackPressed so it pops steps the same way as the back button.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();
    }

    private void setUpToolbar() {
        setSupportActionBar(mToolbarSignUp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar's title is hidden so the bound title view is the only one, and
            // setActionBarHide and setActionBarShow can toggle it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadFragment() {
        SignUp1Fragment signUp1Fragment = new SignUp1Fragment();
        String fragmentTag = Utils.getTagForFragment(signUp1Fragment);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                .add(R.id.container_sign_up, signUp1Fragment, fragmentTag).addToBackStack(null)
                .commit();
    }

    public void setActionBarHide() {
        // INVISIBLE keeps the title's layout space, so the toolbar does not resize. The toolbar
        // colour is left as it is.
        actionBarTitle.setVisibility(View.INVISIBLE);
    }

    public void setActionBarShow() {
        // Showing also paints the toolbar with colorPrimary; setActionBarHide does not reset that
        // colour.
        mToolbarSignUp.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        actionBarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // SignUp1Fragment sits on the back stack too, so popping it would empty the container.
        // From it the activity finishes; later steps are popped.
        if (getSupportFragmentManager().findFragmentById(R.id.container_sign_up) instanceof SignUp1Fragment) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void showOrDismissSnackBar(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            // LENGTH_INDEFINITE keeps the bar until a connected update or its action button
            // dismisses it. Every offline update stores a new bar in the field.
            snackbar = Snackbar.make(containerViewSignUp, R.string.firewall_blocked, Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.getView().bringToFront();
            snackbar.show();
        }
    }
}
