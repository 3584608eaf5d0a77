/*
 * Shows the offers in a vertical list that fills in when a broadcast reports a finished fetch.
 * onCreateView inflates and binds the layout. It then calls init, which registers the receiver and
 * gives the RecyclerView an empty adapter, before fetchData sends the request. So the receiver is
 * listening and the adapter exists by the time a reply comes. The receiver reads the stored list
 * from the utils manager and hands it to the adapter. With no data connection no request is sent
 * and the list stays empty.
 */
package com.garlavik.flyworld.fragments.offers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.OffersActivity;
import com.garlavik.flyworld.adapters.OffersAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.utils.BaseFragment;

import java.util.ArrayList;

/**
 * Lists the travel offers' images. The list arrives with BROADCAST_OFFER_LIST after
 * apiGetOffersList.
 */
public class OffersFragment extends BaseFragment {

    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;
    View rootView;

    OffersAdapter offersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        if (getActivity() != null) {
            ((OffersActivity) getActivity()).setActionBarTitle(getString(R.string.travel_offers));
        }
        // Binding must come before init, which reads rvOffers; until then the field is null.
        ButterKnife.bind(this, rootView);

        init();
        fetchData();
        return rootView;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_OFFER_LIST");
        addBroadcastListener(receiver, intentFilter);

        // Vertical and not reversed, so the first offer sits at the top.
        rvOffers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts empty so the list has an adapter before any data exists; updateOffers fills it
        // later.
        offersAdapter = new OffersAdapter(getActivity(), new ArrayList<>());
        // The adapter calls its listener on every image tap without a null check. An offer carries
        // only its image, so there is nothing further to open.
        offersAdapter.setOnItemClickListener(new OffersAdapter.OffersClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        rvOffers.setAdapter(offersAdapter);
    }

    private void fetchData() {
        // Offline, nothing is requested and nothing retries from here.
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
            ObjectFactory.getInstance().getUtilsManager(getActivity()).apiGetOffersList(token);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On failure the list stays as it was.
            if (intent.getAction().matches("BROADCAST_OFFER_LIST")) {
                if (intent.getBooleanExtra("BROADCAST_OFFER_LIST_STATUS", false)) {
                    // The offers come from the utils manager, not from the intent, which supplies
                    // only the status flag read here.
                    offersAdapter.updateOffers(ObjectFactory.getInstance().getUtilsManager(context).getOffersListResponses());
                }
            }
        }
    };
}
