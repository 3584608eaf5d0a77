/*
 * Runs a money transfer form. The user types an amount in INR or AUD, picks a normal or spot rate,
 * taps a recent payee and fills four spinners, with an optional coupon. onCreateView binds the
 * views, init registers one receiver for eight broadcast actions, and fetchData starts the server
 * calls. Each reply arrives as a broadcast that copies a manager's cached result into a field and
 * rebuilds a spinner or label. Shared amount fields are recomputed through calculateAmount.
 * setRequestData then writes every choice into the profile manager's transaction request before
 * moving on to the payment sheet, preview or payee picker.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.AddPayeeActivity;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.adapters.PayeeListAdapter;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.models.AllDepositMethodsResponse;
import com.garlavik.flyworld.models.Coupon.CouponCodeAmountResponse;
import com.garlavik.flyworld.models.Coupon.GetCouponAmountRequest;
import com.garlavik.flyworld.models.PurposeOfTransferResponse;
import com.garlavik.flyworld.models.SourceOfIncomeResponse;
import com.garlavik.flyworld.models.SpotValue.SpotValueResponse;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Constants;
import com.garlavik.flyworld.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * This class provide functionality for any user to transfer money to the another user from his/her bank account
 * For this some spinner will be provided like for selecting payee ,deposit method etc.
 * It finished at TransferPreviewFragment
 * <p>
 * TransferMoneyActivity  --------TransferMoneyFragment.java (this)-----------  TransferPreviewFragment.java
 */

public class TransferMoneyFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        PayeeListAdapter.PayeeListClickListener {

