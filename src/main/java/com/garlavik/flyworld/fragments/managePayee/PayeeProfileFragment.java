/*
 * Shows one payee's profile, loaded by the payee id passed in the fragment arguments, and lets the
 * user edit or delete it. Creating the view registers a receiver and starts three requests:
 * profile detail, all banks and all countries. Their results arrive later as broadcasts, which
 * fill the form and the two spinners. The edit icon unlocks the fields, and tapping country, bank
 * or account number opens that field's own editor and sets its flag. Update validates, fills the
 * shared edit request, sends it and returns to read-only; delete asks for confirmation and leaves
 * the screen on success.
 */
package com.garlavik.flyworld.fragments.managePayee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.ManagePayeeActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllBanksResponse;
import com.garlavik.flyworld.models.AllCountriesResponse;
import com.garlavik.flyworld.models.payeeManagement.EditPayeeRequest;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the spinner selection listener itself, so one pair of callbacks serves both the bank
 * and country spinners, told apart by view id.
 */
public class PayeeProfileFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.spinner_payee_prof_bank)
    Spinner spinnerPayeeProfBank;
    @BindView(R.id.spinner_payee_prof_country)
    Spinner spinnerPayeeProfCountry;
    @BindView(R.id.tietPayeeProfPhone)
    TextInputEditText tietPayeeProfPhone;
    @BindView(R.id.tietPayeeProfEmail)
    TextInputEditText tietPayeeProfEmail;
    @BindView(R.id.tietPayeeProfName)
    TextInputEditText tietPayeeProfName;
    @BindView(R.id.tietPayeeProfIban)
    TextInputEditText tietPayeeProfIban;
    @BindView(R.id.tietPayeeProfIfsc)
    TextInputEditText tietPayeeProfIfscSwift;
    @BindView(R.id.tietPayeeProfConfirmAccountNo)
    TextInputEditText tietPayeeProfConfirmAccountNo;
    @BindView(R.id.tvPayeeProfBank)
    AppCompatTextView tvPayeeProfBank;
    @BindView(R.id.tvPayeeProfCountry)
    AppCompatTextView tvPayeeProfCountry;
    @BindView(R.id.tietPayeeProfAccountNo)
    TextInputEditText tietPayeeProfAccountNo;
    @BindView(R.id.ll_confirm_account_number)
    LinearLayout ll_confirm_account_number;
    @BindView(R.id.ivPayeeProfDelete)
    AppCompatImageView ivPayeeProfDelete;
    @BindView(R.id.ivPayeeProfEdit)
    AppCompatImageView ivPayeeProfEdit;
    @BindView(R.id.ivPayeeProfImage)
    ImageView ivPayeeProfImage;
    @BindView(R.id.scrollview_payee_prof)
    ScrollView scrollViewPayeeProf;
    @BindView(R.id.btn_payee_update_profile)
    AppCompatButton btnPayeeUpdateProfile;
    View rootView;

    /**
     * Read from app preferences in init; it must be a numeric string, because updatePayeeProfile
     * parses it with Integer.valueOf.
     */
    private String mUserId;
    /**
     * Comes from the "PAYEE_ID" argument, so the fragment needs arguments. Null makes fetchData
     * send nothing, and a non-numeric value would make Integer.valueOf throw during an update.
     */
    private String payeeId;
    private String accessToken;
    /**
     * Built in onViewCreated; setData uses it to draw the avatar, so it must exist before any
     * profile is shown.
     */
    private TextDrawable.IBuilder mDrawableBuilder;

    /**
     * True while the form is in edit mode; profileEdit reads it to enable or lock fields, and the
     * three field click handlers do nothing unless it is set.
     */
    private boolean editPayeeProfile = false;
    /**
     * Each of these three flags records that the user opened that field's editor. They decide
     * which values updatePayeeProfile takes from the form and which it keeps from the loaded
     * profile. All are reset after an update is sent.
     */
    private boolean editPayeeAccountNo = false;
    private boolean editPayeeCountry = false;
    private boolean editPayeeBank = false;

    /**
     * Both stay null until their broadcast arrives; until then setSpinners skips that spinner.
     */
    private ArrayList<AllCountriesResponse> allCountriesResponses;
    private ArrayList<AllBanksResponse> allBanksResponses;
    private String selectedBank, selectedCountry;
    /**
     * Spinner index 0 counts as "nothing chosen": validateFields rejects an edited bank or country
     * left at 0.
     */
    private int selectedBankPosition = 0, selectedCountryPosition = 0;

    /**
     * Latest profile detail from the payee manager; null until the first successful detail
     * broadcast, and delete or update must not rely on it before then.
     */
    private PayeeProfileResponse payeeProfileDetailResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before init because init calls setSpinners, which touches the spinners.
        rootView = inflater.inflate(R.layout.fragment_payee_profile, container, false);
        if (getActivity() != null)
            ((ManagePayeeActivity) getActivity()).setActionBarTitle(getString(R.string.profile));
        Utils.hideSoftKeyboard(rootView, getActivity());
        ButterKnife.bind(this, rootView);

        init();
        viewClickListeners();

        return rootView;
    }

    private void viewClickListeners() {
        spinnerPayeeProfCountry.setOnItemSelectedListener(this);
        spinnerPayeeProfBank.setOnItemSelectedListener(this);
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE");
        intentFilter.addAction("BROADCAST_GET_ALL_COUNTRIES");
        intentFilter.addAction("BROADCAST_GET_ALL_BANKS");
        intentFilter.addAction("BROADCAST_PAYEE_PROFILE_UPDATE");
        intentFilter.addAction("BROADCAST_DELETE_PAYEE");

        // Each action below matches one branch of the receiver. Registration happens before
        // fetchData so that replies to the requests are not missed.
        addBroadcastListener(receiver, intentFilter);

        payeeId = getArguments().getString("PAYEE_ID", null);

        accessToken = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        mUserId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();
        fetchData();
        setSpinners();
    }

    /**
     * Starts all three requests only when both the payee id and access token exist. Results come
     * back only as broadcasts, which the receiver handles. It is also called again after a
     * successful update to reload the profile.
     */
    private void fetchData() {
        if (payeeId != null && accessToken != null) {
            ObjectFactory.getInstance().getPayeeManager(getActivity()).apiGetProfileDetail(accessToken, payeeId);
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllBankList(accessToken);
            ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllCountries(accessToken);
        }
    }

    /**
     * Rebuilds the adapter for each list that has arrived, and is called once from init and again
     * after each list broadcast. The first call normally finds both lists null and does nothing.
     */
    private void setSpinners() {

        if (allBanksResponses != null) {
            List<String> banks = new ArrayList<>();
            for (int i = 0; i < allBanksResponses.size(); i++) {
                // A bank with an empty description is renamed in place to "Select bank", which
                // changes the shared response objects; such an entry is expected at index 0, the
                // position validation treats as no choice.
                if (allBanksResponses.get(i).getDescription().equalsIgnoreCase(""))
                    allBanksResponses.get(i).setDescription("Select bank");
                banks.add(allBanksResponses.get(i).getDescription());
            }
            ArrayAdapter<String> banksArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.spinner_item_payee_prof, banks);
            banksArrayAdapter.setDropDownViewResource(R.layout.spinner_item_payee_prof);
            spinnerPayeeProfBank.setAdapter(banksArrayAdapter);
        }
        if (allCountriesResponses != null) {
            List<String> countries = new ArrayList<>();
            // Preselects the last country named "india" (any case), else index 0. The spinner is
            // then disabled, so the user cannot change that choice from here.
            int countryPosition = 0;
            for (int i = 0; i < allCountriesResponses.size(); i++) {
                countries.add(allCountriesResponses.get(i).getCountryName());
                if (allCountriesResponses.get(i).getCountryName().equalsIgnoreCase("india"))
                    countryPosition = i;
            }
            ArrayAdapter<String> countriesArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.spinner_item_payee_prof, countries);
            countriesArrayAdapter.setDropDownViewResource(R.layout.spinner_item_payee_prof);
            // Adapter order equals allCountriesResponses order, which lets updatePayeeProfile map
            // selectedCountryPosition back to a country ID.
            spinnerPayeeProfCountry.setAdapter(countriesArrayAdapter);
            spinnerPayeeProfCountry.setSelection(countryPosition);
            spinnerPayeeProfCountry.setEnabled(false);
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDrawableBuilder = TextDrawable.builder()
                .round();
        // On first creation the profile has normally not arrived yet, so this call does nothing;
        // the detail broadcast calls setData again.
        setData();
    }

    /**
     * Copies the loaded profile into the read-only form. A payee with an empty email has that
     * field hidden, until edit mode shows it again.
     */
    private void setData() {

        if (payeeProfileDetailResponse != null) {
            tietPayeeProfName.setText(Utils.getFullName(payeeProfileDetailResponse));
            // The avatar shows the uppercased first letters of first and last name, e.g. "ab" and
            // "cd" give "AC"; an empty name adds no letter.
            TextDrawable textDrawable = mDrawableBuilder
                    .build(Utils.getFirstNameLetter(payeeProfileDetailResponse.getFirstName())
                            + Utils.getLastNameLetter(payeeProfileDetailResponse.getLastName()), getResources().getColor(R.color.primary));
            ivPayeeProfImage.setImageDrawable(textDrawable);
            if (payeeProfileDetailResponse.getEmailID().isEmpty())
                tietPayeeProfEmail.setVisibility(View.GONE);
            else
                tietPayeeProfEmail.setText(payeeProfileDetailResponse.getEmailID());
            tietPayeeProfPhone.setText(payeeProfileDetailResponse.getMobilephone());
            tvPayeeProfCountry.setText(payeeProfileDetailResponse.getCountryName());
            tvPayeeProfBank.setText(payeeProfileDetailResponse.getBankName());
            tietPayeeProfAccountNo.setText(payeeProfileDetailResponse.getAccountNumber());
            // The IBAN field is always cleared; nothing from the profile fills it.
            tietPayeeProfIban.setText("");
            // An IFSC code that is not null wins even if empty; otherwise a non-empty SWIFT code
            // is shown with a leading slash, so "ABCD" becomes "/ABCD"; otherwise the field is
            // blank.
            String iFscSwift = "";
            if (payeeProfileDetailResponse.getiFSCCode() != null)
                iFscSwift = payeeProfileDetailResponse.getiFSCCode();
            else if (payeeProfileDetailResponse.getsWIFTCode() != null && !payeeProfileDetailResponse.getsWIFTCode().isEmpty())
                iFscSwift = "/" + payeeProfileDetailResponse.getsWIFTCode();
            else if (payeeProfileDetailResponse.getiFSCCode() == null)
                iFscSwift = "";

            // Whatever is shown here, including a "/" prefix, is sent back as the IFSC code on
            // update.
            tietPayeeProfIfscSwift.setText(iFscSwift);
        }

    }

    /**
     * Handles the five registered actions. matches treats each action name as a regex, but these
     * names hold only letters and underscores, so each works as an exact comparison. A missing
     * status extra counts as failure.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE")) {
                boolean status = intent.getBooleanExtra("BROADCAST_PAYEE_PROFILE_DETAIL_RESPONSE_STATUS", false);
                if (status) {
                    // The payee manager holds the data; the broadcast only signals that it is
                    // ready.
                    payeeProfileDetailResponse = ObjectFactory.getInstance().getPayeeManager(getActivity()).getPayeeProfileDetailResponse();
                    setData();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_STATUS", false);
                if (status) {
                    allCountriesResponses = ObjectFactory.getInstance().getUserManager(context).getAllCountriesResponse();
                    setSpinners();
                }
            } else if (intent.getAction().matches("BROADCAST_GET_ALL_BANKS")) {
                boolean status = intent.getBooleanExtra("BROADCAST_GET_ALL_BANKS_STATUS", false);
                if (status) {
                    allBanksResponses = ObjectFactory.getInstance().getUserManager(context).getAllBanksResponses();
                    setSpinners();
                }
            } else if (intent.getAction().matches("BROADCAST_PAYEE_PROFILE_UPDATE")) {
                boolean status = intent.getBooleanExtra("BROADCAST_PAYEE_PROFILE_UPDATE_STATUS", false);
                if (status) {
                    showSnackbar(scrollViewPayeeProf, getString(R.string.updated_successfully), Snackbar.LENGTH_LONG);
                    // After a successful update the profile, banks and countries are all fetched
                    // again, so the form shows what the server now holds.
                    fetchData();
                } else
                    showSnackbar(scrollViewPayeeProf, getString(R.string.error_msg), Snackbar.LENGTH_LONG);
            } else if (intent.getAction().matches("BROADCAST_DELETE_PAYEE")) {
                boolean status = intent.getBooleanExtra("BROADCAST_DELETE_PAYEE_STATUS", false);
                if (status) {
                    MediaPlayer sound = MediaPlayer.create(getActivity(), R.raw.sound_delete);
                    sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    sound.start();
                    // A successful delete leaves this screen by popping the back stack, with a
                    // sound whose player is released once it has played.
                    getFragmentManager().popBackStack();
                }
            }

        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores both the text and the index of the choice. The text later goes into the read-only
        // text view, and the index selects the country ID and drives validation.
        switch (parent.getId()) {
            case R.id.spinner_payee_prof_bank:
                selectedBank = parent.getSelectedItem().toString();
                selectedBankPosition = parent.getSelectedItemPosition();
                break;
            case R.id.spinner_payee_prof_country:
                selectedCountry = parent.getSelectedItem().toString();
                selectedCountryPosition = parent.getSelectedItemPosition();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Enters edit mode only; country, bank and account number still need their own tap to become
     * editable.
     */
    @OnClick(R.id.ivPayeeProfEdit)
    public void clickEditPayeeProf() {
        editPayeeProfile = true;
        profileEdit();
    }

    @OnClick(R.id.ivPayeeProfDelete)
    public void clickDeletePayeeProf() {
        Drawable dele = ivPayeeProfDelete.getDrawable();
        // The delete icon animates only if its drawable supports it.
        if (dele instanceof Animatable) {
            ((Animatable) dele).start();
        }
        // Deletion is confirmed by the payee's name, so it is asked only once the profile has loaded.
        if (payeeProfileDetailResponse != null)
            dialogConfirmDeletion(Utils.getFullName(payeeProfileDetailResponse));
    }

    /**
     * Runs only after validation passes. The spinner choices are copied into the text views first,
     * because updatePayeeProfile reads the bank name from tvPayeeProfBank.
     */
    @OnClick(R.id.btn_payee_update_profile)
    public void clickUpdatePayeeProf() {
        if (validateFields()) {
            if (editPayeeCountry)
                tvPayeeProfCountry.setText(selectedCountry);
            if (editPayeeBank)
                tvPayeeProfBank.setText(selectedBank);
            updatePayeeProfile();
            // Sends the request object that updatePayeeProfile just filled and stored in the payee
            // manager; the outcome returns as BROADCAST_PAYEE_PROFILE_UPDATE.
            ObjectFactory.getInstance().getPayeeManager(getActivity())
                    .apiEditPayeeProfile(accessToken, ObjectFactory
                            .getInstance().getPayeeManager(getActivity()).getEditPayeeRequest());

            // Clearing every flag before profileEdit puts the form back to read-only straight
            // after sending, without waiting for the reply.
            editPayeeProfile = false;
            editPayeeAccountNo = editPayeeCountry = editPayeeBank = false;
            profileEdit();
        }
    }

    /**
     * Fills the payee manager's shared EditPayeeRequest from the form. Fields the user did not
     * open keep the loaded profile's values, then the request is stored back.
     */
    private void updatePayeeProfile() {
        EditPayeeRequest payeeRequest = ObjectFactory.getInstance().getPayeeManager(getActivity()).getEditPayeeRequest();
        payeeRequest.setiD(Integer.valueOf(payeeId));
        payeeRequest.setUserID(Integer.valueOf(mUserId));
        // The name is split on single spaces; the first word becomes the first name and the second
        // word the last name, or "" for a one-word name. Any further words are not sent.
        String[] strs = tietPayeeProfName.getText().toString().split(" ");
        payeeRequest.setFirstName(strs[0].trim());
        // Two spaces in a row give an empty word, so "Ann  Lee" sends "Ann" with an empty last
        // name.
        payeeRequest.setLastName(strs.length > 1 ? strs[1].trim() : "");

        // A blank email field keeps the loaded profile's email rather than clearing it.
        if (!tietPayeeProfEmail.getText().toString().trim().isEmpty())
            payeeRequest.setEmailID(tietPayeeProfEmail.getText().toString().trim());
        else
            payeeRequest.setEmailID(payeeProfileDetailResponse.getEmailID());
        payeeRequest.setMobilephone(tietPayeeProfPhone.getText().toString().trim());
        if (editPayeeCountry)
            payeeRequest.setCountryID(allCountriesResponses.get(selectedCountryPosition).getiD());
        else
            payeeRequest.setCountryID(payeeProfileDetailResponse.getCountryID());

        payeeRequest.setBankName(tvPayeeProfBank.getText().toString());
        // An edited account number is taken from the confirmation field; validateFields has
        // already required it to equal the main field.
        if (editPayeeAccountNo)
            payeeRequest.setAccountNumber(tietPayeeProfConfirmAccountNo.getText().toString().trim());
        else
            payeeRequest.setAccountNumber(payeeProfileDetailResponse.getAccountNumber());
        payeeRequest.setiFSCCode(tietPayeeProfIfscSwift.getText().toString().trim());
        ObjectFactory.getInstance().getPayeeManager(getActivity()).setEditPayeeRequest(payeeRequest);
    }

    /**
     * Switches the form between edit and read-only. Edit mode unlocks name, email, phone, account
     * number and IFSC, and swaps the edit and delete icons for the update button. Read-only locks
     * every field, shows the text views again, and hides the spinners and the confirm row.
     */
    private void profileEdit() {
        if (editPayeeProfile) {
            // The email field is shown again here even when setData hid it for an empty email, so
            // one can be added.
            tietPayeeProfEmail.setVisibility(View.VISIBLE);
            tietPayeeProfName.setEnabled(true);
            tietPayeeProfEmail.setEnabled(true);
            tietPayeeProfPhone.setEnabled(true);
            tietPayeeProfAccountNo.setEnabled(true);
            tietPayeeProfIfscSwift.setEnabled(true);
            ivPayeeProfEdit.setVisibility(View.INVISIBLE);
            ivPayeeProfDelete.setVisibility(View.INVISIBLE);
            btnPayeeUpdateProfile.setVisibility(View.VISIBLE);
        } else {
            tietPayeeProfName.setEnabled(false);
            tietPayeeProfEmail.setEnabled(false);
            tietPayeeProfPhone.setEnabled(false);
            tietPayeeProfAccountNo.setEnabled(false);
            tietPayeeProfConfirmAccountNo.setEnabled(false);
            tietPayeeProfIban.setEnabled(false);
            tietPayeeProfConfirmAccountNo.setEnabled(false);
            tietPayeeProfIfscSwift.setEnabled(false);
            tvPayeeProfCountry.setVisibility(View.VISIBLE);
            tvPayeeProfBank.setVisibility(View.VISIBLE);
            spinnerPayeeProfCountry.setVisibility(View.GONE);
            spinnerPayeeProfBank.setVisibility(View.GONE);
            ll_confirm_account_number.setVisibility(View.GONE);
            ivPayeeProfEdit.setVisibility(View.VISIBLE);
            ivPayeeProfDelete.setVisibility(View.VISIBLE);
            btnPayeeUpdateProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one error at a
     * time. Earlier errors are cleared first.
     */
    private boolean validateFields() {
        clearValidation();
        if (!isValidName(tietPayeeProfName.getText().toString())) {
            tietPayeeProfName.setError(getString(R.string.error_name));
            return false;
        }
        if (!isValidPhoneNumber(tietPayeeProfPhone.getText().toString().trim())) {
            tietPayeeProfPhone.setError(getString(R.string.error_phone_number));
            return false;
        }
        if (tietPayeeProfAccountNo.getText().toString().trim().isEmpty()) {
            tietPayeeProfAccountNo.setError(getString(R.string.error_field_cannot_be_empty));
            return false;
        }

        // The confirmation only counts once the account number editor was opened; otherwise the
        // confirm field is ignored.
        if (editPayeeAccountNo && !tietPayeeProfAccountNo.getText().toString().trim()
                .equals(tietPayeeProfConfirmAccountNo.getText().toString().trim())) {
            tietPayeeProfAccountNo.setError(getString(R.string.error_account_no_does_not_match));
            return false;
        }

        if (tietPayeeProfIfscSwift.getText().toString().trim().isEmpty()) {
            tietPayeeProfIfscSwift.setError(getString(R.string.error_field_cannot_be_empty));
            return false;
        }

        // Both the country and bank spinner checks apply only when their editor was opened.
        if (editPayeeCountry && selectedCountryPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_country), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (editPayeeBank && selectedBankPosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_bank), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Email is optional: an empty field passes, and a filled one must match the platform email
        // pattern.
        if (!tietPayeeProfEmail.getText().toString().trim().isEmpty())
            if (!Patterns.EMAIL_ADDRESS.matcher(tietPayeeProfEmail.getText().toString().trim()).matches()) {
                tietPayeeProfEmail.setError(getString(R.string.error_email));
                return false;
            }
        return true;
    }

    /**
     * The confirm account field is not cleared, since mismatch errors are shown on the main
     * account field instead.
     */
    private void clearValidation() {
        tietPayeeProfName.setError(null);
        tietPayeeProfEmail.setError(null);
        tietPayeeProfPhone.setError(null);
        tietPayeeProfAccountNo.setError(null);
        tietPayeeProfIfscSwift.setError(null);
    }

    /**
     * Letters and whitespace with at most one dot after at least one character: "J. Lee" passes,
     * while "O'Neil" and ".Lee" fail.
     */
    private boolean isValidName(String name) {
        return name.matches("^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$");
    }

    /**
     * An optional leading plus and 6 to 13 digits: "+919876543210" (12 digits) passes, "12345"
     * fails, and spaces or dashes fail.
     */
    private boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber.matches("^[+]?[0-9]{6,13}$");
    }

    /**
     * Forces white text on the snackbar's own text view.
     */
    private void showSnackbar(View view, String message, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the network manager's availability state, which the delete confirmation checks
        // before sending.
        ObjectFactory.getInstance().getNetworkManager(getActivity()).checkDataAvailability();
    }

    /**
     * The message is the confirmation text, a space, the name and a question mark. "No" just
     * closes the dialog. "Yes" sends the delete with a freshly read token and the loaded profile's
     * id, and only when data is available.
     */
    private void dialogConfirmDeletion(String payeeName) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        adb.setMessage(getString(R.string.confirm_deletion_msg) + " " + payeeName + "?");

        adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String accessToken = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
                String payeeId = payeeProfileDetailResponse.getiD();
                if (payeeId != null && accessToken != null) {
                    // When no data connection is reported the tap is silently dropped and no
                    // broadcast follows.
                    if (ObjectFactory.getInstance().getNetworkManager(getActivity()).isDataAvailable())
                        ObjectFactory.getInstance().getPayeeManager(getActivity()).apiDeletePayee(accessToken, payeeId);
                }
            }
        });

        adb.show();
    }

    /**
     * In edit mode swaps the country text for its spinner and flags the country as edited.
     */
    @OnClick(R.id.tvPayeeProfCountry)
    public void clickPayeeCountry() {
        if (editPayeeProfile) {
            editPayeeCountry = true;
            tvPayeeProfCountry.setVisibility(View.GONE);
            spinnerPayeeProfCountry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In edit mode swaps the bank text for its spinner, so the bank choice will be sent on update.
     */
    @OnClick(R.id.tvPayeeProfBank)
    public void clickPayeeBank() {
        if (editPayeeProfile) {
            editPayeeBank = true;
            tvPayeeProfBank.setVisibility(View.GONE);
            spinnerPayeeProfBank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In edit mode shows and unlocks the confirmation row, which makes validateFields require both
     * numbers to match.
     */
    @OnClick(R.id.tietPayeeProfAccountNo)
    public void clickPayeeAccountNo() {
        if (editPayeeProfile) {
            editPayeeAccountNo = true;
            tietPayeeProfConfirmAccountNo.setEnabled(true);
            ll_confirm_account_number.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add payee menu item is hidden while this screen exists; onDestroy turns it back on.
        // The activity is asked to rebuild the item each time.
        ObjectFactory.getInstance().getAppPreference(getActivity()).setAddPayeeMenuItemVisibility(false);
        if (getActivity() != null)
            ((ManagePayeeActivity) getActivity()).addPayeeMenuItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObjectFactory.getInstance().getAppPreference(getActivity()).setAddPayeeMenuItemVisibility(true);
        if (getActivity() != null)
            ((ManagePayeeActivity) getActivity()).addPayeeMenuItem();
    }
}
