/*
 * Shows the confirmation step of a money transfer. It reads the pending transfer request from the
 * profile manager and asks for country rates. When the rates broadcast arrives, it converts the
 * sent INR amount into an AUD subtotal and a total that includes the fee. Two spinners collect a
 * source of income and a purpose, and each has a prompt at index 0 that validation rejects. On
 * send, the fee, rounded total, rate, choices and a UTC order date are written into the shared
 * request, which is stored back before the preview fragment replaces this one.
 */
package com.garlavik.flyworld.fragments.transferMoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AddTransactionDetailRequest;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Constants;
import com.garlavik.flyworld.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class AmountSelectionFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.tvOneAudAmountSel)
    AppCompatTextView tvOneAudAmountSel;
    @BindView(R.id.tvOneAudInrAmountSel)
    AppCompatTextView tvOneAudInrAmountSel;
    @BindView(R.id.tvCurrencyCodeAud)
    AppCompatTextView tvCurrencyCodeAud;
    @BindView(R.id.tvAmountAud)
    AppCompatTextView tvAmountAud;
    @BindView(R.id.tvCurrencyCodeInr)
    AppCompatTextView tvCurrencyCodeInr;
    @BindView(R.id.tvAmountInr)
    AppCompatTextView tvAmountInr;
    @BindView(R.id.tvSentAmount)
    AppCompatTextView tvSentAmount;
    @BindView(R.id.tvSubTotal)
    AppCompatTextView tvSubTotal;
    @BindView(R.id.tvFees)
    AppCompatTextView tvFees;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.spinnerSourceOfIncome)
    Spinner spinnerSourceOfIncome;
    @BindView(R.id.spinnerPurposeOfTransfer)
    Spinner spinnerPurposeOfTransfer;
    @BindView(R.id.btnSendAmountSel)
    AppCompatButton btnSend;
    @BindView(R.id.iv_refresh)
    AppCompatImageView ivRefresh;
    /**
     * Spinner contents; index 0 of each is a prompt, so a stored position of 0 means nothing has
     * been chosen yet.
     */
    List<String> sourceOfIncomeList = new ArrayList<>();
    List<String> purposeOfTransferList = new ArrayList<>();

    /**
     * Selected spinner indexes, read by validateFields and clickSend; they start at 0, the prompt
     * entry.
     */
    private int selectedSourceOfIncomePosition = 0;
    private int selectedPurposeOfTransferPosition = 0;
    /**
     * Rate taken from the country entry whose code is INR; it stays null until a rates broadcast
     * succeeds, which keeps calculateAmount idle and makes validateFields refuse to send.
     */
    private Float inrValue;
    private Float audValue;
    private String selectedSourceOfIncome;
    private String selectedPurposeOfTransfer;
    View rootView;
    /**
     * Amount to send in INR, replaced in init by the amount on the stored request; if that is
     * null, no totals are computed.
     */
    Float sentAmount = 0f;
    Float subTotal;
    Float totalAmount = 0f;
    /**
     * Fee in AUD, added to the subtotal and copied to the request on send.
     */
    Integer fees = Constants.FEES_FLYWORLD;
    private ArrayList<AllCountriesResponse> allCountriesResponses;
    /**
     * Request obtained from the profile manager in init; clickSend fills more fields on this same
     * object and stores it back.
     */
    AddTransactionDetailRequest addTransactionDetailRequest;

    public AmountSelectionFragment() {
        // Required empty public constructor
    }


    /**
     * Order matters: binding must precede init, which fills the spinners, and init must run before
     * setData and fetchData because it sets sentAmount and registers the receiver ahead of the
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_amount_selection, container, false);
        if (getActivity() != null) {
            ((TransferMoneyActivity) getActivity())
                    .setActionBarTitle(getString(R.string.amount_confirmation));
        }
        ButterKnife.bind(this, rootView);
        init();
        viewClickListener();
        setData();
        fetchData();
        return rootView;
    }

    /**
     * Sets the fixed currency labels, then scans the country list for the AUD and INR entries and
     * shows each one's INR value beside its code. On first creation the list is still null, so
     * only the labels are set; when the view is rebuilt on the same instance, a list kept from an
     * earlier broadcast lets rates and totals redraw at once.
     */
    private void setData() {
        tvCurrencyCodeAud.setText("AUD");
        tvCurrencyCodeInr.setText("INR");
        if (allCountriesResponses != null) {
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                if (allCountriesResponses.get(i).getCurrencyCode() != null) {
                    // matches needs the whole trimmed code to fit the pattern; with no special
                    // characters this acts as an exact comparison, and if several entries match,
                    // the last one wins.
                    if (allCountriesResponses.get(i).getCurrencyCode().trim().matches("AUD")) {
                        audValue = allCountriesResponses.get(i).getiNRValue();
                        String aud = allCountriesResponses.get(i).getiNRValue() + " " + allCountriesResponses.get(i).getCurrencyCode().trim();
                        tvOneAudAmountSel.setText(aud);
                    }
                    if (allCountriesResponses.get(i).getCurrencyCode().trim().matches("INR")) {
                        inrValue = allCountriesResponses.get(i).getiNRValue();
                        String inr = allCountriesResponses.get(i).getiNRValue() + " " + allCountriesResponses.get(i).getCurrencyCode().trim();
                        tvOneAudInrAmountSel.setText(inr);
                    }
                }
            }
        }
        calculateAmount();
    }

    /**
     * Divides the INR amount by the INR rate to get the AUD subtotal, then adds the fee. For
     * example, 5000 INR with an inrValue of 50 gives 100.00 AUD, and a fee of 5 would make the
     * total 105.00 AUD. Nothing is updated while either value is null.
     */
    private void calculateAmount() {
        if (sentAmount != null && inrValue != null) {
            subTotal = sentAmount / (inrValue);
            totalAmount = subTotal + fees;
            // %.2f rounds for display only, using the device's default locale; totalAmount keeps
            // its full float value until clickSend rounds it.
            tvAmountInr.setText(String.format("%.2f", Float.parseFloat(sentAmount.toString())) + " INR");
            tvAmountAud.setText(String.format("%.2f", Float.parseFloat(subTotal.toString())) + " AUD");
            tvSentAmount.setText(String.format("%.2f", Float.parseFloat(sentAmount.toString())) + " INR");
            tvSubTotal.setText(String.format("%.2f", Float.parseFloat(subTotal.toString())) + " AUD");
            tvFees.setText(String.format("%.2f", Float.parseFloat(fees.toString())) + " AUD");
            tvTotalAmount.setText(String.format("%.2f", (totalAmount)) + " AUD");
        }
    }

    /**
     * Both spinners share this fragment as listener; onItemSelected tells them apart by view id.
     */
    private void viewClickListener() {
        spinnerSourceOfIncome.setOnItemSelectedListener(this);
        spinnerPurposeOfTransfer.setOnItemSelectedListener(this);
    }


    private void init() {

        // The receiver is registered before fetchData so the rates broadcast is handled when it
        // comes.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_GET_ALL_COUNTRIES");
        addBroadcastListener(receiver, filter);
        // Fresh lists on each call, so rebuilding the view on the same instance does not append
        // the entries a second time.
        sourceOfIncomeList = new ArrayList<>();
        purposeOfTransferList = new ArrayList<>();
        sourceOfIncomeList.add("Select source of income");
        sourceOfIncomeList.add("From business");
        sourceOfIncomeList.add("From housing loan");
        sourceOfIncomeList.add("From investment");
        sourceOfIncomeList.add("From rent");
        sourceOfIncomeList.add("From salary");
        sourceOfIncomeList.add("Others");
        purposeOfTransferList.add("Select purpose of transfer");
        purposeOfTransferList.add("Building family home");
        purposeOfTransferList.add("Business purpose");
        purposeOfTransferList.add("Buying property");
        purposeOfTransferList.add("Family home refurbishment");
        purposeOfTransferList.add("Family purpose");
        purposeOfTransferList.add("Marriage");
        purposeOfTransferList.add("Medical purpose");
        purposeOfTransferList.add("Others");
        purposeOfTransferList.add("Paying loan or insurance premium");
        purposeOfTransferList.add("Settlement against invoice");
        purposeOfTransferList.add("Travel agent settlement");
        setSpinners();
        addTransactionDetailRequest = ObjectFactory.getInstance().getProfileManager(getActivity()).getAddTransactionDetailRequest();
        sentAmount = addTransactionDetailRequest.getAmount();
    }

    /**
     * Both spinners use one layout for the closed item and the drop-down; list order fixes the
     * indexes that are stored and later sent.
     */
    private void setSpinners() {
        if (sourceOfIncomeList != null) {
            ArrayAdapter<String> sourceOfIncomeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, sourceOfIncomeList);
            sourceOfIncomeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerSourceOfIncome.setAdapter(sourceOfIncomeAdapter);
        }
        if (purposeOfTransferList != null) {
            ArrayAdapter<String> purposeOfTransferAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, purposeOfTransferList);
            purposeOfTransferAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerPurposeOfTransfer.setAdapter(purposeOfTransferAdapter);
        }
    }


    /**
     * Starts the request only when the network manager reports data available; otherwise nothing
     * happens and the refresh image can retry. The result comes back through the receiver, not as
     * a return value.
     */
    private void fetchData() {
        String access_token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllCountries(access_token);
        }
    }

    /**
     * On a success status it takes the country list from the user manager and reruns setData; a
     * failed status or a missing extra, which defaults to false, leaves earlier rates in place.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_STATUS", false)) {
                    allCountriesResponses = ObjectFactory.getInstance().getUserManager(context).getAllCountriesResponse();
                    setData();
                }
            }
        }
    };


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The text is kept alongside the index, though clickSend takes the text again from the lists
     * by index.
     */
    @Override
    public void onItemSelected(AdapterView<?> spinner, View parentView, int position, long row_id) {
        switch (spinner.getId()) {
            case R.id.spinnerSourceOfIncome:
                selectedSourceOfIncomePosition = spinner.getSelectedItemPosition();
                selectedSourceOfIncome = spinner.getSelectedItem().toString();
                break;
            case R.id.spinnerPurposeOfTransfer:
                selectedPurposeOfTransferPosition = spinner.getSelectedItemPosition();
                selectedPurposeOfTransfer = spinner.getSelectedItem().toString();
                break;
        }
    }

    @OnClick(R.id.iv_refresh)
    public void clickRefresh() {
        fetchData();
    }

    /**
     * Checks source, then purpose, then rate, and shows a toast only for the first failure.
     */
    private boolean validateFields() {
        if (selectedSourceOfIncomePosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_source_of_income), Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedPurposeOfTransferPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_purpose_of_transfer), Toast.LENGTH_SHORT).show();
            return false;
        } else if (inrValue == null) {
            // No rates have arrived yet, so there is no total or exchange rate to send.
            Toast.makeText(getActivity(), "please wait to set the rate's", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnSendAmountSel)
    public void clickSend() {
        if (validateFields()) {
            // Uses the values from the last calculateAmount run. validateFields has made sure the
            // rates arrived.
            addTransactionDetailRequest.setFees(fees);
            // Fixed symbols so the rounded text can always be parsed back by Float.valueOf
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // #.## keeps at most two decimals and drops trailing zeros, with half-even rounding by
            // default: 105.456 becomes 105.46 and 105.50 becomes 105.5.
            addTransactionDetailRequest.setTotalAmount(Float.valueOf(df.format(totalAmount)));
            addTransactionDetailRequest.setExchangeAmount(inrValue);
            addTransactionDetailRequest.setSource(sourceOfIncomeList.get(selectedSourceOfIncomePosition));
            addTransactionDetailRequest.setSourceofIncome(selectedSourceOfIncomePosition);
            addTransactionDetailRequest.setPurposeOfTransfer(selectedPurposeOfTransferPosition);
            addTransactionDetailRequest.setPurpose(purposeOfTransferList.get(selectedPurposeOfTransferPosition));
            String currentDateTime = Utils.toUtc(Calendar.getInstance().getTime());
            addTransactionDetailRequest.setOrderDate(currentDateTime);
            ObjectFactory.getInstance().getProfileManager(getActivity()).setAddTransactionDetailRequest(addTransactionDetailRequest);
            showTransferPreviewFragment();
        }
    }


    /**
     * Replaces this screen in the transfer container and records the change on the back stack
     * under the same tag, so back returns here with the fragment's fields kept.
     */
    private void showTransferPreviewFragment() {
        TransferPreviewFragment transferPreviewFragment = new TransferPreviewFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.container_transfer_money, transferPreviewFragment, Utils.getTagForFragment(transferPreviewFragment))
                .addToBackStack(Utils.getTagForFragment(transferPreviewFragment))
                .commit();
    }
    @Override
    public void onResume() {
        super.onResume();
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
