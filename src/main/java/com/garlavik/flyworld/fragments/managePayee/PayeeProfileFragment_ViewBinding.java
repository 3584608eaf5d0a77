/*
 * Wires PayeeProfileFragment to its inflated layout. It assigns each bound field and attaches
 * click handlers that call the fragment's methods. The constructor walks one view per field. For
 * the six clickable views it fetches the view once, casts it into the field, keeps it in a private
 * ClickView field and sets a listener. unbind nulls the fragment's fields and then detaches those
 * six listeners through the kept references. The constructor must run on a fully inflated source,
 * and unbind may run only once.
 */
package com.garlavik.flyworld.fragments.managePayee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garlavik.flyworld.R;

/**
 * Binds PayeeProfileFragment's fields and click handlers to its inflated layout. unbind releases
 * them.
 */
public class PayeeProfileFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a second unbind finds null and throws.
     */
    private PayeeProfileFragment target;

    /**
     * These six references let unbind remove each click listener, even though the fragment's own
     * fields are nulled first.
     */
    private View tvPayeeProfBankClickView;
    private View tvPayeeProfCountryClickView;
    private View tietPayeeProfAccountNoClickView;
    private View ivPayeeProfDeleteClickView;
    private View ivPayeeProfEditClickView;
    private View btnPayeeUpdateProfileClickView;

    /**
     * target is final because the anonymous listeners below capture it and call its methods.
     */
    public PayeeProfileFragment_ViewBinding(final PayeeProfileFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: fetched once, then cast for the field and used as the
        // listener owner.
        View view;
        target.spinnerPayeeProfBank = Utils.findRequiredViewAsType(source, R.id.spinner_payee_prof_bank, "field 'spinnerPayeeProfBank'", Spinner.class);
        target.spinnerPayeeProfCountry = Utils.findRequiredViewAsType(source, R.id.spinner_payee_prof_country, "field 'spinnerPayeeProfCountry'", Spinner.class);
        target.tietPayeeProfPhone = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfPhone, "field 'tietPayeeProfPhone'", TextInputEditText.class);
        target.tietPayeeProfEmail = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfEmail, "field 'tietPayeeProfEmail'", TextInputEditText.class);
        target.tietPayeeProfName = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfName, "field 'tietPayeeProfName'", TextInputEditText.class);
        target.tietPayeeProfIban = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfIban, "field 'tietPayeeProfIban'", TextInputEditText.class);
        // The field tietPayeeProfIfscSwift is bound to the id tietPayeeProfIfsc, so the field name
        // and the layout id differ.
        target.tietPayeeProfIfscSwift = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfIfsc, "field 'tietPayeeProfIfscSwift'", TextInputEditText.class);
        target.tietPayeeProfConfirmAccountNo = Utils.findRequiredViewAsType(source, R.id.tietPayeeProfConfirmAccountNo, "field 'tietPayeeProfConfirmAccountNo'", TextInputEditText.class);
        // findRequiredView throws if the id is missing. The description names both the field and
        // the click method so that the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.tvPayeeProfBank, "field 'tvPayeeProfBank' and method 'clickPayeeBank'");
        // castView throws if the view is not an AppCompatTextView, so a layout change to another
        // view class fails here.
        target.tvPayeeProfBank = Utils.castView(view, R.id.tvPayeeProfBank, "field 'tvPayeeProfBank'", AppCompatTextView.class);
        tvPayeeProfBankClickView = view;
        // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag
        // is set, and re-enables it on the next main-thread post. This drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPayeeBank();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPayeeProfCountry, "field 'tvPayeeProfCountry' and method 'clickPayeeCountry'");
        target.tvPayeeProfCountry = Utils.castView(view, R.id.tvPayeeProfCountry, "field 'tvPayeeProfCountry'", AppCompatTextView.class);
        tvPayeeProfCountryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPayeeCountry();
            }
        });
        // The account number field is also clickable, so it takes the same find, cast and listener
        // path as the text views.
        view = Utils.findRequiredView(source, R.id.tietPayeeProfAccountNo, "field 'tietPayeeProfAccountNo' and method 'clickPayeeAccountNo'");
        target.tietPayeeProfAccountNo = Utils.castView(view, R.id.tietPayeeProfAccountNo, "field 'tietPayeeProfAccountNo'", TextInputEditText.class);
        tietPayeeProfAccountNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPayeeAccountNo();
            }
        });
        // Plain fields without handlers use findRequiredViewAsType in one step and need no
        // ClickView reference.
        target.ll_confirm_account_number = Utils.findRequiredViewAsType(source, R.id.ll_confirm_account_number, "field 'll_confirm_account_number'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivPayeeProfDelete, "field 'ivPayeeProfDelete' and method 'clickDeletePayeeProf'");
        target.ivPayeeProfDelete = Utils.castView(view, R.id.ivPayeeProfDelete, "field 'ivPayeeProfDelete'", AppCompatImageView.class);
        ivPayeeProfDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeletePayeeProf();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPayeeProfEdit, "field 'ivPayeeProfEdit' and method 'clickEditPayeeProf'");
        target.ivPayeeProfEdit = Utils.castView(view, R.id.ivPayeeProfEdit, "field 'ivPayeeProfEdit'", AppCompatImageView.class);
        ivPayeeProfEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEditPayeeProf();
            }
        });
        target.ivPayeeProfImage = Utils.findRequiredViewAsType(source, R.id.ivPayeeProfImage, "field 'ivPayeeProfImage'", ImageView.class);
        target.scrollViewPayeeProf = Utils.findRequiredViewAsType(source, R.id.scrollview_payee_prof, "field 'scrollViewPayeeProf'", ScrollView.class);
        // Declared as AppCompatButton in the field, and cast and checked to that type in the next
        // line.
        view = Utils.findRequiredView(source, R.id.btn_payee_update_profile, "field 'btnPayeeUpdateProfile' and method 'clickUpdatePayeeProf'");
        target.btnPayeeUpdateProfile = Utils.castView(view, R.id.btn_payee_update_profile, "field 'btnPayeeUpdateProfile'", AppCompatButton.class);
        btnPayeeUpdateProfileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpdatePayeeProf();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so target can be nulled before the fields are cleared.
        PayeeProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared here. The views keep their listeners until the
        // lines further down.
        target.spinnerPayeeProfBank = null;
        target.spinnerPayeeProfCountry = null;
        target.tietPayeeProfPhone = null;
        target.tietPayeeProfEmail = null;
        target.tietPayeeProfName = null;
        target.tietPayeeProfIban = null;
        target.tietPayeeProfIfscSwift = null;
        target.tietPayeeProfConfirmAccountNo = null;
        target.tvPayeeProfBank = null;
        target.tvPayeeProfCountry = null;
        target.tietPayeeProfAccountNo = null;
        target.ll_confirm_account_number = null;
        target.ivPayeeProfDelete = null;
        target.ivPayeeProfEdit = null;
        target.ivPayeeProfImage = null;
        target.scrollViewPayeeProf = null;
        target.btnPayeeUpdateProfile = null;

        // Removing each listener drops the captured fragment from the view, and then the kept
        // reference is cleared as well.
        tvPayeeProfBankClickView.setOnClickListener(null);
        tvPayeeProfBankClickView = null;
        tvPayeeProfCountryClickView.setOnClickListener(null);
        tvPayeeProfCountryClickView = null;
        tietPayeeProfAccountNoClickView.setOnClickListener(null);
        tietPayeeProfAccountNoClickView = null;
        ivPayeeProfDeleteClickView.setOnClickListener(null);
        ivPayeeProfDeleteClickView = null;
        ivPayeeProfEditClickView.setOnClickListener(null);
        ivPayeeProfEditClickView = null;
        btnPayeeUpdateProfileClickView.setOnClickListener(null);
        // After this line no field of the binding refers to a view or to the fragment.
        btnPayeeUpdateProfileClickView = null;
    }
}
