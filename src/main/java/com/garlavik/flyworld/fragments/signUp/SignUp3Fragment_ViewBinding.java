/*
 * Fills each SignUp3Fragment view field with its view, found by id in the inflated layout. Clicks
 * on the expiry-date field and on the next button are routed to clickIdExpiryDate and
 * clickFabNextSignUp3 through Butter Knife's debouncing listener, which drops rapid repeat clicks.
 * The two clickable views are kept so unbind can remove their listeners; unbind also nulls every
 * bound field and can run only once.
 */
package com.garlavik.flyworld.fragments.signUp;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlavik.flyworld.R;

public class SignUp3Fragment_ViewBinding implements Unbinder {
    private SignUp3Fragment target;

    /**
     * The expiry-date field, kept only so unbind can detach its click listener.
     */
    private View view7f0802d4;

    /**
     * The next button, kept for the same reason.
     */
    private View view7f080110;

    @UiThread
    public SignUp3Fragment_ViewBinding(final SignUp3Fragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type, naming the
        // field in the message.
        target.spinnerPhotoIdType = Utils.findRequiredViewAsType(source, R.id.spinner_photo_id_type, "field 'spinnerPhotoIdType'", Spinner.class);
        target.spinnerCountrySignup = Utils.findRequiredViewAsType(source, R.id.spinner_country_signup, "field 'spinnerCountrySignup'", Spinner.class);
        target.spinnerStateSignup = Utils.findRequiredViewAsType(source, R.id.spinner_state_signup, "field 'spinnerStateSignup'", Spinner.class);
        target.inputPhotoIdNumber = Utils.findRequiredViewAsType(source, R.id.tiet_photo_id_number, "field 'inputPhotoIdNumber'", TextInputEditText.class);
        // Looked up without a type first because the view serves as both a field and a click
        // target; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tiet_id_expiry_date, "field 'inputIdExpiryDate' and method 'clickIdExpiryDate'");
        target.inputIdExpiryDate = Utils.castView(view, R.id.tiet_id_expiry_date, "field 'inputIdExpiryDate'", TextInputEditText.class);
        view7f0802d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIdExpiryDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_sign_up3_next, "field 'fabNextSignUp3' and method 'clickFabNextSignUp3'");
        target.fabNextSignUp3 = Utils.castView(view, R.id.fab_sign_up3_next, "field 'fabNextSignUp3'", FloatingActionButton.class);
        view7f080110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFabNextSignUp3();
            }
        });
        target.tilPhotoIdNumber = Utils.findRequiredViewAsType(source, R.id.til_photo_id_number, "field 'tilPhotoIdNumber'", TextInputLayout.class);
        target.tilIdExpiryDate = Utils.findRequiredViewAsType(source, R.id.til_id_expiry_date, "field 'tilIdExpiryDate'", TextInputLayout.class);
        target.txtStateOrCountryText = Utils.findRequiredViewAsType(source, R.id.txtStateOrCountry, "field 'txtStateOrCountryText'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUp3Fragment target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinnerPhotoIdType = null;
        target.spinnerCountrySignup = null;
        target.spinnerStateSignup = null;
        target.inputPhotoIdNumber = null;
        target.inputIdExpiryDate = null;
        target.fabNextSignUp3 = null;
        target.tilPhotoIdNumber = null;
        target.tilIdExpiryDate = null;
        target.txtStateOrCountryText = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        view7f0802d4.setOnClickListener(null);
        view7f0802d4 = null;
        view7f080110.setOnClickListener(null);
        view7f080110 = null;
    }
}
