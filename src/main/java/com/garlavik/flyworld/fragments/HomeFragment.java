/*
 * Shows the home screen: two rate labels, a spot value, a banner carousel that advances by itself,
 * and a button to the transfer screen. onCreateView binds the views, registers a receiver for
 * three result actions, fills the rate labels from any list already held and, when the network
 * manager reports data, asks the user manager for banners and the spot value. Results come back as
 * broadcasts. The receiver reads the matching response from the user manager and stores it in a
 * field, which setData, setSpotValue, the adapter and the carousel timer then read. The banners
 * branch relies on the adapter that onViewCreated creates.
 */
package com.garlavik.flyworld.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.adapters.HomeBannerAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.models.HomeBannerResponse;
import com.garlavik.flyworld.models.SpotValue.SpotValueResponse;
import com.garlavik.flyworld.utils.BaseFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment
{
    View rootView;
    @BindView(R.id.tv_one_aud)
    AppCompatTextView tvOneAud;
    @BindView(R.id.tv_one_aud_inr)
    AppCompatTextView tvOneAudInr;
    @BindView(R.id.btn_transfer_money)
    AppCompatButton buttonTransferMoney;
    @BindView(R.id.tv_spot_value)
    AppCompatTextView tvSpotValue;

    @BindView(R.id.vp_banner_slider)
    ViewPager viewPagerBannerSlider;
    @BindView(R.id.tl_banner_slider)
    TabLayout tabLayoutBannerSlider;
    //variables
    private SpotValueResponse spotValueResponse;
    /**
     * Null until a successful countries broadcast; setData does nothing while it is null.
     */
    private ArrayList<AllCountriesResponse> allCountriesResponses;
    /**
     * homeBannerResponses holds every banner from the user manager; bannerResponses keeps only
     * those whose image type is mobile, and its size sets where the carousel wraps.
     */
    private ArrayList<HomeBannerResponse> homeBannerResponses, bannerResponses;
    private HomeBannerAdapter homeBannerAdapter;

    /**
     * Index of the next carousel page. The Update runnable shows it and then increments it.
     */
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000; // time in milliseconds between successive task executions.

    public HomeFragment()
    {
        //empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        init();
        // On a first creation the list is still null, so the labels keep their layout text; on a
        // recreated view a list kept from an earlier broadcast fills them at once.
        setData();
        fetchData();
        return rootView;
    }

    /**
     * Scans every country and copies the INR value of the AUD entry into tvOneAud and of the INR
     * entry into tvOneAudInr. Entries with no currency code are skipped, case and surrounding
     * spaces are ignored so " aud " matches, and if a code appears twice the later entry's value
     * wins.
     */
    private void setData()
    {
        if (allCountriesResponses != null)
        {
            for (int i = 0; i < allCountriesResponses.size(); i++)
            {
                if (allCountriesResponses.get(i).getCurrencyCode() != null)
                {
                    if (allCountriesResponses.get(i).getCurrencyCode().trim().equalsIgnoreCase("AUD"))
                    {
                        tvOneAud.setText(String.valueOf(allCountriesResponses.get(i).getiNRValue()));
                    }
                    if (allCountriesResponses.get(i).getCurrencyCode().trim().equalsIgnoreCase("INR"))
                    {
                        tvOneAudInr.setText(String.valueOf(allCountriesResponses.get(i).getiNRValue()));
                    }
                }
            }
        }
    }


    /**
     * Requests go out only when the network manager reports data available; otherwise nothing is
     * fetched here. The countries list is not requested in this method, and the receiver picks it
     * up only when that broadcast arrives.
     */
    private void fetchData()
    {
        ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable())
        {
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetHomeBannerImages();
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetSpotValue();
        }
    }

    /**
     * Called from onCreateView before fetchData, so the receiver is registered before the requests
     * are sent.
     */
    private void init()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_ALL_COUNTRIES");
        intentFilter.addAction("BROADCAST_GET_HOME_BANNERS");
        intentFilter.addAction("BROADCAST_GET_SPOT_VALUE");
        addBroadcastListener(receiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; the banners branch of the receiver later passes in the mobile
        // banners through updateBannerList.
        homeBannerAdapter = new HomeBannerAdapter(getActivity(), new ArrayList<HomeBannerResponse>());
        viewPagerBannerSlider.setAdapter(homeBannerAdapter);
        // Passing true makes the tab layout follow adapter changes, so the indicator dots match
        // the banner count after updateBannerList.
        tabLayoutBannerSlider.setupWithViewPager(viewPagerBannerSlider, true);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // Runs on the main thread through the handler. Once the page index reaches or passes the
        // banner count it wraps to 0, so with 3 banners the pages go 0, 1, 2, 0, 1. While no
        // banners have arrived there is no wrap.
        final Runnable Update = new Runnable()
        {
            public void run()
            {
                if (bannerResponses!=null)
                {
                    int NUM_PAGES = bannerResponses.size();
                    if (currentPage >= NUM_PAGES)
                    {
                        currentPage = 0;
                    }
                }
                // Ticks before banners arrive still advance currentPage. The first tick after they
                // arrive finds it at or past the count and restarts at 0.
                viewPagerBannerSlider.setCurrentItem(currentPage++, true);
            }
        };

        // TimerTask runs on the timer's own thread, which may not touch views. Each tick therefore
        // only posts Update to the main-thread handler. onDestroyView cancels the timer.
        timer = new Timer(); // This will create a new Thread
        // Timer.schedule with a delay and a period: the first tick comes 500 ms after
        // onViewCreated, and each later one comes 3000 ms after the previous run started.
        timer.schedule(new TimerTask()
        { // task to be scheduled

            @Override
            public void run()
            {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    public void onDestroyView()
    {
        // The timer belongs to this view; a recreated view starts its own in onViewCreated.
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * Opens TransferMoneyActivity on top of the current activity and passes no extras.
     */
    @OnClick(R.id.btn_transfer_money)
    public void clickTransferMoney()
    {
        Intent transferMoneyIntent = new Intent(getActivity(), TransferMoneyActivity.class);
        startActivity(transferMoneyIntent);
    }

    /**
     * Reacts only once a spot value with a non-null amount has arrived; it then shows the
     * response's message, not the amount, as a long toast.
     */
    @OnClick(R.id.tv_spot_value)
    public void clickSpotValue()
    {
        if (spotValueResponse != null)
        {
            if (spotValueResponse.getData() != null)
            {
                if (spotValueResponse.getData().getSpotAmount() != null)
                {
                    Toast toast = Toast.makeText(getActivity(), spotValueResponse.getData().getRetMessage(), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Asks the network manager to recheck data availability each time the fragment resumes.
        // fetchData reads isDataAvailable only when the view is created.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }

    //broadcast receiver
    BroadcastReceiver receiver = new BroadcastReceiver()
    {
        // Dispatches on the action. Each branch reads its own status extra with a default of
        // false, so a broadcast without that extra is ignored; on success the data is read from
        // the user manager rather than from the intent.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // matches treats the action as a regular expression, but these names contain only
            // letters and underscores, so it acts as an exact comparison.
            if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES"))
            {
                boolean success = intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_STATUS", false);
                if (success)
                {
                    allCountriesResponses = ObjectFactory.getInstance().getUserManager(context).getAllCountriesResponse();
                    setData();
                }
            }
            else if (intent.getAction().matches("BROADCAST_GET_HOME_BANNERS"))
            {
                boolean success = intent.getBooleanExtra("BROADCAST_GET_HOME_BANNERS_STATUS", false);
                if (success)
                {
                    homeBannerResponses = ObjectFactory.getInstance().getUserManager(context).getHomeBannerResponses();
                    // Each broadcast builds a fresh list, so a repeated banners broadcast replaces
                    // the carousel content instead of adding to it. With banners typed mobile,
                    // other, MOBILE, the list holds two pages.
                    bannerResponses = new ArrayList<>();
                    for (int i = 0; i < homeBannerResponses.size(); i++) {
                        if (homeBannerResponses.get(i).getImagetype().equalsIgnoreCase("mobile"))
                        {
                            bannerResponses.add( homeBannerResponses.get(i));
                        }
                    }
                    homeBannerAdapter.updateBannerList(bannerResponses);
                }
            }
            else if (intent.getAction().matches("BROADCAST_GET_SPOT_VALUE"))
            {
                boolean success = intent.getBooleanExtra("BROADCAST_GET_SPOT_VALUE_STATUS", false);
                if (success)
                {
                    spotValueResponse = ObjectFactory.getInstance().getUserManager(context).getSpotValueResponse();
                    setSpotValue();
                }
            }
        }
    };

    /**
     * Writes the spot amount into tvSpotValue as text. A null response, data or amount leaves the
     * label as it was.
     */
    private void setSpotValue()
    {
        if (spotValueResponse != null)
        {
            if (spotValueResponse.getData() != null)
            {
                if (spotValueResponse.getData().getSpotAmount() != null)
                {
                    tvSpotValue.setText(String.valueOf(spotValueResponse.getData().getSpotAmount()));
                }
            }
        }
    }
}
