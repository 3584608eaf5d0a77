/*
 * Shows the stored user's money transaction list in a pull-to-refresh RecyclerView. onCreateView
 * binds the layout, registers a broadcast receiver, sets up an empty adapter and then requests the
 * list through the profile manager. The reply comes back as a BROADCAST_GET_TRANSACTION_LIST
 * broadcast, and when its status flag is true the receiver pulls the list from the profile manager
 * into the adapter. A swipe reruns the same request, and checkEmptyList switches between the list
 * container and a no-records label.
 */
package com.garlavik.flyworld.fragments.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.ProfileActivity;
import com.garlavik.flyworld.activity.TransactionHistoryActivity;
import com.garlavik.flyworld.adapters.TransferHistoryAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.user.TransactionListResponse;
import com.garlavik.flyworld.utils.BaseFragment;

import java.util.ArrayList;

public class TransferHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_transfer_history)
    RecyclerView rvTransferHistory;
    @BindView(R.id.srl_transfer_history)
    SwipeRefreshLayout swipeRefreshTransferHistory;
    @BindView(R.id.flTransferHistory)
    FrameLayout flTransferHistory;
    @BindView(R.id.tvNoRecordsFound)
    AppCompatTextView tvNoRecordsFound;
    View rootView;
    private boolean isLoading = false;

    private ArrayList<TransactionListResponse> transactionListResponses;

    TransferHistoryAdapter transferHistoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_history, container, false);
        // The action bar title is set only when the host is one of these two activities; any other
        // host keeps its own title.
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).setActionBarTitle(getString(R.string.money_transaction_history));
        } else if (getActivity() instanceof TransactionHistoryActivity) {
            ((TransactionHistoryActivity) getActivity()).setActionBarTitle(getString(R.string.money_transaction_history));
        }

        // Binding must come before init, viewClickListener and fetchData, which all use the bound
        // views.
        ButterKnife.bind(this, rootView);

        // init registers the receiver before fetchData sends the request, so the receiver is in
        // place before any reply can be broadcast.
        init();
        viewClickListener();
        fetchData();
        return rootView;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_TRANSACTION_LIST");
        addBroadcastListener(receiver, intentFilter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTransferHistory.setLayoutManager(mLayoutManager);
        rvTransferHistory.setHasFixedSize(true);
        // The adapter starts with an empty list; data reaches it only through
        // updateTransferHistory in the receiver.
        transferHistoryAdapter = new TransferHistoryAdapter(getActivity(), new ArrayList<>());
        rvTransferHistory.setAdapter(transferHistoryAdapter);
        // transactionListResponses is still null here, so the no-records label shows until a
        // successful reply fills the list.
        checkEmptyList();
    }

    private void checkEmptyList() {
        // Null (nothing received yet) and an empty list are treated alike.
        if (transactionListResponses == null || transactionListResponses.size() == 0) {
            tvNoRecordsFound.setVisibility(View.VISIBLE);
            flTransferHistory.setVisibility(View.GONE);
        } else {
            tvNoRecordsFound.setVisibility(View.GONE);
            flTransferHistory.setVisibility(View.VISIBLE);
        }
    }

    private void fetchData() {
        String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        String userId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
        // No request is sent without network or with an empty user id; then no reply will come,
        // so a pull-to-refresh indicator is stopped here.
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            if (!ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId().isEmpty()) {
                ObjectFactory.getInstance().getProfileManager(getActivity()).apiGetTransactionList(token, userId);
                return;
            }
        }
        isLoading = false;
        swipeRefreshTransferHistory.setRefreshing(false);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_GET_TRANSACTION_LIST")) {
                isLoading = false;
                // The refresh indicator is stopped on every reply for this action, whether or not
                // it succeeded.
                if (swipeRefreshTransferHistory != null && swipeRefreshTransferHistory.isRefreshing()) {
                    swipeRefreshTransferHistory.setRefreshing(false);
                }
                // A missing status extra counts as failure; in that case the previous list and
                // empty state are left as they were.
                if (intent.getBooleanExtra("BROADCAST_GET_TRANSACTION_LIST_STATUS", false)) {
                    // The list itself is read from the profile manager rather than from the
                    // intent.
                    transactionListResponses = ObjectFactory.getInstance().getProfileManager(context).getTransactionListResponses();
                    transferHistoryAdapter.updateTransferHistory(transactionListResponses);
                    checkEmptyList();
                }
            }
        }
    };

    private void viewClickListener() {
        swipeRefreshTransferHistory.setOnRefreshListener(this);
    }

    /**
     * Called by SwipeRefreshLayout on a pull; the check turns the indicator on only if it is not
     * already showing, so a direct call also shows it.
     */
    @Override
    public void onRefresh() {
        isLoading = true;
        if (swipeRefreshTransferHistory != null && !swipeRefreshTransferHistory.isRefreshing()) {
            swipeRefreshTransferHistory.setRefreshing(true);
        }
        fetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the network manager to recheck connectivity each time the fragment resumes.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
