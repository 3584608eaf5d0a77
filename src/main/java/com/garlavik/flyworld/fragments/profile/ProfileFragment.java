/*
 * Shows the signed-in user's profile and lets them edit and resubmit it. When the view is created,
 * a broadcast receiver is registered for four actions and three requests go out through managers
 * from ObjectFactory: photo-ID types, professions and the profile. Each reply arrives as a
 * broadcast, after which the receiver reads the cached result back from its manager and refreshes
 * the form fields or spinners. The edit icon unlocks the form, and tapping the profession or
 * ID-type label swaps in its spinner. The update button validates the form, fills the profile
 * manager's UpdateUserRequest and sends it. A successful update broadcast triggers a fresh fetch,
 * and the three edit flags decide which values are sent.
 */
package com.garlavik.flyworld.fragments.profile;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.activity.ProfileActivity;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.models.AllPhotoIdsResponse;
import com.garlavik.flyworld.models.AllProfessionsResponse;
import com.garlavik.flyworld.models.login.LoginResponse;
import com.garlavik.flyworld.models.user.UpdateUserRequest;
import com.garlavik.flyworld.models.user.UserProfileResponse;
import com.garlavik.flyworld.utils.BaseFragment;
import com.garlavik.flyworld.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Profile fragment, user can see and edit their details from here
 * and can see the transactions
 */
