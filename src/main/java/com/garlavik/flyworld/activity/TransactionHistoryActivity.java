/*
 * Hosts the transaction history screen: a toolbar with a custom title view, a container that
 * starts with TransferHistoryFragment, and a snackbar shown while data connectivity is reported
 * unavailable. onCreate sets the layout, binds views, passes a receiver for the availability
 * update action to the base class, configures the toolbar and adds the first fragment. Each
 * onResume asks the network manager to check availability again, and the receiver maps every
 * update to showing or dismissing the snackbar. Back and Up share onBackPressed, which pops
 * fragments and finishes from the first one.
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
import com.garlavik.flyworld.fragments.profile.TransferHistoryFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

public class TransactionHistoryActivity extends BaseActivity {

    @BindView(R.id.containerViewTransactionHistory)
    CoordinatorLayout containerViewTransactionHistory;
    @BindView(R.id.toolbarTransactionHistory)
    Toolbar mToolbarTransactionHistory;
    @BindView(R.id.abTitleTransactionHistory)
    AppCompatTextView actionBarTitle;

    private Snackbar snackbar;

    /**
     * The receiver ignores intent extras and asks the network manager for the current state, so
     * any update broadcast yields a show or dismiss.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {

                boolean internetAvailable = ObjectFactory.getInstance().getNetworkManager(TransactionHistoryActivity.this).isDataAvailable();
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
        setContentView(R.layout.activity_transaction_history);
        // Binding needs the inflated layout, and setUpToolbar needs the bound toolbar, so
        // setContentView, bind and setUpToolbar must run in this order.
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
    public void onBackPressed() {
        // The first fragment was added with addToBackStack, so popping it would leave an empty
        // container. When TransferHistoryFragment is current the activity finishes; otherwise the
        // top entry is popped.
        if (getSupportFragmentManager().findFragmentById(R.id.container_transaction_history) instanceof TransferHistoryFragment) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up is routed through the back logic and reported as handled by returning true.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();
    }

    private void setUpToolbar() {
        setSupportActionBar(mToolbarTransactionHistory);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // With the built-in title off, setActionBarTitle writes to the bound title view, which
            // is the only title shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadFragment() {
        TransferHistoryFragment transferHistoryFragment = new TransferHistoryFragment();
        String fragmentTag = Utils.getTagForFragment(transferHistoryFragment);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_transaction_history, transferHistoryFragment, fragmentTag).addToBackStack(null)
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
            // An indefinite bar remains until a connected update or its dismiss button removes it.
            // Each offline update creates a new bar and overwrites the field.
            snackbar = Snackbar.make(containerViewTransactionHistory, R.string.firewall_blocked, Snackbar.LENGTH_INDEFINITE);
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
