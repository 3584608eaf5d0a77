/*
 * Shows the about-us screen by placing AboutUsFragment as the root of container_about_us. onCreate
 * inflates and binds the layout, hands a data-availability receiver to BaseActivity, hides the
 * toolbar's own title and adds the fragment. Each onResume asks the network manager to check data
 * availability. The receiver turns BROADCAST_DATA_AVAILABILITY_UPDATED intents into showing or
 * dismissing a snackbar kept in the snackbar field. Back and the toolbar up arrow share one path:
 * they pop whatever is stacked above the root fragment, and finish the activity once the root is
 * on top.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.fragments.aboutUs.AboutUsFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

/**
 * Hosts AboutUsFragment in container_about_us.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar_about_us)
    Toolbar mToolbarAboutUs;
    @BindView(R.id.ab_title_about_us)
    AppCompatTextView actionBarTitle;
    @BindView(R.id.containerViewAboutUs)
    CoordinatorLayout containerViewAboutUs;

    /**
     * Holds the snackbar shown while data is unavailable. A connected update sets it back to null.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before bind, because bind looks up every bound view in it
        // and throws on any that is missing.
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        init();
        // setUpToolbar reads mToolbarAboutUs, so it has to run after bind has filled that field.
        setUpToolbar();
        loadFragment();
    }

    private void init() {
        IntentFilter it = new IntentFilter();
        it.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        // receiver is already non-null here, because field initializers run when the activity is
        // constructed, before onCreate.
        setBroadcastReceiver(receiver, it);
    }

    @Override
    public void onBackPressed() {
        Fragment currFrag = getSupportFragmentManager().findFragmentById(R.id.container_about_us);
        // The root fragment was itself added with addToBackStack, so popping it would leave the
        // container empty. Finishing closes the screen instead. With one fragment above the root,
        // the first back pops that fragment and the second back finishes.
        if (currFrag instanceof AboutUsFragment) {
            finish();
        } else{
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true tells the framework the up press was handled.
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
            // matches treats its argument as a regular expression, but this action string has no
            // special characters, so only the exact action passes.
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                if (ObjectFactory.getInstance().getNetworkManager(AboutUsActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);
                }
            }
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(mToolbarAboutUs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The visible title is the separate actionBarTitle view set through setActionBarTitle,
            // so the toolbar's built-in title is turned off.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadFragment() {
        Fragment fragment = new AboutUsFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_about_us, fragment, Utils.getTagForFragment(fragment))
                .addToBackStack(null)
                .commit();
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
            // LENGTH_INDEFINITE keeps the bar up until it is dismissed, either by its action
            // button or by the next connected update.
            snackbar = Snackbar.make(containerViewAboutUs,
                    R.string.firewall_blocked,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            // Raises the snackbar above the other children of its parent so content in the
            // coordinator cannot cover it.
            snackbar.getView().bringToFront();
            snackbar.show();

        }
    }
}
