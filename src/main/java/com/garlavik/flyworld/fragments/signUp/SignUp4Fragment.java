/*
 * Collects the last sign-up details (date of birth, profession and privacy-policy consent) and
 * submits the registration. The profession list and the registration result arrive asynchronously
 * as broadcasts that the receiver handles, so the spinner is first shown empty and refilled once
 * professions load. On register, the fields are validated and then written into the sign-up
 * request held by the shared user manager before the register call is sent. A successful
 * registration sends the user to the login screen, a failed one re-enables the button, and a login
 * broadcast opens either the main screen or the login screen.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.LoginActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.WebViewActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllProfessionsResponse;
import com.garlavik.flyworld.models.SignupRequest;
import com.garlavik.flyworld.models.login.RegisterUserResponse;
import com.garlavik.flyworld.utils.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignUp4Fragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    View rootView;
    private ArrayAdapter<String> spinnerAdapter;
    @BindView(R.id.tiet_date_of_birth)
    TextInputEditText inputDateOfBirth;
    @BindView(R.id.cb_privacy_policy)
    AppCompatCheckBox checkBoxPrivacyPolicy;
    @BindView(R.id.tv_privacy_policy)
    AppCompatTextView tvPrivacyPolicy;

    @BindView(R.id.btn_cancel_sign_up)
    AppCompatButton buttonCancel;
    @BindView(R.id.btn_register_sign_up)
    AppCompatButton buttonRegister;

    @BindView(R.id.til_date_of_birth)
    TextInputLayout tilDateOfBirth;

    @BindView(R.id.spinner_profession)
    Spinner spinnerProfession;

    @BindView(R.id.etProfessionOther)
    AppCompatEditText etProfessionOther;

    /**
     * Trimmed text of the current spinner item; compared with "Others" to show the free-text field
     * and to attach its contents to the request.
     */
    String selectedProfession = "";

    /**
     * Stays null until the professions broadcast succeeds; its indices line up with the
     * professions list and therefore with the spinner positions.
     */
    private ArrayList<AllProfessionsResponse> allProfessionsResponses = null;
    private List<String> professions = new ArrayList<>();

    //DatePicker Variables
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Validation treats position 0 as "no profession chosen", which is also the only value
     * possible while the spinner is empty.
     */
    private int selectedProfessionPosition = 0;
    private RegisterUserResponse registerUserResponse;

    public SignUp4Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_up4, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // The receiver is registered before the professions request is sent, so a completed
        // request already finds a listener.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_GET_ALL_PROFESSIONS");
        filter.addAction("BROADCAST_REGISTER_USER");
        filter.addAction("BROADCAST_LOGIN_RESPONSE");
        addBroadcastListener(receiver, filter);

        //Api call to get the professions
        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllProfessions();

        // Gives the spinner an adapter over the still-empty list right away; the professions
        // broadcast calls this again once data is loaded.
        setSpinner();
    }

    private void setSpinner() {
        if (allProfessionsResponses != null) {
            // rebuilt from scratch so the list stays aligned with allProfessionsResponses
            professions.clear();
            for (int i = 0; i < allProfessionsResponses.size(); i++) {
                // An empty description is replaced with placeholder text, so that entry shows a
                // visible label instead of a blank row.
                if (allProfessionsResponses.get(i).getDescription().equalsIgnoreCase("")) {
                    allProfessionsResponses.get(i).setDescription("Select profession");
                }
                professions.add(allProfessionsResponses.get(i).getDescription());
            }
        }
        // A new adapter is built on each call over the shared professions list, so the spinner
        // shows whatever the list holds at this moment.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, professions);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerProfession.setAdapter(spinnerAdapter);
        spinnerProfession.setOnItemSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the error marker that validateFields puts on the unchecked box as soon as the
        // user ticks it.
        checkBoxPrivacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxPrivacyPolicy.setError(null);
                }
            }
        });
    }

    @OnClick(R.id.btn_register_sign_up)
    public void clickbuttonRegister() {
        if (validateFields()) {
            // Disabled to stop repeat submissions while the request is pending; only the
            // failed-registration broadcast turns it back on.
            buttonRegister.setEnabled(false);
            // The request object is fetched from the user manager, filled with this screen's
            // fields and then stored back before sending.
            SignupRequest signupRequest = ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest();
            signupRequest.setdOB(inputDateOfBirth.getText().toString().trim());
            // Validation has passed, so the position is nonzero, which is only possible once
            // professions have loaded and the list is non-null.
            signupRequest.setProfessionID(allProfessionsResponses.get(selectedProfessionPosition).getiD());

            // matches() compares the whole string against a regex; "Others" has no special
            // characters, so this is true only for exactly "Others".
            if (selectedProfession.matches("Others")) {
                signupRequest.setProfessionOthers(etProfessionOther.getText().toString());
            }

            ObjectFactory.getInstance().getUserManager(getActivity()).setSignupRequest(signupRequest);
            // The outcome comes back through the receiver as a BROADCAST_REGISTER_USER action.
            ObjectFactory.getInstance().getUserManager(getActivity()).apiRegisterUser(ObjectFactory.getInstance().getUserManager(getActivity()).getSignupRequest());
        }
    }

    @OnClick(R.id.btn_cancel_sign_up)
    public void clickButtonCancel() {
        getActivity().finish();
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tiet_date_of_birth)
    public void clickDateOfBirth() {
        //Default and latest selectable date is 18 years before today
        final Calendar cal = Calendar.getInstance();
        // The picker opens on the date 18 years before today, and the same calendar later caps the
        // selectable range.
        cal.add(Calendar.YEAR, -18);
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            Date mDate;

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                // Resetting to epoch before setting year, month and day keeps the time-of-day
                // fields fixed rather than taken from the current moment; only the date is
                // formatted anyway.
                cal.setTimeInMillis(0);
                cal.set(year, month, day);
                mDate = cal.getTime();
                // Produces a two-digit day, the full month name and a four-digit year joined by
                // dashes; this text is later sent as the date of birth.
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MMMM-yyyy");
                inputDateOfBirth.setText(outputDateFormat.format(mDate));
            }
        }, mYear, mMonth, mDay);
        // One second before the 18-years-ago moment, so no date later than that can be picked.
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis() - 1000);

        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_privacy_policy)
    public void clickPrivacyPolicy() {
        webViewPrivacyPolicy("https://app.example/Htmls/privacy.html", getString(R.string.privacy_policy));
    }

    private void webViewPrivacyPolicy(String url, String title) {
        if (url != null) {
            if (!url.isEmpty()) {
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("WEBVIEW_TITLE", title);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean validateFields() {
        // Old errors are cleared first so only the current failure stays visible.
        clearValidation();

        // Checks run in a fixed order and stop at the first failure, so only one problem is
        // reported per tap.
        if (inputDateOfBirth.getText().toString().isEmpty()) { //if Date of birth is empty then error will show
            tilDateOfBirth.setErrorEnabled(true);
            tilDateOfBirth.setError(getString(R.string.error_date_of_birth));
            return false;
        }
        if (selectedProfessionPosition == 0) { //if Profession is not select  then error will show
            Toast.makeText(getActivity(), getString(R.string.error_profession), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkBoxPrivacyPolicy.isChecked()) { //if Privacy Policy not checked  then error will show
            Toast.makeText(getActivity(), R.string.error_privacy_policy, Toast.LENGTH_LONG).show();
            // An empty error string still marks the checkbox; the checked-change listener clears
            // it.
            checkBoxPrivacyPolicy.setError("");
            return false;
        }
        // The free-text field is required only when "Others" is selected; for any other choice its
        // contents are ignored.
        if (selectedProfession.matches("Others")) { //If 'Others' option selected than validation apply on editText
            if (etProfessionOther.getText().toString().isEmpty()) {
                etProfessionOther.setError(getString(R.string.error_field_cannot_be_empty));
                return false;
            }
        }

        return true; //if all things right then allow user to go further
    }

    private void clearValidation() {
        tilDateOfBirth.setErrorEnabled(false);
        etProfessionOther.setError(null);
    }

    //Spinner Callbacks
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores both the position, which is used to index the profession responses, and the
        // label, which is used for the "Others" check.
        selectedProfessionPosition = position;
        selectedProfession = parent.getSelectedItem().toString().trim();

        // Shows the free-text field only for "Others" and hides it, taking no layout space, for
        // every other choice.
        if (selectedProfession.matches("Others")) {
            etProfessionOther.setVisibility(View.VISIBLE);
        } else {
            etProfessionOther.setVisibility(View.GONE);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the three actions registered in init, telling them apart by action name and reading
     * a boolean status extra that defaults to false when missing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("BROADCAST_GET_ALL_PROFESSIONS")) {
                Boolean status = intent.getBooleanExtra("BROADCAST_GET_ALL_PROFESSIONS_STATUS", false);
                // On failure the spinner keeps its current, possibly empty, list, so validation
                // keeps rejecting position 0.
                if (status) {
                    //Success case
                    allProfessionsResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllProfessionsResponse();
                    setSpinner();
                }
            } else if (intent.getAction().matches("BROADCAST_REGISTER_USER")) {
                Boolean status = intent.getBooleanExtra("BROADCAST_REGISTER_USER_STATUS", false);
                if (status) {
                    //Success case
                    registerUserResponse = ObjectFactory.getInstance().getUserManager(context).getRegisterUserResponse();
                    Toast.makeText(context, getString(R.string.successfully_registered), Toast.LENGTH_SHORT).show();
                    login();
                } else {
                    //Fail case
                    if (buttonRegister != null)
                        buttonRegister.setEnabled(true);
                }
            } else if (intent.getAction().matches("BROADCAST_LOGIN_RESPONSE")) {
                Boolean status = intent.getBooleanExtra("BROADCAST_LOGIN_RESPONSE_STATUS", false);
                if (status) {
                    //Success case
                    openMainActivity();
                } else {
                    // A failed login still leaves sign-up and goes to the login screen.
                    openLoginActivity();
                }
            }
        }
    };

    public void openMainActivity() {
        // CLEAR_TOP together with NEW_TASK starts the main screen, and then the current activity
        // is finished if it is still attached.
        Intent i = new Intent(getActivity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        if (getActivity() != null)
            getActivity().finish();
    }

    private void openLoginActivity() {
        // The current activity is finished before the login screen starts; the extra tells the
        // login screen it was opened after sign-up completed.
        getActivity().finish();
        Intent i = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("from_signup_complete_screen", true);
        startActivity(i);
    }

    private void login() {
        openLoginActivity();
    }

}
