/*
 * Home screen after login, holding HomeFragment, a navigation drawer with an account header, a
 * toolbar menu with notification and refresh actions, and a connectivity snackbar. onCreate keeps
 * the saved state, registers one receiver, marks the user as logged in and builds the drawer; on a
 * fresh start it adds HomeFragment, and it starts the exchange-rate service. Each onResume
 * rechecks connectivity, syncs the FCM topic and the notification menu item with preferences, and
 * rebuilds the drawer from the stored user data. On the home fragment, exiting takes two back
 * presses within two seconds.
 */
package com.garlavik.flyworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.fragments.HomeFragment;
import com.garlavik.flyworld.fragments.RateUsDFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.login.LoginResponse;
import com.garlavik.flyworld.services.UpdateExchangeRate;
import com.garlavik.flyworld.utils.BaseActivity;
import com.garlavik.flyworld.utils.Utils;

public class MainActivity extends BaseActivity {

    @BindView(R.id.toolbar_home)
    Toolbar mToolbar;
    /**
     * Set again by every setUpDrawer call; onSaveInstanceState writes its state, so it must be set
     * before the activity is saved.
     */
    private AccountHeader accountHeader = null;
    private Drawer drawer = null;
    private Snackbar snackbar;
    private String accessToken;
    /**
     * Set by the first back press on the home fragment and cleared 2000 ms later; a second press
     * while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce=false;
    private LoginResponse userData;
    /**
     * Bundle from onCreate, kept so that setUpDrawer in onResume can restore the drawer and header
     * from the same state; null on a fresh start.
     */
    Bundle savedInstanceState;
    private TextDrawable.IBuilder mDrawableBuilder;
    /**
     * Menu from the latest onCreateOptionsMenu or onPrepareOptionsMenu; null until the menu is
     * first created, and notificationSwitch does nothing while it is null.
     */
    Menu defautlMenu;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before anything else so that every later setUpDrawer call, including the one from
        // onResume, sees the bundle passed in here.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Builder for round letter icons; setUpDrawer uses it for the profile avatar, so it must
        // exist before the first setUpDrawer call.
        mDrawableBuilder = TextDrawable.builder().round();
        //Add new intent-filter for data availability
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_DATA_AVAILABILITY_UPDATED");
        filter.addAction("BROADCAST_GET_UPDATE_PROFILE");
        setBroadcastReceiver(receiver, filter);

        //Ensuring the value of the first time launch is set to false
        ObjectFactory.getInstance().getAppPreference(getApplicationContext()).setFirstTimeLaunch(false);
        //Ensuring the value of isLoggedIn is set to true
        ObjectFactory.getInstance().getAppPreference(getApplicationContext()).setIsLoggedIn(true);

        // Must run before setUpDrawer, which hands mToolbar to the action bar and to the drawer.
        ButterKnife.bind(this);

