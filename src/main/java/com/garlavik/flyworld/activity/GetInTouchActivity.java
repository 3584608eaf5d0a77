/*
 * Shows the contact screen without any fragment. All of its content comes from the
 * activity_get_in_touch layout. onCreate binds views, passes a data-availability receiver to
 * BaseActivity, configures the toolbar and sets the title from the get_in_touch string. Every
 * resume triggers a data-availability check on the network manager. The receiver shows or
 * dismisses a snackbar stored in the snackbar field for each BROADCAST_DATA_AVAILABILITY_UPDATED
 * intent.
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
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;

/**
 * Contact screen: the support e-mail and phone are plain text in the layout (no API call), so it
 * also works logged out.
 */
public class GetInTouchActivity extends BaseActivity {

    @BindView(R.id.toolbar_get_in_touch)
    Toolbar mToolbarGetInTouch;
    @BindView(R.id.ab_title_get_in_touch)
    AppCompatTextView actionBarTitle;
    @BindView(R.id.containerViewGetInTouch)
    CoordinatorLayout containerViewGetInTouch;

    /**
     * The no-data snackbar currently shown. It is set back to null when a connected update
     * dismisses it.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_in_touch);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);

        init();
        setUpToolbar();
        // Unlike the fragment-hosting screens, this activity sets its own title, since nothing
        // else here calls setActionBarTitle.
        setActionBarTitle(getString(R.string.get_in_touch));
    }

    private void init() {
        IntentFilter it = new IntentFilter();
        it.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        setBroadcastReceiver(receiver, it);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With no back override here, up falls through to the default back handling, which closes
        // the screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                // The intent only signals a change. Availability itself is read from the network
                // manager.
                if (ObjectFactory.getInstance().getNetworkManager(GetInTouchActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);
                }
            }
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(mToolbarGetInTouch);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Turned off so that the toolbar does not draw a title beside actionBarTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setActionBarTitle(String title) {
        actionBarTitle.setText(title);
    }

    private void showOrDismissSnackBar(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            // Created fresh for each unavailable update and kept until dismissed, because
            // LENGTH_INDEFINITE never times out.
            snackbar = Snackbar.make(containerViewGetInTouch,
                    R.string.firewall_blocked,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            // bringToFront lifts the snackbar over the other children of its parent before it
            // appears.
            snackbar.getView().bringToFront();
            snackbar.show();

        }
    }
}