    /**
     * Views marked with BindView are filled by ButterKnife.bind in onCreateView, so none of them
     * may be touched before that call; the unannotated views below are looked up by hand in init.
     */
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    /**
     * Holds the normal and spot rate choices; clickListener toggles it from the select-rate label
     * and hides it again once either rate is picked.
     */
    CardView cardViewRateList;
    @BindView(R.id.spinner_deposit_method)
    Spinner spinnerDepositMethod;
    @BindView(R.id.spinnerSourceOfIncome)
    Spinner spinnerSourceOfIncome;
    @BindView(R.id.spinnerPurposeOfTransfer)
    Spinner spinnerPurposeOfTransfer;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.btn_couponCodeApply)
    AppCompatButton btnCouponCodeApply;
    @BindView(R.id.rv_payee)
    RecyclerView recyclerViewPayee;
    /**
     * Created in init with an empty list; the recent-payee broadcast later replaces its contents,
     * and its position 0 is handled in onItemClick as the add-payee action rather than as a payee.
     */
    PayeeListAdapter payeeListAdapter;
    @BindView(R.id.tiet_couponCode)
    TextInputEditText tietCouponCode;
    @BindView(R.id.etAmountInr)
    AppCompatEditText etAmountInr;
    @BindView(R.id.etAmountAud)
    AppCompatEditText etAmountAud;
    @BindView(R.id.tvCurrencyCodeInr)
    AppCompatTextView tvCurrencyCodeInr;
    @BindView(R.id.tvCurrencyCodeAud)
    AppCompatTextView tvCurrencyCodeAud;
    @BindView(R.id.tvSentAmount)
    AppCompatTextView tvSentAmount;
    @BindView(R.id.tvSubTotal)
    AppCompatTextView tvSubTotal;
    @BindView(R.id.tvFees)
    AppCompatTextView tvFees;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tv_coupon_code_applied)
    AppCompatTextView tvCouponCodeApplied;
    @BindView(R.id.tvCouponDiscountAmount)
    AppCompatTextView tvCouponDiscountAmount;
    @BindView(R.id.tvMorePayeeList)
    AppCompatTextView tvMorePayeeList;
    @BindView(R.id.ivCompareCurrency)
    AppCompatImageView ivCompareCurrency;
    @BindView(R.id.tvOneAudInrAmountSel)
    AppCompatTextView tvOneAudInrAmountSel;
    @BindView(R.id.tvSpotValue)
    AppCompatTextView tvSpotValue;
    /**
     * Rate labels looked up in init, not by ButterKnife; setNormalRate and setSpotValue check them
     * for null because they can run from broadcasts, and all three share clickListener.
     */
    AppCompatTextView textViewNormalRate, textViewSpotRate, textViewSelectRate;
    @BindView(R.id.tvOneAudAmountSel)
    AppCompatTextView tvOneAudAmountSel;
    @BindView(R.id.tvCountryDest)
    AppCompatTextView tvCountryDest;
    @BindView(R.id.tvDepositMethod)
    AppCompatTextView tvDepositMethod;
    /**
     * Last coupon reply from the server, or null when none was applied; calculateAmount subtracts
     * its amount and shows its message, and it stays in effect until a newer reply replaces it.
     */
    private CouponCodeAmountResponse couponCodeResponse;

    /**
     * INR units per one AUD: every INR amount is divided by it and every AUD amount multiplied by
     * it. It stays null until the country list or a rate choice sets it, and the conversions skip
     * their work while it is null.
     */
    private Float inrValue;
    private Float audValue;
    /**
     * sentAmount is the typed INR amount, sentAmountAud its AUD equivalent, subTotal the AUD
     * amount plus fees minus any coupon, and totalAmount the INR amount again; calculateAmount
     * keeps all four in step and setRequestData sends them.
     */
    Float sentAmount = 0.0f;
    Float sentAmountAud = 0.0f;
    Float subTotal = 0.0f;
    Float totalAmount = 0.0f;
    /**
     * Flat fee in AUD taken from a constant and added to the converted amount; nothing in this
     * class changes it.
     */
    Integer fees = Constants.FEES_FLYWORLD;
    /**
     * Spinner positions recorded by onItemSelected; position 0 of the source and purpose spinners
     * counts as no choice in both validation methods, and setRequestData uses the deposit, source
     * and purpose positions to index the response lists.
     */
    private int selectedDepositMethodPosition = 0;
    private int selectedCountryPosition = 0;
    private int selectedSourceOfIncomePosition = 0;
    private int selectedPurposeOfTransferPosition = 0;
    private String selectedCountry = "";
    private String selectedDepositMethod = "";
    private String selectedSourceOfIncome = "";
    private String selectedPurposeOfTransfer = "";

    private String userId;
    /**
     * Filled from the managers when the matching broadcast reports success; they stay null before
     * that, and the spinner builders skip them while null.
     */
    private ArrayList<AllCountriesResponse> allCountriesResponses;
    private ArrayList<AllDepositMethodsResponse> allDepositMethodsResponses;
    private ArrayList<SourceOfIncomeResponse> sourceOfIncomeResponses;
    private ArrayList<PurposeOfTransferResponse> purposeOfTransferResponses;
    private ArrayList<PayeeProfileResponse> recentPayeeResponses;
    /**
     * selectedPayeePosition is the index into recentPayeeResponses, one less than the tapped grid
     * position, which itemSelectedPos keeps.
     */
    private int selectedPayeePosition = 0;
    private int itemSelectedPos = 0;
    /**
     * Null means no deposit method with the default ID was found, so the spinner is neither set
     * nor locked by code; an Integer is used because index 0 is a valid match.
     */
    private Integer defaultSelectionDepositMethod = null;
    /**
     * Index of the India entry in the country list; 0 doubles as not found, so an India entry at
     * index 0 is neither selected by code nor locks the spinner, while setRequestData still reads
     * the destination from this index.
     */
    private int defaultSelectionCountry = 0;
    private SpotValueResponse spotValueResponse;
    /**
     * Rate strings start empty and are filled by setData and setSpotValue; spotDate is shown in
     * both spot dialogs and passed to the next fragment.
     */
    String spotValue = "", spotMsg = "", spotDate = "", normalValue = "";
    AlertDialog dialogBuilder;
    AlertDialog dialogBuilderSpot;
    View dialogView, dialogViewSpot;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Which of the two options in the payment sheet is highlighted; each tap handler checks its
     * own flag so tapping the option already chosen changes nothing.
     */
    boolean poliPaymentSelected = false, bankTransferSelected = false;
    /**
     * 0 is bank transfer and 1 the poli option, set by taps in the payment sheet and back to 0
     * each time the sheet opens.
     */
    int paymentMethod;
    /**
     * Stays true until a tap in the payment sheet changes the option; while true, both navigation
     * methods force paymentMethod to 0 before putting it in the arguments.
     */
    boolean isFirst = true;
    /**
     * -1 before any rate is picked, 0 after the normal rate and 1 after the spot rate is
     * confirmed; the sheet's continue button shows the spot notice dialog only for 1.
     */
    int rate = -1;
    View rootView;

    public TransferMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * Converts the INR field into AUD and refreshes the summary, used after a rate change. Empty
     * text does nothing, while '.', zero, a negative number or a missing rate writes the zero
     * string into the AUD field. With inrValue 50 and 1000 typed, sentAmountAud is 20.0 and the
     * AUD field shows 20.00. The subTotal set here leaves out any coupon, but calculateAmount
     * overwrites it straight after.
     */
    private void calculationsInr() {
        if (!etAmountInr.getText().toString().isEmpty()) {
            if (!etAmountInr.getText().toString().trim().equals(".")
                    && Float.parseFloat(etAmountInr.getText().toString()) > 0
                    && etAmountInr.getText().toString().length() > 0 && inrValue != null) {
                sentAmount = Float.parseFloat(etAmountInr.getText().toString());
                sentAmountAud = sentAmount / inrValue;
                subTotal = sentAmountAud + fees;
                etAmountAud.setText(String.format("%.2f", Float.parseFloat(sentAmountAud.toString())));
                calculateAmount();
            } else {
                etAmountAud.setText(R.string.zero);
            }
        }
    }

    /**
     * Mirror of calculationsInr: multiplies the AUD field by inrValue and writes the INR field, so
     * AUD 20 at a rate of 50 becomes 1000.00. When the value is '.', zero or below, or no rate is
     * set, only the INR field's hint changes to 0.00 and its text is left alone. Called after
     * calculationsInr on a rate change, it rewrites the INR text in two-decimal form, 1000
     * becoming 1000.00.
     */
    private void calculationsAud() {
        if (!etAmountAud.getText().toString().isEmpty()) {
            if (!etAmountAud.getText().toString().trim().equals(".")
                    && Float.parseFloat(etAmountAud.getText().toString()) > 0 && etAmountAud.getText().toString().length() > 0
                    && inrValue != null) {
                Float amountAud = Float.parseFloat(etAmountAud.getText().toString());
                Float result = amountAud * inrValue;
                etAmountInr.setText(String.format("%.2f", Float.parseFloat(result.toString())));
                calculateAmount();
            } else {
                etAmountInr.setHint("0.00");
            }
        }
    }

    /**
     * Builds and shows the payment-mode sheet after clickNext has validated the form and filled
     * the request. Every call inflates a fresh sheet with new listeners, so nothing from an
     * earlier opening is reused. Its continue button closes the sheet and goes to the preview,
     * with rate 0 or -1 going straight there and rate 1 passing through the spot notice dialog
     * first.
     */
    private void showBottomSheetModeOfPayment() {
        if (getActivity() != null) {
            mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_mode_of_payment, null);
            mBottomSheetDialog.setContentView(sheetView);
            View viewPoliPayment = sheetView.findViewById(R.id.view_poli_payment);
            View bankTransfer = sheetView.findViewById(R.id.view_bank_transfer);
            AppCompatButton btnContinue = sheetView.findViewById(R.id.button_continue);
            AppCompatImageView imageViewBank = sheetView.findViewById(R.id.image_view_done_bank);
            AppCompatImageView imageViewPoli = sheetView.findViewById(R.id.image_view_done_poli);
            // Each opening starts with bank transfer marked as chosen, and paymentMethod with it.
            poliPaymentSelected = false;
            bankTransferSelected = true;
            paymentMethod = 0;
            // The behaviour belongs to the sheet's parent container, which exists only because
            // setContentView was called before this line.
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
            final ConstraintLayout constraintLayout = sheetView.findViewById(R.id.layout_bottom_sheet_mode_of_payment);
            // Waits for the first layout pass so the measured height is known, then uses it as the
            // peek height so the sheet opens showing all its content; the listener removes itself
            // at once so this runs a single time.
            constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    constraintLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    final int height = constraintLayout.getMeasuredHeight();

                    mBehavior.setPeekHeight(height);
                    constraintLayout.getLayoutParams().height = height;
                }
            });

            // Marks bank transfer as chosen and restyles both options; isFirst goes false so the
            // navigation methods keep paymentMethod as set here.
            bankTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            // Marks the other option as chosen with paymentMethod 1 and swaps the highlight; like
            // the bank handler it ignores a tap on the option already chosen.
            viewPoliPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Order matters: ButterKnife.bind must run before init, which reads the bound views and
     * registers the receiver, and fetchData runs last so the receiver and payee adapter exist when
     * replies arrive. The cast requires the hosting activity to be TransferMoneyActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_money,
                container, false);
        if (getActivity() != null) {
            ((TransferMoneyActivity) getActivity()).setActionBarTitle(getString(R.string.transfer_money));
        }
        ButterKnife.bind(this, rootView);
        init();
        viewClickListener();
        setData();
        fetchData();

        return rootView;
    }

    /**
     * All three rate labels share one listener that switches on the view ID, so a new label here
     * also needs a case in clickListener.
     */
    private void setClickListener() {
        textViewSelectRate.setOnClickListener(clickListener);
        textViewNormalRate.setOnClickListener(clickListener);
        textViewSpotRate.setOnClickListener(clickListener);
    }

    /**
     * Spot-rate notice shown from the payment sheet when rate is 1; its continue button moves on
     * to the preview, while the close view only dismisses it, leaving the user on this form with
     * the choices made so far.
     */
    private void setAlertDialogue() {
        dialogBuilder = new AlertDialog.Builder(getContext()).create();
        dialogView = getLayoutInflater().inflate(R.layout.layout_alert, null);
        View viewClose = dialogView.findViewById(R.id.view_close_alert);
        AppCompatButton btnContinue = dialogView.findViewById(R.id.button_continue_alert);
        AppCompatTextView textViewDes = dialogView.findViewById(R.id.text_spot_des);
        AppCompatTextView textViewDate = dialogView.findViewById(R.id.text_spot_date);
        textViewDate.setText("SPOT Date :" + spotDate);
        textViewDes.setText("You have opted for \n SPOT rate-based transfer,\n the amount will be credited to \n beneficiaries account after 48 hours");

        dialogBuilder.setView(dialogView);
        if (dialogBuilder.getWindow() != null) {
            dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
                showTransferPreviewFragment();
            }
        });
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Confirmation shown when the spot rate label is tapped. Only its continue button switches to
     * the spot rate; cancel dismisses it and leaves the current rate and amounts untouched.
     */
    private void setSpotAlertDialogue() {
        dialogBuilderSpot = new AlertDialog.Builder(getContext()).create();
        dialogViewSpot = getLayoutInflater().inflate(R.layout.layout_alert_spot, null);
        AppCompatTextView btnContinue = dialogViewSpot.findViewById(R.id.button_continue_alert);
        AppCompatTextView btnCancel = dialogViewSpot.findViewById(R.id.button_cancel_alert);
        AppCompatTextView textViewDes = dialogViewSpot.findViewById(R.id.text_spot_des);
        AppCompatTextView textViewDate = dialogViewSpot.findViewById(R.id.text_spot_date);
        textViewDate.setText("SPOT Date :" + spotDate);
        textViewDes.setText("You have opted for SPOT rate-based transfer, the amount will be credited to  beneficiaries account after 48 hours");

        dialogBuilderSpot.setView(dialogViewSpot);
        if (dialogBuilderSpot.getWindow() != null) {
            dialogBuilderSpot.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilderSpot.dismiss();
                textViewSelectRate.setText(textViewSpotRate.getText().toString());
                cardViewRateList.setVisibility(View.GONE);
                // rate and inrValue are replaced before the recalculations so they use the spot
                // rate; calculationsInr then rewrites the AUD field from the INR amount and
                // calculationsAud rewrites the INR field in two-decimal form.
                rate = 1;
                inrValue = Float.parseFloat(spotValue);
                if (!etAmountInr.getText().toString().trim().isEmpty() && !etAmountInr.getText().toString().trim().equals("."))
                    calculateAmount();
                calculationsInr();
                calculationsAud();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilderSpot.dismiss();
            }
        });
        dialogBuilderSpot.show();
    }

    /**
     * Looks up the rate views, registers the receiver, builds the four-column payee grid and hooks
     * the amount fields. The rate labels get whatever normalValue and spotValue hold now, which on
     * first creation is empty, and the spinners are built from lists that are still null unless an
     * earlier pass filled them. Clearing the selected payee in the payee manager means a payee
     * must be tapped again after each view creation.
     */
    private void init() {
        cardViewRateList = rootView.findViewById(R.id.cardView_rate_list);
        textViewNormalRate = rootView.findViewById(R.id.text_normal_rate);
        textViewSpotRate = rootView.findViewById(R.id.text_spot_rate);
        textViewSelectRate = rootView.findViewById(R.id.text_select_option);
        setClickListener();
        setNormalRate(normalValue);
        textViewSpotRate.setText("SPLOT  Rate: " + spotValue);

        // Each action name here must match a branch in receiver; an action added here without a
        // branch is received and ignored.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_ALL_COUNTRIES");
        intentFilter.addAction("BROADCAST_GET_ALL_DEPOSIT_METHODS");
        intentFilter.addAction("BROADCAST_PAYEE_PROFILE_RESPONSE");
        intentFilter.addAction("BROADCAST_RECENT_PAYEE_RESPONSE");
        intentFilter.addAction("BROADCAST_GET_SOURCES_OF_INCOME");
        intentFilter.addAction("BROADCAST_GET_PURPOSES_OF_TRANSFER");
        intentFilter.addAction("BROADCAST_GET_COUPON_AMOUNT_REQUEST");
        intentFilter.addAction("BROADCAST_GET_SPOT_VALUE");

        addBroadcastListener(receiver, intentFilter);
        // Four payees per row with 8 dp spacing on all edges, computed by
        // GridSpacingItemDecoration below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerViewPayee.setLayoutManager(manager);
        recyclerViewPayee.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(8), true));
        recyclerViewPayee.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPayee.setHasFixedSize(true);
        payeeListAdapter = new PayeeListAdapter(getActivity(), new ArrayList<>());
        recyclerViewPayee.setAdapter(payeeListAdapter);

        // Only the focused field has a text watcher attached: when INR gains focus its watcher is
        // added and the AUD watcher removed, so text the INR watcher writes into the AUD field
        // does not fire the AUD watcher and write back into the INR field in a loop.
        etAmountInr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isHasFocus) {
                if (isHasFocus) {
                    etAmountInr.addTextChangedListener(textWatcher_Inr);
                    etAmountAud.removeTextChangedListener(textWatcher_aud);
                } else
                    etAmountInr.removeTextChangedListener(textWatcher_Inr);

            }
        });

        // Same rule for the AUD field: its watcher runs only while it has focus, and the INR
        // watcher is detached so the converted INR text does not echo back.
        etAmountAud.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isHasFocus) {
                if (isHasFocus) {
                    etAmountAud.addTextChangedListener(textWatcher_aud);
                    etAmountInr.removeTextChangedListener(textWatcher_Inr);
                } else
                    etAmountAud.removeTextChangedListener(textWatcher_aud);
            }
        });

        ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(null);
        setSpinners();
        // Destination and deposit method labels are fixed text, set regardless of what the
        // spinners hold.
        tvCountryDest.setText("India");
        tvDepositMethod.setText("Bank easy transfer");

    }

    /**
     * Registers this fragment as the payee grid's click listener; onItemClick then receives grid
     * positions, with the add entry at 0.
     */
    private void viewClickListener() {
        if (payeeListAdapter != null) {
            payeeListAdapter.setOnItemClickListener(this);
        }
    }


    /**
     * Starts five or six server requests only when the network manager reports data available;
     * none return values here, and the replies arrive as broadcasts handled in receiver. The
     * recent-payee request also needs a user ID and is skipped when the stored ID is empty. This
     * method makes no retry, so without a connection the spinners and rates stay unfilled.
     */
    private void fetchData() {
        String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        userId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllDepositMethods(token);
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllCountries(token);
            ObjectFactory.getInstance().getUtilsManager(getActivity()).apiGetSourcesOfIncome();
            ObjectFactory.getInstance().getUtilsManager(getActivity()).apiGetPurposesOfTransfer();
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetSpotValue();
            if (!userId.isEmpty()) {
                ObjectFactory.getInstance().getPayeeManager(getActivity()).apiGetRecentPayeeList(token, userId);
            }
        }
    }

    /**
     * Sets the currency labels and scans the country list for entries whose trimmed currency code
     * is exactly AUD or INR, since matches needs the whole string to match. The INR entry's value
     * becomes inrValue and the normal rate, and its text, for example 52.3 INR, is stored in
     * normalValue. If an amount is already typed, the summary is recomputed with that rate. Runs
     * from onCreateView and again from the countries broadcast, each time resetting inrValue from
     * the list.
     */
    private void setData() {
        tvCurrencyCodeAud.setText("AUD");
        tvCurrencyCodeInr.setText("INR");
        if (allCountriesResponses != null) {
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                if (allCountriesResponses.get(i).getCurrencyCode() != null) {

                    if (allCountriesResponses.get(i).getCurrencyCode().trim().matches("AUD")) {
                        audValue = allCountriesResponses.get(i).getiNRValue();
                        String aud = allCountriesResponses.get(i).getiNRValue() + " " + allCountriesResponses.get(i).getCurrencyCode().trim();
                        tvOneAudAmountSel.setText(aud);
                    }
                    if (allCountriesResponses.get(i).getCurrencyCode().trim().matches("INR")) {
                        inrValue = allCountriesResponses.get(i).getiNRValue();
                        String inr = allCountriesResponses.get(i).getiNRValue() + " " + allCountriesResponses.get(i).getCurrencyCode().trim();
                        tvOneAudInrAmountSel.setText(inr);
                        setNormalRate(inr);
                        normalValue = inr;
                    }
                }
            }
        }

        if (!etAmountInr.getText().toString().trim().isEmpty()) {
            calculateAmount();
        }

    }

    /**
     * Keeps only digits and dots from the text, so 52.3 INR becomes Normal  Rate: 52.3; the label
     * is left alone while it has not been looked up yet.
     */
    private void setNormalRate(String text) {
        String extract = text.replaceAll("[^\\d.]", "");
        if (textViewNormalRate != null)
            textViewNormalRate.setText("Normal  Rate: " + extract);
    }

    /**
     * Core of the summary: parses the INR field, converts it to AUD, subtracts any coupon amount
     * and writes five labels. The parse throws NumberFormatException on text that is not a number,
     * so callers screen out empty text and '.' first. With inrValue 50, INR 1000, fees F and a
     * coupon of 2, it shows 20.00 AUD sent, 18+F AUD sub-total and 1000.00 INR total. No label
     * changes while inrValue is null.
     */
    private void calculateAmount() throws NumberFormatException {
        sentAmount = Float.parseFloat(etAmountInr.getText().toString().trim());
        if (sentAmount != null && inrValue != null) {
            sentAmountAud = sentAmount / inrValue;
            float couponAmount = 0;
            if (couponCodeResponse != null) {
                couponAmount = couponCodeResponse.getCouponAmount();
                tvCouponCodeApplied.setText(couponCodeResponse.getRetMessage());
            }
            subTotal = sentAmountAud + fees - couponAmount;
            totalAmount = sentAmount;
            tvSentAmount.setText(String.format("%.2f", Float.parseFloat(sentAmountAud.toString())) + " AUD");
            tvSubTotal.setText(String.format("%.2f", Float.parseFloat(subTotal.toString())) + " AUD");
            tvFees.setText(String.format("%.2f", Float.parseFloat(fees.toString())) + " AUD");
            tvTotalAmount.setText(String.format("%.2f", totalAmount) + " INR");
            tvCouponDiscountAmount.setText(String.format("%.2f", couponAmount) + " AUD");
        }
    }

    /**
     * Copies the spot rate from the server reply into spotValue and the labels when the reply, its
     * data and its amount are all present. spotDate is cut from the reply message as its last 11
     * characters, and that text is what the spot dialogs show after SPOT Date : and what the next
     * fragments receive.
     */
    private void setSpotValue() {
        if (spotValueResponse != null) {
            if (spotValueResponse.getData() != null) {
                if (spotValueResponse.getData().getSpotAmount() != null) {
                    spotValue = String.valueOf(spotValueResponse.getData().getSpotAmount());
                    spotMsg = String.valueOf(spotValueResponse.getData().getRetMessage());
                    spotDate = spotMsg.substring(spotMsg.length() - 11);
                    tvSpotValue.setText(spotValueResponse.getData().getSpotAmount() + " INR");
                    if (textViewSpotRate != null)
                        textViewSpotRate.setText("SPOT  Rate: " + spotValue);
                }
            }
        }
    }

    /**
     * set all the spinners
     */
    private void setSpinners() {
        setDepositMethodSpinner();
        setAllCountriesSpinner();
        setSourceOfIncomeSpinner();
        setPurposeOfTransferSpinner();
    }

    /**
     * Builds the purpose spinner from the reply descriptions, relabelling any empty description
     * inside the response objects themselves, so setRequestData later reads the same text. The
     * listener is attached even while the list is null, so it is in place before the broadcast
     * fills the adapter.
     */
    private void setPurposeOfTransferSpinner() {
        if (purposeOfTransferResponses != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < purposeOfTransferResponses.size(); i++) {
                if (purposeOfTransferResponses.get(i).getDescription().equalsIgnoreCase("")) {
                    purposeOfTransferResponses.get(i).setDescription("Purpose of Transfer");
                }
                list.add(purposeOfTransferResponses.get(i).getDescription());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerPurposeOfTransfer.setAdapter(dataAdapter);
        }
        spinnerPurposeOfTransfer.setOnItemSelectedListener(this);
    }

    /**
     * Same pattern for sources of income: empty descriptions get a prompt text, and position 0 is
     * treated as no choice by the validators.
     */
    private void setSourceOfIncomeSpinner() {
        if (sourceOfIncomeResponses != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < sourceOfIncomeResponses.size(); i++) {
                if (sourceOfIncomeResponses.get(i).getDescription().equalsIgnoreCase("")) {
                    sourceOfIncomeResponses.get(i).setDescription("Source of Income");
                }
                list.add(sourceOfIncomeResponses.get(i).getDescription());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerSourceOfIncome.setAdapter(dataAdapter);
        }
        spinnerSourceOfIncome.setOnItemSelectedListener(this);
    }

    /**
     * Lists the country names and records the index whose ID equals the India constant, the last
     * match winning. Only a non-zero index is selected, and then the spinner is disabled so the
     * user cannot change the country.
     */
    private void setAllCountriesSpinner() {
        spinnerCountry.setOnItemSelectedListener(this);
        if (allCountriesResponses != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                list.add(allCountriesResponses.get(i).getCountryName());
                if (Objects.equals(allCountriesResponses.get(i).getiD(), Constants.COUNTRY_ID_INDIA)) {
                    defaultSelectionCountry = i;
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerCountry.setAdapter(dataAdapter);
            if (defaultSelectionCountry != 0) {
                spinnerCountry.setSelection(defaultSelectionCountry);
                spinnerCountry.setEnabled(false);
            }
        }
    }

    /**
     * Lists deposit methods, relabelling empty descriptions, and records the last index whose ID
     * equals the default constant. When one is found the spinner is set to it and disabled, so the
     * deposit method is fixed.
     */
    private void setDepositMethodSpinner() {
        if (allDepositMethodsResponses != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < allDepositMethodsResponses.size(); i++) {
                if (allDepositMethodsResponses.get(i).getDescription().equalsIgnoreCase("")) {
                    allDepositMethodsResponses.get(i).setDescription("Deposit Method");
                }
                list.add(allDepositMethodsResponses.get(i).getDescription());
                if (Objects.equals(allDepositMethodsResponses.get(i).getiD(), Constants.DEPOSIT_METHOD_ID_DEFAULT)) {
                    defaultSelectionDepositMethod = i;
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerDepositMethod.setAdapter(dataAdapter);
            if (defaultSelectionDepositMethod != null) {
                spinnerDepositMethod.setSelection(defaultSelectionDepositMethod);
                spinnerDepositMethod.setEnabled(false);
            }
        }
        spinnerDepositMethod.setOnItemSelectedListener(this);
    }

    /**
     * One receiver for all fetch replies. Each branch reads a status extra that defaults to false,
     * so a reply without it is ignored, and on success pulls the cached result from the owning
     * manager rather than from the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_GET_ALL_DEPOSIT_METHODS")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_ALL_DEPOSIT_METHODS_STATUS", false);
                if (status) {
                    allDepositMethodsResponses = ObjectFactory.getInstance().getUserManager(context).getAllDepositMethodsResponses();
                    setDepositMethodSpinner();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_STATUS", false);
                if (status) {
                    allCountriesResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllCountriesResponse();
                    setAllCountriesSpinner();
                    setData();
                }
            } else if (intent.getAction().matches("BROADCAST_RECENT_PAYEE_RESPONSE")) {
                boolean status = intent.getBooleanExtra("BROADCAST_RECENT_PAYEE_RESPONSE_STATUS", false);
                if (status) {
                    recentPayeeResponses = ObjectFactory.getInstance().getPayeeManager(context).getRecentPayeeResponses();
                    // Replaces the grid's contents; onItemClick indexes this same list with
                    // position minus one, so it must match the list the adapter shows.
                    payeeListAdapter.updatePayeeList(recentPayeeResponses);
                }
            } else if (intent.getAction().matches("BROADCAST_GET_SOURCES_OF_INCOME")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_SOURCES_OF_INCOME_STATUS", false);
                if (status) {
                    sourceOfIncomeResponses = ObjectFactory.getInstance().getUtilsManager(context).getSourceOfIncomeResponses();
                    setSourceOfIncomeSpinner();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_PURPOSES_OF_TRANSFER")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_PURPOSES_OF_TRANSFER_STATUS", false);
                if (status) {
                    purposeOfTransferResponses = ObjectFactory.getInstance().getUtilsManager(context).getPurposeOfTransferResponses();
                    setPurposeOfTransferSpinner();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_COUPON_AMOUNT_REQUEST")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_COUPON_AMOUNT_REQUEST_STATUS", false);
                if (status) {
                    // The stored reply is what calculateAmount subtracts and setRequestData sends;
                    // the toast only shows the server's message for it.
                    couponCodeResponse = ObjectFactory.getInstance().getProfileManager(context).getCouponAmountResponse();
                    if (couponCodeResponse != null) {
                        Toast.makeText(getActivity(), couponCodeResponse.getRetMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // A new coupon amount changes the sub-total, so the summary is recomputed once an
                    // amount is typed.
                    if (!etAmountInr.getText().toString().trim().isEmpty() && !etAmountInr.getText().toString().trim().equals(".")) {
                        calculateAmount();
                    }
                }
            } else if (intent.getAction().matches("BROADCAST_GET_SPOT_VALUE")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_SPOT_VALUE_STATUS", false);
                if (status) {
                    spotValueResponse = ObjectFactory.getInstance().getUserManager(context).getSpotValueResponse();
                    setSpotValue();
                }
            }
        }
    };

    /**
     * Records the spinner choices by view ID. Country and deposit names come from the response
     * lists at the same position, while source and purpose take the spinner's displayed text,
     * which is the possibly relabelled description.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.spinner_country:
                selectedCountry = allCountriesResponses.get(position).getCountryName();
                selectedCountryPosition = position;
                break;
            case R.id.spinner_deposit_method:
                selectedDepositMethod = allDepositMethodsResponses.get(position).getDescription();
                selectedDepositMethodPosition = position;
                break;
            case R.id.spinnerSourceOfIncome:
                selectedSourceOfIncomePosition = position;
                selectedSourceOfIncome = adapterView.getSelectedItem().toString();
                break;
            case R.id.spinnerPurposeOfTransfer:
                selectedPurposeOfTransferPosition = position;
                selectedPurposeOfTransfer = adapterView.getSelectedItem().toString();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Grid position 0 opens AddPayeeActivity; any other position selects recentPayeeResponses at
     * position minus one, so tapping position 3 selects index 2. The chosen payee is stored in the
     * payee manager, which validateFields checks and setRequestData reads; if the adapter reports
     * no selection afterwards, the stored payee is cleared.
     */
    @Override
    public void onItemClick(int position, View itemView) {
        if (position == 0) {
            Intent intent = new Intent(getActivity(), AddPayeeActivity.class);
            startActivity(intent);
        } else {
            selectedPayeePosition = position - 1;
            itemSelectedPos = position;
            payeeListAdapter.setSelection(selectedPayeePosition);
            //set the selected Payee as global variable
            if (payeeListAdapter.getSelection() > -1) {
                ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(recentPayeeResponses.get(selectedPayeePosition));
            } else {
                ObjectFactory.getInstance().getPayeeManager(getContext()).setSelectedPayee(null);
            }
        }
    }

    /**
     * Converts dp to whole pixels for the current screen density, rounding; at a density of 2.0, 8
     * dp gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Asks the network manager to recheck connectivity each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }

    /**
     * Going to the payee picker validates the amounts and spinners but not the payee, then fills
     * the request before navigating, so the request's payee ID is set only if a payee was already
     * chosen here.
     */
    @OnClick(R.id.tvMorePayeeList)
    public void clickMorePayee() {
        if (validateFieldsMorePayee()) {
            setRequestData();
            showSelectPayeeFragment();
        }
    }

    /**
     * Sends the typed code with the current INR amount and the user ID, parsed as an int, to the
     * coupon request; the answer comes back as the coupon broadcast, so nothing on screen changes
     * here until it arrives. An empty or missing code shows an error on the field instead.
     */
    @OnClick(R.id.btn_couponCodeApply)
    public void applyCouponCode() {
        if (tietCouponCode.getText() != null) {
            String couponCode = tietCouponCode.getText().toString().trim();
            if (!couponCode.isEmpty()) {

                String token = ObjectFactory.getInstance().getAppPreference(getContext()).getAccessToken();
                String userID = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
                GetCouponAmountRequest request = new GetCouponAmountRequest(Integer.parseInt(userID), sentAmount, couponCode, 1);
                ObjectFactory.getInstance().getProfileManager(getActivity()).apiGetCouponCodeAmount(token, request);
            } else {
                tietCouponCode.setError("Coupon Code not Entered!");
            }
        } else {
            tietCouponCode.setError("Coupon Code not Entered!");
        }
    }

    /**
     * Opens the payee picker inside the same container and adds it to the back stack, passing rate
     * and paymentMethod as ints; commitAllowingStateLoss lets the transaction run even after the
     * activity state has been saved.
     */
    private void showSelectPayeeFragment() {

        Fragment fragment = new SelectPayeeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rate", rate);
        if (isFirst)
            paymentMethod = 0;
        bundle.putInt("paymentMethod", paymentMethod);
        bundle.putString("spotDate", spotDate);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container_transfer_money,
                fragment, Utils.getTagForFragment(fragment))
                .addToBackStack(Utils.getTagForFragment(fragment)).commitAllowingStateLoss();
    }

    /**
     * Validates the whole form and writes the request, then asks for the payment mode; navigation
     * to the preview happens from the sheet.
     */
    @OnClick(R.id.btnNext)
    public void clickNext() {
        if (validateFields()) {
            setRequestData();
            showBottomSheetModeOfPayment();
        }
    }

    /**
     * Copies every choice into the transaction request held by the profile manager and stores it
     * back there. It indexes the deposit, country, source and purpose lists with the recorded
     * positions, so all four lists must already be loaded. Amount is the AUD value, totalAmount
     * the INR value and exchangeAmount the rate in use. The payee ID is overwritten only when a
     * payee is selected.
     */
    private void setRequestData() {
        DecimalFormat df = new DecimalFormat("#.##");
        AddTransactionDetailRequest addTransactionDetailRequest = ObjectFactory.getInstance()
                .getProfileManager(getActivity()).
                        getAddTransactionDetailRequest();
        addTransactionDetailRequest.setDepositMethod(allDepositMethodsResponses.get(selectedDepositMethodPosition).getDescription());
        if (ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee() != null)
            addTransactionDetailRequest.setPayeeID(Integer.valueOf(ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee().getiD()));
        addTransactionDetailRequest.setFromUserID(Integer.valueOf(userId));
        addTransactionDetailRequest.setCreatedby(Integer.valueOf(userId));
        addTransactionDetailRequest.setAmount(sentAmountAud);
        addTransactionDetailRequest.setDestination(allCountriesResponses.get(defaultSelectionCountry).getiD());
        addTransactionDetailRequest.setFees(fees);
        addTransactionDetailRequest.setTotalAmount(totalAmount);
        addTransactionDetailRequest.setExchangeAmount(inrValue);
        addTransactionDetailRequest.setSubTotal(subTotal);
        float couponCodeAmount = 0;
        String couponCode = "";
        // The coupon code is sent only when the server returned a coupon amount, and it is the code
        // that reply was for. Text typed into the field without applying it is left out.
        if (couponCodeResponse != null) {
            couponCodeAmount = couponCodeResponse.getCouponAmount();
            couponCode = couponCodeResponse.getCouponCode();
        }
        addTransactionDetailRequest.setCouponAUDAmount(couponCodeAmount);
        addTransactionDetailRequest.setCouponCode(couponCode);
        addTransactionDetailRequest.setOrderStatus(1);
        addTransactionDetailRequest.setSource(sourceOfIncomeResponses.get(selectedSourceOfIncomePosition).getDescription());
        addTransactionDetailRequest.setSourceofIncome(sourceOfIncomeResponses.get(selectedSourceOfIncomePosition).getiD());
        addTransactionDetailRequest.setPurposeOfTransfer(purposeOfTransferResponses.get(selectedPurposeOfTransferPosition).getiD());
        addTransactionDetailRequest.setPurpose(purposeOfTransferResponses.get(selectedPurposeOfTransferPosition).getDescription());
        // The order date is taken at the moment the request is filled and converted to UTC by
        // Utils.toUtc, so filling it again refreshes the time.
        addTransactionDetailRequest.setOrderDate(Utils.toUtc(Calendar.getInstance().getTime()));
        addTransactionDetailRequest.setMobileSource("Android");

        ObjectFactory.getInstance()
                .getProfileManager(getActivity()).
                setAddTransactionDetailRequest(addTransactionDetailRequest);
    }

    /**
     * Splits the spacing so the gaps between columns equal the outer edges. Each cell's column
     * comes from its position modulo spanCount, and the first row is found by comparing the
     * position with spanCount.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // With includeEdge, spacing 8 and four columns: column 0 gets left 8 and right 2,
            // column 1 left 6 and right 4, column 2 left 4 and right 6, column 3 left 2 and right
            // 8. Each inner gap is 8, the same as the edges, and integer division rounds each
            // share down.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so each
                // gap between rows is spacing once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing while inner gaps still add up to
                // spacing: at spacing 8, column 0's right of 6 meets column 1's left of 2. Top
                // spacing then goes only to rows after the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Opens the preview in the same container with rate and paymentMethod put as strings, unlike
     * showSelectPayeeFragment which puts ints, so the receiving fragment has to read them with
     * getString. Plain commit throws if the activity state is already saved.
     */
    private void showTransferPreviewFragment() {

        Fragment fragment = new TransferPreviewFragment();
        Bundle bundle = new Bundle();

        bundle.putString("rate", String.valueOf(rate));
        if (isFirst)
            paymentMethod = 0;
        bundle.putString("paymentMethod", String.valueOf(paymentMethod));
        bundle.putString("spotDate", spotDate);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container_transfer_money,
                fragment, Utils.getTagForFragment(fragment))
                .addToBackStack(Utils.getTagForFragment(fragment)).commit();
    }


    /**
     * Checks in a fixed order and stops at the first failure with a toast: source, purpose, empty
     * INR amount, amounts starting with 0, payee, then the AUD limit. The leading-zero check also
     * rejects 0.50, and an AUD field showing 0.75 fails it too. The limit compares Math.round of
     * the AUD amount, so with a limit L, L + 0.4 passes while L + 0.5 rounds up and fails.
     */
    private boolean validateFields() {
        if (selectedSourceOfIncomePosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_source_of_income), Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedPurposeOfTransferPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_purpose_of_transfer), Toast.LENGTH_SHORT).show();
            return false;
        } else if (etAmountInr.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter the amount", Toast.LENGTH_SHORT).show();
            etAmountInr.requestFocus();
            return false;
        } else if (etAmountInr.getText().toString().trim().startsWith("0")) {
            Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            etAmountInr.requestFocus();
            return false;
        } else if (etAmountAud.getText().toString().trim().startsWith("0")) {
            Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            etAmountAud.requestFocus();
            return false;
        } else if (ObjectFactory.getInstance().getPayeeManager(getActivity()).getSelectedPayee() == null) {
            Toast.makeText(getActivity(), "Please select a Payee", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Math.round(sentAmountAud) > Constants.TRANSACTION_LIMIT_IN_AUD_FLYWORLD) {
            Toast.makeText(getActivity(), getString(R.string.error_maximum_limit), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Check used before opening the payee picker: the same rules in a different order, without the
     * payee check, and with the empty INR amount caught last after the spinner checks.
     */
    private boolean validateFieldsMorePayee() {
        if (etAmountInr.getText().toString().trim().startsWith("0")) {
            Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            etAmountInr.requestFocus();
            return false;
        } else if (etAmountAud.getText().toString().trim().startsWith("0")) {
            Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            etAmountAud.requestFocus();
            return false;
        } else if (Math.round(sentAmountAud) > Constants.TRANSACTION_LIMIT_IN_AUD_FLYWORLD) {
            Toast.makeText(getActivity(), getString(R.string.error_maximum_limit), Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedSourceOfIncomePosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_source_of_income), Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedPurposeOfTransferPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_purpose_of_transfer), Toast.LENGTH_SHORT).show();
            return false;
        } else if (etAmountInr.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.error_amount_transfer), Toast.LENGTH_SHORT).show();
            etAmountInr.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Attached only while the INR field has focus. Each edit converts the text to AUD in the other
     * field and refreshes the summary; empty text or '.' writes the zero string into the AUD
     * field.
     */
    TextWatcher textWatcher_Inr = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns on every change while the text starts with 0, so typing 0.5 shows the toast at
            // each keystroke; the text itself is kept.
            if (s.toString()
                    .startsWith("0")) {
                Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0 && inrValue != null && !s.toString().trim().equals(".")) {
                sentAmount = Float.parseFloat(s.toString());
                sentAmountAud = sentAmount / inrValue;
                subTotal = sentAmountAud + fees;
                etAmountAud.setText(String.format("%.2f", Float.parseFloat(sentAmountAud.toString())));
                calculateAmount();
            } else {
                etAmountAud.setText(R.string.zero);
            }
        }
    };
    /**
     * Attached only while the AUD field has focus; converts AUD into the INR field by multiplying
     * with inrValue, and on empty text or '.' only sets the INR hint.
     */
    TextWatcher textWatcher_aud = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString()
                    .startsWith("0")) {
                Toast.makeText(getActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() > 0 && inrValue != null && !s.toString().trim().equals(".")) {
                Float amountAud = Float.parseFloat(s.toString());
                Float result = amountAud * inrValue;
                etAmountInr.setText(String.format("%.2f", Float.parseFloat(result.toString())));
                calculateAmount();
            } else {
                etAmountInr.setHint("0.00");
            }
        }
    };

    /**
     * Handles the three rate labels. The select label toggles the rate list only while neither
     * rate view reads 0.00. Normal rate applies at once, setting rate to 0 and inrValue from the
     * digits of normalValue, so 52.3 INR gives 52.3, then recomputes both fields. Spot rate goes
     * through setSpotAlertDialogue and applies only from its continue button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_select_option:
                    if (tvOneAudInrAmountSel.getText().toString().equals("0.00") || tvSpotValue.getText().toString().equals("0.00")) {
                        Toast.makeText(getContext(), "please wait to set the rate's", Toast.LENGTH_SHORT).show();
                    } else {
                        if (cardViewRateList.getVisibility() == View.VISIBLE)
                            cardViewRateList.setVisibility(View.GONE);
                        else
                            cardViewRateList.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.text_normal_rate:
                    textViewSelectRate.setText(textViewNormalRate.getText().toString());
                    cardViewRateList.setVisibility(View.GONE);
                    rate = 0;
                    String extract = normalValue.replaceAll("[^\\d.]", "");
                    inrValue = Float.parseFloat(extract);
                    if (!etAmountInr.getText().toString().trim().isEmpty() && !etAmountInr.getText().toString().trim().equals("."))
                        calculateAmount();
                    calculationsInr();
                    calculationsAud();
                    break;
                case R.id.text_spot_rate:
                    setSpotAlertDialogue();
                    break;
            }
        }
    };
}
