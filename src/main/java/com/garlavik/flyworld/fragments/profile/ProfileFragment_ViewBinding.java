/*
 * Connects a profile screen's fragment to its inflated layout. The constructor looks up each
 * required view in the source view by resource id, casts it to the field's type and stores it on
 * the fragment. For nine of those views it also installs a click listener that calls a no-argument
 * method on the fragment. The clickable views are kept in this object's own fields so that unbind
 * can later detach their listeners. unbind must follow construction exactly once: it nulls every
 * view field it set on the fragment, removes the listeners, and throws if called a second time.
 */
package com.garlavik.flyworld.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

/**
 * Implements Unbinder so whoever holds this object can release every binding it made through a
 * single unbind call.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProfileFragment target;

    /**
     * Each of these nine fields holds a view that got a click listener in the constructor, kept
     * only so unbind can clear that listener; they stay set until unbind runs.
     */
    private View civProfImageClickView;
    private View tietProfDobClickView;
    private View tietIdExpiryDateClickView;
    private View tvTransactionHistoryClickView;
    private View ivEditProfClickView;
    private View tvChangePhoneClickView;
    private View tvProfIdTypeClickView;
    private View btnUpdateProfClickView;
    private View tvProfProfessionClickView;

    /**
     * Binds in the order written; a missing id or a view of the wrong class makes the Utils
     * helpers throw with the quoted description in the message, leaving the fragment partly bound.
     * source must be a view whose hierarchy contains all of these ids.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // For a clickable view the lookup and the cast are split so the same untyped view
        // reference can be kept for unbind; the description names both the field and the handler
        // method.
        view = Utils.findRequiredView(source, R.id.civProfImage, "field 'civProfImage' and method 'clickProfImage'");
        target.civProfImage = Utils.castView(view, R.id.civProfImage, "field 'civProfImage'", ImageView.class);
        civProfImageClickView = view;
        // The listener captures the final constructor parameter, not this.target, so nulling
        // this.target in unbind does not release the fragment from it; only removing the listener
        // does. DebouncingOnClickListener drops any debounced click that arrives before the main
        // thread re-enables clicking, so a fast double tap calls clickProfImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProfImage();
            }
        });
        // Fields without a handler use findRequiredViewAsType, which does the lookup and the cast
        // in one step because no separate view reference is needed.
        target.tietProfName = Utils.findRequiredViewAsType(source, R.id.tietProfName, "field 'tietProfName'", TextInputEditText.class);
        target.tietProfEmail = Utils.findRequiredViewAsType(source, R.id.tietProfEmail, "field 'tietProfEmail'", TextInputEditText.class);
        target.tvProfPhone = Utils.findRequiredViewAsType(source, R.id.tvProfPhone, "field 'tvProfPhone'", AppCompatTextView.class);
        target.tietProfAddress = Utils.findRequiredViewAsType(source, R.id.tietProfAddress, "field 'tietProfAddress'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tietProfDob, "field 'tietProfDob' and method 'clickDateOfBirth'");
        target.tietProfDob = Utils.castView(view, R.id.tietProfDob, "field 'tietProfDob'", TextInputEditText.class);
        tietProfDobClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDateOfBirth();
            }
        });
        target.tietPhotoIdNumber = Utils.findRequiredViewAsType(source, R.id.tietPhotoIdNumber, "field 'tietPhotoIdNumber'", TextInputEditText.class);
        target.tietPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.tietPlaceOfIssue, "field 'tietPlaceOfIssue'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tietIdExpiryDate, "field 'tietIdExpiryDate' and method 'clickIdExpiryDate'");
        target.tietIdExpiryDate = Utils.castView(view, R.id.tietIdExpiryDate, "field 'tietIdExpiryDate'", TextInputEditText.class);
        tietIdExpiryDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdExpiryDate();
            }
        });
        target.spinnerProfProfession = Utils.findRequiredViewAsType(source, R.id.spinner_prof_profession, "field 'spinnerProfProfession'", Spinner.class);
        target.spinnerProfIdType = Utils.findRequiredViewAsType(source, R.id.spinner_prof_photo_id_type, "field 'spinnerProfIdType'", Spinner.class);
        target.tvLoyaltyPoints = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPoints, "field 'tvLoyaltyPoints'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvTransactionHistory, "field 'tvTransactionHistory' and method 'clickTransactionHistory'");
        target.tvTransactionHistory = Utils.castView(view, R.id.tvTransactionHistory, "field 'tvTransactionHistory'", AppCompatTextView.class);
        tvTransactionHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTransactionHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEditProf, "field 'ivEditProf' and method 'clickEditProf'");
        target.ivEditProf = Utils.castView(view, R.id.ivEditProf, "field 'ivEditProf'", AppCompatImageView.class);
        ivEditProfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEditProf();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tvChangePhone' and method 'clickChangePhone'");
        target.tvChangePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tvChangePhone'", AppCompatTextView.class);
        tvChangePhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChangePhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProfIdType, "field 'tvProfIdType' and method 'clickProfPhotoIdType'");
        target.tvProfIdType = Utils.castView(view, R.id.tvProfIdType, "field 'tvProfIdType'", AppCompatTextView.class);
        tvProfIdTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProfPhotoIdType();
            }
        });
        target.constraintLayoutFooter = Utils.findRequiredViewAsType(source, R.id.constraintLayoutFooter, "field 'constraintLayoutFooter'", ConstraintLayout.class);
        // The resource id btn_update_profile differs from the field name btnUpdateProf; the
        // description uses the field name, so an error message names the field rather than the id.
        view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'btnUpdateProf' and method 'clickUpdateProfile'");
        target.btnUpdateProf = Utils.castView(view, R.id.btn_update_profile, "field 'btnUpdateProf'", AppCompatButton.class);
        btnUpdateProfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpdateProfile();
            }
        });
        target.tilProfAddress = Utils.findRequiredViewAsType(source, R.id.til_prof_address, "field 'tilProfAddress'", TextInputLayout.class);
        target.tilProfDob = Utils.findRequiredViewAsType(source, R.id.til_prof_date_of_birth, "field 'tilProfDob'", TextInputLayout.class);
        target.tilPhotoIdNumber = Utils.findRequiredViewAsType(source, R.id.tilPhotoIdNumber, "field 'tilPhotoIdNumber'", TextInputLayout.class);
        target.tilPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.tilPlaceOfIssue, "field 'tilPlaceOfIssue'", TextInputLayout.class);
        target.tilIdExpiryDate = Utils.findRequiredViewAsType(source, R.id.tilIdExpiryDate, "field 'tilIdExpiryDate'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.tvProfProfession, "field 'tvProfProfession' and method 'clickProfProfession'");
        target.tvProfProfession = Utils.castView(view, R.id.tvProfProfession, "field 'tvProfProfession'", AppCompatTextView.class);
        tvProfProfessionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProfProfession();
            }
        });
        target.tvProfIdTypeText = Utils.findRequiredViewAsType(source, R.id.tvProfIdTypeText, "field 'tvProfIdTypeText'", AppCompatTextView.class);
        target.tvProfProfessionText = Utils.findRequiredViewAsType(source, R.id.tvProfProfessionText, "field 'tvProfProfessionText'", AppCompatTextView.class);
        target.scrollViewUserProf = Utils.findRequiredViewAsType(source, R.id.scrollview_user_prof, "field 'scrollViewUserProf'", ScrollView.class);
    }

    /**
     * Must be called at most once after the constructor; afterwards every bound field on the
     * fragment is null, so fragment code that dereferences them then throws NullPointerException.
     */
    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of calling
        // setOnClickListener on the already cleared click-view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this object is marked unbound; the local copy keeps the
        // fragment reachable for the rest of the method.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the fragment no longer holds any
        // of these views.
        target.civProfImage = null;
        target.tietProfName = null;
        target.tietProfEmail = null;
        target.tvProfPhone = null;
        target.tietProfAddress = null;
        target.tietProfDob = null;
        target.tietPhotoIdNumber = null;
        target.tietPlaceOfIssue = null;
        target.tietIdExpiryDate = null;
        target.spinnerProfProfession = null;
        target.spinnerProfIdType = null;
        target.tvLoyaltyPoints = null;
        target.tvTransactionHistory = null;
        target.ivEditProf = null;
        target.tvChangePhone = null;
        target.tvProfIdType = null;
        target.constraintLayoutFooter = null;
        target.btnUpdateProf = null;
        target.tilProfAddress = null;
        target.tilProfDob = null;
        target.tilPhotoIdNumber = null;
        target.tilPlaceOfIssue = null;
        target.tilIdExpiryDate = null;
        target.tvProfProfession = null;
        target.tvProfIdTypeText = null;
        target.tvProfProfessionText = null;
        target.scrollViewUserProf = null;

        // Removing each listener drops the anonymous class and with it its captured reference to
        // the fragment; the view reference itself is then released.
        civProfImageClickView.setOnClickListener(null);
        civProfImageClickView = null;
        tietProfDobClickView.setOnClickListener(null);
        tietProfDobClickView = null;
        tietIdExpiryDateClickView.setOnClickListener(null);
        tietIdExpiryDateClickView = null;
        tvTransactionHistoryClickView.setOnClickListener(null);
        tvTransactionHistoryClickView = null;
        ivEditProfClickView.setOnClickListener(null);
        ivEditProfClickView = null;
        tvChangePhoneClickView.setOnClickListener(null);
        tvChangePhoneClickView = null;
        tvProfIdTypeClickView.setOnClickListener(null);
        tvProfIdTypeClickView = null;
        btnUpdateProfClickView.setOnClickListener(null);
        btnUpdateProfClickView = null;
        tvProfProfessionClickView.setOnClickListener(null);
        tvProfProfessionClickView = null;
    }
}
