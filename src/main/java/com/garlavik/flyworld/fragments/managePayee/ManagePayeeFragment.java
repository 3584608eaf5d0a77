/*
 * Shows the payee profiles fetched for the stored user id in a list, with pull-to-refresh and a
 * search box, and opens a payee's profile on tap. A request goes out through the payee manager in
 * fetchData(). The reply comes back as a broadcast, and its receiver copies the manager's list
 * into payeeProfileResponses and the adapter. That field is the full list: each search filters it
 * on a background thread and posts the matches to the adapter on the UI thread, and an empty query
 * puts the full list back.
 */
package com.garlavik.flyworld.fragments.managePayee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.ManagePayeeActivity;
import com.garlavik.flyworld.adapters.ManagePayeeAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;

public class ManagePayeeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ManagePayeeAdapter.ManagePayeeClickListener {

    /**
     * Set true when a refresh starts, and false when the response broadcast arrives or fetchData()
     * sends no request.
     */
    private boolean isLoading = false;
    View rootView;
    @BindView(R.id.rv_manage_payee)
    RecyclerView rvManagePayee;
    @BindView(R.id.srl_manage_payee)
    SwipeRefreshLayout swipeRefreshManagePayee;
    @BindView(R.id.sv_manage_payee)
    SearchView searchViewManagePayee;

    private ArrayList<PayeeProfileResponse> payeeProfileResponses;