public class ProfileFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    // used as temporary variables
    int mYear, mMonth, mDay;

    /**
     * Bound by ButterKnife.bind in onCreateView, so these views are null before that call and must
     * not be touched earlier.
     */
    @BindView(R.id.civProfImage)ImageView civProfImage;
    @BindView(R.id.tvTransactionHistory)AppCompatTextView tvTransactionHistory;
    @BindView(R.id.tvChangePhone)AppCompatTextView tvChangePhone;
    @BindView(R.id.tvProfPhone)AppCompatTextView tvProfPhone;
    @BindView(R.id.tvProfProfession)AppCompatTextView tvProfProfession;
    @BindView(R.id.tvProfIdType) AppCompatTextView tvProfIdType;
    @BindView(R.id.tvProfProfessionText)AppCompatTextView tvProfProfessionText;
    @BindView(R.id.tvProfIdTypeText) AppCompatTextView tvProfIdTypeText;
    @BindView(R.id.tvLoyaltyPoints)AppCompatTextView tvLoyaltyPoints;
    @BindView(R.id.ivEditProf) AppCompatImageView ivEditProf;
    @BindView(R.id.tietProfName) TextInputEditText tietProfName;
    @BindView(R.id.tietProfEmail) TextInputEditText tietProfEmail;
    @BindView(R.id.tietProfAddress) TextInputEditText tietProfAddress;
    @BindView(R.id.tietProfDob) TextInputEditText tietProfDob;
    @BindView(R.id.tietPhotoIdNumber) TextInputEditText tietPhotoIdNumber;
    @BindView(R.id.tietPlaceOfIssue) TextInputEditText tietPlaceOfIssue;
    @BindView(R.id.tietIdExpiryDate) TextInputEditText tietIdExpiryDate;
    @BindView(R.id.spinner_prof_photo_id_type) Spinner spinnerProfIdType;
    @BindView(R.id.spinner_prof_profession) Spinner spinnerProfProfession;
    @BindView(R.id.btn_update_profile) AppCompatButton btnUpdateProf;
    @BindView(R.id.constraintLayoutFooter)ConstraintLayout constraintLayoutFooter;
    @BindView(R.id.scrollview_user_prof) ScrollView scrollViewUserProf;
    @BindView(R.id.til_prof_date_of_birth) TextInputLayout tilProfDob;
    @BindView(R.id.til_prof_address) TextInputLayout tilProfAddress;
    @BindView(R.id.tilPhotoIdNumber) TextInputLayout tilPhotoIdNumber;
    @BindView(R.id.tilPlaceOfIssue) TextInputLayout tilPlaceOfIssue;
    @BindView(R.id.tilIdExpiryDate) TextInputLayout tilIdExpiryDate;

    /**
     * Created in onCreateView before init runs, because setData uses it to draw the initials
     * avatar.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    View rootView;

    /**
     * These three responses stay null until their matching success broadcast arrives. setSpinners
     * and setData skip any that are still null. They are instance fields, so they survive when the
     * view is rebuilt after returning from the back stack.
     */
    private ArrayList<AllPhotoIdsResponse> allPhotoIdsResponses;
    private ArrayList<AllProfessionsResponse> allProfessionsResponses;
    private UserProfileResponse userProfileResponse;

    /**
     * editProfile is true from the edit tap until validation passes. The other two record whether
     * that spinner was opened during this edit, and updateProfile uses them to choose between the
     * spinner entry and the saved server value.
     */
    private boolean editProfile = false;
    private boolean editProfPhotoId = false;
    private boolean editProfProfession = false;

    /**
     * These indexes point into allProfessionsResponses and allPhotoIdsResponses. validateFields
     * treats 0, the first entry, as no choice made.
     */
    private int selectedProfessionPosition = 0;
    private int selectedPhotoIdTypePosition = 0;

    /**
     * Label text of the current spinner choice, copied onto the read-only label when the update is
     * submitted.
     */
    private String selectedIdType = "";
    private String selectedProfession = "";
    /**
     * Read from preferences in fetchData and kept for the update call in clickUpdateProfile.
     */
    private String accessToken;
    private String mUserId;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstance){


        rootView = inflate.inflate(R.layout.fragment_profile, container, false);

        // Round text drawables; the builder must exist before the first setData call made from
        // init.
        mDrawableBuilder = TextDrawable.builder().round();
        // The cast assumes the host activity is ProfileActivity; the null check skips the title
        // when the fragment is detached.
        if (getActivity() != null) {
            ((ProfileActivity)getActivity()).setActionBarTitle(getString(R.string.profile));
        }

        // Binding must come before init, because setData and setSpinners write to the bound views.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * initialize the components and variables
     */
    private void init(){
        // These four actions are the replies to the three fetch requests and to the update
        // request.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_GET_ALL_PHOTO_ID");
        filter.addAction("BROADCAST_GET_ALL_PROFESSIONS");
        filter.addAction("BROADCAST_GET_USER_PROFILE");
        filter.addAction("BROADCAST_GET_UPDATE_PROFILE");

        // Registration comes before fetchData, so the replies to the requests sent there already
        // have a listener.
        addBroadcastListener(receiver, filter);

        fetchData();
        // On a first visit both calls find null data and do nothing. When the view is rebuilt on
        // the same instance, they redraw the previous data at once, before the new replies land.
        setData();
        setSpinners();
    }

    /**
     * fetch data from server
     */
    private void fetchData(){
        // Both values are cached in fields because updateProfile and the update call reuse them.
        accessToken = ObjectFactory.getInstance().getAppPreference(getActivity()).getAccessToken();
        mUserId = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserId();

        // These calls only start the requests; results are picked up in the receiver when each
        // broadcast arrives.
        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllPhotoIds();
        ObjectFactory.getInstance().getUserManager(getActivity()).apiGetAllProfessions();
        ObjectFactory.getInstance().getProfileManager(getActivity()).apiGetUserProfile(accessToken, mUserId);
    }

    /**
     * Broadcast receiver
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Each action is tested independently. A failed status leaves the earlier data in place,
        // except for the update reply, which reports failure too. The matches calls compare
        // against patterns with no regex metacharacters, so they behave as exact equality.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().matches("BROADCAST_GET_ALL_PHOTO_ID")){

                if (intent.getBooleanExtra("BROADCAST_GET_ALL_PHOTO_ID_STATUS", false)){

                    // The data is read from the manager's cache, not from the intent, so the
                    // manager must have stored it before broadcasting.
                    allPhotoIdsResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllPhotoIdsResponse();
                    setSpinners();
                }
            }
            if (intent.getAction().matches("BROADCAST_GET_ALL_PROFESSIONS")){

                if (intent.getBooleanExtra("BROADCAST_GET_ALL_PROFESSIONS_STATUS", false)){

                    allProfessionsResponses = ObjectFactory.getInstance().getUserManager(getActivity()).getAllProfessionsResponse();
                    setSpinners();
                }
            }
            if (intent.getAction().matches("BROADCAST_GET_USER_PROFILE")){

                if (intent.getBooleanExtra("BROADCAST_GET_USER_PROFILE_STATUS", false)){

                    userProfileResponse = ObjectFactory.getInstance().getProfileManager(getActivity()).getUserProfileResponse();
                    // setData also rewrites the saved login data with the new names and email.
                    setData();
                }
            }
            if (intent.getAction().matches("BROADCAST_GET_UPDATE_PROFILE")){

                if (intent.getBooleanExtra("BROADCAST_GET_UPDATE_PROFILE_STATUS", false)){

                    // Refetching makes the fields show what the server now holds; the form is
                    // refreshed later, when the profile broadcast arrives.
                    fetchData();
                    showSnackbar(scrollViewUserProf, getString(R.string.updated_successfully), Snackbar.LENGTH_LONG);
                } else {

                    // The form stays locked on failure, because clickUpdateProfile already cleared
                    // editProfile before sending.
                    showSnackbar(scrollViewUserProf, getString(R.string.error_msg), Snackbar.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * set the user data
     */
    private void setData() {

        // Null until the first successful profile broadcast, so the first call from init does
        // nothing on a fresh fragment.
        if (userProfileResponse != null) {

            updateLocalData();

            // First and last name are joined with one space; updateProfile splits the field back
            // at the first whitespace run.
            String name = userProfileResponse.getFirstName() + " " + userProfileResponse.getLastName();
            String firstNameLetter = Utils.getFirstNameLetter(userProfileResponse.getFirstName());
            String lastNameLetter = Utils.getLastNameLetter(userProfileResponse.getLastName());

            // Draws the initials from the two Utils helpers on a round badge in the primary
            // colour.
            final TextDrawable drawable = mDrawableBuilder.build(firstNameLetter + lastNameLetter, getResources().getColor(R.color.primary));

            civProfImage.setImageDrawable(drawable);
            tietProfName.setText(name);
            tietProfEmail.setText(userProfileResponse.getEmailID());
            tvProfPhone.setText(userProfileResponse.getMobilephone());
            tietProfAddress.setText(userProfileResponse.getAddress1());
            tietProfDob.setText(userProfileResponse.getdOB());
            tvProfProfession.setText(userProfileResponse.getProfDescription());
            tvProfIdType.setText(userProfileResponse.photoDescription);
            tietPhotoIdNumber.setText(userProfileResponse.getPhotoIDNumber());
            tietPlaceOfIssue.setText(userProfileResponse.getPlaceofissue());
            tietIdExpiryDate.setText(userProfileResponse.getiDexpiryDate());
        }
    }

    /**
     * Copies the server's first name, last name and email into the stored login data and saves it
     * back, so values read from preferences match the profile. This assumes getUserData returns an
     * object.
     */
    private void updateLocalData(){
        LoginResponse loginResponse = ObjectFactory.getInstance().getAppPreference(getActivity()).getUserData();
        loginResponse.setFirstName(userProfileResponse.getFirstName());
        loginResponse.setLastName(userProfileResponse.getLastName());
        loginResponse.setEmailID(userProfileResponse.getEmailID());
        ObjectFactory.getInstance().getAppPreference(getActivity()).saveUserData(loginResponse);
    }

    @OnClick(R.id.tvChangePhone)
    public void clickChangePhone(){

    }

    @OnClick(R.id.civProfImage)
    public void clickProfImage(){

    }

    @OnClick(R.id.ivEditProf)
    public void clickEditProf(){

        editProfile = true;
        // Each edit starts with both spinners hidden, so neither choice is taken until its label
        // is tapped again.
        editProfProfession = false;
        editProfPhotoId = false;
        profileEdit();
    }

    /**
     * Order matters here. The form is locked first, and because profileEdit does not reset the two
     * spinner flags, they still reflect this edit when the labels are copied and the request is
     * built. updateProfile stores the request in the profile manager, which is then read back for
     * the API call.
     */
    @OnClick(R.id.btn_update_profile)
    public void clickUpdateProfile(){

        if (validateFields()){

            // Clearing the flag first makes profileEdit take its disabling branch, which also
            // hides both spinners and shows the labels again.
            editProfile = false;
            profileEdit();

            if (editProfProfession){

                tvProfProfession.setText(selectedProfession);
            }

            if (editProfPhotoId){

                tvProfIdType.setText(selectedIdType);
            }

            updateProfile();

            ObjectFactory.getInstance().getProfileManager(getActivity()).apiUpdateUserProfile(accessToken, ObjectFactory.getInstance().getProfileManager(getActivity()).getUpdateUserRequest());
        }
    }

    private void updateProfile(){

        // The profile manager's request object is filled in place and then stored back with
        // setUpdateUserRequest.
        UpdateUserRequest updateUserRequest = ObjectFactory.getInstance().getProfileManager(getActivity()).getUpdateUserRequest();

        // With an empty user id, nothing is copied into the request.
        if (!mUserId.isEmpty()) {

            updateUserRequest.setUserID(mUserId);

            // The first word is the first name and the rest the last name, e.g. "Anna Maria Lee"
            // sends first "Anna" and last "Maria Lee"; extra spaces separate nothing.
            String[] nameParts = tietProfName.getText().toString().trim().split("\\s+", 2);

            updateUserRequest.setFirstName(nameParts[0].trim());
            // a single-word name has no last name part
            updateUserRequest.setLastName(nameParts.length > 1 ? nameParts[1].trim() : "");
            updateUserRequest.setEmailID(tietProfEmail.getText().toString().trim());
            // Address and date of birth are sent untrimmed, matching validateFields, which checks
            // the address untrimmed.
            updateUserRequest.setAddress1(tietProfAddress.getText().toString());
            updateUserRequest.setdOB(tietProfDob.getText().toString());

            // With the spinner opened, the ID at the spinner's position is sent; for example,
            // position 3 sends allProfessionsResponses.get(3).getiD() as a string. Otherwise the
            // profession ID already on the profile is sent back unchanged.
            if (editProfProfession) {

                updateUserRequest.setProfessionID(String.valueOf(allProfessionsResponses.get(selectedProfessionPosition).getiD()));
            } else {

                updateUserRequest.setProfessionID(String.valueOf(userProfileResponse.getProfessionID()));
            }

            // Same choice for the photo-ID type, but here the ID is passed without converting it
            // to a String.
            if (editProfPhotoId) {

                updateUserRequest.setPhotoIDType(allPhotoIdsResponses.get(selectedPhotoIdTypePosition).getiD());
            } else {

                updateUserRequest.setPhotoIDType(userProfileResponse.getPhotoIDType());
            }
            updateUserRequest.setPhotoIDNumber(tietPhotoIdNumber.getText().toString().trim());
            updateUserRequest.setPlaceofissue(tietPlaceOfIssue.getText().toString().trim());
            updateUserRequest.setiDexpiryDate(tietIdExpiryDate.getText().toString().trim());

            ObjectFactory.getInstance().getProfileManager(getActivity()).setUpdateUserRequest(updateUserRequest);
        }
    }

    @OnClick(R.id.tvTransactionHistory)
    public void clickTransactionHistory(){

        showTransferHistoryFrag();
    }

    @OnClick(R.id.tietProfDob)
    public void clickDateOfBirth(){

        // The date picker opens at today's date minus 18 years.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar currentDate = Calendar.getInstance();
                // Zeroing the time first means the chosen date carries a fixed time of day instead
                // of the current clock time. The picker's month is zero-based, as Calendar.set
                // expects.
                currentDate.setTimeInMillis(0);
                currentDate.set(year, month, day);
                Date chosenDate = currentDate.getTime();
                // The text is day, full month name and year joined by hyphens, with the month name
                // in the device's default locale. That text is what updateProfile sends.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
                tietProfDob.setText(sdf.format(chosenDate));
            }
        }, mYear, mMonth, mDay);
        // The cap is one second before the moment 18 years ago, which normally still falls on that
        // day, so later birth dates cannot be picked.
        datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis() - 1000);
        datePicker.setTitle("Select date");
        datePicker.show();
    }

    @OnClick(R.id.tietIdExpiryDate)
    public void clickIdExpiryDate(){

        final Calendar calendar = Calendar.getInstance();
        // Expiry dates start three months from now; the picker opens there and nothing earlier can
        // be chosen.
        calendar.add(Calendar.MONTH, 3);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar currentDate = Calendar.getInstance();
                currentDate.setTimeInMillis(0);
                currentDate.set(year, month, day);
                Date chosenDate = currentDate.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
                tietIdExpiryDate.setText(sdf.format(chosenDate));
            }
        }, mYear, mMonth, mDay);
        // The minimum is set one second before the computed moment, so that day itself stays
        // selectable.
        datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        datePicker.setTitle("Select date");
        datePicker.show();
    }

    /**
     * sets the spinner
     */
    private void setSpinners() {

        // Called from init and after each list broadcast; rebuilds the adapter for every list that
        // is already loaded.
        List<String> photoIdTypes;
        // Spinner PhotoIdTypes
        if(allPhotoIdsResponses != null){

            photoIdTypes = new ArrayList<String>();

            for (int i = 0; i<allPhotoIdsResponses.size(); i++){

                // A blank description on any entry, typically the first, is relabelled as a prompt
                // in the stored list, so the spinner shows text and position 0 reads as a prompt.
                if (allPhotoIdsResponses.get(i).getDescription().equalsIgnoreCase("")){

                    allPhotoIdsResponses.get(i).setDescription("Select photo id");
                }
                photoIdTypes.add(allPhotoIdsResponses.get(i).getDescription());
            }
            ArrayAdapter<String> photoIdTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, photoIdTypes);
            photoIdTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerProfIdType.setAdapter(photoIdTypeAdapter);
        }

        List<String> professions;
        // Spinner Professions
        if(allProfessionsResponses != null){

            professions = new ArrayList<String>();

            for (int i = 0; i<allProfessionsResponses.size(); i++){

                if (allProfessionsResponses.get(i).getDescription().equalsIgnoreCase("")){

                    allProfessionsResponses.get(i).setDescription("Select profession");
                }
                professions.add(allProfessionsResponses.get(i).getDescription());
            }
            ArrayAdapter<String> professionAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, professions);
            professionAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinnerProfProfession.setAdapter(professionAdapter);
        }

        // Listeners are attached on every call, even when neither list has arrived yet.
        spinnerProfIdType.setOnItemSelectedListener(this);
        spinnerProfProfession.setOnItemSelectedListener(this);
    }

    /**
     * The spinner's view id tells the two spinners apart. The label and index of its current
     * choice are stored for validateFields, updateProfile and clickUpdateProfile.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()){

            case R.id.spinner_prof_photo_id_type:

                    selectedIdType = parent.getSelectedItem().toString();
                    selectedPhotoIdTypePosition = parent.getSelectedItemPosition();
                break;
            case R.id.spinner_prof_profession:

                    selectedProfession = parent.getSelectedItem().toString();
                    selectedProfessionPosition = parent.getSelectedItemPosition();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void showTransferHistoryFrag(){

        TransferHistoryFragment fragment = new TransferHistoryFragment();
        // Replaces the content of container_profile and adds it to the back stack, so Back returns
        // here and onCreateView runs again on this instance.
        getFragmentManager().beginTransaction().replace(R.id.container_profile, fragment, Utils.getTagForFragment(fragment)).addToBackStack(Utils.getTagForFragment(fragment)).commit();
    }

    /**
     * to make profile edit enable and disable
     */
    private void profileEdit(){

        // The editing branch only unlocks fields and swaps the footer for the update button. The
        // spinners stay hidden until their label is tapped.
        if (editProfile){

            tietProfName.setEnabled(true);
            tietProfEmail.setEnabled(true);
            tietProfAddress.setEnabled(true);
            tietProfDob.setEnabled(true);
            tietPhotoIdNumber.setEnabled(true);
            tietPlaceOfIssue.setEnabled(true);
            tietIdExpiryDate.setEnabled(true);
            constraintLayoutFooter.setVisibility(View.GONE);
            ivEditProf.setVisibility(View.INVISIBLE);
            btnUpdateProf.setVisibility(View.VISIBLE);
        } else {

            tietProfName.setEnabled(false);
            tietProfEmail.setEnabled(false);
            tietProfAddress.setEnabled(false);
            tietProfDob.setEnabled(false);
            tietPhotoIdNumber.setEnabled(false);
            tietPlaceOfIssue.setEnabled(false);
            tietIdExpiryDate.setEnabled(false);
            // Locking also restores both labels and hides the spinners, undoing what
            // clickProfProfession and clickProfPhotoIdType showed.
            tvProfIdType.setVisibility(View.VISIBLE);
            tvProfProfession.setVisibility(View.VISIBLE);
            tvProfProfessionText.setVisibility(View.VISIBLE);
            tvProfIdTypeText.setVisibility(View.VISIBLE);
            spinnerProfIdType.setVisibility(View.GONE);
            spinnerProfProfession.setVisibility(View.GONE);
            constraintLayoutFooter.setVisibility(View.VISIBLE);
            ivEditProf.setVisibility(View.VISIBLE);
            btnUpdateProf.setVisibility(View.GONE);
        }
    }

    /**
     * validate fields
     *
     * @return true if all fields are valid else false
     */
    private boolean validateFields() {

        // Old errors are cleared first. Checks stop at the first failure, so at most one error
        // shows at a time, in form order.
        clearValidation();

        // Name and email errors go on the edit texts themselves, while the other fields report
        // through their TextInputLayout.
        if (!isValidName(tietProfName.getText().toString().trim())) {
            tietProfName.setError(getString(R.string.error_name));
            return false;
        }
        if (tietProfEmail.getText().toString().trim().isEmpty()) {
            tietProfEmail.setError(getString(R.string.error_email));
            return false;
        }
        // An empty email is caught just above with the same message; this check rejects anything
        // that is not shaped like an email address.
        if (!Patterns.EMAIL_ADDRESS.matcher(tietProfEmail.getText().toString().trim()).matches()){
            tietProfEmail.setError(getString(R.string.error_email));
            return false;
        }
        if (!isValidAddress(tietProfAddress.getText().toString())){
            tilProfAddress.setErrorEnabled(true);
            tilProfAddress.setError(getString(R.string.error_address));
            return false;
        }
        if (tietProfDob.getText().toString().isEmpty()){
            tilProfDob.setErrorEnabled(true);
            tilProfDob.setError(getString(R.string.error_date_of_birth));
            return false;
        }
        // Position 0 counts as missing only when the spinner was opened in this edit; otherwise
        // the saved value is sent and not checked.
        if (editProfProfession && selectedProfessionPosition == 0){
            Toast.makeText(getActivity(), getString(R.string.error_profession), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (editProfPhotoId && selectedPhotoIdTypePosition == 0){
            Toast.makeText(getActivity(), getString(R.string.error_photo_id_type), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The photo ID number needs at least five characters after trimming; the empty test is
        // already covered by the length test.
        if (tietPhotoIdNumber.getText().toString().trim().isEmpty() || tietPhotoIdNumber.getText().toString().trim().length() < 5){
            tilPhotoIdNumber.setErrorEnabled(true);
            tilPhotoIdNumber.setError(getString(R.string.error_photo_id_number));
            return false;
        }
        // The place of issue is checked untrimmed, so a leading or trailing space fails the
        // pattern.
        if (!isValidPlaceOfIssue(tietPlaceOfIssue.getText().toString())){
            tilPlaceOfIssue.setErrorEnabled(true);
            tilPlaceOfIssue.setError(getString(R.string.error_place_of_issue));
            return false;
        }
        if (tietIdExpiryDate.getText().toString().isEmpty()){
            tilIdExpiryDate.setErrorEnabled(true);
            tilIdExpiryDate.setError(getString(R.string.error_id_expiry_date));
            return false;
        }
        return true;
    }

    private void clearValidation(){

        // Name and email errors are cleared by nulling them, while the layout errors are cleared
        // by turning the error area off.
        tietProfName.setError(null);
        tietProfEmail.setError(null);
        tilProfAddress.setErrorEnabled(false);
        tilProfDob.setErrorEnabled(false);
        tilPhotoIdNumber.setErrorEnabled(false);
        tilPlaceOfIssue.setErrorEnabled(false);
        tilIdExpiryDate.setErrorEnabled(false);
    }

    /**
     * checks the name is valid or not
     *
     * @param name of the user
     * @return true if valid else false
     */
    private boolean isValidName(String name){

        // Accepts letters and spaces with at most one dot among them. For example, "J. Smith"
        // passes as "J", ".", " Smith", while digits, apostrophes, hyphens or a second dot fail.
        String Name_PATTERN = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
        return name.matches(Name_PATTERN);
    }

    /**
     * checks the address is valid or not
     *
     * @param address of the user
     * @return true if valid else false
     */
    private boolean isValidAddress(String address){

        // Needs six or more letters, digits or spaces, then at most one comma, then more of the
        // same. For example, "abcdef,gh" passes, while "abc,defgh" fails because only three
        // characters come before the comma.
        String Address_Pattern = "^[A-Za-z0-9\\s]{6,}[\\,]{0,1}[A-Za-z0-9\\s]{0,}$";
        return address.matches(Address_Pattern);
    }

    /**
     * checks the place of issue is valid or not
     *
     * @param place of issue
     * @return true if valid else false
     */
    private boolean isValidPlaceOfIssue(String place){

        // Accepts one word of letters, or two words joined by exactly one space. "abc def" passes,
        // while "abc def ghi" and "abc  def" fail.
        String place_of_issue_pattern = "([a-zA-Z]+|[a-zA-Z]+\\s[a-zA-Z]+)";
        return place.matches(place_of_issue_pattern);
    }

    /**
     * shows a snack bar with white text
     * @param rootView view to find the parent from
     * @param des message
     * @param duration snack bar duration
     */
    private void showSnackbar(View rootView, String des, int duration){

        // The text view is found by the Material library's snackbar_text id and recoloured to
        // white before showing.
        Snackbar snackbar = Snackbar.make(rootView, des, duration);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Acts only while editing. Setting the flag makes updateProfile and validateFields use the
     * spinner choice instead of the saved profession.
     */
    @OnClick(R.id.tvProfProfession)
    public void clickProfProfession(){

        if (editProfile) {

            editProfProfession = true;
            tvProfProfessionText.setVisibility(View.GONE);
            tvProfProfession.setVisibility(View.GONE);
            spinnerProfProfession.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same swap for the photo-ID type: the flag makes the spinner's choice count, and the label
     * hides until the form is locked again.
     */
    @OnClick(R.id.tvProfIdType)
    public void clickProfPhotoIdType(){

        if (editProfile) {

            editProfPhotoId = true;
            tvProfIdTypeText.setVisibility(View.GONE);
            tvProfIdType.setVisibility(View.GONE);
            spinnerProfIdType.setVisibility(View.VISIBLE);
        }
    }
}
