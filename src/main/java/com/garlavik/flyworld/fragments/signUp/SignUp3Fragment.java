/*
 * Third sign-up step: collects a photo ID type, its number, the state or country that issued it
 * and an expiry date, then writes them into the shared signup request and opens the next step. The
 * option lists arrive asynchronously: init registers one broadcast receiver and requests photo ID
 * types, and each success broadcast makes the receiver copy a cached list from the user manager
 * and rebuild the matching spinner. Picking a type in onItemSelected requests either countries
 * (when its text contains "passport") or states, and the later spinner choice sets
 * selectedPlaceOfIssue. The four values are written to the request only after validateFields
 * passes.
 */
package com.garlavik.flyworld.fragments.signUp;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.SignUpActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllCountriesForRegisterResponse;
import com.garlavik.flyworld.models.AllPhotoIdsResponse;
import com.garlavik.flyworld.models.AllStatesResponse;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the item-selected listener for all three spinners, which onItemSelected tells apart by
 * view id.
 */
public class SignUp3Fragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    View rootView;

    @BindView(R.id.spinner_photo_id_type)
    Spinner spinnerPhotoIdType;
    @BindView(R.id.spinner_country_signup)
    Spinner spinnerCountrySignup;
    @BindView(R.id.spinner_state_signup)
    Spinner spinnerStateSignup;
    @BindView(R.id.tiet_photo_id_number)
    TextInputEditText inputPhotoIdNumber;
    @BindView(R.id.tiet_id_expiry_date)
    TextInputEditText inputIdExpiryDate;
    @BindView(R.id.fab_sign_up3_next)
    FloatingActionButton fabNextSignUp3;

    @BindView(R.id.til_photo_id_number)
    TextInputLayout tilPhotoIdNumber;
    @BindView(R.id.til_id_expiry_date)
    TextInputLayout tilIdExpiryDate;
    @BindView(R.id.txtStateOrCountry)
    TextView txtStateOrCountryText;
    /**
     * Adapter for the photo ID spinner, replaced on each setSpinner call; it wraps photoIdTypes
     * itself, so that list's order is the spinner's order.
     */
    ArrayAdapter<String> spinnerAdapter;

    /**
     * Server lists in spinner order, with index 0 treated as the placeholder row; each stays null
     * until its success broadcast arrives.
     */
    private ArrayList<AllPhotoIdsResponse> allPhotoIdsResponses = null;
    private ArrayList<AllStatesResponse> allStatesResponse;
    private ArrayList<AllCountriesForRegisterResponse> allCountriesForRegisterResponses;

    /**
     * Spinner labels kept index-aligned with allPhotoIdsResponses, so a spinner position can look
     * up the matching ID in clickFabNextSignUp3.
     */
    private List<String> photoIdTypes = new ArrayList<>();
    /**
     * 0 is the placeholder row, meaning no type is picked; validateFields rejects it.
     */
    private int selectedPhotoIdTypePosition = 0;
    /**
     * Empty means no state or country has been picked. It is reset whenever the photo ID type,
     * state or country spinner returns to its placeholder row.
     */
    String selectedPlaceOfIssue = "";

    /**
     * Date the expiry picker opens on, recomputed each time clickIdExpiryDate runs.
     */
    int mYear, mMonth, mDay;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getActivity is null while the fragment is detached; the cast assumes the host is
        // SignUpActivity.
        if (getActivity() != null) {
            ((SignUpActivity) getActivity()).setActionBarShow();
        }

        rootView = inflater.inflate(R.layout.fragment_sign_up3, container, false);
        // Binding has to happen before init, because setSpinner uses spinnerPhotoIdType.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_GET_ALL_PHOTO_ID");
        intentFilter.addAction("BROADCAST_GET_ALL_STATES");
        intentFilter.addAction("BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER");
        // The receiver is registered before the request is sent, so the completion broadcast
        // already has a listener.
        addBroadcastListener(receiver, intentFilter);
        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllPhotoIds();
        // On this first call allPhotoIdsResponses is still null, so the spinner gets an empty
        // adapter until the photo ID broadcast triggers a rebuild.
        setSpinner();
    }

    private void setSpinner() {
        if (allPhotoIdsResponses != null) {
            // rebuilt from scratch so the list stays aligned with allPhotoIdsResponses
            photoIdTypes.clear();
            for (int i = 0; i < allPhotoIdsResponses.size(); i++) {
                // Blank descriptions become the placeholder text, changed on the response object
                // itself, so later reads of that object see the new text.
                if (allPhotoIdsResponses.get(i).getDescription().equalsIgnoreCase("")) {
                    allPhotoIdsResponses.get(i).setDescription("Select photo id");
                }
                photoIdTypes.add(allPhotoIdsResponses.get(i).getDescription());
            }
        }
        spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, photoIdTypes);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerPhotoIdType.setAdapter(spinnerAdapter);
        spinnerPhotoIdType.setOnItemSelectedListener(this);
    }

    private void setStateSpinner() {
        if (allStatesResponse != null) {
            List<String> states = new ArrayList<>();
            for (int i = 0; i < allStatesResponse.size(); i++) {
                // Unlike setCountrySpinner, only blank descriptions are replaced; the first row
                // keeps whatever text the server sent.
                if (allStatesResponse.get(i).getDescription().equalsIgnoreCase("")) {
                    allStatesResponse.get(i).setDescription("Select state of issue");
                }
                states.add(allStatesResponse.get(i).getDescription());
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, states);
            spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerStateSignup.setOnItemSelectedListener(this);
            spinnerStateSignup.setAdapter(spinnerAdapter);
        }
    }

    private void setCountrySpinner() {

        if (allCountriesForRegisterResponses != null) {
            List<String> countries = new ArrayList<>();
            for (int i = 0; i < allCountriesForRegisterResponses.size(); i++) {
                if (allCountriesForRegisterResponses.get(i).getCountryName().equalsIgnoreCase("")) {
                    allCountriesForRegisterResponses.get(i).setCountryName("Select country of passport issue");
                }
                // Row 0 always becomes the placeholder, even when it has a name, because
                // onItemSelected treats position 0 as no country chosen; for a list [A, B] the
                // spinner shows [Select country of passport issue, B].
                if (i == 0) {
                    allCountriesForRegisterResponses.get(0).setCountryName("Select country of passport issue");
                }
                countries.add(allCountriesForRegisterResponses.get(i).getCountryName());

            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, countries);
            spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerCountrySignup.setOnItemSelectedListener(this);
            spinnerCountrySignup.setAdapter(spinnerAdapter);
        }
    }

    @OnClick(R.id.fab_sign_up3_next)
    public void clickFabNextSignUp3() {
        // The request is fetched from the user manager and stored back, so the values filled in
        // here are seen by later steps.
        if (validateFields()) {
            SignupRequest signupRequest = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest();
            // This lookup relies on photoIdTypes and allPhotoIdsResponses sharing indexes and on
            // validateFields having rejected position 0.
            signupRequest.setPhotoIDType(allPhotoIdsResponses.get(selectedPhotoIdTypePosition).getiD());
            signupRequest.setPhotoIDNumber(inputPhotoIdNumber.getText().toString().trim());
            // Holds a state description or a country name, depending on which spinner was used
            // last.
            signupRequest.setPlaceofissue(selectedPlaceOfIssue);
            signupRequest.setiDexpiryDate(inputIdExpiryDate.getText().toString().trim());
            ObjectFactory.getInstance().getUserManager(getActivity()).setSignupRequest(signupRequest);
            showSignUp4Fragment();
        }
    }

    @OnClick(R.id.tiet_id_expiry_date)
    public void clickIdExpiryDate() {
        // Get Current Date
        final Calendar calendar = Calendar.getInstance();
        // The picker opens three months ahead: opened on the 10th of a month, it shows the 10th
        // three months later, and setMinDate below greys out earlier days.
        calendar.add(Calendar.MONTH, 3);      // add 3 months to display a date which is atleast 3 months after the current date

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // Resetting to epoch zero first clears the hour, minute, second and
                        // millisecond fields that set(year, month, day) leaves alone, so the Date
                        // carries only the chosen day.
                        c.setTimeInMillis(0);
                        c.set(year, monthOfYear, dayOfMonth);
                        Date date = c.getTime();
                        // Gives a two-digit day, the full month name in the default locale and a
                        // four-digit year, so day 5 of April becomes "05-April-" followed by the
                        // year; this text is what goes into the request.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
                        String formattedDate = sdf.format(date);
                        inputIdExpiryDate.setText(formattedDate);
                    }
                }, mYear, mMonth, mDay);
        // The minimum is the three-months-ahead moment minus one second, so that day itself stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    private boolean validateFields() {
        // Clears earlier errors so a field that has been corrected no longer shows one.
        clearValidation();
        // Checks run in order and stop at the first failure, so only one message shows at a time;
        // the trimmed number needs at least five characters, so "1234" fails and " 12345 " passes.
        if (inputPhotoIdNumber.getText().toString().trim().isEmpty() || !(inputPhotoIdNumber.getText().toString().trim().length() >= 5)) {
            tilPhotoIdNumber.setErrorEnabled(true);
            tilPhotoIdNumber.setError(getString(R.string.error_photo_id_number));
            return false;
        } else if (selectedPhotoIdTypePosition == 0) {
            Toast.makeText(getActivity(), getString(R.string.error_photo_id_type), Toast.LENGTH_SHORT).show();
            return false;

        } else if (selectedPlaceOfIssue.trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please select a valid State/Country of document issue", Toast.LENGTH_SHORT).show();
            return false;

        } else if (inputIdExpiryDate.getText().toString().isEmpty()) {

            tilIdExpiryDate.setErrorEnabled(true);
            tilIdExpiryDate.setError(getString(R.string.error_id_expiry_date));
            return false;
        }
        return true;
    }

    /**
     * One receiver serves all three actions. Each branch acts only when its status extra is true,
     * then reads the cached list from the user manager and rebuilds that spinner; a false or
     * missing status leaves the previous list and spinner unchanged.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_GET_ALL_PHOTO_ID")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_PHOTO_ID_STATUS", false)) {
                    allPhotoIdsResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllPhotoIdsResponse();
                    setSpinner();
                }
            }
            if (intent.getAction().matches("BROADCAST_GET_ALL_STATES")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_STATES_STATUS", false)) {
                    allStatesResponse = ObjectFactory.getInstance().getUserManager(getActivity()).getAllStatesResponse();
                    setStateSpinner();
                }
            }
            if (intent.getAction().matches("BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER")) {
                if (intent.getBooleanExtra("BROADCAST_GET_ALL_COUNTRIES_FOR_REGISTER_STATUS", false)) {
                    allCountriesForRegisterResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllCountriesForRegisterResponse();
                    setCountrySpinner();
                }
            }
        }
    };

    private void clearValidation() {
        tilPhotoIdNumber.setErrorEnabled(false);
        tilIdExpiryDate.setErrorEnabled(false);
    }

    /**
     * Accepts 4 to 16 digits and nothing else: "12345" passes, "AB123" fails.
     */
    private boolean isValidPhotoIdNumber(String formText) {
        Pattern pattern;
        Matcher matcher;
        String PHOTO_ID_NUMBER_PATTERN = "\\d{4,16}";
        pattern = Pattern.compile(PHOTO_ID_NUMBER_PATTERN);
        matcher = pattern.matcher(formText);

        return matcher.matches();
    }

    private boolean isValidPlaceOfIssue(String formText) {
        Pattern pattern;
        Matcher matcher;
        // Accepts one word of letters, or two such words separated by one whitespace character:
        // "Texas" and "New York" pass, while "New  York" or three words fail.
        String PLACE_OF_ISSUE_PATTERN = "([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)";
        pattern = Pattern.compile(PLACE_OF_ISSUE_PATTERN);
        matcher = pattern.matcher(formText);

        return matcher.matches();

    }

    public void showSignUp4Fragment() {
        SignUp4Fragment signUp4Fragment = new SignUp4Fragment();
        // Replaces this step in the sign-up container and adds it to the back stack under the same
        // tag, so Back returns here.
        getFragmentManager().beginTransaction().replace(R.id.container_sign_up, signUp4Fragment,
                Utils.getTagForFragment(signUp4Fragment)).addToBackStack(Utils.getTagForFragment
                (signUp4Fragment)).commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is read from the spinner itself, and the switch on view id is needed
        // because this one listener serves three spinners.
        int position = adapterView.getSelectedItemPosition();
        switch (adapterView.getId()) {
            case R.id.spinner_photo_id_type:
                if (position > 0) {
                    selectedPhotoIdTypePosition = position;
                    txtStateOrCountryText.setVisibility(View.VISIBLE);
                    // A case-insensitive substring check: any type whose text contains "passport"
                    // shows the country spinner, and every other type shows states.
                    if (photoIdTypes.get(position).toLowerCase().contains("passport")) {
                        txtStateOrCountryText.setText("COUNTRY");

                        spinnerCountrySignup.setVisibility(View.VISIBLE);
                        spinnerStateSignup.setVisibility(View.GONE);

                        // A countries fetch is sent on each passport pick, and the list arrives
                        // through receiver.
                        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllCountriesForRegister();
                    } else {
                        txtStateOrCountryText.setText("STATE");

                        spinnerStateSignup.setVisibility(View.VISIBLE);
                        spinnerCountrySignup.setVisibility(View.GONE);


                        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllStates();
                    }
                } else {
                    // Back on the placeholder row: neither the type nor the place is chosen.
                    selectedPhotoIdTypePosition = 0;
                    selectedPlaceOfIssue = "";
                    txtStateOrCountryText.setVisibility(View.GONE);
                    spinnerStateSignup.setVisibility(View.GONE);
                    spinnerCountrySignup.setVisibility(View.GONE);
                }
                break;
            case R.id.spinner_state_signup:
                if (position > 0) {
                    // The position indexes the response list directly, which holds because the
                    // state adapter was built from that list in the same order.
                    selectedPlaceOfIssue = allStatesResponse.get(position).getDescription();
                } else {
                    selectedPlaceOfIssue = "";
                }
                break;
            case R.id.spinner_country_signup:
                if (position > 0) {
                    selectedPlaceOfIssue = allCountriesForRegisterResponses.get(position).getCountryName();
                } else {
                    selectedPlaceOfIssue = "";
                }
                break;
        }
    }

    /**
     * Nothing to do here; the selection state changes only in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