        setUpDrawer(savedInstanceState);
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another here would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            // on first launch show the home fragment
            showHomeFragment();
        }
        // Runs on every onCreate, including recreations after a configuration change.
        startService(new Intent(this, UpdateExchangeRate.class));

    }

    private void registerFCMTopic() {
        // Runs from onResume, so a change to the push preference takes effect the next time this
        // screen comes to the front: enabled subscribes to the topic, disabled unsubscribes.
        if (ObjectFactory.getInstance().getAppPreference(this).isPushNotificationEnabled())
            FirebaseMessaging.getInstance().subscribeToTopic("flyworld");
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("flyworld");
    }

    /**
     * This method shows the HomeFragment, to be used when activity is launched
     */
    private void showHomeFragment() {
        HomeFragment homeFragment = new HomeFragment();
        // The fragment is tagged through Utils.getTagForFragment and put on the back stack;
        // onBackPressed looks for a HomeFragment in this container to decide whether to exit.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_fragment_container, homeFragment, Utils.getTagForFragment(homeFragment))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        defautlMenu = menu;
        getMenuInflater().inflate(R.menu.main, defautlMenu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared the badge is reset to "0" and the notification item's
        // visibility is applied again from preferences, so a count set through
        // setNotificationCount lasts only until the next preparation.
        defautlMenu = menu;
        Utils.setCount(this, "0", defautlMenu);
        notificationSwitch();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Drawable drawable = menuItem.getIcon();
        try{
            // Animated icons play when tapped; a failure while starting the animation is only
            // printed and does not stop the tap from being handled.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        switch (menuItem.getItemId()) {
            case R.id.action_notifications:
                openNotificationsActivity();
                return true;
            case R.id.action_refresh:
                // Refresh does something only when data is available: it reads the stored access
                // token and asks the user manager for all countries and the spot value. With no
                // data the tap is still consumed and nothing is requested.
                if (ObjectFactory.getInstance().getNetworkManager(this).isDataAvailable()) {
                    accessToken = ObjectFactory.getInstance().getAppPreference(getApplicationContext()).getAccessToken();
                    ObjectFactory.getInstance().getUserManager(getApplicationContext()).apiGetAllCountries(accessToken);
                    ObjectFactory.getInstance().getUserManager(getApplicationContext()).apiGetSpotValue();
                }
                return true;
        }
        // Items other than notifications and refresh fall through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * BroadcastReceiver to receive the broadcast that is fired when data availability is updated
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.matches uses the action as a regex, but with only letters and underscores it
            // works as an exact comparison.
            if (intent.getAction().matches("BROADCAST_DATA_AVAILABILITY_UPDATED")) {
                // Looked up on every broadcast; only the show path needs the container, because
                // dismissing ignores it.
                View container = findViewById(R.id.home_fragment_container);
                if (ObjectFactory.getInstance().getNetworkManager(MainActivity.this).isDataAvailable()) {
                    showOrDismissSnackBar(true, null);
                } else
                    showOrDismissSnackBar(false, container);
            }
            else if (intent.getAction().matches("BROADCAST_PAYEE_PROFILE_UPDATE")) {

                intent.getBooleanExtra("BROADCAST_PAYEE_PROFILE_UPDATE_STATUS", true);
            }
        }
    };

    @Override
    protected void onStop() {
        //We try to dismiss the snack-bar, if its being shown
        showOrDismissSnackBar(true, null);
        // Passing true only dismisses, so no view is needed; the snackbar comes back only when
        // onResume checks availability again.
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Called so as to check the device DATA_AVAILABILITY status
        ObjectFactory.getInstance().getNetworkManager(this).checkDataAvailability();
        // The snackbar is anchored to the fragment container, and availability is read right after
        // the recheck is requested.
        View container = findViewById(R.id.home_fragment_container);
        showOrDismissSnackBar(ObjectFactory.getInstance().getNetworkManager(this).isDataAvailable(), container);
        registerFCMTopic();
        notificationSwitch();
        // Rebuilding the drawer on each resume puts the user data stored at that moment into the
        // header.
        setUpDrawer(savedInstanceState);
    }

    private void setUpDrawer(Bundle savedInstanceState) {
        // The toolbar becomes the action bar first, with its title hidden, so the drawer toggle
        // can be attached to it below.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // These stay empty for the name, email and initials when no user data is stored.
        String userName = "";
        String emailID = "";
        String initials = "";
        // Stored login data; when it is null the header shows an empty name and email and a round
        // icon with no letters.
        userData = ObjectFactory.getInstance().getAppPreference(getApplicationContext()).getUserData();
        if(userData!=null){
            userName = userData.getFirstName() + " " + userData.getLastName();
            emailID = userData.getEmailID();
            // The initials come from the first character of each name, e.g. "ann" and "lee" give
            // "AL". An empty name (a one-word name has no last name) adds no letter.
            initials = Utils.getFirstNameLetter(userData.getFirstName()) + Utils.getLastNameLetter(userData.getLastName());
        }

        TextDrawable drawable = mDrawableBuilder.build(initials, getResources().getColor(R.color.primary));
        // The single profile carries the name, email and initials icon. The header built below is
        // compact, shows only this profile with no selection list, and makes its image clickable.
        final IProfile user = new ProfileDrawerItem()
                .withName(userName)
                .withEmail(emailID)
                .withIcon(drawable);
        // Create the AccountHeader
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withCompactStyle(true)
                .withHeaderBackground(R.drawable.nav_header_bg)
                .withSelectionListEnabledForSingleProfile(false)
                .withProfileImagesClickable(true)
                .withOnAccountHeaderProfileImageListener(new AccountHeader.OnAccountHeaderProfileImageListener() {
                    // Tapping the avatar opens ProfileActivity and consumes the click; a long
                    // press returns false and leaves it to the library's default handling.
                    @Override
                    public boolean onProfileImageClick(View view, IProfile profile, boolean current) {
                        startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                        return true;
                    }

                    @Override
                    public boolean onProfileImageLongClick(View view, IProfile profile, boolean current) {
                        return false;
                    }
                })
                .addProfiles(
                   user
                )
                .withSavedInstance(savedInstanceState)
                .build();

        //Create the drawer
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(mToolbar)
                .withAccountHeader(accountHeader)
                .withActionBarDrawerToggleAnimated(true)
                .withHasStableIds(true)
                .withSelectedItem(-1)
                .withItemAnimator(new DefaultItemAnimator())
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.my_account).withIcon(R.drawable.ic_person_24dp).withIdentifier(1).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.manage_payee).withIcon(R.drawable.ic_group_24dp).withIdentifier(2).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.add_payee).withIcon(R.drawable.ic_person_add_24dp).withIdentifier(3).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.transfer_money_home).withIcon(R.drawable.ic_cash_grey600_24dp).withIdentifier(12).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.transaction_history_drawer).withIcon(R.drawable.ic_history_24dp).withIdentifier(11).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.travel_offers).withIcon(R.drawable.ic_local_offer_24dp).withIdentifier(4).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.settings).withIcon(R.drawable.ic_settings_24dp).withIdentifier(5).withSelectable(false),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(R.string.about_us).withIcon(R.drawable.ic_info_outline_24dp).withIdentifier(6).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.get_in_touch).withIcon(R.drawable.ic_call_24dp).withIdentifier(7).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.terms_of_use).withIcon(R.drawable.ic_assignment_24dp).withIdentifier(8).withSelectable(false).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.share_app).withIcon(R.drawable.ic_share_24dp).withIdentifier(9).withSelectable(false).withSelectable(false),
                        new PrimaryDrawerItem().withName(R.string.rate_us).withIcon(R.drawable.ic_star_border_24dp).withIdentifier(10).withSelectable(false).withSelectable(false)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    // Items are matched by identifier, not by position, so the divider shifts
                    // nothing: 1 profile, 2 manage payee, 3 add payee, 12 transfer, 11 history, 4
                    // offers, 5 settings, then 6 about, 7 contact, 8 terms, 9 share, 10 rate. No
                    // item is selectable, the drawer starts with none selected (-1), and it opens
                    // by itself on first launch.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if (drawerItem != null) {
                            // Stays null for identifiers 8, 9 and 10, which act through helper
                            // methods, and for the divider; an intent is started at the end only
                            // when one was set.
                            Intent intent = null;

                            if (drawerItem.getIdentifier() == 1) {
                                intent = new Intent(MainActivity.this, ProfileActivity.class);
                            } else if (drawerItem.getIdentifier() == 2) {
                                intent = new Intent(MainActivity.this, ManagePayeeActivity.class);

                            } else if (drawerItem.getIdentifier() == 3) {
                                intent = new Intent(MainActivity.this, AddPayeeActivity.class);
                            } else if (drawerItem.getIdentifier() == 4) {
                                intent = new Intent(MainActivity.this, OffersActivity.class);
                            } else if (drawerItem.getIdentifier() == 5) {
                                // Settings finishes this activity before launching, so
                                // MainActivity leaves the back stack.
                                MainActivity.this.finish();
                                intent = new Intent(MainActivity.this, SettingsActivity.class);
                            } else if (drawerItem.getIdentifier() == 6) {
                                intent = new Intent(MainActivity.this, AboutUsActivity.class);
                            } else if (drawerItem.getIdentifier() == 7) {
                                intent = new Intent(MainActivity.this, GetInTouchActivity.class);
                            }
                            else if (drawerItem.getIdentifier() == 8) {
                                // Goes through termsOfUse, which opens WebViewActivity with this
                                // address and the terms title.
                                termsOfUse("https://www.travel-remit.example/Htmls/TermsOfUse.html",getString(R.string.terms_of_use));
                            }

                            else if (drawerItem.getIdentifier() == 9) {
                                shareApp();
                            }

                            else if (drawerItem.getIdentifier() == 10) {
                                showRateUsDialog();
                            }
                            else if (drawerItem.getIdentifier() == 11) {
                                intent = new Intent(MainActivity.this, TransactionHistoryActivity.class);
                            }
                            else if (drawerItem.getIdentifier() == 12) {
                                intent = new Intent(MainActivity.this, TransferMoneyActivity.class);
                            }

                            if (intent != null) {
                                startActivity(intent);
                            }

                        }
                        // Returning false does not consume the click, so the drawer keeps its
                        // default behaviour after navigation.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(true)
                .build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        outState = drawer.saveInstanceState(outState);
        //add the values which need to be saved from the accountHeader to the bundle
        super.onSaveInstanceState(accountHeader.saveInstanceState(outState));
    }


    @Override
    public void onBackPressed() {
        // Back handling depends on what the container shows now: anything other than HomeFragment
        // gets the normal back behaviour.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        if (fragment instanceof HomeFragment) {
            // Example: a first press at 0 s sets the flag and shows the toast; a second press at
            // 1.5 s finds it true and finishes; a press at 2.5 s finds it cleared by the delayed
            // task and starts the cycle again.
            if (doubleBackToExitPressedOnce) {
                finish();
            }
            else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Press back to exit", Toast.LENGTH_SHORT).show();

                // The handler is created on the main thread here, so the delayed reset runs on the
                // same thread that reads the flag.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce=false;
                    }
                }, 2000);
                // The first press also closes an open drawer, and the exit countdown starts even
                // when it does so.
                if (drawer != null && drawer.isDrawerOpen())
                    drawer.closeDrawer();
            }
        } else
            super.onBackPressed();
    }

    /**
     * Method to hide or show internet connection snack-bar
     *
     * @param isDataAvailable determines whether snack-bar is to be shown or dismissed
     */
    private void showOrDismissSnackBar(boolean isDataAvailable, View container) {
        // When data is available this path only dismisses an existing snackbar and clears the
        // field; it never uses the container, which is why callers may pass null.
        if (isDataAvailable) {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } else {
            // make snack-bar indefinite(be visible until user actually dismissed)
            snackbar = Snackbar.make(container, R.string.firewall_blocked, Snackbar.LENGTH_INDEFINITE);
            //Access the view of snack-bar
            View sbView = snackbar.getView();
            //change background color
            sbView.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            //set snack-bar dismiss button
            snackbar.setAction(R.string.snack_dismiss, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //dismiss internet connection snack-bar
                    snackbar.dismiss();
                }
            });
            //bring snack-bar to front
            View viewSnackBar = snackbar.getView();
            viewSnackBar.bringToFront();
            //show connection snack-bar
            snackbar.show();
        }
    }

    private void showRateUsDialog(){
        DialogFragment rateUsDFragment= new RateUsDFragment();
        // Shown as a dialog fragment through the support fragment manager and tagged through
        // Utils.getTagForFragment.
        rateUsDFragment.show(getSupportFragmentManager(), Utils.getTagForFragment(rateUsDFragment));
    }

    private void openNotificationsActivity(){
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    private void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Sent as plain text with ACTION_SEND; the system decides which app receives it, and no
        // chooser is forced.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out Flyworld at: https://play.google.com/store/apps/details?id=com.google.android.apps.plus");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Method to open the web view
     * @param url url to be opened
     * @param title title of the web page
     */
    private void termsOfUse(String url, String title) {
        // A null address and an empty one both end in the try-again toast and open no page.
        if (url != null) {
            if (!url.isEmpty()) {
                String webUrl;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    webUrl = "http://" + url;
                } else {
                    webUrl = url;
                }

                Intent intentWebView = new Intent(this, WebViewActivity.class);
                // The extras are keyed "url" and "WEBVIEW_TITLE", and the receiving screen has to
                // read the same keys.
                intentWebView.putExtra("url", webUrl);
                intentWebView.putExtra("WEBVIEW_TITLE", title);
                startActivity(intentWebView);
            } else {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Public so that other code can update the notification badge; it passes the menu as stored
     * now, which is null before the menu is first created.
     */
    public void setNotificationCount(String notificationCount) {
        Utils.setCount(this, notificationCount, defautlMenu);
    }

    public void notificationSwitch(){
        // Does nothing before the options menu exists; after that the first menu item is shown or
        // hidden by the stored notification preference. Called from onPrepareOptionsMenu and
        // onResume.
        if(defautlMenu!=null) {
            if (!ObjectFactory.getInstance().getAppPreference(getApplicationContext()).isNotificationVisible()) {
                defautlMenu.getItem(0).setVisible(false);
            } else {
                defautlMenu.getItem(0).setVisible(true);
            }
        }
    }
}
