/*
 * Collects a new payee's personal and bank details and submits them as an add-payee request. When
 * the view is created it binds the widgets and registers one receiver for five broadcast actions.
 * Then, if the network manager reports data available, it asks the managers for countries, banks,
 * account types and relationships. Each successful list broadcast stores that list and rebuilds
 * the spinners, whose selections are kept as index and text in fields. The add button runs the
 * validation chain, fills the shared request from those fields and indexes, and sends it; a
 * success broadcast opens a confirmation dialog.
 */
package com.garlavik.flyworld.fragments.addPayee;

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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.AddPayeeActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllBanksResponse;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.models.BankAccountTypesResponse;
import com.garlavik.flyworld.models.payeeManagement.AddPayeeProfileRequest;
import com.garlavik.flyworld.models.relationships.RelationshipResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the item-selected listener, so all seven spinners share one
 * onItemSelected, which tells them apart by view id.
 */
public class AddPayeeFragment extends BaseFragment
        implements AdapterView.OnItemSelectedListener {

    View rootView;

    /**
     * Every view field below is filled by ButterKnife.bind in onCreateView and must not be touched
     * before that call.
     */
    @BindView(R.id.spinner_bank_add_payee)                  Spinner spinnerBank;
    @BindView(R.id.spinner_payee_bank_country)              Spinner spinnerBankCountry;
    @BindView(R.id.spinner_country_add_payee)               Spinner spinnerCountry;
    @BindView(R.id.spinner_account_type)                    Spinner spinnerAccountType;
    @BindView(R.id.spinner_relation_with_payee)             Spinner spinnerRelationshipWithPayee;
    @BindView(R.id.spinner_nationality)                     Spinner spinnerNationalty;
    @BindView(R.id.spinner_countryofborn_add_payee)         Spinner spinnerCountryOfBornAddPayee;

    @BindView(R.id.tiet_payee_first_name)                   TextInputEditText tietFirstName;
    @BindView(R.id.tiet_payee_last_name)                    TextInputEditText tietLastName;
    @BindView(R.id.tiet_payee_address)                      TextInputEditText tietAddress;
    @BindView(R.id.tiet_payee_phone)                        TextInputEditText tietPhone;
    @BindView(R.id.tiet_payee_phone_code)                   TextInputEditText tietPayeePhonecode;
    @BindView(R.id.tiet_payee_bank_account_name)            TextInputEditText tietBankAccountName;
    @BindView(R.id.tiet_payee_bank_account_no)              TextInputEditText tietBankAccountNo;
    @BindView(R.id.tiet_payee_confirm_bank_account_no)      TextInputEditText tietConfirmBankAccountNo;
    @BindView(R.id.tiet_payee_bank_branch)                  TextInputEditText tietBankBranch;
    @BindView(R.id.tiet_payee_ifsc)                         TextInputEditText tietIfsc;
    @BindView(R.id.tiet_payee_bank_state)                   TextInputEditText tietBankState;
    @BindView(R.id.tiet_payee_state)                        TextInputEditText tietState;

    @BindView(R.id.tiet_payee_place_of_birth)               TextInputEditText tietPlaceOfBirth;
    @BindView(R.id.tiet_relation_with_payee_others)         TextInputEditText tietRelationWithPayeeOthers;

    /**
     * Each input above has a matching layout here, which shows that input's validation error.
     */
    @BindView(R.id.til_payee_first_name)                    TextInputLayout tilFirstName;
    @BindView(R.id.til_payee_last_name)                     TextInputLayout tilLastName;
    @BindView(R.id.til_payee_address)                       TextInputLayout tilAddress;
    @BindView(R.id.til_payee_phone)                         TextInputLayout tilPhone;
    @BindView(R.id.til_payee_phone_code)                    TextInputLayout tilPayeePhoneCode;
    @BindView(R.id.til_payee_bank_account_name)             TextInputLayout tilBankAccountName;
    @BindView(R.id.til_payee_bank_account_no)               TextInputLayout tilBankAccountNo;
    @BindView(R.id.til_payee_confirm_bank_account_no)       TextInputLayout tilConfirmBankAccountNo;
    @BindView(R.id.til_payee_bank_branch)                   TextInputLayout tilBankBranch;
    @BindView(R.id.til_payee_ifsc)                          TextInputLayout tilIfsc;
    @BindView(R.id.til_payee_bank_state)                    TextInputLayout tilBankState;
    @BindView(R.id.til_payee_state)                         TextInputLayout tilState;
    @BindView(R.id.til_payee_place_of_birth)                TextInputLayout tilPlaceOfBirth;
    @BindView(R.id.til_relation_with_payee_others)          TextInputLayout  tilRelationWithPayeeOthers;

    @BindView(R.id.btn_add_payee)                           AppCompatButton btnAddPayee;

    /**
     * Positions start at 0, and validateFields treats 0 as no choice for account type, bank,
     * country and bank country, so a spinner the user never moves off its first entry fails
     * validation.
     */
    private int selectedAccountTypePosition = 0;
    private int selectedCountryPosition = 0;
    private int selectedBornCountryPosition = 0;
    private int selectedBankCountryPosition = 0;
    private int selectedBankPosition = 0;
    private int selectedRelationshipPosition = 0;
    private int selectedNationaltyPosition = 0;

    /**
     * These texts stay null until the matching spinner first reports a selection, which can only
     * happen once its list has loaded.
     */
    private String selectedAccountType, selectedCountry, selectedBornCountry, selectedBankCountry, selectedNationalty;
    private String selectedBank, selectedRelationship;

    /**
     * Lists are null until their broadcast succeeds; setSpinners skips any list that is still
     * null, and clickAddPayee indexes them with the stored positions.
     */
    private ArrayList<BankAccountTypesResponse> bankAccountTypesResponses;
    private ArrayList<AllBanksResponse> allBanksResponses;
    private ArrayList<AllCountriesResponse> allCountriesResponses;
    private ArrayList<RelationshipResponse> relationshipResponses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, receiver registration and the fetch run in this order, because each
        // step needs the one before it.
        rootView = inflater.inflate(R.layout.fragment_add_payee, container, false);
        // The cast assumes the host is AddPayeeActivity; any other host activity would throw
        // ClassCastException here.
        if (getActivity() != null) {
            ((AddPayeeActivity) getActivity()).setActionBarTitle(getString(R.string.add_payee_title));
        }
        // Binding must come before init, because setSpinners inside init attaches listeners to the
        // spinner fields.
        ButterKnife.bind(this, rootView);
        init();
        // Fetching comes after init, so the receiver is already registered when a reply broadcast
        // arrives.
        fetchData();
        return rootView;
    }

    /**
     * The token is read once and all four requests are sent only if data is available at this
     * moment; this method sends nothing later, so with no connection the spinners stay empty.
     */
    private void fetchData() {
        String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable()) {
            // None of these calls returns data here; each result arrives as one of the broadcasts
            // handled by receiver.
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllCountries(token);
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllBankList(token);
            ObjectFactory.getInstance().getUtilsManager(getActivity()).apiGetBankAccountTypes();
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetRelationships();
        }
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_ALL_BANKS");
        intentFilter.addAction("BROADCAST_GET_ALL_COUNTRIES");
        intentFilter.addAction("BROADCAST_ADD_PAYEE_PROFILE");
        intentFilter.addAction("BROADCAST_GET_BANK_ACCOUNT_TYPES");
        intentFilter.addAction("BROADCAST_GET_RELATIONSHIPS");
        // Registering before any request is sent means no reply broadcast can be missed.
        addBroadcastListener(receiver, intentFilter);
        // On this first call every list is still null, so only the item-selected listeners get
        // attached.
        setSpinners();
    }

    /**
     * Handles one action per broadcast, and acts only when that action's status extra is true;
     * because the extra defaults to false, a failed or missing status is ignored and the related
     * spinner keeps its old contents.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches takes a regex, but these action names contain no regex metacharacters, so
            // each test works as whole-string equality.
            if (intent.getAction().matches("BROADCAST_GET_ALL_BANKS")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_BANKS_STATUS", false)) {
                    allBanksResponses = ObjectFactory.getInstance().getUserManager(context).getAllBanksResponses();
                    // Every list loaded so far gets a new adapter, not just the one that arrived,
                    // so each reply also replaces adapters that were already showing.
                    setSpinners();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_STATUS", false)) {
                    allCountriesResponses = ObjectFactory.getInstance().getUserManager(context).getAllCountriesResponse();
                    setSpinners();
                }
            } else if (intent.getAction().matches("BROADCAST_ADD_PAYEE_PROFILE")) {
                // Only success is handled; on failure nothing is shown from this fragment.
                if (intent.getBooleanExtra("BROADCAST_ADD_PAYEE_PROFILE_STATUS", false)) {
                    showAddPayeeSuccessDialog();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_BANK_ACCOUNT_TYPES")) {
                if (intent.getBooleanExtra("BROADCAST_GET_BANK_ACCOUNT_TYPES_STATUS", false)) {
                    bankAccountTypesResponses = ObjectFactory.getInstance().getUtilsManager(context).getBankAccountTypesResponses();
                    setSpinners();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_RELATIONSHIPS")) {
                if (intent.getBooleanExtra("BROADCAST_GET_RELATIONSHIPS_STATUS", false)) {
                    relationshipResponses = ObjectFactory.getInstance().getUserManager(context).getRelationshipResponse();
                    setSpinners();
                }
            }
        }
    };

    /**
     * Builds one adapter per loaded list, using the display text of each entry in list order, so a
     * spinner position always equals the index into its response list.
     */
    private void setSpinners() {
        if (bankAccountTypesResponses != null) {
            List<String> accountType = new ArrayList<>();
            for (int i=0; i<bankAccountTypesResponses.size(); i++){
                // An entry whose description trims to empty is relabelled in place, e.g. "  "
                // becomes "Select account type", and that entry then acts as the placeholder
                // choice.
                if(bankAccountTypesResponses.get(i).getAccTypeDesc().trim().equalsIgnoreCase("")){
                    bankAccountTypesResponses.get(i).setAccTypeDesc("Select account type");
                }
                accountType.add(bankAccountTypesResponses.get(i).getAccTypeDesc());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), R.layout.support_simple_spinner_dropdown_item, accountType);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerAccountType.setAdapter(adapter);
        }
        if (allBanksResponses != null) {
            List<String> bankList = new ArrayList<>();
            for (int i = 0; i < allBanksResponses.size(); i++) {
                // Unlike the account-type check, this one does not trim, so a description made
                // only of spaces is not relabelled.
                if(allBanksResponses.get(i).getDescription().equalsIgnoreCase("")){
                    allBanksResponses.get(i).setDescription("Select bank");
                }
                bankList.add(allBanksResponses.get(i).getDescription());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(), R.layout.support_simple_spinner_dropdown_item, bankList);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerBank.setAdapter(adapter);
        }
        if(relationshipResponses != null){
            List<String> relationList = new ArrayList<>();
            for(int i = 0; i < relationshipResponses.size(); i++){
                if(relationshipResponses.get(i).getMasterDesc().equalsIgnoreCase("")){
                    relationshipResponses.get(i).setMasterDesc("Select relationship");
                }
                relationList.add(relationshipResponses.get(i).getMasterDesc());
            }
            ArrayAdapter<String> relationAdapater = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, relationList);
            relationAdapater.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerRelationshipWithPayee.setAdapter(relationAdapater);
        }
        // Index of the country preselected in all four country spinners; it stays 0 when no name
        // matches.
        int defaultCountry = 0;
        if (allCountriesResponses != null) {
            List<String> country = new ArrayList<>();
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                country.add(allCountriesResponses.get(i).getCountryName());
                // The loop keeps going after a hit, so if several names match, the last one is
                // chosen.
                if(allCountriesResponses.get(i).getCountryName().equalsIgnoreCase("india")){
                    defaultCountry = i;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(), R.layout.support_simple_spinner_dropdown_item, country);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerCountry.setAdapter(adapter);
            // Setting the selection makes the spinner report it through onItemSelected, which is
            // how selectedCountryPosition moves away from 0 without the user touching it.
            spinnerCountry.setSelection(defaultCountry);

            // Country, country of birth and nationality share one list of names, so their
            // positions all index allCountriesResponses directly.
            ArrayAdapter<String> countryOfBornAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, country);
            countryOfBornAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerCountryOfBornAddPayee.setAdapter(countryOfBornAdapter);
            spinnerCountryOfBornAddPayee.setSelection(defaultCountry);

            ArrayAdapter<String> nationaltyAdapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, country);
            countryOfBornAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerNationalty.setAdapter(nationaltyAdapter);
            spinnerNationalty.setSelection(defaultCountry);
        }
        // The bank-country spinner gets its own list of the same names, but it reuses
        // defaultCountry from the loop above.
        if (allCountriesResponses != null) {
            List<String> country = new ArrayList<>();
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                country.add(allCountriesResponses.get(i).getCountryName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getActivity(), R.layout.support_simple_spinner_dropdown_item, country);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerBankCountry.setAdapter(adapter);
            spinnerBankCountry.setSelection(defaultCountry);
        }

        // Listeners are attached on every call; setting the same listener again only replaces it,
        // so repeated calls do no harm.
        spinnerAccountType.setOnItemSelectedListener(this);
        spinnerBank.setOnItemSelectedListener(this);
        spinnerCountry.setOnItemSelectedListener(this);
        spinnerCountryOfBornAddPayee.setOnItemSelectedListener(this);
        spinnerBankCountry.setOnItemSelectedListener(this);
        spinnerRelationshipWithPayee.setOnItemSelectedListener(this);
        spinnerNationalty.setOnItemSelectedListener(this);
        spinnerCountryOfBornAddPayee.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each case stores both the position, which clickAddPayee uses to index the response
        // lists, and the text, which validateFields checks for null or empty.
        switch (parent.getId()) {
            case R.id.spinner_account_type:
                selectedAccountTypePosition = position;
                selectedAccountType = parent.getSelectedItem().toString();
                break;
            case R.id.spinner_bank_add_payee:
                selectedBankPosition = position;
                selectedBank = parent.getSelectedItem().toString();
                break;
            case R.id.spinner_country_add_payee:
                selectedCountryPosition = position;
                selectedCountry = parent.getSelectedItem().toString();
                break;
            case R.id.spinner_countryofborn_add_payee:
                selectedBornCountryPosition = position;
                selectedBornCountry = parent.getSelectedItem().toString();
                break;
            case R.id.spinner_payee_bank_country:
                selectedBankCountryPosition = position;
                selectedBankCountry = parent.getSelectedItem().toString();
                break;
            case R.id.spinner_relation_with_payee:
                selectedRelationshipPosition = position;
                // The text comes from the response object rather than the spinner item; both are
                // the same string, because setSpinners relabels entries before listing them.
                selectedRelationship = relationshipResponses.get(position).getMasterDesc();
                // Choosing "Others" (any case, spaces trimmed) shows the free-text relationship
                // field, and validateFields then requires it to be filled.
                if(selectedRelationship.trim().equalsIgnoreCase("Others")){
                    tilRelationWithPayeeOthers.setVisibility(View.VISIBLE);
                } else {
                    tilRelationWithPayeeOthers.setVisibility(View.GONE);
                }
                break;
            case R.id.spinner_nationality:
                selectedNationaltyPosition = position;
                selectedNationalty = parent.getSelectedItem().toString();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick(R.id.btn_add_payee)
    public void clickAddPayee() {
        if (validateFields()) {
            // The request object belongs to the payee manager: it is fetched, filled here, stored
            // back, and then read again as the argument to apiAddPayee.
            AddPayeeProfileRequest addPayeeProfileRequest = ObjectFactory.getInstance().getPayeeManager(getActivity()).getAddPayeeRequest();
            String token = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();

            // The stored user id is a string and is parsed with Integer.valueOf; a value that is
            // not a number would throw NumberFormatException.
            addPayeeProfileRequest.setUserID(Integer.valueOf(ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId()));
            addPayeeProfileRequest.setFirstName(tietFirstName.getText().toString());
            addPayeeProfileRequest.setLastName(tietLastName.getText().toString());
            addPayeeProfileRequest.setAddress1(tietAddress.getText().toString());
            addPayeeProfileRequest.setMobilephone(tietPhone.getText().toString().trim());
            addPayeeProfileRequest.setState(tietState.getText().toString());
            // Passing validation proves all four lists are loaded: non-zero bank, account-type and
            // country positions and non-null relationship and birth-country texts can only come
            // from onItemSelected on filled spinners.
            addPayeeProfileRequest.setCountryID(allCountriesResponses.get(selectedCountryPosition).getiD());
            addPayeeProfileRequest.setAccountName(tietBankAccountName.getText().toString());
            // The confirm field is sent, and validateFields has already checked that it equals the
            // first account number after trimming.
            addPayeeProfileRequest.setAccountNumber(tietConfirmBankAccountNo.getText().toString().trim());
            addPayeeProfileRequest.setBankCity(tietBankBranch.getText().toString());
            addPayeeProfileRequest.setBankState(tietBankState.getText().toString());
            addPayeeProfileRequest.setiFSCCode(tietIfsc.getText().toString().trim());
            addPayeeProfileRequest.setAcctype(bankAccountTypesResponses.get(selectedAccountTypePosition).getiD());
            addPayeeProfileRequest.setAccTypeDesc(bankAccountTypesResponses.get(selectedAccountTypePosition).getAccTypeDesc());
            // The bank is sent by its description, while the countries, account type and
            // relationship are sent by id.
            addPayeeProfileRequest.setBankName(allBanksResponses.get(selectedBankPosition).getDescription());
            addPayeeProfileRequest.setBankCountry(allCountriesResponses.get(selectedBankCountryPosition).getiD());
            addPayeeProfileRequest.setCountryofbirth(allCountriesResponses.get(selectedBornCountryPosition).getiD());
            addPayeeProfileRequest.setNationality(allCountriesResponses.get(selectedNationaltyPosition).getiD());
            addPayeeProfileRequest.setRelationship(relationshipResponses.get(selectedRelationshipPosition).getID());
            addPayeeProfileRequest.setPlaceofbirth(tietPlaceOfBirth.getText().toString());
            addPayeeProfileRequest.setRelationshipOther(tietRelationWithPayeeOthers.getText().toString().trim());
            addPayeeProfileRequest.setPrefixPhone(tietPayeePhonecode.getText().toString().trim());

            ObjectFactory.getInstance().getPayeeManager(getActivity()).setAddPayeeRequest(addPayeeProfileRequest);

            ObjectFactory.getInstance().getPayeeManager(getActivity())
                    .apiAddPayee(token, ObjectFactory.getInstance().getPayeeManager(getActivity()).getAddPayeeRequest());
        }
    }

    private void showAddPayeeSuccessDialog() {
        DialogFragment dialogFragment = new AddPayeeSuccessDFragment();
        // The child fragment manager ties the dialog to this fragment instead of to the activity.
        dialogFragment.show(getChildFragmentManager(), Utils.getTagForFragment(dialogFragment));
    }

    /**
     * Checks the fields roughly in screen order and stops at the first failure, marking only that
     * field; e.g. an empty first name and a bad phone together flag only the first name.
     */
    private boolean validateFields() {
        clearValidation();
        // isValidName rejects empty input, so this check also catches a missing first name.
        if (!isValidName(tietFirstName.getText().toString())) {
            tilFirstName.setErrorEnabled(true);
            tilFirstName.setError(getString(R.string.error_name));
            tietFirstName.requestFocus();
            return false;
        }

        // The last name only has to be non-empty, with no trim or regex, so a value made of spaces
        // passes.
        if (tietLastName.getText().toString().isEmpty()) {
            tilLastName.setErrorEnabled(true);
            tilLastName.setError(getString(R.string.error_name));
            tietLastName.requestFocus();
            return false;
        }

        if (tietAddress.getText().toString().isEmpty()) {
            tilAddress.setErrorEnabled(true);
            tilAddress.setError(getString(R.string.error_field_cannot_be_empty));
            tietAddress.requestFocus();
            return false;
        }

        // The phone is trimmed before matching, so spaces at either end are allowed but spaces
        // inside the number are not.
        if (!isValidPhoneNumber(tietPhone.getText().toString().trim())) {
            tilPhone.setErrorEnabled(true);
            tilPhone.setError(getString(R.string.error_phone_number));
            tietPhone.requestFocus();
            return false;
        }

        if (tietPayeePhonecode.getText().toString().trim().isEmpty()) {
            tilPayeePhoneCode.setErrorEnabled(true);
            tilPayeePhoneCode.setError(getString(R.string.error_field_cannot_be_empty));
            tietPayeePhonecode.requestFocus();
            return false;
        }

        if (tietState.getText().toString().trim().isEmpty()) {
            tilState.setErrorEnabled(true);
            tilState.setError(getString(R.string.error_valid_state));
            tietState.requestFocus();
            return false;
        }

        // The selected* strings stay null until their spinner reports a selection, e.g. when its
        // list never arrived; null is refused like an empty choice.
        if (selectedBornCountry == null || selectedBornCountry.trim().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.error_country_of_born), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedRelationship == null || selectedRelationship.trim().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.error_relationship_with_payee), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reaching this line means selectedRelationship is non-null, because the check above has
        // already returned on null.
        if(selectedRelationship.trim().equalsIgnoreCase("Others")){
            if (tietRelationWithPayeeOthers.getText().toString().trim().isEmpty()) {
                tilRelationWithPayeeOthers.setErrorEnabled(true);
                tilRelationWithPayeeOthers.setError(getString(R.string.error_field_cannot_be_empty));
                tietRelationWithPayeeOthers.requestFocus();
                return false;
            }
        }



        if (selectedNationalty == null || selectedNationalty.trim().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.error_nationality_selection), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The account holder's name has to follow the same letters, spaces and one optional dot
        // rule as the first name.
        if (!isValidName(tietBankAccountName.getText().toString())) {
            tilBankAccountName.setErrorEnabled(true);
            tilBankAccountName.setError(getString(R.string.error_name));
            tietBankAccountName.requestFocus();
            return false;
        }

        if (tietBankAccountNo.getText().toString().trim().isEmpty()) {
            tilBankAccountNo.setErrorEnabled(true);
            tilBankAccountNo.setError(getString(R.string.error_field_cannot_be_empty));
            tietBankAccountNo.requestFocus();
            return false;
        }

        // Both numbers are trimmed before comparing, so " 1234" and "1234 " count as equal.
        if (!tietBankAccountNo.getText().toString().trim()
                .equals(tietConfirmBankAccountNo.getText().toString().trim())) {
            tilConfirmBankAccountNo.setErrorEnabled(true);
            tilConfirmBankAccountNo.setError(getString(R.string.error_account_no_does_not_match));
            tietConfirmBankAccountNo.requestFocus();
            return false;
        }

        if (tietBankBranch.getText().toString().trim().isEmpty()) {
            tilBankBranch.setErrorEnabled(true);
            tilBankBranch.setError(getString(R.string.error_field_cannot_be_empty));
            tietBankBranch.requestFocus();
            return false;
        }

        if (tietIfsc.getText().toString().trim().isEmpty()) {
            tilIfsc.setErrorEnabled(true);
            tilIfsc.setError(getString(R.string.error_field_cannot_be_empty));
            tietIfsc.requestFocus();
            return false;
        }

        // Position 0 holds the placeholder entry that setSpinners creates from an empty
        // description, so it counts as nothing chosen.
        if (selectedAccountTypePosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_account_type), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (selectedBankPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_bank), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Country position 0 is refused even if it holds a real country name, so the first entry
        // in the country list can never be submitted.
        if (selectedCountryPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_country), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tietBankState.getText().toString().trim().isEmpty()) {
            tilBankState.setErrorEnabled(true);
            tilBankState.setError(getString(R.string.error_field_cannot_be_empty));
            tietBankState.requestFocus();
            return false;
        }

        if (selectedBankCountryPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_bank_country), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Clears every error state before a new pass, so an error that has since been fixed
     * disappears; a failing check sets its error and focus again.
     */
    private void clearValidation() {
        tilFirstName.setErrorEnabled(false);
        tietFirstName.clearFocus();
        tilLastName.setErrorEnabled(false);
        tietLastName.clearFocus();
        tilAddress.setErrorEnabled(false);
        tietAddress.clearFocus();
        tilPhone.setErrorEnabled(false);
        tietPhone.clearFocus();
        tilPayeePhoneCode.setErrorEnabled(false);
        tilState.setErrorEnabled(false);
        tietState.clearFocus();
        tilRelationWithPayeeOthers.setErrorEnabled(false);
        tilBankAccountName.setErrorEnabled(false);
        tietBankAccountName.clearFocus();
        tilBankAccountNo.setErrorEnabled(false);
        tietBankAccountNo.clearFocus();
        tilBankBranch.setErrorEnabled(false);
        tietBankBranch.clearFocus();
        tilIfsc.setErrorEnabled(false);
        tietIfsc.clearFocus();
        tilBankState.setErrorEnabled(false);
        tietBankState.clearFocus();
    }

    /**
     * Needs at least one letter or space, then an optional single dot, then any letters or spaces;
     * e.g. "J. Smith" matches, "O'Neil" and "" do not, and a value of only spaces matches.
     */
    private boolean isValidName(String name) {
        String myStringRegex = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        return name.matches(myStringRegex);
    }

    /**
     * Needs at least six letters, digits or spaces, then an optional comma, then more of the same;
     * e.g. "12 Main, Rd" matches, while "12, Main" fails because only two characters come before
     * the comma.
     */
    private boolean isValidAddress(String address) {
        String myStringRegex = "^[A-Za-z0-9\\s]{6,}[\\,]{0,1}[A-Za-z0-9\\s]{0,}$";
        return address.matches(myStringRegex);
    }

    /**
     * Allows one optional leading plus, then 6 to 13 digits; e.g. "+123456" matches, while "12345"
     * has too few digits and "12 34567" contains a space.
     */
    private boolean isValidPhoneNumber(String phoneNumber) {
        String myStringRegex = "^[+]?[0-9]{6,13}$";
        return phoneNumber.matches(myStringRegex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the availability state is refreshed here; fetchData is not called again.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }
}