    ManagePayeeAdapter managePayeeAdapter;
    /**
     * Latest search thread, kept so the next search can interrupt it if it is still alive.
     */
    Thread thread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manage_payee, container, false);
        // The title is set only while attached; the cast assumes the host is ManagePayeeActivity
        // and throws ClassCastException under any other activity.
        if (getActivity() != null) {
            ((ManagePayeeActivity) getActivity()).setActionBarTitle(getString(R.string.manage_payee));
        }
        // Binding has to come before init() and viewClickListener(), which use the bound views at
        // once and would hit null fields otherwise.
        ButterKnife.bind(this, rootView);
        init();
        viewClickListener();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query listener is attached once the view exists; it reads payeeProfileResponses,
        // which stays null until the first successful response.
        searchPayee();
    }

    @Override
    public void onRefresh() {
        // The receiver clears the spinner, or fetchData() does when it sends no request.
        isLoading = true;
        // The spinner is turned on here only when it is not already showing, as it is after a
        // swipe gesture.
        if (swipeRefreshManagePayee != null && !swipeRefreshManagePayee.isRefreshing()) {
            swipeRefreshManagePayee.setRefreshing(true);
        }
        fetchData();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's current list, which after a search is the filtered
        // one, so the id belongs to the tapped row and not to that position in the full list.
        showPayeeProfileFrag(managePayeeAdapter.getList().get(position).getiD());
    }

    private void init() {

        // The receiver is registered before the first fetchData() call below, so the response
        // broadcast for that request can reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_PAYEE_PROFILE_RESPONSE");
        addBroadcastListener(receiver, filter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        rvManagePayee.setLayoutManager(linearLayoutManager);
        rvManagePayee.setHasFixedSize(true);
        // Starts empty; rows appear only when a successful response broadcast delivers the list.
        managePayeeAdapter = new ManagePayeeAdapter(getActivity(), new ArrayList<PayeeProfileResponse>());
        rvManagePayee.setAdapter(managePayeeAdapter);

        searchViewManagePayee.setQueryHint("Search payee here");
        fetchData();
    }

    private void fetchData() {
        String accessToken = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        String userId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
        // A request is sent only with network available and a non-empty user id; otherwise no
        // broadcast follows, so loading ends here.
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()
                && !ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId().isEmpty()) {
            ObjectFactory.getInstance().getPayeeManager(getActivity()).apiGetProfileByUserId(accessToken, userId);
        } else {
            isLoading = false;
            swipeRefreshManagePayee.setRefreshing(false);
        }
    }

    private void viewClickListener() {
        swipeRefreshManagePayee.setOnRefreshListener(this);
        // init() runs first and creates the adapter, so on the normal path this check passes.
        if (managePayeeAdapter != null) {
            managePayeeAdapter.setOnItemClickListener(this);
        }
    }

    private void searchPayee() {
        searchViewManagePayee.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query restores the full list directly instead of starting a search
                // thread.
                if (!query.isEmpty()) {
                    updateListOnSearchQuery(query);
                } else {
                    managePayeeAdapter.updateManagePayee(payeeProfileResponses);
                }
                // Returning true marks the submit as handled so SearchView skips its default
                // action; onQueryTextChange returns false, leaving SearchView's default handling
                // of text changes in place.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!newText.isEmpty()) {
                    updateListOnSearchQuery(newText);
                } else {
                    managePayeeAdapter.updateManagePayee(payeeProfileResponses);
                }
                return false;
            }
        });
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches() compares against a regular expression; this pattern has no special
            // characters, so only this exact action passes.
            if (intent.getAction().matches("BROADCAST_PAYEE_PROFILE_RESPONSE")) {
                isLoading = false;
                // The spinner is cleared whatever the status, so a failed request also ends the
                // refresh, and the list keeps its earlier contents.
                if ((swipeRefreshManagePayee != null) && (swipeRefreshManagePayee.isRefreshing())) {
                    swipeRefreshManagePayee.setRefreshing(false);
                }
                // A missing extra counts as failure.
                boolean status = intent.getBooleanExtra("BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS"
                        , false);
                if (status) {
                    // The manager's list becomes the full list that searches filter and that an
                    // empty query restores.
                    payeeProfileResponses = ObjectFactory.getInstance().getPayeeManager(context).getPayeeProfileResponses();
                    managePayeeAdapter.updateManagePayee(payeeProfileResponses);
                }
            }
        }
    };

    private void updateListOnSearchQuery(final String query) {

        // A still-running earlier search is interrupted; it runs to its end, and a result whose
        // query is no longer the search text is dropped.
        if (thread != null) {
            if (thread.isAlive())
                thread.interrupt();
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A new list per run, which only this run's UI runnables below read.
                final ArrayList<PayeeProfileResponse> serchResultLIst = new ArrayList<>();

                // Before the first successful response the full list is null, so the search posts
                // nothing and the adapter keeps what it shows.
                if (payeeProfileResponses != null) {
                    int size = payeeProfileResponses.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            // contains() is case-sensitive, so each name field is added as stored,
                            // lower-cased and upper-cased: for first name "Anna", the queries
                            // "anna", "ANNA" and "Anna" match but "aNNa" does not. First and last
                            // name as stored sit side by side, so "Anna Smith" also matches; email
                            // and user id are compared only as stored.
                            String searchIn = payeeProfileResponses.get(i).getFirstName().toLowerCase()
                                    + " "
                                    + payeeProfileResponses.get(i).getFirstName().toUpperCase()
                                    + " " + payeeProfileResponses.get(i).getFirstName()
                                    + " " + payeeProfileResponses.get(i).getLastName()
                                    + " " + payeeProfileResponses.get(i).getLastName().toLowerCase()
                                    + " " + payeeProfileResponses.get(i).getLastName().toUpperCase()
                                    + " " + payeeProfileResponses.get(i).getAccountName()
                                    + " " + payeeProfileResponses.get(i).getAccountName().toUpperCase()
                                    + " " + payeeProfileResponses.get(i).getAccountName().toLowerCase()
                                    + " " + payeeProfileResponses.get(i).getEmailID()
                                    + " " + payeeProfileResponses.get(i).getUserID();
                            if (searchIn.contains(query)) {
                                serchResultLIst.add(payeeProfileResponses.get(i));
                            }
                        } catch (Exception ex) {
                            // Any exception while building the text, such as from a null name
                            // field, skips only that payee and the loop goes on.
                            ex.printStackTrace();
                        }
                    }

                    // Both branches post their result the same way, so an empty result clears the
                    // list on screen when its query is still the current one.
                    if (serchResultLIst.size() > 0) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (serchResultLIst != null && managePayeeAdapter != null && query.equals(searchViewManagePayee.getQuery().toString())) {
                                        managePayeeAdapter.updateManagePayee(serchResultLIst);
                                    }
                                }
                            });
                        }
                    } else {
                        serchResultLIst.clear();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (serchResultLIst != null && managePayeeAdapter != null && query.equals(searchViewManagePayee.getQuery().toString())) {
                                        managePayeeAdapter.updateManagePayee(serchResultLIst);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        thread.setName("SearchThread");
        // Lowest priority, so the filtering yields to the UI thread.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    private void showPayeeProfileFrag(String id) {
        Bundle bundle = new Bundle();
        // The payee id travels under the "PAYEE_ID" key of the new fragment's arguments.
        bundle.putString("PAYEE_ID", id);

        Fragment fragment = new PayeeProfileFragment();
        fragment.setArguments(bundle);
        // The profile replaces this fragment in container_manage_payee and is put on the back
        // stack, so Back returns to the list.
        getFragmentManager().beginTransaction()
                .replace(R.id.container_manage_payee, fragment, Utils.getTagForFragment(fragment))
                .addToBackStack(Utils.getTagForFragment(fragment))
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
