/*
 * Shows the user's payees in a searchable, refreshable list and lets them pick one before choosing
 * a payment method and moving on to the transfer preview. fetchData asks the payee manager for the
 * profiles and shows a shimmer; a broadcast with action BROADCAST_PAYEE_PROFILE_RESPONSE ends the
 * shimmer and, on success, stores the manager's list in payeeProfileResponses and hands it to the
 * adapter. Search filters that list on a background thread and posts matches back on the UI
 * thread. The chosen payee lives in the payee manager; Continue needs one, writes its ID into the
 * add-transaction request, then opens the payment sheet, whose Continue goes to the preview either
 * directly or after a spot-rate alert, depending on rate.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.adapters.SelectPayeeAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class SelectPayeeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SelectPayeeAdapter.SelectPayeeClickListener {
    View rootView;
    AlertDialog dialogBuilder, dialogBuilderSpot;
    View dialogView;
    View dialogViewSpot;
    @BindView(R.id.svSelectPayee)
    SearchView svSelectPayee;
    @BindView(R.id.srlSelectPayee)
    SwipeRefreshLayout srlSelectPayee;
    @BindView(R.id.rvSelectPayee)
    RecyclerView rvSelectPayee;
    @BindView(R.id.btnCancelSelectPayee)
    AppCompatButton btnCancelSelectPayee;
    @BindView(R.id.btnContinueSelectPayee)
    AppCompatButton btnContinueSelectPayee;
    @BindView(R.id.shimmer_payee_list)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * These two flags track which option the open sheet marks, so tapping the option that is
     * already marked changes nothing.
     */
    boolean poliPaymentSelected = false;
    boolean bankTransferSelected = true;
    /**
     * 0 is bank transfer and 1 is the poli option. The sheet sets it to 0 when it opens and changes
     * it when the user taps an option.
     */
    int paymentMethod = 0;
    /**
     * Cleared by a tap on either sheet option and not set back to true in this class; while it is
     * true, showTransferPreviewFragment forces paymentMethod to 0.
     */
    boolean isFirst = true;
    private Dialog mProgressDialog;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * The full, unfiltered list; search reads from it and an empty query restores it. Each
     * successful broadcast replaces it with the manager's list.
     */
    private ArrayList<PayeeProfileResponse> payeeProfileResponses = new ArrayList<>();
    SelectPayeeAdapter selectPayeeAdapter;
    private boolean isLoading = false;
    /**
     * The latest search thread; UI runnables compare themselves against this field so that results
     * from older searches are dropped.
     */
    private Thread thread;
    /**
     * Stays -1 when no arguments arrive; with arguments but no "rate" key, Bundle.getInt gives 0.
     * The sheet's Continue treats 0 and -1 alike, shows the spot alert for 1, and for any other
     * value only closes the sheet.
     */
    int rate = -1;
    String spotDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_payee, container, false);
        // The cast requires the host activity to be a TransferMoneyActivity.
        if (getActivity() != null) {
            ((TransferMoneyActivity) getActivity()).setActionBarTitle(getString(R.string.select_payee));
        }
        // Binding comes before init because init uses the bound views, and viewClickListener comes
        // after init because the adapter is created there.
        ButterKnife.bind(this, rootView);
        init();
        Bundle arguments = getArguments();
        if (arguments != null) {

            rate = arguments.getInt("rate");
            paymentMethod = arguments.getInt("paymentMethod");
            // Bundle.getString gives null when the key is missing; the alert then shows "null" as
            // the date.
            spotDate = arguments.getString("spotDate");

        }
        viewClickListener();
        return rootView;
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Any dialog already showing is dismissed first, so only one is tracked in mProgressDialog.
     */
    public void showLoading() {
        hideLoading();
        mProgressDialog = TransferPreviewFragment.showLoadingDialog(getContext());
    }

    /**
     * The list and the bottom buttons are hidden while the shimmer stands in for them.
     */
    private void showShimmer() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        srlSelectPayee.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
    }

    private void hideShimmer() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        srlSelectPayee.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);

        // This also ends a swipe-refresh spinner, so each reply stops both loading indicators.
        if (srlSelectPayee.isRefreshing()) {
            srlSelectPayee.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query listener is attached here; the views were already bound in onCreateView.
        searchPayee();
    }


    private void init() {

        // Broadcast for PayeeProfileResponse
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_PAYEE_PROFILE_RESPONSE");
        // The receiver is registered before fetchData sends the request, so the reply cannot
        // arrive before anyone is listening.
        addBroadcastListener(receiver, intentFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvSelectPayee.setLayoutManager(layoutManager);
        rvSelectPayee.setHasFixedSize(true);
        rvSelectPayee.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()), DividerItemDecoration.VERTICAL));
        // The adapter starts empty and is filled when the first successful broadcast arrives.
        selectPayeeAdapter = new SelectPayeeAdapter(getActivity(), new ArrayList<PayeeProfileResponse>());
        rvSelectPayee.setAdapter(selectPayeeAdapter);
        svSelectPayee.setQueryHint("Search payee here");
        fetchData();

        // Clearing the stored payee means a payee chosen on an earlier visit does not pass
        // validateFields until the user taps a row again.
        ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(null);
    }


    private void viewClickListener() {
        srlSelectPayee.setOnRefreshListener(this);
        if (selectPayeeAdapter != null) {
            selectPayeeAdapter.setOnItemClickListener(this);
        }

    }

    /**
     * Submit and text change share the same logic; submit returns true to mark the event handled,
     * and change returns false so SearchView keeps its default handling.
     */
    private void searchPayee() {
        svSelectPayee.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!query.isEmpty()) {
                    updateListOnSearchQuery(query);
                } else {
                    // An empty query restores the full list. This is empty if no response has
                    // arrived yet.
                    selectPayeeAdapter.updateManagePayee(payeeProfileResponses);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!newText.isEmpty()) {
                    updateListOnSearchQuery(newText);
                } else {
                    selectPayeeAdapter.updateManagePayee(payeeProfileResponses);
                }
                return false;
            }
        });
    }

    /**
     * Filters payeeProfileResponses off the UI thread and posts the matches to the adapter on the
     * UI thread. While the list has not loaded, the result is empty.
     */
    private void updateListOnSearchQuery(String query) {
        // A search still running for an earlier query is interrupted first, so only the latest
        // query posts results.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each search fills its own list, and its UI runnables show it only while this
                // search is still the latest one.
                final Thread search = Thread.currentThread();
                // Matching is case-sensitive against one space-joined string of the fields, with
                // each name also in lower and upper case. For first name "Ann" and last name
                // "Smith", "ann", "ANN", "Ann" and "Ann Smith" all match because they appear as
                // runs in that string, but "aNN" does not.
                final ArrayList<PayeeProfileResponse> serchResultLIst = new ArrayList<>();
                if (payeeProfileResponses != null) {
                    int count = payeeProfileResponses.size();
                    // An interrupt stops the loop early; the partial result is still posted, but
                    // the thread == search check discards it.
                    for (int j = 0; j < count && !search.isInterrupted(); j++) {
                        try {
                            if ((payeeProfileResponses.get(j).getFirstName().toLowerCase() + " " +
                                    payeeProfileResponses.get(j).getFirstName().toUpperCase() + " " +
                                    payeeProfileResponses.get(j).getFirstName() + " " +
                                    payeeProfileResponses.get(j).getLastName() + " " +
                                    payeeProfileResponses.get(j).getLastName().toLowerCase() + " " +
                                    payeeProfileResponses.get(j).getLastName().toUpperCase() + " " +
                                    payeeProfileResponses.get(j).getAccountName() + " " +
                                    payeeProfileResponses.get(j).getAccountName().toUpperCase() + " " +
                                    payeeProfileResponses.get(j).getAccountName().toLowerCase() + " " +
                                    payeeProfileResponses.get(j).getEmailID() + " " +
                                    payeeProfileResponses.get(j).getUserID())
                                    .contains(query)
                            ) {
                                serchResultLIst.add(payeeProfileResponses.get(j));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both branches post the list the same way; when nothing matches, the empty
                    // list is posted, so the adapter shows no rows.
                    if (serchResultLIst.size() > 0) {
                        // Once the fragment is detached getActivity is null and the result is
                        // dropped.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thread == search
                                            && selectPayeeAdapter != null) {
                                        selectPayeeAdapter.updateManagePayee(
                                                serchResultLIst);
                                    }
                                }
                            });

                    } else {
                        serchResultLIst.clear();
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thread == search
                                            && selectPayeeAdapter != null) {
                                        selectPayeeAdapter.updateManagePayee(
                                                serchResultLIst);
                                    }
                                }
                            });

                    }

                }
            }
        });
        // The search runs at minimum priority so it yields to the UI thread.
        thread.setName("SearchThread");
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Sends the request, and shows the shimmer until its reply, only when the network manager
     * reports data available and a user ID is stored. When offline, nothing is requested and the
     * current list stays.
     */
    private void fetchData() {
        String accessToken = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        String userId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            if (!ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId().isEmpty()) {
                ObjectFactory.getInstance().getPayeeManager(getActivity()).apiGetProfileByUserId(accessToken, userId);
                // The shimmer stays up until the reply broadcast calls hideShimmer.
                showShimmer();
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The action string contains no regex metacharacters, so matches here acts as an exact
            // comparison.
            if (intent.getAction().matches("BROADCAST_PAYEE_PROFILE_RESPONSE")) {
                isLoading = false;
                // Bound views are null after unbinding, and this guard skips the spinner update
                // then.
                if (srlSelectPayee != null) {
                    if (srlSelectPayee.isRefreshing())
                        srlSelectPayee.setRefreshing(false);
                    hideShimmer();
                }
                // A missing status extra counts as failure: the shimmer is hidden and the list
                // currently shown stays.
                if (intent.getBooleanExtra("BROADCAST_PAYEE_PROFILE_RESPONSE_STATUS", false)) {
                    payeeProfileResponses = ObjectFactory.getInstance().getPayeeManager(context).getPayeeProfileResponses();
                    hideShimmer();
                    // The full list is shown even if a search query is typed; the query is not
                    // applied again.
                    selectPayeeAdapter.updateManagePayee(payeeProfileResponses);
                } else {
                    hideShimmer();
                }

            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // checkDataAvailability runs on each resume on the same network manager whose
        // isDataAvailable fetchData reads.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }

    @Override
    public void onRefresh() {
        isLoading = true;
        // The spinner is forced on here so the refresh also shows when it was started from code
        // rather than by a swipe.
        if (srlSelectPayee != null && !srlSelectPayee.isRefreshing()) {
            srlSelectPayee.setRefreshing(true);
        }
        fetchData();

        // fetchData shows the shimmer when it sends a request. When it sends none, no reply will
        // end the refresh, so it ends here and the current list stays.
        if (shimmerFrameLayout.getVisibility() != View.VISIBLE) {
            hideShimmer();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // The adapter decides the resulting selection; -1 means no row is selected. The position
        // indexes the adapter's current list, which may be a filtered one.
        selectPayeeAdapter.setSelection(position);
        if (selectPayeeAdapter.getSelection() > -1) {
            ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(selectPayeeAdapter.getList().get(position));
        } else {
            ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(null);
        }
    }

    @OnClick(R.id.btnCancelSelectPayee)
    public void clickCancel() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnContinueSelectPayee)
    public void clickContinue() {
        if (validateFields()) {
            // validateFields has just ensured a payee is stored. Integer.valueOf throws
            // NumberFormatException if the ID string is not numeric.
            String payeeID = ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee().getiD();
            ObjectFactory.getInstance().getProfileManager(getActivity()).getAddTransactionDetailRequest().setPayeeID(Integer.valueOf(payeeID));
            showBottomSheetModeOfPayment();

        }
    }

    /**
     * Builds a new sheet on every call, so listeners and views from an earlier sheet are not
     * reused.
     */
    private void showBottomSheetModeOfPayment() {

        if (getActivity() != null) {
            mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_mode_of_payment, null);
            mBottomSheetDialog.setContentView(sheetView);

            View viewPoliPayment = sheetView.findViewById(R.id.view_poli_payment);
            View bankTransfer = sheetView.findViewById(R.id.view_bank_transfer);
            AppCompatButton button = sheetView.findViewById(R.id.button_continue);

            AppCompatImageView imageViewBank = sheetView.findViewById(R.id.image_view_done_bank);
            AppCompatImageView imageViewPoli = sheetView.findViewById(R.id.image_view_done_poli);

            // Each sheet opens with bank transfer marked, matching its initial drawables, and
            // paymentMethod with it.
            poliPaymentSelected = false;
            bankTransferSelected = true;
            paymentMethod = 0;

            // BottomSheetBehavior.from needs the sheet's parent container, which exists only after
            // setContentView.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            ConstraintLayout constraintLayout = sheetView.findViewById(R.id.layout_bottom_sheet_mode_of_payment);
            constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before changing layout params, because that
                    // change starts another layout pass that would call it again.
                    constraintLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = constraintLayout.getMeasuredHeight();

                    // Setting the peek height to the measured content height makes the sheet open
                    // at its full height instead of part of the way.
                    mBehavior.setPeekHeight(height);
                    constraintLayout.getLayoutParams().height = height;
                }
            });
            bankTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the already-marked bank option is ignored; otherwise the two
                    // drawables swap and paymentMethod becomes 0.
                    if (!bankTransferSelected) {
                        bankTransfer.setBackgroundResource(R.drawable.back_ground_circle_green);
                        imageViewBank.setImageResource(R.drawable.ic_done_white_24dp);
                        bankTransferSelected = true;
                        poliPaymentSelected = false;
                        paymentMethod = 0;
                        viewPoliPayment.setBackgroundResource(R.drawable.back_ground_circle_white);
                        imageViewPoli.setImageResource(R.drawable.ic_done_24dp);
                        isFirst = false;
                    }

                }
            });

            viewPoliPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the bank handler: the poli option becomes marked and paymentMethod
                    // becomes 1.
                    if (!poliPaymentSelected) {
                        bankTransfer.setBackgroundResource(R.drawable.back_ground_circle_white);
                        imageViewBank.setImageResource(R.drawable.ic_done_24dp);
                        bankTransferSelected = false;
                        poliPaymentSelected = true;
                        paymentMethod = 1;
                        viewPoliPayment.setBackgroundResource(R.drawable.back_ground_circle_green);
                        imageViewPoli.setImageResource(R.drawable.ic_done_white_24dp);
                        isFirst = false;
                    }
                }
            });
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The sheet closes before either path, so closing the alert later returns the
                    // user to the payee list.
                    mBottomSheetDialog.dismiss();
                    if (rate == 0 || rate == -1) {
                        showTransferPreviewFragment();
                    } else if (rate == 1) {
                        setAlertDialogue();
                    }
                }
            });
            mBottomSheetDialog.show();
        }
    }

    /**
     * Shown only when rate is 1; it tells the user the date the spot rate applies and lets them
     * continue to the preview or close without leaving this screen.
     */
    private void setAlertDialogue() {
        dialogBuilder = new AlertDialog.Builder(getContext()).create();
        dialogView = getLayoutInflater().inflate(R.layout.layout_alert, null);
        View viewClose = dialogView.findViewById(R.id.view_close_alert);
        AppCompatButton button = dialogView.findViewById(R.id.button_continue_alert);
        AppCompatTextView appCompatTextViewDes = dialogView.findViewById(R.id.text_spot_des);
        AppCompatTextView appCompatTextViewDate = dialogView.findViewById(R.id.text_spot_date);

        appCompatTextViewDate.setText("SPOT Date :" + spotDate);
        appCompatTextViewDes.setText("You have opted for \n SPOT rate-based transfer,\n the amount will be credited to \n beneficiaries account after 48 hours");

        dialogBuilder.setView(dialogView);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        if (dialogBuilder.getWindow() != null)
            dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                showTransferPreviewFragment();
            }
        });
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps the selected payee and the payee ID already written to the
                // request.
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }


    /**
     * A payee only counts as selected if it is stored in the payee manager, which onItemClick sets
     * and init clears.
     */
    private boolean validateFields() {
        if(ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee() == null) {
            Toast.makeText(getActivity(), "Please select a payee", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showTransferPreviewFragment() {
        Fragment transferPreviewFragment = new TransferPreviewFragment();
        Bundle bundle = new Bundle();
        // All three values are passed as strings, although rate and paymentMethod are ints here;
        // rate -1 becomes "-1" and a null spotDate becomes "null".
        bundle.putString("rate", String.valueOf(rate));
        if (isFirst){
            paymentMethod = 0;
        }
        bundle.putString("paymentMethod", String.valueOf(paymentMethod));
        bundle.putString("spotDate", String.valueOf(spotDate));
        transferPreviewFragment.setArguments(bundle);
        // Replacing the container and adding to the back stack lets Back return to this list.
        getFragmentManager().beginTransaction().replace(R.id.container_transfer_money,
                transferPreviewFragment, Utils.getTagForFragment(transferPreviewFragment))
                .addToBackStack(Utils.getTagForFragment(transferPreviewFragment))
                .commit();
    }

}
