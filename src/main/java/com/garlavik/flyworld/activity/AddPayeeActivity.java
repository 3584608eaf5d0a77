/*
 * Runs the add-payee flow by hosting AddPayeeFragment as the root of container_add_payee. onCreate
 * binds the layout, passes a data-availability receiver to BaseActivity, configures the toolbar
 * and adds the fragment. On every resume the network manager is asked to check data availability.
 * Any BROADCAST_DATA_AVAILABILITY_UPDATED intent then shows or clears a snackbar through the
 * shared snackbar field. Hardware back and toolbar up both go through onBackPressed, which pops
 * stacked fragments and finishes at the root.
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
import com.garlavik.flyworld.fragments.addPayee.AddPayeeFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

/**
 * Hosts AddPayeeFragment in container_add_payee.
 */
public class AddPayeeActivity extends BaseActivity {

    @BindView(R.id.toolbar_add_payee)
    Toolbar mToolbarAddPayee;
    @BindView(R.id.ab_title_add_payee)
    AppCompatTextView actionBarTitle;
    @BindView(R.id.containerViewAddPayee)
    CoordinatorLayout containerViewAddPayee;

    /**
     * Null unless a no-data snackbar is showing or was last created and not yet cleared by a
     * connected update.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind searches this layout for the bound ids, so setContentView has to come first or bind
        // throws.
        setContentView(R.layout.activity_add_payee);
        ButterKnife.bind(this);

        init();
        setUpToolbar();
        // The fragment is added last, once the toolbar it may retitle through setActionBarTitle is
        // configured.
        loadFragment();
    }

    private void init() {
        IntentFilter it = new IntentFilter();
        it.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        // Java sets the receiver field during construction, so it is ready before onCreate reaches
        // this line.
        setBroadcastReceiver(receiver, it);
    }

    @Override
    public void onBackPressed() {
        Fragment currFrag = getSupportFragmentManager().findFragmentById(R.id.container_add_payee);
        // AddPayeeFragment sits on the back stack too, and popping it would show an empty
        // container. When it is on top the activity finishes instead. Any fragment stacked over it
        // is popped one back press at a time.
        if (currFrag instanceof AddPayeeFragment) {
            finish();
        } else{
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // true marks the up navigation as consumed after the back logic has run.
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
                // Each update reads the current availability from the network manager rather than
                // from the intent.
                if (ObjectFactory.getInstance().getNetworkManager(AddPayeeActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);
                }
            }
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(mToolbarAddPayee);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's own title is hidden because actionBarTitle carries the text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadFragment() {
        Fragment fragment = new AddPayeeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_add_payee, fragment, Utils.getTagForFragment(fragment))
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
            // The bar is attached to the coordinator layout and stays until dismissed, because its
            // length is LENGTH_INDEFINITE.
            snackbar = Snackbar.make(containerViewAddPayee,
                    R.string.firewall_blocked,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the snackbar field when the button is tapped, not the instance this
                    // listener was built for.
                    snackbar.dismiss();
                }
            });
            snackbar.getView().bringToFront();
            snackbar.show();

        }
    }
}
