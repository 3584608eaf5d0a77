/*
 * Hosts the payee-management screen: it binds its views, registers a receiver for
 * data-availability broadcasts, sets up a toolbar with an up arrow, and shows ManagePayeeFragment
 * in container_manage_payee. onResume asks the network manager to re-check availability and loads
 * the fragment again. The receiver turns the availability state into an indefinite offline
 * snackbar or dismisses it. The options menu has an add-payee action that opens AddPayeeActivity,
 * and addPayeeMenuItem shows or hides a menu item from a stored preference. Back and up both close
 * the activity from the root fragment and otherwise pop the fragment back stack.
 */
package com.garlavik.flyworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.fragments.managePayee.ManagePayeeFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

public class ManagePayeeActivity extends BaseActivity {

    @BindView(R.id.toolbar_manage_payee)
    Toolbar mToolbarManagePayee;
    @BindView(R.id.ab_title_manage_payee)
    AppCompatTextView actionBarTitle;
    @BindView(R.id.containerViewManagePayee)
    CoordinatorLayout containerViewManagePayee;
    /**
     * Latest menu handed over by the framework; it stays null until onCreateOptionsMenu runs,
     * which is why addPayeeMenuItem checks it before use.
     */
    Menu defautlMenu;

    /**
     * Offline warning currently held, or null after a reconnect has dismissed it.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_payee);
        // Binding must follow setContentView so the annotated views exist; init, setUpToolbar and
        // loadFragment all rely on the bound fields.
        ButterKnife.bind(this);

        init();
        setUpToolbar();
        loadFragment();
    }

    private void init() {
        IntentFilter it = new IntentFilter();
        it.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        // receiver is set by a field initializer, so it already exists here even though it is
        // declared further down the class.
        setBroadcastReceiver(receiver, it);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        defautlMenu = menu;
        getMenuInflater().inflate(R.menu.main_manage_payee, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only records the menu; the add item's visibility is changed separately through
        // addPayeeMenuItem.
        defautlMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // start the animation
        Drawable drawable = item.getIcon();
        // Icons that are animated drawables play their animation on every tap, before the item
        // itself is handled.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }

        switch (item.getItemId()) {
            case R.id.action_add_payee:
                openAddPayeeActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currFrag = getSupportFragmentManager().findFragmentById(R.id.container_manage_payee);
        // When the root ManagePayeeFragment is showing, the activity closes instead of popping it,
        // so the container never ends up empty; any fragment pushed on top is popped instead.
        if (currFrag instanceof ManagePayeeFragment) {
            finish();
        } else{
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Handles only the availability action. matches takes the action as a regular expression, and
     * with this name of letters and underscores it acts as an exact comparison. The current state
     * is read from the network manager, not from the intent.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                if (ObjectFactory.getInstance().getNetworkManager(ManagePayeeActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true);
                } else {
                    showOrDismissSnackBar(false);
                }
            }
        }
    };

    private void setUpToolbar() {
        setSupportActionBar(mToolbarManagePayee);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Replace keeps a single ManagePayeeFragment in the container, but each call also pushes a
     * back stack entry. It runs from onCreate and again from every onResume, so the first resume
     * after creation loads the fragment a second time.
     */
    private void loadFragment() {
        Fragment fragment = new ManagePayeeFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_manage_payee, fragment, Utils.getTagForFragment(fragment))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Public so other code can set the custom title view; the toolbar's own title display is
     * turned off in setUpToolbar.
     */
    public void setActionBarTitle(String title) {
        actionBarTitle.setText(title);
    }

    private void openAddPayeeActivity() {
        Intent intent = new Intent(this, AddPayeeActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the visibility of the item at index 0 of the inflated menu from the stored preference.
     * It does nothing before the menu exists.
     */
    public void addPayeeMenuItem() {
        if (defautlMenu != null) {
            if (!ObjectFactory.getInstance().getAppPreference(getApplicationContext()).isAddPayeeMenuItemVisible()) {
                defautlMenu.getItem(0).setVisible(false);
            } else {
                defautlMenu.getItem(0).setVisible(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh availability check; receiver reacts when the availability broadcast
        // arrives.
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();

        loadFragment();
    }

    /**
     * Online dismisses and forgets any current warning. Offline builds a new indefinite snackbar
     * each time and overwrites the field. The dismiss action only hides the bar and leaves the
     * field set, so a later reconnect calls dismiss on it again.
     */
    private void showOrDismissSnackBar(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            snackbar = Snackbar.make(containerViewManagePayee,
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
