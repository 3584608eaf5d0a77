/*
 * Shows the user's notifications in a swipe-to-refresh list. On creation it binds views, sets the
 * toolbar title, and registers one receiver for the notification-result and data-availability
 * broadcasts. It then attaches an empty NotificationsAdapter and issues a first fetch. fetchData
 * calls apiGetNotifications with the stored access token only when data is available. The receiver
 * handles BROADCAST_GET_NOTIFICATIONS: its status extra decides whether the list is replaced with
 * the utils manager's responses. A pull-to-refresh repeats the fetch, and destroying the screen
 * resets the badge to zero.
 */
package com.garlavik.flyworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.adapters.NotificationsAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.NotificationsResponse;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;

public class NotificationsActivity extends BaseActivity implements NotificationsAdapter.NotificationClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_notification)
    Toolbar mToolbarNotification;

    @BindView(R.id.ab_title_notification)
    AppCompatTextView actionBarTitle;

    @BindView(R.id.rv_notification)
    RecyclerView rvNotifications;

    @BindView(R.id.srl_notifications)
    SwipeRefreshLayout swipeRefreshNotifications;

    @BindView(R.id.containerViewNotifications)
    LinearLayout containerViewNotifications;

    private Snackbar snackbar;
    /**
     * Created in init with an empty list; it is filled only from successful notification
     * broadcasts.
     */
    NotificationsAdapter notificationsAdapter;

    /**
     * Set to true when a refresh starts, and back to false when a result broadcast arrives or the
     * offline path ends the fetch.
     */
    private boolean isLoading = false;
    /**
     * Last list taken from the utils manager; it stays null until the first successful result.
     */
    private ArrayList<NotificationsResponse> notificationsResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        // init must run before viewClickListener, because the adapter that receives the click
        // listener is created in init.
        init();
        viewClickListener();
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    private void fetchData() {
        // The token is read even when offline, though only the online path uses it.
        String accessToken = ObjectFactory.getInstance().getAppPreference(getApplicationContext()).getAccessToken();
        if (ObjectFactory.getInstance().getNetworkManager(getApplicationContext()).isDataAvailable()) {
            // Returns right away without touching the refresh indicator; it keeps spinning until
            // the receiver handles the result broadcast.
            ObjectFactory.getInstance().getUtilsManager(getApplicationContext()).apiGetNotifications(accessToken);
            return;
        }
        // Offline no request goes out and no reply will come, so a refresh indicator stops here.
        isLoading = false;
        swipeRefreshNotifications.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only re-checks availability; unlike onCreate, a resume does not fetch notifications
        // again.
        ObjectFactory.getInstance().getNetworkManager(getApplicationContext()).checkDataAvailability();
    }

    @Override
    public void onRefresh() {
        isLoading = true;
        // A swipe gesture already shows the indicator, so it is switched on here only when
        // onRefresh is called some other way.
        if (swipeRefreshNotifications != null && !swipeRefreshNotifications.isRefreshing()) {
            swipeRefreshNotifications.setRefreshing(true);
        }

        fetchData();
    }

    private void init() {
        setUpToolbar();
        setActionBarTitle(getString(R.string.notifications));

        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_GET_NOTIFICATIONS");
        filter.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        // Both actions go to the same receiver, which branches on the action name.
        setBroadcastReceiver(receiver, filter);

        // recyclerview setup
        rvNotifications.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rvNotifications.setHasFixedSize(true);
        // Starts empty so the list can render before any data arrives.
        notificationsAdapter = new NotificationsAdapter(getApplicationContext(), new ArrayList<NotificationsResponse>());
        rvNotifications.setAdapter(notificationsAdapter);

        // This first fetch runs before viewClickListener installs the refresh listener, so it does
        // not go through onRefresh and does not show the indicator.
        fetchData();
    }

    private void viewClickListener() {
        swipeRefreshNotifications.setOnRefreshListener(this);
        // In the onCreate order the adapter already exists here; the check only matters if this is
        // called without init.
        if (notificationsAdapter != null) {
            notificationsAdapter.setOnItemClickListener(this);
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(mToolbarNotification);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setActionBarTitle(String title) {
        actionBarTitle.setText(title);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Availability is read from the network manager rather than the intent. matches acts
            // as an exact comparison for these names of letters and underscores.
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                if (ObjectFactory.getInstance().getNetworkManager(NotificationsActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);
                }
            } else if (intent.getAction().matches("BROADCAST_GET_NOTIFICATIONS")) {
                isLoading = false;
                // The indicator stops whether or not the request succeeded.
                if (swipeRefreshNotifications != null && swipeRefreshNotifications.isRefreshing()) {
                    swipeRefreshNotifications.setRefreshing(false);
                }

                // A missing extra counts as failure, and a failure leaves the current list
                // untouched.
                Boolean status = intent.getBooleanExtra("BROADCAST_GET_NOTIFICATIONS_STATUS", false);
                if (status) {
                    notificationsResponses = ObjectFactory.getInstance().getUtilsManager(context).getNotificationsResponses();
                    notificationsAdapter.updateNotifications(notificationsResponses);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Every destruction of this screen, including one for a configuration change, resets the
        // badge count to 0.
        Utils.setBadge(getApplicationContext(), 0);
        super.onDestroy();
    }

    /**
     * Online dismisses and forgets any current warning. Offline builds a fresh indefinite snackbar
     * each time. The dismiss action hides the bar but keeps the field, so a later reconnect
     * dismisses it again.
     */
    private void showOrDismissSnackBar(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            snackbar = Snackbar.make(containerViewNotifications,
                    R.string.firewall_blocked,
                    Snackbar.LENGTH_INDEFINITE);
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
